/*
 * Shows the routes serving one bus station in a RecyclerView and keeps them current with a Handler
 * loop. refreshTask queries StationDetailPresenter with the params from routeInfo every
 * AppUtils.getRefreshInterval(), and isSameStation picks which query is used. The
 * StationContract.View callbacks set the header, the favourite state and the MultiStateView state,
 * and an empty result, or an error while no rows are shown, stops the loop. onStart, onResume and
 * both retry buttons restart the loop, and onPause stops it. The error entry opens a route picker
 * that reports a station or line error.
 */
package com.torratix.core.ui;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.adapter.StationAdapter;
import com.torratix.core.presenter.StationContract;
import com.torratix.core.presenter.StationDetailPresenter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.HandledBusStationInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.net.retrofit.report.ErrorRouteReporter;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/core/stationdetail")
public class StationDetailActivity extends BaseMvpActivity implements StationContract.View {

    /**
     * When no route info arrives, stationParams stays null and requestStations never queries, so
     * the screen receives no data.
     */
    @Autowired(name = "stationdetail_info")
    StationDetailRouteInfo routeInfo;
    @Autowired(name = "issamestation")
    boolean isSameStation;
    @BindView(a = R2.id.iv_back)
    ImageView mIvBack;
    @BindView(a = 2131493042)
    ImageView mIvFavourite;
    @BindView(a = R2.id.ll_favourit)
    LinearLayout mLlFavourite;
    @BindView(a = 2131493331)
    TextView mTvFavourite;
    @BindView(a = R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(a = R2.id.ll_error)
    LinearLayout mLlError;
    @BindView(a = R2.id.ll_refresh)
    LinearLayout mLlRefresh;
    @BindView(a = 2131493257)
    MultiStateView mStateView;
    @BindView(a = 2131493186)
    RecyclerView mRecyclerView;
    /**
     * Passed to StationAdapter once, then cleared and refilled in place rather than replaced,
     * followed by notifyDataSetChanged; its emptiness also decides the state shown on load errors.
     */
    private ArrayList<BusStationSimpleInfo> stations = new ArrayList<>();
    /**
     * Null until the first load; it is sent with error reports and when a favourite is added.
     */
    private String stationName;
    /**
     * Allocated on the first non-empty load with that load's size and passed to the adapter; later
     * loads reuse the same array.
     */
    private int[] stationCounts;
    private StationAdapter stationAdapter;
    private boolean isFavourited;
    /**
     * Set by each load and by onFavouriteAdded; removeFavourite uses it.
     */
    private int favouritId;
    private Handler handler = new Handler();
    /**
     * Clears isRefreshing before every query, so periodic queries always pass false and only the
     * manual refresh in onClick passes true. The task then reposts itself after the interval and
     * keeps running until stopRefresh removes it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            isRefreshing = false;
            loadStations();
            handler.postDelayed(this, AppUtils.getRefreshInterval());
        }
    };
    private boolean isRefreshing;
    private Button retryButton;
    private Button locationRetryButton;
    private String[] stationNames;
    private AlertView stationAlertView;
    private RoutesBean route;
    private RoutesBean oppositeRoute;
    private HashMap<String, String> stationParams;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected StationDetailPresenter createPresenter() {
        return new StationDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_station_detail;
    }

    @Override
    public void initView() {
        NavigationManager.register(this);
        // The retry button lives in MultiStateView state 1 and the location-retry button in state
        // 4; initOnClick sets listeners on both fields, so a failed lookup here would fail there.
        retryButton = (Button) mStateView.getStateView(1)
                .findViewById(R.id.btn_retry);
        locationRetryButton = (Button) mStateView.getStateView(4)
                .findViewById(R.id.btn_location_retry);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        if (null != routeInfo)
            stationParams = routeInfo.getMap();
        mTvHeaderTitle.setText(getString(R.string.station_detail));
    }

    private void loadStations() {
        requestStations();
    }

    private void updateFavouritView() {
        mIvFavourite.setImageResource(isFavourited ? R.drawable.collection_48 : R.drawable.uncollection_48);
        mTvFavourite.setText(getString(isFavourited ? R.string.favourited : R.string.favourit));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The refresh loop starts here and in onResume, and onPause clears it.
        startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart followed by onResume calls startRefresh twice, but the second call removes the
        // pending post first, so only one loop runs.
        startRefresh();
    }

    private void requestStations() {
        // Without params no query is made, but the refresh loop keeps rescheduling itself.
        if (stationParams == null) {
            return;
        }
        if (isSameStation) {
            ((StationDetailPresenter) mPresenter).queryStationsSame(stationParams, isRefreshing);
        } else {
            ((StationDetailPresenter) mPresenter).queryStations(stationParams, isRefreshing);
        }
    }

    @Override
    public void initOnClick() {
        mIvBack.setOnClickListener(this);
        mLlFavourite.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        locationRetryButton.setOnClickListener(this);
        mLlRefresh.setOnClickListener(this);
        mLlError.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.ll_favourit) {
            toggleFavourite();
        } else if (id == R.id.ll_refresh) {
            // The flag is set before querying so the presenter gets true for this one query; the
            // next periodic run clears it.
            isRefreshing = true;
            loadStations();
        } else if (id == R.id.ll_error) {
            showStationPicker();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_retry) {
            retry();
        } else if (id == R.id.btn_location_retry) {
            startRefresh();
        }

    }

    private void showStationPicker() {
        if (stations != null) {
            // One entry per station title plus a literal label in the last slot; with 3 stations,
            // positions 0 to 2 pick a station and position 3 is the manual entry.
            stationNames = new String[stations.size() + 1];
            for (int i = 0; i < stations.size(); i++) {
                stationNames[i] = stations.get(i).title;
            }
            stationNames[stationNames.length - 1] = "手动输入";
            stationAlertView = new AlertView(null, null, getString(R.string.cancel), null, stationNames,
                    this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // The last entry sends a station error report with the current stationName,
                    // then navigates through NavigationManager.
                    if (position == stationNames.length - 1) {
                        // 手动输入的，跳转到上报错误页面
                        CommitErrorRouteInfo commitErrorRouteInfo = new CommitErrorRouteInfo();
                        commitErrorRouteInfo.setAction("com.midanor.publictransport.STATION_TO_ERROR");
                        commitErrorRouteInfo.setStationName(stationName);
                        ErrorRouteReporter.getInstance().report(commitErrorRouteInfo);
                        NavigationManager.reportStationError();
                    } else if (position != -1 && stations != null && stations.size() == (stationNames.length - 1)) {
                        // 选中某条线路，上报当前准备进入的该线路
                        BusStationSimpleInfo item = stations.get(position);
                        queryRoutes(item);
                    }
                }
            });
            stationAlertView.setCancelable(true);
            stationAlertView.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker and leaves the screen only when no picker is showing.
        if (stationAlertView != null && stationAlertView.isShowing()) {
            stationAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void queryRoutes(BusStationSimpleInfo item) {
        RoutesBean routesBean;
        // Prefers forward when isForward is set and reverse otherwise, each falling back to the
        // other side; if both are null, no query is sent.
        if (item.isForward) {
            // 优先使用forward
            if (item.forward != null) {
                routesBean = item.forward;
            } else {
                routesBean = item.reverse;
            }
        } else {
            // 优先使用reverse
            if (item.reverse != null) {
                routesBean = item.reverse;
            } else {
                routesBean = item.forward;
            }
        }
        if (routesBean != null) {
            HashMap<String, String> param = new HashMap<>();
            // The route id and the opposite id are joined with a comma, so ids 12 and 13 give
            // "12,13".
            param.put("routeId", routesBean.getRoute().getRouteId() + "," + routesBean.getRoute().getOppositeId());
            ((StationDetailPresenter) mPresenter).queryRoutes(param);
        }
    }

    private void retry() {
        startRefresh();
    }

    private void toggleFavourite() {
        // Tourists are sent to login; other users remove the favourite by favouritId, or add one
        // with the constant 2 and the station name.
        if (((StationDetailPresenter) mPresenter).isTourist()) {
            // 游客，需要登陆
            NavigationManager.navigateToLogin(false);
        } else if (isFavourited) {
            ((StationDetailPresenter) mPresenter).removeFavourite(favouritId);
        } else {
            ((StationDetailPresenter) mPresenter).addFavourite(2, stationName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRefresh();
    }

    private void stopRefresh() {
        // Passing null clears every pending post on this handler, which in this class means the
        // scheduled refreshTask.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void startRefresh() {
        // Removing before posting keeps at most one pending refreshTask, and the post runs the
        // first query on the handler's thread without waiting for the interval.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void showLoading(boolean value) {
        if (value) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void refreshState() {
        // State 3 is shown for an empty list and state 0 otherwise, the same state
        // onStationsLoaded sets when rows arrive.
        if (stations.isEmpty()) {
            mStateView.setViewState(3);
        } else {
            mStateView.setViewState(0);
        }
    }

    @Override
    public void showLoadError() {
        // An error changes the screen and stops polling only while no rows are loaded; if rows are
        // already shown, the failure is ignored and polling continues.
        if (stations.isEmpty()) {
            mStateView.setViewState(1);
            stopRefresh();
        }
    }

    @Override
    public void onRouteDetailLoaded(BuslineDetailInfo routeDetail) {
        // Returns quietly unless the first item and its route list are present, so no report is
        // sent for an empty response.
        boolean hasOpLine = routeDetail != null && routeDetail.getItems() != null && !routeDetail.getItems().isEmpty() &&
                routeDetail.getItems().get(0) != null && routeDetail.getItems().get(0).getRoutes() != null;
        if (!hasOpLine) {
            return;
        }
        List<RoutesBean> routesBeans = routeDetail.getItems().get(0).getRoutes();
        CommitErrorRouteInfo commitErrorRouteInfo;
        // One route sets only route; two set both route and oppositeRoute. Other sizes, or a null
        // first entry, leave the values from an earlier call (null the first time), and the report
        // is still sent with them.
        if (routesBeans.size() == 1 && routesBeans.get(0) != null) {
            // 一条线路的情况
            route = routesBeans.get(0);
        } else if (routesBeans.size() == 2 && routesBeans.get(0) != null) {
            // 两条线路的情况
            route = routesBeans.get(0);
            oppositeRoute = routesBeans.get(1);
        }
        commitErrorRouteInfo = new CommitErrorRouteInfo();
        commitErrorRouteInfo.setAction("com.midanor.publictransport.STATION_LINE_TO_ERROR");
        commitErrorRouteInfo.setStationName(stationName);
        commitErrorRouteInfo.setRoutesBean(route);
        commitErrorRouteInfo.setOpRoutesBean(oppositeRoute);
        ErrorRouteReporter.getInstance().report(commitErrorRouteInfo);
        NavigationManager.reportLineError();
    }

    @Override
    public void onStationsLoaded(HandledBusStationInfo data) {
        // The header and favourite fields are updated on every load, but the favourite view is
        // redrawn only when rows arrive.
        stationName = data.getStationName();
        mTvHeaderTitle.setText(data.getStationName());
        isFavourited = data.isFavourit();
        favouritId = data.getFavouritId();
        ArrayList<BusStationSimpleInfo> busStationSimpleInfos = data.getBusStationSimpleInfo();
        if (busStationSimpleInfos != null && !busStationSimpleInfos.isEmpty()) {
            mStateView.setViewState(0);
            stations.clear();
            stations.addAll(busStationSimpleInfos);
            if (stationCounts == null) {
                stationCounts = new int[busStationSimpleInfos.size()];
            }
            if (stationAdapter == null) {
                stationAdapter = new StationAdapter(stations, stationCounts);
                mRecyclerView.setAdapter(stationAdapter);
            } else {
                stationAdapter.notifyDataSetChanged();
            }
            updateFavouritView();
        } else {
            // An empty or missing list shows state 2 and stops the refresh loop until a retry
            // restarts it.
            mStateView.setViewState(2);
            stopRefresh();
        }
    }

    @Override
    public void onFavouriteAdded(AddFavouritInfo addFavouritInfo) {
        mIvFavourite.setImageResource(R.drawable.collection_48);
        mTvFavourite.setText(R.string.favourited);
        // The new id is stored so that the next toggle can remove this favourite without a reload.
        favouritId = addFavouritInfo.getItem().getId();
        isFavourited = true;
    }

    @Override
    public void onFavouriteRemoved() {
        mIvFavourite.setImageResource(R.drawable.uncollection_48);
        mTvFavourite.setText(R.string.favourit);
        isFavourited = false;
    }

}
