/*
 * Shows a bus station's detail screen: a header with the station name, distance and route count,
 * and a list of the routes that pass it, reloaded on a repeating timer. initView builds
 * headerParams from the routed StationDetailRouteInfo plus the user's current coordinates. While
 * the activity is resumed, refreshTask calls refreshData, which asks the presenter for the station
 * detail and then schedules itself again. The presenter answers through the View2 callbacks, which
 * fill stationList and the adapter, switch the state view, or stop the timer. The same screen
 * toggles a favourite, asking tourists to log in first, and starts error reports: the chosen route
 * or a manual-entry request is saved to LocalDataStore before the correction page opens.
 */
package com.torratix.stationdetail.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.HandledBusStationInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.ToastTipView;
import com.torratix.stationdetail.R;
import com.torratix.stationdetail.ui.view.StationHeaderView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.RouteNavigator;
import app.analytics.CityLocation;
import app.api2.LocalDataStore;
import app.busstation.presenter.BusStationContract;
import app.busstation.presenter.StationPresenter;
import app.permission3.PermissionState;
import app.rx.BaseErrorObserver;
import app.station.StationLineAdapter;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import alertview.RxAlertView;

@Route(path = "/stationdetail/stationdetail")
public class StationDetailActivity extends BaseMvpActivity<StationPresenter> implements BusStationContract.View2 {

