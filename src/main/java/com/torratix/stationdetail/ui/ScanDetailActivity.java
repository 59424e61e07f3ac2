/*
 * Shows the routes that serve a station, named by the cn parameter of a routed url, and keeps them
 * fresh while the screen is in the foreground. onResume posts refreshRunnable, which asks the
 * presenter for station detail and reposts itself after AppUtils.getRefreshIntervalMillis. Polling
 * continues until onPause, an error with no routes or an empty result removes the pending posts.
 * The presenter answers through showScanDetail, which rebuilds the shared routes list, the header
 * and the adapter, then asks for banner data that arrives in showScanBottomActivity. A tap on
 * tv_error lists the routes in a sheet; choosing one loads its line detail, and showBusLineDetail
 * stores an error record and opens the error page.
 */
package com.torratix.stationdetail.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.ScanBottomActivity;
import com.torratix.dtcommon.bean.ScanDetailInfos;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.R2;
import com.torratix.stationdetail.ui.view.BannerBottomView;
import com.torratix.stationdetail.ui.view.StationHeaderView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;

import alertview.RxAlertView;

import app.analytics.RouteNavigator;

import app.api2.LocalDataStore;

import app.busstation.presenter.ScanContract;
import app.busstation.presenter.ScanPresenter;

import app.station.BusRouteAdapter;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

