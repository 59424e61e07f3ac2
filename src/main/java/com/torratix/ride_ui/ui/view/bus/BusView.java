/*
 * Shows a list of nearby stations: the view model's station LiveData feeds refreshStations, which
 * drops stations whose every route name carries a planning (规划) or construction (在建) marker. It
 * keeps each station's expand and show-more state, rebuilds the stop-ID maps, and then calls
 * loadStopData. loadStopData sends the non-metro stop IDs and one metro station to
 * fetchStopResult, and bindStopItems spreads the returned routes over the stations by stop ID.
 * Expanding a station, toggling a collect flag and opening line, station or subway pages all
 * arrive through adapter callbacks. Collect changes travel over the collect_state_change bus
 * tagged with source 2, which this view skips when they come back to it.
 */
package com.torratix.ride_ui.ui.view.bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.torratix.ride_ui.ui.view.bus.bean.CollectWrap;
import com.torratix.ride_ui.ui.view.bus.bean.MetroBean;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;
import com.torratix.ride_ui.ui.view.bus.bean.StopResult;

import androidx.annotation.NonNull;
import ui.common.AlertDialogBuilder;
import livebus.LiveDataBus;
import ride.ui.nearby.BottomSpaceDecoration;
import ride.ui.nearby.CollectTipDialog;
import ride.ui.nearby.NearbyStopViewModel;
import app.rx.BaseErrorObserver;
import app.analytics.RouteNavigator;
import app.rx2.RxLifecycle;
import app.bus.ui.BusStationPagerAdapter;
import app.bus.ui.NearbyStationAdapterStyle1;
import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 首页附近公交站点视图
 */