    /**
     * Read in initView. When it is null, headerParams stays null and no detail request is ever
     * sent.
     */
    @Autowired(name = "stationdetail_info")
    public StationDetailRouteInfo stationDetailInfo;
    /**
     * Chooses the presenter call in requestStationDetail: true calls loadTransDetailAlt and false
     * calls loadSameStopTransDetail.
     */
    @Autowired(name = "issamestation")
    public boolean isSameStation;

    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R.id.view_divider)
    public DTDivider mDivider;
    @BindView(R.id.tv_refresh)
    public LinearLayout mTvRefresh;
    @BindView(R.id.tv_error)
    public LinearLayout mTvError;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.stateView)
    public MultiStateView mStateView;
    @BindView(R.id.layout_station_header)
    public StationHeaderView headerView;

    /**
     * Per-row state array passed to the adapter. It is sized from the first non-empty result only,
     * so later results with more routes keep the original length.
     */
    public int[] itemStates;
    public StationLineAdapter adapter;
    /**
     * The adapter is built on this same list object, so results clear and refill it in place. Its
     * emptiness decides whether loading and errors replace the screen or leave the current rows
     * visible.
     */
    public ArrayList<BusStationSimpleInfo> stationList = new ArrayList<>();
    public DtShapeTextView retryButton;
    public DtShapeTextView locationRetryButton;

    /**
     * Set to true by the refresh button. refreshTask resets it to false before each timed load, so
     * only button-triggered loads pass true.
     */
    public boolean forceRefresh;
    public String stationName;
    /**
     * Kept in step with the latest detail result and the add/delete callbacks. loadFavouritStatus
     * reads it to choose between delete and add.
     */
    public boolean favourited;
    public int favouritId;

    /**
     * 站点详情的请求参数
     */
    public HashMap<String, String> headerParams;
    /**
     * Labels from the latest result, handed to the adapter through setLabels.
     */
    public String allStopId;
    public String allStopName;

    /**
     * Picked by showBusLineDetail from the first item's route list and attached to the error
     * report.
     */
    public RoutesBean forwardRoute;
    public RoutesBean reverseRoute;

    /**
     * Bound to the Looper of the thread that constructs the activity. Both the refresh loop and
     * stopRefreshTimer use it.
     */
    public Handler handler = new Handler();

    /**
     * Self-reposting loop: each run loads data and then queues the next run after
     * AppUtils.getRefreshIntervalMillis(), so it keeps going until the handler's callbacks are
     * removed.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            forceRefresh = false;
            refreshData();
            handler.postDelayed(this, AppUtils.getRefreshIntervalMillis());
        }
    };

    /**
     * Toggles the favourite state. Tourists go through requestLogin first and continue only
     * when the returned state is granted. Logged-in users continue directly. A false value is
     * dropped by the filter, so nothing happens.
     */
    public final void loadFavouritStatus() {
        // isTourist is read once, at call time. For tourists the chain waits for the login result
        // before continuing.
        Observable.just(mPresenter.isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isNotLogin) throws Exception {
                        if (isNotLogin) {
                            return RouteNavigator.requestLogin().map(new Function<PermissionState, Boolean>() {
                                @Override
                                public Boolean apply(PermissionState permissionState) throws Exception {

                                    return permissionState.isGranted();
                                }
                            });
                        } else {
                            return Observable.just(true);
                        }


                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean enable) throws Exception {
                        return enable;
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean enable) {
                        // favourited flips only when the presenter reports success, so a second
                        // tap before that callback repeats the same action.
                        if (favourited) {
                            mPresenter.deleteFavourite(favouritId);
                        } else {
                            mPresenter.addFavourite(2, stationName);

                        }

                    }
                });
    }

    @Override
    public void showDeleteSuccess() {
        // favouritId is left as it is and is replaced on the next successful add.
        favourited = false;

        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(AppUtils.getString(R.string.cancel_favourited));
        toastTipView.setShowType(1);
        toastTipView.show();
    }

    @Override
    public void showFavouriteAdded(AddFavouritInfo favouritInfo) {
        // Storing the new id lets the next tap delete exactly this favourite.
        favouritId = favouritInfo.getItem().getId();
        favourited = true;

        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(AppUtils.getString(R.string.favourited));
        toastTipView.setShowType(1);
        toastTipView.show();
    }

    /**
     * 弹出纠错提示
     */
    public final void showErrorCorrectionDialog() {
        if (stationList != null) {
            // One sheet entry per route title plus a final manual-input entry. For example, three
            // routes give four items, and index 3 means manual input.
            final String[] items = new String[stationList.size() + 1];
            for (int i = 0; i < stationList.size(); i++) {
                items[i] = stationList.get(i).title;
            }

            items[items.length - 1] = "手动输入";

            new RxAlertView()
                    .setItems(items)
                    .showSheet(this)
                    .filter(new Predicate<Integer>() {
                        @Override
                        public boolean test(Integer index) throws Exception {
                            // -1 is treated as a dismissed sheet and dropped.
                            return index != -1;
                        }
                    })
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<Integer>() {
                        @Override
                        public void onNext(Integer index) {
                            Logger2.logDebug("SystemSettingActivity", "remindType integer--->" + index);
                            // The manual path saves only the action and the station name, then
                            // opens the bus-line error page.
                            if (index == items.length - 1) {
                                //手动输入
                                CommitErrorRouteInfo errorInfo = new CommitErrorRouteInfo();
                                errorInfo.setAction("com.midanor.publictransport.STATION_TO_ERROR");
                                errorInfo.setStationName(stationName);
                                LocalDataStore.getInstance()
                                        .saveCommitErrorRoute(
                                                errorInfo);
                                RouteNavigator.openCommitBusLineError();
                            } else {
                                if (index == -1) {
                                    return;
                                }
                                // Maps the index to a route only while stationList still has the
                                // size the sheet was built from. If a refresh changed the list in
                                // between, the tap does nothing.
                                if (stationList != null && stationList.size() == (items.length - 1)) {
                                    BusStationSimpleInfo busStationSimpleInfo = stationList.get(index);
                                    queryRouteDetail(busStationSimpleInfo);
                                }

                            }
                        }
                    });

        }
    }

    /**
     * 用于进入纠错界面
     */
    public final void queryRouteDetail(BusStationSimpleInfo busStationSimpleInfo) {
        RoutesBean targetBean;
        // Prefers the direction the row marks as current and falls back to the other direction
        // when that one is null. If both are null, nothing is requested.
        if (busStationSimpleInfo.isForward) {
            targetBean = busStationSimpleInfo.forward != null ? busStationSimpleInfo.forward : busStationSimpleInfo.reverse;
        } else {
            targetBean = busStationSimpleInfo.reverse != null ? busStationSimpleInfo.reverse : busStationSimpleInfo.forward;
        }

        if (targetBean == null) {
            return;
        }


        if (targetBean.getRoute() == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        String routeId = targetBean.getRoute().getRouteId();//正向

        String oppositeId = targetBean.getRoute().getOppositeId();//反向


        // Missing ids become empty strings, so the value always has the shape
        // "routeId,oppositeId". For example, id "12" with no opposite gives "12,".
        String routePrefix = TextUtils.isEmpty(routeId) ? "" : routeId;
        String oppsitePrifix = TextUtils.isEmpty(oppositeId) ? "" : oppositeId;

        params.put("routeId",
                routePrefix.concat(",").concat(oppsitePrifix));

        mPresenter.loadHandledBusStations(params);

    }

    @Override
    public StationPresenter initPresenter() {
        return new StationPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_station_detail;
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);

        // The retry buttons sit inside the state view's error and location layouts. initOnClick
        // registers listeners on them, so this lookup has to run first.
        retryButton = (DtShapeTextView) mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.dstv_retry);
        locationRetryButton = (DtShapeTextView) mStateView.getView(MultiStateView.VIEW_STATE_LOCATION).findViewById(R.id.dstv_location_retry);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);//优化

        if (stationDetailInfo != null) {
            // The route info's own map becomes the request parameters and is changed in place to
            // add the user's coordinates.
            headerParams = stationDetailInfo.getMap();
            headerParams.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
            headerParams.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        }

        headerView
                .setTitle(getString(R.string.station_detail));//初始化标题

        mDivider.setVisibility(View.GONE);

        // With TalkBack on, the back icon gets a spoken label and the refresh and error-report
        // entries are hidden.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mIfvBack, "按钮，返回");
            AccessibilityUtils.enableAccessibility(mIfvBack);

            mTvError.setVisibility(View.GONE);
            mTvRefresh.setVisibility(View.GONE);

        }
    }

    @Override
    public void showLoading() {
        // The loading view replaces the screen only before any rows exist. With data present, the
        // content stays visible during a refresh.
        if (stationList.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void setLoadingState(boolean loading) {
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }

    }

    @Override
    public void onError() {
        // Errors while rows are already shown are ignored. On a first load they show the error
        // view and stop the timer, and a retry tap restarts it.
        if (stationList.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            stopRefreshTimer();
        }
    }

    @Override
    public void showHandledBusStations(HandledBusStationInfo handledBusStationInfo) {
        stationName = handledBusStationInfo.getStationName();
        allStopId = handledBusStationInfo.getAllStopId();
        allStopName = handledBusStationInfo.getAllStopName();

        StationHeaderView header = headerView.setTitle(handledBusStationInfo.getStationName()).setDistance(handledBusStationInfo.getDistance()).setRouteCount(handledBusStationInfo.getBusStationSimpleInfo().size());

        header.setDistanceVisible(true).setLatitude(handledBusStationInfo.getLat()).setLongitude(handledBusStationInfo.getLng());

        // Under TalkBack the title becomes a spoken sentence with the station name and the route
        // count.
        if (AppUtils.isTalkBackEnabled()) {
            headerView.updateTitle(handledBusStationInfo.getStationName() + "，有" + handledBusStationInfo
                    .getBusStationSimpleInfo()
                    .size() + "条路线经过");
        }
        favourited = handledBusStationInfo.isFavourit();
        favouritId = handledBusStationInfo.getFavouritId();

        ArrayList<BusStationSimpleInfo> busStationSimpleInfos = handledBusStationInfo.getBusStationSimpleInfo();

        boolean hasData = busStationSimpleInfos != null && !busStationSimpleInfos.isEmpty();

        if(hasData){
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            stationList.clear();
            stationList.addAll(busStationSimpleInfos);
            // Created once and reused by later results.
            if(itemStates==null){
                itemStates=new int[busStationSimpleInfos.size()];
            }
            if(adapter==null){
                adapter = new StationLineAdapter(stationList, itemStates);
                adapter.setStopId(stationName);
                adapter.setLabels(allStopId,allStopName);
                mRecyclerView.setAdapter(adapter);
            }else{
                adapter.setStopId(stationName);
                adapter.setLabels(allStopId,allStopName);
                // The existing adapter is kept: labels are updated and growSelectedPages runs
                // before the full redraw.
                adapter.growSelectedPages();
                adapter.notifyDataSetChanged();

            }

        }else{
            // A null or empty route list shows the empty state and stops the timer. stationList
            // keeps its previous rows.
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            stopRefreshTimer();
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
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // This one load is forced. The next timer run resets forceRefresh to false.
        if (i == R.id.tv_refresh) {
            //刷新
            forceRefresh = true;
            AppUtils.trackEvent("SiteDetailRefresh");
            refreshData();
        } else if (i == R.id.tv_error) {
            //报错
            AppUtils.trackEvent("SiteDetailErrorCorrection");
            showErrorCorrectionDialog();
        } else if (i == R.id.ifv_back) {
            finish();
        } else if (R.id.dstv_retry == i) {
            onRetryClicked();
        } else if (R.id.dstv_location_retry == i) {
            startRefreshTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onResume, this keeps the timer running only while the activity is resumed.
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    @Override
    public void showBusLineDetail(BuslineDetailInfo detailInfo) {
        // Requires a non-null first item that has a route list. Otherwise no report is saved and
        // nothing opens.
        boolean dataNotEmpty = detailInfo != null && detailInfo.getItems() != null && !detailInfo
                .getItems()
                .isEmpty() && detailInfo.getItems().get(0) != null && detailInfo.getItems().get(0).getRoutes() != null;

        if (dataNotEmpty) {

            List<RoutesBean> routes = detailInfo.getItems().get(0).getRoutes();

            // One route sets forward only. Two routes with a non-null first set both directions.
            // Any other count, or a null first route, keeps whatever an earlier call stored.
            if (routes.size() == 1 && routes.get(0) != null) {
                forwardRoute = routes.get(0);
                reverseRoute = null;
            } else {
                if (routes.size() == 2 && routes.get(0) != null) {
                    forwardRoute = routes.get(0);
                    reverseRoute = routes.get(1);
                }
            }

            // The report carries the station name and both directions, and is saved before the
            // correction page opens.
            CommitErrorRouteInfo errorInfo = new CommitErrorRouteInfo();
            errorInfo.setAction("com.midanor.publictransport.STATION_LINE_TO_ERROR");
            errorInfo.setStationName(stationName);
            errorInfo.setRoutesBean(forwardRoute);
            errorInfo.setOpRoutesBean(reverseRoute);

            LocalDataStore.getInstance().
                    saveCommitErrorRoute(
                            errorInfo);
            RouteNavigator.openCommitError();

        }

    }

    /**
     * 重试点击，进行刷新操作
     */
    public final void onRetryClicked() {
        startRefreshTimer();
    }

    public final void refreshData() {
        requestStationDetail();
    }

    /**
     * 站点的详情 刷新
     */
    public final void requestStationDetail() {
        // Without headerParams, which is set only when routed info was present, every refresh is a
        // no-op.
        if (headerParams == null) {
            return;
        }
        if (isSameStation) {

            mPresenter.loadTransDetailAlt(headerParams,forceRefresh);
        } else {
            mPresenter.loadSameStopTransDetail(headerParams,forceRefresh);
        }
    }

    public final void stopRefreshTimer() {
        if (handler != null) {
            // Clears every pending callback and message on this handler, not only refreshTask.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startRefreshTimer() {
        // Removing first keeps a single loop. Posting with no delay loads immediately, so a retry
        // tap after onResume still leaves only one task queued.
        handler.removeCallbacks(refreshTask);//先移除，避免重复
        handler.post(refreshTask);
    }
}