@Route(path = "/scan/stationdetail/stationdetail")
public class ScanDetailActivity
        extends BaseMvpActivity<ScanPresenter>
        implements ScanContract.View2 {

    /**
     * The query string after the first '?' must carry cn, the code sent with every station detail
     * request.
     */
    @Autowired(name = "/scan/stationdetail/stationdetail/url")
    String url;
    @BindView(R2.id.ifv_back)
    IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;

    @BindView(R2.id.view_divider)
    DTDivider mDivider;
    @BindView(R2.id.tv_refresh)
    LinearLayout mTvRefresh;
    @BindView(R2.id.tv_error)
    LinearLayout mTvError;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    @BindView(R2.id.layout_station_header)
    StationHeaderView headerView;
    @BindView(R2.id.view_banner)
    BannerBottomView bannerBottomView;

    /**
     * Not bound by ButterKnife; initView fetches them from the state view's error and location
     * layouts, and initOnClick dereferences them, so they must be set before click listeners are
     * attached.
     */
    DtShapeTextView retryButton;
    DtShapeTextView locationRetryButton;

    private BusRouteAdapter adapter;
    /**
     * True only for a request started by a tap on tv_refresh; each run of refreshRunnable resets
     * it to false before requesting, and its value is passed to loadScanDetail.
     */
    private boolean refreshing;
    /**
     * Refilled in place by showScanDetail; the same instance is handed to the adapter and read
     * back by the route sheet.
     */
    private ArrayList<RoutesBean> routes = new ArrayList<>();
    private StopBean stop;
    private String stationName;
    private RoutesBean routeBean;
    private RoutesBean opRouteBean;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    private Handler handler = new Handler();

    @Override
    public void showDeleteSuccess() {

    }

    @Override
    public ScanPresenter initPresenter() {
        return new ScanPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_scan_detail;
    }

    @Override
    public void setLoadingState(boolean showOrHidden) {
        if (showOrHidden) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        locationRetryButton.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);
        mTvError.setOnClickListener(this);
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        retryButton = mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.dstv_retry);
        locationRetryButton = mStateView.getView(MultiStateView.VIEW_STATE_LOCATION).findViewById(R.id.dstv_location_retry);
        mTvHeaderTitle.setText("站点列表");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mDivider.setVisibility(View.GONE);

    }

    @Override
    public void showScanBottomActivity(ScanBottomActivity bean) {
        bean.getItem();
        bean.getMessage();
        bannerBottomView.setData(bean);
    }


    @Override
    public void showFavouriteAdded(AddFavouritInfo addFavouritInfo) {

    }

    /**
     * The loading state is shown only while there are no routes, so a periodic refresh keeps the
     * current list on screen.
     */
    @Override
    public void showLoading() {
        if (routes.isEmpty())
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        else
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_refresh) {
            // A manual refresh requests at once with refreshing true, outside the timed loop, so
            // the next scheduled run still happens at its old time.
            refreshing = true;
            AppUtils.trackEvent("ScanStationDetailRefresh");
            requestStationDetail();
        } else if (v.getId() == R.id.tv_error) {
            AppUtils.trackEvent("ScanStationDetailError");
            showRouteSelector();
        } else if (v.getId() == R.id.ifv_back) {
            finish();
        } else if (v.getId() == R.id.dstv_retry) {
            // Both retry buttons restart the loop through startAutoRefresh, which requests
            // immediately.
            retryRefresh();
        } else if (v.getId() == R.id.dstv_location_retry) {
            startAutoRefresh();
        }
    }

    @Override
    public void onError() {
        // With routes already listed a failure changes nothing and polling keeps going; only when
        // nothing is shown is the error state displayed and polling stopped.
        if (routes.isEmpty()){
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            stopAutoRefresh();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoRefresh();
    }

    @Override
    public void onResume() {
        startAutoRefresh();
        super.onResume();
    }

    private void stopAutoRefresh() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, not only
            // refreshRunnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startAutoRefresh() {
        // Removing the pending post first keeps at most one refreshRunnable queued, so calls from
        // onResume and from both retry buttons do not start parallel loops.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    private void retryRefresh() {
        startAutoRefresh();
    }

    /**
     * Each run reposts itself after the refresh interval, so the chain continues until
     * stopAutoRefresh clears the handler.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
            requestStationDetail();
            getHandler().postDelayed(this, AppUtils.getRefreshIntervalMillis());
        }
    };

    private boolean setRefreshing(boolean refresh) {
        this.refreshing = refresh;
        return refresh;
    }

    private Handler getHandler() {
        return handler;
    }

    @Override
    public void showScanDetail(ScanDetailInfos infos) {
        // Each response replaces the whole list, since routes is cleared before anything else.
        routes.clear();
        List<ScanDetailInfos.NamedStopDetail> items = infos.getItems();
        // No items, a null first item or a first item without stops shows the empty state and
        // stops polling.
        if (items.size() <= 0
                || items.get(0) == null ||
                items.get(0).getStops().size() <= 0 ||
                infos.getItems().get(0) == null) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            stopAutoRefresh();
            return;
        }
        // The header and the banner request use the first stop of the first item, while routes and
        // the count are gathered from all of that item's stops.
        stop = infos.getItems().get(0).getStops().get(0).getStop();
        stationName = stop.getStopName();
        int routeCount = 0;
        List<ScanDetailInfos.StopRoutesDetail> stopVos = infos.getItems().get(0).getStops();
        // Counts add up per stop; for example, stops reporting 3 and 2 give a header count of 5,
        // whatever the merged route list holds.
        for (int i = 0; i < stopVos.size(); i++) {
            routeCount += stopVos.get(i).getRouteCount();
            routes.addAll(stopVos.get(i).getRoutes());
        }
        boolean noData = routes == null || routes.isEmpty();
        if (noData) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            stopAutoRefresh();
            return;
        }
        // Every non-empty response also asks for banner data using the stop just stored, so this
        // call must follow the assignment of stop.
        requestNearbyBuses();

        // Sorting needs RoutesBean to be Comparable and reorders the shared list in place.
        Collections.sort(routes);   //重新排序

        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        headerView
                .setTitle(stop.getStopName())
                .setDistance(stop.getUserDistance())
                .setDistanceVisible(true)
                .setRouteCount(routeCount)
                .setLatitude(stop.getLat())
                .setLongitude(stop.getLng());
        // The adapter is created once; later responses hand it the list again through setRoutes.
        if (adapter == null) {
            adapter = new BusRouteAdapter(routes);
            adapter.setStopName(stop.getStopName());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setRoutes(routes);
            adapter.setStopName(stop.getStopName());
        }

    }

    @Override
    public void showBusLineDetail(BuslineDetailInfo info) {
        boolean hasData = info != null
                && info.getItems() != null
                && !info.getItems().isEmpty()
                && info.getItems().get(0) != null
                && info.getItems().get(0).getRoutes() != null;
        if (hasData) {

            List<RoutesBean> itemsBeans = info.getItems().get(0).getRoutes();

            // With one route routeBean is set and opRouteBean is cleared. With two, the second
            // becomes opRouteBean. Any other size leaves both fields as an earlier call set them.
            if (itemsBeans.size() == 1 && itemsBeans.get(0) != null) {
                routeBean = itemsBeans.get(0);
                opRouteBean = null;
            } else if (itemsBeans.size() == 2 && itemsBeans.get(0) != null) {
                routeBean = itemsBeans.get(0);
                opRouteBean = itemsBeans.get(1);
            }
            // The record carries the station name and whichever route fields are current, possibly
            // left from an earlier response, and is stored before the error page is opened.
            CommitErrorRouteInfo commitErrorRouteInfo = new CommitErrorRouteInfo();
            commitErrorRouteInfo.setAction("com.midanor.publictransport.STATION_LINE_TO_ERROR");
            commitErrorRouteInfo.setStationName(stationName);
            commitErrorRouteInfo.setRoutesBean(routeBean);
            commitErrorRouteInfo.setOpRoutesBean(opRouteBean);
            LocalDataStore.getInstance().saveCommitErrorRoute(commitErrorRouteInfo);
            RouteNavigator.openCommitError();
        }
    }

    private void showRouteSelector() {
        if (null == routes) {
            return;
        }

        // One slot per route plus a final manual entry; with three routes the sheet has four items
        // and index 3 means manual input.
        final String[] items = new String[routes.size() + 1];
        for (int i = 0; i < routes.size(); i++) {
            items[i] = routes.get(i).getRoute().getRouteName();
        }
        items[items.length - 1] = "手动输入";

        RxAlertView alertView = new RxAlertView().setItems(items);

        alertView.showSheet(this)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer index) throws Exception {
                        // Index -1 is dropped, so onNext only sees positions from the sheet.
                        return index != -1 ? true : false;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(Integer index) {
                        Logger2.logDebug("SystemSettingActivity", "remindType integer--->" + index);
                        // The last position records a station-level error without route data and
                        // opens the line error page.
                        if (index == items.length - 1) {
                            CommitErrorRouteInfo commitErrorRouteInfo = new CommitErrorRouteInfo();
                            commitErrorRouteInfo.setAction("com.midanor.publictransport.STATION_TO_ERROR");
                            commitErrorRouteInfo.setStationName(stationName);
                            LocalDataStore.getInstance().saveCommitErrorRoute(commitErrorRouteInfo);
                            RouteNavigator.openCommitBusLineError();
                        } else {
                            // The size check skips the choice if a refresh has rebuilt routes with
                            // a different length while the sheet was open, since the indices would
                            // no longer match the shown names.
                            if (-1 != index && null != getRoutes() && getRoutes().size() == items.length - 1) {
                                RoutesBean routesBean = getRoutes().get(index);
                                BusStationSimpleInfo info = new BusStationSimpleInfo();
                                info.forward = routesBean;
                                info.title = routesBean.getRoute().getRouteName();
                                queryRouteDetail(info);
                            }
                        }
                    }

                });
    }

    private ArrayList<RoutesBean> getRoutes() {
        return this.routes;
    }

    private void requestStationDetail() {
        // indexOf gives -1 when there is no '?', so the whole url is parsed; a missing cn reaches
        // the presenter as null.
        Map<String, String> parames = parseParams(url.substring(url.indexOf("?") + 1));
        String cn = parames.get("cn");
        mPresenter.loadScanDetail(cn, refreshing);
    }


    private void queryRouteDetail(BusStationSimpleInfo info) {
        if (null == info.forward)
            return;
        if (null == info.forward.getRoute())
            return;
        Map<String, String> params = new HashMap<>();
        String routeId = info.forward.getRoute().getRouteId();
        String oppositeId = info.forward.getRoute().getOppositeId();


        // Missing ids become empty strings so the pair is still joined; routeId 12 with no
        // opposite gives "12,".
        if (TextUtils.isEmpty(routeId))
            routeId = "";
        if (TextUtils.isEmpty(oppositeId))
            oppositeId = "";
        String routeIdsString = routeId.concat(",").concat(oppositeId);   //线路id使用逗号做拼接

        params.put("routeId", routeIdsString);

        mPresenter.loadBusLineDetail(params);

    }


    private void requestNearbyBuses() {
        Map<String, String> params = new HashMap<>();
        // The stop's own coordinates are sent as the user's position, and deviceId is read with ""
        // as the default passed to PrefsUtils.
        params.put("stopId", stop.getStopId());
        params.put("userLng", String.valueOf(stop.getLng()));
        params.put("userLat", String.valueOf(stop.getLat()));
        params.put("deviceId", PrefsUtils.getString("deviceId", ""));
        mPresenter.loadScanBottomActivity(params);
    }

    /**
     * Scans one character at a time: characters before '=' build the key, then the value runs
     * until '&' or the end of the string. Tracing "cn=ab&x=1": key cn gets ab when '&' is hit at
     * index 5, the outer loop resumes at x, and the final 1 is appended as the last character,
     * giving {cn=ab, x=1}. Values are not URL-decoded, a later duplicate key overwrites an earlier
     * one, and a key whose '=' is the final character is never stored.
     */
    private static Map<String, String> parseParams(String params) {
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();
        Map<String, String> paramsMap = new HashMap<>();
        for (int i = 0; i < params.length(); i++) {
            if (params.substring(i, i + 1).equals("=")) {
                for (int j = i + 1; j < params.length(); j++) {

                    if (!params.substring(j, j + 1).equals("&") && j != params.length() - 1) {
                        value.append(params.substring(j, j + 1));
                        continue;
                    }
                    // The last character of the query belongs to the last value.
                    if (j == params.length() - 1 && !params.substring(j, j + 1).equals("&")) {
                        value.append(params.substring(j, j + 1));
                    }
                    paramsMap.put(key.toString(), value.toString());

                    // Setting i to j makes the outer loop continue just past the '&', starting the
                    // next key fresh.
                    i = j;
                    key = new StringBuffer("");
                    value = new StringBuffer("");
                    break;
                }
            } else {
                key.append(params.substring(i, i + 1));
            }
        }
        return paramsMap;
    }

}