@SuppressLint("NonConstantResourceId")
public class BusView extends BaseDynamicView implements BaseQuickAdapter.OnItemClickListener, BaseDynamicView.OnItemActionListener<BusBean>, BusStationPagerAdapter.CollectListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Passed as the first argument to every fetchStopResult call and to viewModel.refreshStations.
     */
    public static final int SEARCH_RADIUS = 1000;
    /**
     * Page size passed to viewModel.refreshStations in onPrepare.
     */
    public static final int PAGE_SIZE = 16;
    public static final int MAX_VISIBLE_STATIONS = 3;
    @BindView(R2.id.rv_station)
    public RecyclerView mRvStation;
    /**
     * Backs the adapter (handed to its constructor), so refreshStations replaces its contents in
     * place with clear and addAll rather than assigning a new list.
     */
    public final CopyOnWriteArrayList<StationBean> stations = new CopyOnWriteArrayList();
    /**
     * 站点ID-类型映射
     */
    public final Map<String, Integer> stopIdToType = new HashMap();
    /**
     * 地铁站点信息映射
     */
    public final Map<String, MetroBean> metroStops = new HashMap();
    /**
     * Stop IDs whose show-more state is on; bindStopItems reads it to switch show-more back on
     * after routes are reloaded.
     */
    public final CopyOnWriteArraySet<String> showMoreStopIds = new CopyOnWriteArraySet();
    /**
     * True until the first non-empty refresh; that pass resets each station's expand flag and
     * gives the first station itemBackground.
     */
    public boolean firstLoad = true;
    public NearbyStationAdapterStyle1 adapter;
    /**
     * Set while an expandMore request is in flight; refreshStations returns early during that time
     * so the list is not replaced under the pending expand.
     */
    public boolean loading = false;
    public NearbyStopViewModel viewModel;
    /**
     * Background value applied only to the first station, both on first load and after each
     * loadStopData result.
     */
    public int itemBackground;
    /**
     * Created once by showCollectTip and never cleared in this class, so later showCollectTip
     * calls return early.
     */
    public CollectTipDialog tipPopup;
    /**
     * 基础模式，此时不响应线路点击和收藏操作
     */
    public boolean basicMode = false;
    public LinearLayoutManager layoutManager;

    /**
     * Called on refreshes after the first while TalkBack is on.
     */
    public OnRefreshListener refreshListener;
    
    @Override
    public int getLayoutId() {
        return R.layout.view_home_bus;
    }

    public BusView(Context context) {
        super(context);
    }

    public BusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers the collect-bus observer and the station observer before setupRecyclerView builds
     * the adapter; the adapter reads viewModel.getStationCount(), so viewModel must be assigned
     * first.
     */
    @Override
    public void onViewAttached() {
        // Collect changes from any source arrive here; onCollectChanged skips the ones this view
        // posted itself (from == 2).
        LiveDataBus.get().with("collect_state_change", CollectWrap.class).observe(owner, collect -> onCollectChanged(collect));

        viewModel = getViewModel(NearbyStopViewModel.class);
        // Each emission of the station list goes through refreshStations, including the ones
        // triggered by onPrepare.
        viewModel.getStations().observe(owner, stations -> refreshStations(stations));
        setupRecyclerView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    // ========== 初始化 ==========

    public final void setupRecyclerView() {
        // Stays hidden until refreshStations receives at least one station that survives the
        // filter.
        setVisibility(View.GONE);
        mRvStation.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext());
        mRvStation.setLayoutManager(layoutManager);
        // Nested scrolling is off, 20 item views are cached and each item gets 12 dp of bottom
        // spacing.
        mRvStation.setItemViewCacheSize(20);
        mRvStation.addItemDecoration(new BottomSpaceDecoration(AppUtils.dpToPx(12.0F)));
        // 构建适配器
        adapter = new NearbyStationAdapterStyle1(stations, style, viewModel.getStationCount());
        // Whole-item clicks are not wired while TalkBack is on, so only the child views respond in
        // that mode.
        if (!AppUtils.isTalkBackEnabled()) {
            adapter.setOnItemClickListener(this);
        }
        adapter.setBusListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setRouteListener(this);
        mRvStation.setAdapter(adapter);
        // With no item animator, the many notifyDataSetChanged calls redraw without change
        // animations.
        mRvStation.setItemAnimator(null);
    }

    public void setBasicMode(boolean mode) {
        this.basicMode = mode;
    }

    public boolean isBasicMode() {
        return this.basicMode;
    }

    public void setItemBackground(int color) {
        itemBackground = color;
    }

    // ========== 数据加载 ==========

    public final void scrollToPosition(int position) {
        // Climbs eight parent levels from the list; scrolling happens only when that ancestor is a
        // NestedScrollView.
        ViewParent parent = mRvStation.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent();
        // -1 means scroll to the first item. Any position whose view is not currently laid out
        // gives a null view, and nothing happens.
        if (position == -1) {
            if (parent != null) {
                View view = layoutManager.findViewByPosition(0);
                if (view != null && parent instanceof NestedScrollView) {
                    NestedScrollView parentView = (NestedScrollView) parent;
                    parentView.smoothScrollTo(0, view.getTop());
                }
            }
        } else {
            View view = layoutManager.findViewByPosition(position);
            if (parent != null && view != null && parent instanceof NestedScrollView) {
                NestedScrollView parentView = (NestedScrollView) parent;
                parentView.smoothScrollTo(0, view.getTop());
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshStations(List<StationBean> items) {
        List<StationBean> filteredItems = new ArrayList<>();
        // While an expand request runs, the whole incoming list is dropped, not queued.
        if (loading) {
            return;
        }
        if (items != null) {
            for (StationBean bean : items) {
                // Stations with a null stop-route list are also dropped (isUnderConstruction
                // returns true for null).
                if (isUnderConstruction(bean.getStopRoutes())) {
                    continue;
                }
                filteredItems.add(bean);
            }
        }
        // Nothing left to show: the view hides and the current stations list is left unchanged.
        if (filteredItems.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Under TalkBack, every refresh after the first notifies the listener and scrolls to the
        // first item 500 ms later.
        if (AppUtils.isTalkBackEnabled() && !firstLoad && refreshListener != null) {
            refreshListener.onRefresh();
            mRvStation.postDelayed(() -> scrollToTop(), 500);
        }
        if (firstLoad) { //第一次加载，初始化
            firstLoad = false;
            stopIdToType.clear();
            metroStops.clear();

            int visibleCount = Math.min(filteredItems.size(), MAX_VISIBLE_STATIONS);
            for (int i = 0; i < filteredItems.size(); i++) {
                StationBean station = filteredItems.get(i);
                stopIdToType.put(station.getStopId(), station.getType());

                if (station.getType() == 1) { // 地铁
                    metroStops.put(station.getStopId(),
                            new MetroBean(station.getStopId(), station.getStopName(), station.getStopRoutes()));
                }

                // New stations start collapsed; the loop below may then copy an older expand state
                // over this.
                station.setExpend(false); // 默认不展开
                if (i == 0) {
                    station.setBackground(itemBackground);
                }
            }
        }

        // 更新现有站点（保留当前状态）
        for (int i = 0; i < filteredItems.size(); i++) {
            // State is carried over by index: it copies only when the station at the same position
            // has the same stop ID. A station that moved position loses its expand, routes and
            // show-more state.
            StationBean newStation = filteredItems.get(i);
            if (stations.size() > i) {
                StationBean oldStation = stations.get(i);
                if (newStation.getStopId().equals(oldStation.getStopId())) {
                    newStation.setExpend(oldStation.isExpend());

                    List<HomeBusStationSimpleInfo> simpleInfos = oldStation.getRoutes();
                    newStation.setRoutes(simpleInfos);

                    newStation.setShowMore(oldStation.isShowMore());
                }
            }
        }

        // 重建站点映射
        stopIdToType.clear();
        // Rebuilt from the filtered list on every pass, so entries added by expandStation for
        // stations no longer present are dropped.
        metroStops.clear();
        // Type 1 entries also go into metroStops with their route list, so getShowingMetroData can
        // send them.
        for (int i = 0; i < filteredItems.size(); i++) {
            stopIdToType.put(filteredItems.get(i).getStopId(), filteredItems.get(i).getType());
            if (filteredItems.get(i).getType() == 1) {
                metroStops.put(filteredItems.get(i).getStopId(),
                        new MetroBean(filteredItems.get(i).getStopId(), filteredItems.get(i).getStopName(), filteredItems.get(i).getStopRoutes()));
            }
        }
        // TalkBack forces every station to be expanded and fully shown, overriding the state
        // carried over above.
        if (AppUtils.isTalkBackEnabled()) {
            for (int i = 0; i < filteredItems.size(); i++) {
                filteredItems.get(i).setExpend(true);
                filteredItems.get(i).setShowMore(true);
            }
        }
        // 更新列表数据
        stations.clear();
        // clear and addAll on the CopyOnWriteArrayList keep the same list instance the adapter
        // holds.
        stations.addAll(filteredItems);

        // filteredItems is non-empty at this point, so stopIdToType has at least one key and the
        // route request runs.
        if (stopIdToType.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            loadStopData();
        }
    }

    /**
     * True for a null list, and also for an empty one, because a count of 0 equals a size of 0.
     * Otherwise true only when every entry contains one of the two markers: ["A规划","B在建"] gives
     * true, and ["A规划","C"] gives false.
     */
    public final boolean isUnderConstruction(List<String> routes) {
        if (routes == null) {
            return true;
        }
        int count = 0;
        for (String route : routes) {
            if (route.contains("规划") || route.contains("在建")) {
                count++;
            }
        }
        if (count == routes.size()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Sends one request covering all non-metro stops at once, plus the single metro station chosen
     * by getShowingMetroData.
     */
    public final void loadStopData() {
        String stopId = getShowingStopId();
        String[] metroData = getShowingMetroData();
        // doOnNext runs bindStopItems on the result before the observer's onNext redraws the list.
        viewModel.fetchStopResult(SEARCH_RADIUS, stopId,
                        metroData[0], metroData[1], metroData[2])
                .doOnNext(result -> bindStopItems(result))
                .as(RxLifecycle.bindToView(this))
                .subscribe(new BaseErrorObserver<StopResult>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(@NonNull StopResult stopResult) {
                        // Reapplies itemBackground to the first station, which may be a different
                        // station than on first load.
                        stations.get(0).setBackground(itemBackground);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** True when part is one of the comma-separated ids in stationStopId. */
    static boolean containsStopPart(String stationStopId, String part) {
        // Matches by exact equality of comma-split parts, not by substring: ("101,102", "102") is
        // true, and ("101,102", "10") is false.
        for (String stationStopIdPart : stationStopId.split(",")) {
            if (stationStopIdPart.equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把接口返回的线路按站点ID归入各站点
     */
    private void bindStopItems(StopResult stopResult) throws Exception {
        // An empty or null item list leaves every station's routes as they were.
        List<StopResult.ItemsBean> items = stopResult.getItems();
        if (items != null && items.size() != 0) {
            int stopSize = items.size();
            // Each station collects routes from every item that matches its stop IDs, so one item
            // can feed several stations.
            for (StationBean station : stations) {
                List<BusBean> routes = new ArrayList<>();
                for (int i = 0; i < stopSize; i++) {
                    StopResult.ItemsBean item = items.get(i);
                    // A comma-separated item ID matches a station only when every part is one of
                    // the station's comma-separated IDs. For example, item "101,102" matches station "101,102,103".
                    // A single ID matches when it equals one of the station's comma-separated IDs.
                    if (item != null && item.getStopId().contains(",")) {
                        boolean allPartsMatch = true;
                        String[] split = item.getStopId().split(",");
                        for (String stopIdPart : split) {
                            if (!containsStopPart(station.getStopId(), stopIdPart)) {
                                allPartsMatch = false;
                                break;
                            }
                        }
                        if (allPartsMatch) {
                            routes.addAll(item.getRoutes());
                        }
                    } else if (item != null && containsStopPart(station.getStopId(), item.getStopId())) {
                        routes.addAll(item.getRoutes());
                    }
                }
                // A station with no matching routes is skipped below and keeps its previous
                // routes.
                ArrayList<HomeBusStationSimpleInfo> busInfos = new ArrayList<>();
                if (routes.size() > 0) {
                    for (BusBean simpleInfo : routes) {
                        // Stop ID and name are set before hasRoute, so the collect check uses the
                        // station's name and not the server's.
                        simpleInfo.setStopId(station.getStopId());
                        simpleInfo.setStopName(station.getStopName());
                        simpleInfo.setCollect(viewModel.hasRoute(simpleInfo.getRouteId(), simpleInfo.getStopName()));
                    }
                    // mergeCollectedRoutes fills busInfos from the matched routes, and the result
                    // replaces the station's route list.
                    viewModel.mergeCollectedRoutes(routes, busInfos);
                    station.setRoutes(busInfos);
                    // Show-more is only ever switched on here; turning it off is done by
                    // onItemChildClick.
                    if (showMoreStopIds.contains(station.getStopId())) {
                        station.setShowMore(true);
                    }

                }
            }
        }
    }

    /**
     * Toggles one station. Collapsing is local, while expanding fetches that station's routes
     * first and sets the loading flag until the request ends.
     */
    public final void expandMore(View view, int position) {
        if (position >= stations.size()) {
            return;
        }
        final StationBean station = stations.get(position);
        String stopId = "" + station.getStopId();
        int type = station.getType();
        String stopName = station.getStopName();
        // Collapsing needs no request; only the flag and that row change.
        if (station.isExpend()) {
            AppUtils.trackEvent("HomecheckMoreLineFold");
            station.setExpend(false);
            adapter.notifyItemChanged(position);
        } else {
            AppUtils.trackEvent("HomecheckMoreLineExpend");
            // Swaps the arrow for a spinner on the tapped row while the request runs.
            ImageView arrow = view.findViewById(R.id.iv_arrow_more);
            ProgressBar load = view.findViewById(R.id.loading);
            if (arrow != null && load != null) {
                arrow.setVisibility(View.GONE);
                load.setVisibility(View.VISIBLE);
            }
            // Blocks refreshStations until onNext or onError clears it again.
            loading = true;
            String busStopId = "";
            // 地铁
            String metroStopId = "";
            String metroStopName = "";
            String metroName = "";
            // A metro station is sent as metro ID, name and joined route list, with an empty bus
            // stop ID. A bus station sends only its stop ID.
            if (station.getType() == 1) {
                metroStopId = station.getStopId();
                metroStopName = station.getStopName();
                if (station.getStopRoutes() != null && !station.getStopRoutes().isEmpty()) {
                    StringBuilder metroBuilder = new StringBuilder();
                    for (String stopRoute : station.getStopRoutes()) {
                        metroBuilder.append(stopRoute);
                        metroBuilder.append(",");
                    }
                    // Joins the routes with commas and trims the trailing one: ["L1","L2"] becomes
                    // "L1,L2".
                    metroName = metroBuilder.substring(0, metroBuilder.length() - 1);
                }
            } else {
                busStopId = stopId;
            }
            // 地铁站点请求时公交站点ID为空，展开结果也按该ID记录
            final String requestStopId = busStopId;
            final String requestMetroStopId = metroStopId;
            final String requestMetroStopName = metroStopName;
            final String requestMetroName = metroName;
            // The captured request values are passed to expandStation so it records the same IDs
            // that were requested.
            viewModel.fetchStopResult(SEARCH_RADIUS, requestStopId,
                            requestMetroStopId, requestMetroStopName, requestMetroName)
                    .doOnNext(result -> expandStation(station, requestStopId, type, requestMetroStopId, requestMetroStopName, requestMetroName, stopName, result))
                    .as(RxLifecycle.bindToView(this))
                    .subscribe(new BaseErrorObserver<StopResult>() {
                        @Override
                        public void onNext(@NonNull StopResult stopResult) {
                            adapter.notifyItemChanged(position);
                            loading = false;
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // On failure only the flag is cleared; the row is not redrawn here.
                            loading = false;
                        }
                    });
        }
    }

    /**
     * Handles an expand response for one station. All returned items are taken without stop-ID
     * matching, because the request named only this station.
     */
    private void expandStation(StationBean station, String stopId, int type, String metroStopId, String metroStopName, String metroName, String stopName, StopResult stopResult) throws Exception {
        // The expand flag flips even when the response holds no routes.
        station.setExpend(!station.isExpend());
        List<StopResult.ItemsBean> items = stopResult.getItems();
        if (items != null && items.size() != 0) {
            // Unlike bindStopItems, routes from every item are merged into this single station.
            List<BusBean> stopRoutes = new ArrayList<>();
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    StopResult.ItemsBean item = items.get(i);
                    if (item != null) {
                        stopRoutes.addAll(item.getRoutes());
                    }
                }
            }
            ArrayList<HomeBusStationSimpleInfo> infos = new ArrayList<>();
            if (stopRoutes.size() > 0) {
                viewModel.mergeCollectedRoutes(stopRoutes, infos);
                station.setRoutes(infos);
                // Keys the entry by the request's stop ID. For a metro station that ID is empty,
                // so its data lives in metroStops under the empty key and is left out of
                // getShowingStopId.
                stopIdToType.put(stopId, type);
                if (type == 1) {
                    metroStops.put(stopId,
                            new MetroBean(metroStopId, metroStopName, metroName));
                }
                // Collect flags are set after mergeCollectedRoutes here, and use the station's
                // name, or "" if it has none.
                for (BusBean busInfo : stopRoutes) {
                    busInfo.setCollect(
                            viewModel.hasRoute(busInfo.getRouteId(),
                                    TextUtils.isEmpty(stopName) ? "" : stopName));
                }
            }
        }
    }

    /**
     * Joins the IDs whose type is not 1 in HashMap iteration order, so the order is not fixed.
     * {A:0, B:1, C:0} gives "A,C" or "C,A".
     */
    private String getShowingStopId() {
        String stopId = "";
        if (!stopIdToType.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String id : stopIdToType.keySet()) {
                Integer type = stopIdToType.get(id);
                if (type != null && 1 != type) {
                    builder.append(id).append(",");
                }
            }
            // Math.max keeps substring at 0 when only metro IDs exist, which yields an empty
            // string.
            stopId = builder.substring(0, Math.max(builder.length() - 1, 0));
        }
        return stopId;
    }

    /**
     * Always returns three strings: metro stop ID, metro stop name and metro route names, all
     * empty when there is no metro entry.
     */
    private String[] getShowingMetroData() {
        String[] data = new String[3];
        data[0] = "";
        data[1] = "";
        data[2] = "";
        if (!metroStops.isEmpty()) {
            // Only the first non-null metro entry in HashMap order is used, so with several metro
            // stations the others are not requested.
            for (String metroStopId : metroStops.keySet()) {
                MetroBean metroBean = metroStops.get(metroStopId);
                if (metroBean != null) {
                    data[0] = metroBean.metroStopId;
                    data[1] = metroBean.metroStopName;
                    data[2] = metroBean.metroName;
                    break;
                }
            }
        }
        return data;
    }

    // ========== 事件处理 ==========

    @Override
    public void onItemAction(View view, BusBean busInfo, int position) {
        // In basic mode route taps are ignored, as the existing field comment on basicMode
        // describes.
        if (basicMode) {
            return;
        }
        // Types 0 and 2 build the same line-detail route and differ only in the tracked event.
        // Type 1 opens the subway web page, and any other type does nothing.
        if (busInfo.getType() == 0) {
            BuslineDetailRouterInfo routerInfo = new BuslineDetailRouterInfo();
            routerInfo.setAction("com.midanor.publictransport.HOME_LINE");
            routerInfo.setBuslineId(busInfo.getRouteId() + "");
            routerInfo.setBuslineName(busInfo.getRouteName());
            routerInfo.setCurrentStopName(busInfo.getStopName());
            routerInfo.setRouteNo(busInfo.getRouteNo());
            routerInfo.setDirection(busInfo.getDirection());
            routerInfo.setAllStopId(busInfo.getAllStopId());
            routerInfo.setAllStopName(busInfo.getAllStopName());
            routerInfo.setType(busInfo.getType());
            RouteNavigator.openBusLineDetail(routerInfo);
            AppUtils.trackEvent("TransBus");
        } else if (busInfo.getType() == 1) {
            // The URL gets the app package, the saved user token, the stop name, and 0 when
            // absolute time is on or 1 otherwise.
            RouteNavigator.openBridgeWithPullToRefresh(
                    AppUtils.buildUrlWithParams(
                            "https://metro.example/detailsSubway/index.html",
                            BaseApplication.getAppPackage(),
                            PrefsUtils.getString("user_token", ""),
                            busInfo.getStopName(),
                            AppUtils.isAbsoluteTimeEnabled() ? 0 : 1
                    ), true);
            AppUtils.trackEvent("TransSubway");
        } else if (busInfo.getType() == 2) {
            BuslineDetailRouterInfo routerInfo = new BuslineDetailRouterInfo();
            routerInfo.setAction("com.midanor.publictransport.HOME_LINE");
            routerInfo.setBuslineId(busInfo.getRouteId() + "");
            routerInfo.setBuslineName(busInfo.getRouteName());
            routerInfo.setCurrentStopName(busInfo.getStopName());
            routerInfo.setRouteNo(busInfo.getRouteNo());
            routerInfo.setDirection(busInfo.getDirection());
            routerInfo.setAllStopId(busInfo.getAllStopId());
            routerInfo.setAllStopName(busInfo.getAllStopName());
            routerInfo.setType(busInfo.getType());
            RouteNavigator.openBusLineDetail(routerInfo);
            AppUtils.trackEvent("TransShip");
        }
    }

    /**
     * Scrolls to the first item through the -1 case of scrollToPosition.
     */
    private void scrollToTop() {
        scrollToPosition(-1);
    }

    /**
     * Shows the collect tip once, anchored to the collect icon of the first route in the first
     * visible station.
     */
    public final void showCollectGuide() {
        if (basicMode) {
            return;
        }
        // Once the preference is true, the guide never shows again.
        boolean shown = PrefsUtils.getBoolean("home_collect_tip", false);
        if (shown) {
            return;
        }

        // 直接访问LinearLayoutManager
        if (adapter == null || layoutManager == null || stations.size() == 0) {
            return;
        }

        // 获取第一个子项（对应第一个ViewHolder）
        View firstChild = layoutManager.getChildAt(0);
        // Every early return below leaves the preference unset, so a later call can try again once
        // the views exist.
        if (firstChild == null) {
            return;
        }

        // 获取内部的RecyclerView
        RecyclerView rvBus = firstChild.findViewById(R.id.rv_bus);
        if (rvBus == null) {
            return;
        }

        // 获取第一个线路项
        View firstBusItem = rvBus.getChildAt(0);
        if (firstBusItem == null) {
            return;
        }

        // 获取收藏图标
        View ivCollect = firstBusItem.findViewById(R.id.iv_favourit);
        // Under TalkBack the popup is skipped, but the preference is still written, so the guide
        // is used up anyway.
        if (!AppUtils.isTalkBackEnabled()) {
            showCollectTip(ivCollect);
        }
        // Written after the attempt, whether or not a popup appeared.
        PrefsUtils.putBoolean("home_collect_tip", true);
    }

    /**
     * Only dismisses; the reference stays set, so showCollectTip will not create another popup.
     */
    public void dismissTip() {
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    /**
     * Does nothing without an anchor or when a popup was already created.
     */
    public final void showCollectTip(View anchor) {
        if (anchor == null) {
            return;
        }
        if (tipPopup != null) {
            return;
        }
        tipPopup = (CollectTipDialog) new CollectTipDialog(getActivity())
                .setAnchor(anchor);
        tipPopup.show();
    }

    /**
     * Asks before removing a collect; the dialog cannot be cancelled from outside its buttons.
     */
    public final void confirmCancelCollect(BusBean item, int position) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("是否取消收藏" + item.getRouteName() + "-" + item.getTerminal() + "的实时信息？");
        builder.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "确认",
                (dialog, which) -> onCancelCollectConfirmed(item, position, builder, dialog, which)
        );
        // The negative button has no listener of its own.
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        builder.show();
    }

    /**
     * Confirmed removal: looks up the collection key for the route, stop and row, toggles it, then
     * closes the dialog.
     */
    private void onCancelCollectConfirmed(BusBean item, int position,
                                          AlertDialogBuilder builder,
                                          DialogInterface dialog, int which) {
        AppUtils.trackEvent("HomePageCollectDelete");
        // The key comes back as -1 when the view model cannot match it, in which case
        // toggleCollect does nothing.
        long collectionId = viewModel.findRouteKey(item.getRouteId(), item.getStopName(), position);
        toggleCollect(collectionId, item);
        builder.dismiss();
    }

    /**
     * Flips the item's collect flag, redraws, and broadcasts the change to other
     * collect_state_change observers.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void toggleCollect(long collectionId, BusBean item) {
        // -1 means no collection ID was found: nothing changes and nothing is posted.
        if (collectionId == -1) {
            return;
        }
        // Only the local flag is flipped here; the posted CollectWrap carries the new value.
        item.setCollect(!item.isCollect());
        adapter.notifyDataSetChanged();
        CollectWrap collect = new CollectWrap();
        collect.setColllect(item.isCollect());
        // Source 2 marks events from this view; onCollectChanged ignores them.
        collect.setFrom(2);
        collect.setBusBean(item);
        LiveDataBus.get().with("collect_state_change", CollectWrap.class).postValue(collect);
    }

    /**
     * Applies a bus event to one route bean, returning true only when the route IDs match and an
     * adapter exists to redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final boolean syncCollectState(BusBean target, CollectWrap collect) {
        // Compares only route IDs, so the same route at another stop also matches.
        if (target.getRouteId() != collect.getBusBean().getRouteId()) {
            return false;
        }
        if (adapter != null) {
            target.setCollect(collect.isColllect());
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理站点映射
        stopIdToType.clear();
        metroStops.clear();
    }

    /**
     * Updates the local copy of a route whose collect state changed elsewhere.
     */
    private void onCollectChanged(CollectWrap collect) {
        if (collect == null) {
            return;
        }
        // Events this view posted itself are skipped; toggleCollect has already updated the flag.
        if (collect.getFrom() == 2) {
            return;
        }
        // Stops at the first bean that matches, checking each info's reverse bean before its
        // forward bean, so at most one bean is updated per event.
        for (StationBean station : stations) {
            if (station.getRoutes() == null || station.getRoutes().size() <= 0) {
                continue;
            }
            for (HomeBusStationSimpleInfo info : station.getRoutes()) {
                BusBean bean = info.reverse;
                if (bean != null && syncCollectState(bean, collect)) {
                    return;
                }
                bean = info.forward;
                if (bean != null && syncCollectState(bean, collect)) {
                    return;
                }
            }
        }
    }

    /**
     * In basic mode collect taps are ignored. A collected route asks for confirmation before
     * removal, while adding one is checked against a limit of 20.
     */
    @Override
    public void onCollectClick(View view, boolean isCollect, BusBean item, int position) {
        if (basicMode) {
            return;
        }
        if (item.isCollect()) {
            confirmCancelCollect(item, position);
        } else {
            // At 20 or more cached collects, a toast is shown and nothing changes.
            if (viewModel.getCachedCount() >= 20) {
                ToastUtils.showToast(AppUtils.getAppContext(), "您收藏已达上限，请取消其他收藏后重试~");
                return;
            }
            AppUtils.trackEvent("HomePageCollectAdd");
            // An ID of -1 from getCollectionId makes toggleCollect return without changes.
            long collectionId = viewModel.getCollectionId(item);
            toggleCollect(collectionId, item);
        }
    }

    /**
     * Sets the adapter's expand position, then asks the view model for new stations; they come
     * back through the observer set up in onViewAttached.
     */
    @Override
    public void onPrepare() {
        if (adapter != null) {
            adapter.setExpandPosition(viewModel.getStationCount());
        }
        if (viewModel != null) {
            // Uses the same radius as the route requests, with a page size of 16.
            viewModel.refreshStations(SEARCH_RADIUS, PAGE_SIZE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // ll_more toggles show-more, tv_detail opens the station or subway page, and cl_more runs
        // expandMore.
        if (id == R.id.ll_more) {
            if (position >= stations.size()) {
                return;
            }
            StationBean station = stations.get(position);
            // The stop ID is also added to or removed from showMoreStopIds, so bindStopItems can
            // restore show-more after a reload.
            station.setShowMore(!station.isShowMore());
            if (station.isShowMore()) {
                showMoreStopIds.add(station.getStopId());
                station.setShowData(station.getRoutes());
                BusView.this.adapter.notifyItemChanged(position);
            } else {
                showMoreStopIds.remove(station.getStopId());
                // Hiding resets the routes through setRoutes with the same list, then scrolls back
                // to the row.
                station.setRoutes(station.getRoutes());
                BusView.this.adapter.notifyItemChanged(position);
                scrollToPosition(position);
            }
        } else if (id == R.id.tv_detail) {
            // Unlike the ll_more branch, this position is not range-checked.
            StationBean station = stations.get(position);
            // Type 1 stations open the subway web page with the same parameters as onItemAction.
            // Other types open the station detail page by stop ID.
            if (station.getType() == 1) {
                AppUtils.trackEvent("TransSubway");
                RouteNavigator.openBridgeWithPullToRefresh(
                        AppUtils.buildUrlWithParams(
                                "https://metro.example/detailsSubway/index.html",
                                BaseApplication.getAppPackage(),
                                PrefsUtils.getString("user_token", ""),
                                station.getStopName(),
                                AppUtils.isAbsoluteTimeEnabled() ? 0 : 1
                        ), true);
            } else {
                openStationDetail(station.getStopId());
            }
        } else if (id == R.id.cl_more) {
            expandMore(view, position);
        }
    }

    public final void openStationDetail(String stopId) {
        HashMap<String, String> map = new HashMap<>();
        // The station detail page receives the stop ID in a map under the key "stopId".
        map.put("stopId", stopId);
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        RouteNavigator.openStationDetail(false, info);
    }

    /**
     * Without a listener, the TalkBack refresh branch in refreshStations is skipped.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Callback run by refreshStations on non-first refreshes while TalkBack is on.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
