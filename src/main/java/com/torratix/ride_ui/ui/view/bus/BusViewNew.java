/*
 * Shows nearby stations with their bus and subway routes and lets the user add or remove route
 * favourites. onViewAttached subscribes to the view model's station LiveData and to the shared
 * "collect_state_change" bus, then sets up the RecyclerView; onPrepare asks the view model to
 * refresh, and each delivered list reaches onStationsLoaded. That method filters the stations,
 * refills the adapter-backed stations list and stopTypeMap, then loadStopRoutes fetches routes for
 * the listed stops and applyStopResult attaches them before the adapter redraws. Favourite changes
 * made here are posted on the bus tagged with source 2, while changes posted from other sources
 * are copied onto matching routes by route id.
 */
package com.torratix.ride_ui.ui.view.bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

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
import com.torratix.ride_ui.ui.view.bus.bean.CollectWrap;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;
import com.torratix.ride_ui.ui.view.bus.bean.StopResult;

import app.rx2.RxLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.annotation.NonNull;

import app.analytics.RouteNavigator;

import ride.ui.nearby.BottomSpaceDecoration;
import ride.ui.nearby.NearbyStopListViewModel;

import app.bus.ui.BusStationPagerAdapter;
import app.bus.ui.NearbyStationAdapterStyle2;

import livebus.LiveDataBus;
import app.rx.BaseErrorObserver;
import ui.common.AlertDialogBuilder;

import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

@SuppressLint("NonConstantResourceId")
public class BusViewNew extends BaseDynamicView implements BaseQuickAdapter.OnItemClickListener,
        BaseDynamicView.OnItemActionListener<BusBean>,
        BusStationPagerAdapter.CollectListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Radius in metres passed both to refreshStations and to fetchStopResult.
     */
    public static final int SEARCH_RADIUS = 1000;
    /**
     * Page size passed as the second argument to viewModel.refreshStations in onPrepare.
     */
    public static final int ROUTE_PAGE_SIZE = 16;

    /**
     * Backing list handed to the adapter in initRecyclerView, so it is only cleared and refilled
     * in place; being copy-on-write, loops in applyStopResult and applyCollectChange walk a
     * snapshot even if the list is refilled meanwhile.
     */
    public final CopyOnWriteArrayList<StationBean> stations = new CopyOnWriteArrayList<>();

    @BindView(R.id.rv_station)
    public RecyclerView mRvStation;

    /**
     * Stop id to station type for the stations now shown, rebuilt on every load; getShowingStopId
     * reads it to choose which stops to ask routes for.
     */
    public final Map<String, Integer> stopTypeMap = new HashMap<>();
    /**
     * Read only by onStationsLoaded: while true, the TalkBack refresh-and-scroll step is skipped.
     */
    public boolean firstLoad = true;
    /**
     * While true, onStationsLoaded ignores incoming lists and the current rows stay on screen.
     */
    public boolean isPaused = false;

    public NearbyStopListViewModel viewModel;
    public NearbyStationAdapterStyle2 adapter;
    public LinearLayoutManager layoutManager;

    public BusViewNew(Context context) {
        super(context);
    }

    public BusViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_page_bus;
    }


    @Override
    public void onViewAttached() {
        // Favourite changes from other screens arrive here; applyCollectChange drops the events
        // this view posted itself.
        LiveDataBus.get().with("collect_state_change", CollectWrap.class)
                .observe(owner, collectWrap -> BusViewNew.this.applyCollectChange(collectWrap));

        viewModel = getViewModel(NearbyStopListViewModel.class);
        viewModel.getStations().observe(owner, list -> BusViewNew.this.onStationsLoaded(list));
        initRecyclerView();
    }

    @Override
    public void onPrepare() {
        // Guards against onPrepare running while viewModel is still unset; the refreshed list
        // comes back through the LiveData observer from onViewAttached, not from this call.
        if (viewModel == null) {
            viewModel = getViewModel(NearbyStopListViewModel.class);
        }
        viewModel.refreshStations(SEARCH_RADIUS, ROUTE_PAGE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stop-type map only describes the current list, so it is emptied once the view is
        // torn down.
        stopTypeMap.clear();
    }


    /**
     * Whole-row taps do nothing; only the detail button handled in onItemChildClick navigates.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The position indexes stations directly, which lines up with the adapter because the
        // adapter was built over this same list.
        if (id == R.id.tv_to_detail) openStationDetail(stations.get(position).getStopId());
    }

    @Override
    public void onItemAction(View view, BusBean busBean, int position) {
        // Types 0 and 2 both open the bus-line detail screen with the same route, stop and
        // direction fields; type 1 opens a subway web page and logs a tracking event; any other
        // type does nothing.
        if (busBean.getType() == 0) {
            BuslineDetailRouterInfo mBuslineDetailRouterInfo = new BuslineDetailRouterInfo();
            mBuslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            mBuslineDetailRouterInfo.setBuslineId(busBean.getRouteId() + "");
            mBuslineDetailRouterInfo.setBuslineName(busBean.getRouteName());
            mBuslineDetailRouterInfo.setCurrentStopName(busBean.getStopName());
            mBuslineDetailRouterInfo.setRouteNo(busBean.getRouteNo());
            mBuslineDetailRouterInfo.setDirection(busBean.getDirection());
            mBuslineDetailRouterInfo.setAllStopId(busBean.getAllStopId());
            mBuslineDetailRouterInfo.setAllStopName(busBean.getAllStopName());
            mBuslineDetailRouterInfo.setType(busBean.getType());
            RouteNavigator.openBusLineDetail(mBuslineDetailRouterInfo);
        } else if (busBean.getType() == 1) {
            // The page URL is built from the app package, the saved user token, the stop name and
            // a flag that is 0 when absolute times are enabled and 1 otherwise.
            String subwayUrl = AppUtils.buildUrlWithParams("https://app.example/detailsSubway/index.html",
                    BaseApplication.getAppPackage(),
                    PrefsUtils.getString("user_token", ""),
                    busBean.getStopName(), AppUtils.isAbsoluteTimeEnabled() ? 0 : 1);
            RouteNavigator.openBridgeWithPullToRefresh(subwayUrl, true);
            AppUtils.trackEvent("TransSubway");
        } else if (busBean.getType() == 2) {
            BuslineDetailRouterInfo mBuslineDetailRouterInfo = new BuslineDetailRouterInfo();
            mBuslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            mBuslineDetailRouterInfo.setBuslineId(busBean.getRouteId() + "");
            mBuslineDetailRouterInfo.setBuslineName(busBean.getRouteName());
            mBuslineDetailRouterInfo.setCurrentStopName(busBean.getStopName());
            mBuslineDetailRouterInfo.setRouteNo(busBean.getRouteNo());
            mBuslineDetailRouterInfo.setDirection(busBean.getDirection());
            mBuslineDetailRouterInfo.setAllStopId(busBean.getAllStopId());
            mBuslineDetailRouterInfo.setAllStopName(busBean.getAllStopName());
            mBuslineDetailRouterInfo.setType(busBean.getType());
            RouteNavigator.openBusLineDetail(mBuslineDetailRouterInfo);
        }
    }

    @Override
    public void onCollectClick(View view, boolean isCollect, BusBean routeInfoModel, int position) {
        // An existing favourite is never removed directly; the user confirms first in
        // confirmCollectCancel.
        if (routeInfoModel.isCollect()) {
            confirmCollectCancel(routeInfoModel, position);
            return;
        }
        // Adding is refused with a toast once the view model's cached count reaches 20: 20 saved
        // favourites blocks a 21st, 19 still allows one.
        if (viewModel.getCachedCount() >= 20) {
            ToastUtils.showToast(AppUtils.getAppContext(), "您收藏已达上限，请取消其他收藏后重试~");
            return;
        }
        AppUtils.trackEvent("HomePageCollectAdd");
        // A returned id of -1 leaves the bean unchanged; any other id flips its collect flag
        // through updateCollectState.
        long collectId = viewModel.getCollectionId(routeInfoModel);
        if (collectId != -1L) {
            updateCollectState(collectId, routeInfoModel);
        }
    }

    public final void initRecyclerView() {
        // The list stays hidden until onStationsLoaded finds at least one station to show.
        setVisibility(GONE);
        // Scrolling is left to an outer NestedScrollView, which scrollToPosition drives directly.
        mRvStation.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext());
        mRvStation.setLayoutManager(layoutManager);
        mRvStation.setItemViewCacheSize(20);
        mRvStation.addItemDecoration(new BottomSpaceDecoration(AppUtils.dpToPx(12.0F)));
        adapter = new NearbyStationAdapterStyle2(stations);
        // Whole-row clicks are registered only when TalkBack is off; child clicks, bus actions and
        // collect clicks are always wired.
        if (!AppUtils.isTalkBackEnabled()) adapter.setOnItemClickListener(BusViewNew.this);

        adapter.setBusListener(BusViewNew.this);
        adapter.setOnItemChildClickListener(BusViewNew.this);
        adapter.setRouteListener(BusViewNew.this);
        mRvStation.setAdapter(adapter);
        // With no item animator, the full notifyDataSetChanged redraws used throughout change rows
        // without animating them.
        mRvStation.setItemAnimator(null);
    }

    private void scrollToTop() {
        // -1 is the value scrollToPosition treats as the first row.
        scrollToPosition(-1);
    }

    public final void scrollToPosition(int position) {
        // Walks up eight ancestors from the RecyclerView; only a NestedScrollView at that level is
        // scrolled, any other parent type is ignored.
        ViewParent parent = mRvStation.getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent();
        // -1 scrolls to the top of row 0, any other position to that row's top; a row with no
        // laid-out view causes no scroll.
        if (position == -1) {
            if (parent != null) {
                View view = layoutManager.findViewByPosition(0);
                if (view != null && parent instanceof androidx.core.widget.NestedScrollView) {
                    ((androidx.core.widget.NestedScrollView) parent).smoothScrollTo(0, view.getTop());
                }
            }
        } else {
            View view = layoutManager.findViewByPosition(position);
            if (parent != null && view != null && parent instanceof androidx.core.widget.NestedScrollView) {
                ((androidx.core.widget.NestedScrollView) parent).smoothScrollTo(0, view.getTop());
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onStationsLoaded(List<StationBean> list) {
        List<StationBean> stationList = new ArrayList<>();
        if (isPaused) return;
        // A station is kept unless every one of its route strings is marked inactive; a null list
        // keeps nothing.
        if (list != null) {
            for (StationBean bean : list) {
                if (!allStopRoutesInactive(bean.getStopRoutes())) {
                    stationList.add(bean);
                }
            }
        }
        // With no station left the whole view is hidden and returns early, so the previous rows
        // stay in stations untouched.
        if (stationList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // With TalkBack on, every load after the first notifies the refresh listener and, half a
        // second later, scrolls the outer container back to the first row; with no listener set
        // neither happens.
        if (AppUtils.isTalkBackEnabled()) {
            if (!firstLoad) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    mRvStation.postDelayed(BusViewNew.this::scrollToTop, 500);
                }
            }
        }
        // Rebuilt from the filtered list so getShowingStopId only asks for stops now on screen;
        // every kept station is also marked expanded.
        stopTypeMap.clear();
        int size = stationList.size();
        for (int i = 0; i < size; i++) {
            StationBean bean = stationList.get(i);
            stopTypeMap.put(bean.getStopId(), bean.getType());
            bean.setExpend(true);
        }
        // Refilling in place keeps the adapter's list reference valid; routes are then requested,
        // and the adapter is notified again when they arrive.
        stations.clear();
        stations.addAll(stationList);
        adapter.notifyDataSetChanged();
        loadStopRoutes();
    }

    public final boolean allStopRoutesInactive(List<String> stopRoutes) {
        // A null list counts as inactive, and so does an empty one since a count of 0 equals a
        // size of 0. For three routes with two carrying either marker, count 2 differs from size
        // 3, so the station is kept.
        if (stopRoutes == null) return true;
        int count = 0;
        for (String stopRoute : stopRoutes) {
            if (stopRoute.contains("规划") || stopRoute.contains("在建")) {
                count++;
            }
        }
        return count == stopRoutes.size();
    }

    public final void loadStopRoutes() {
        // applyStopResult runs in doOnNext, before the observer's onNext, so the adapter redraws
        // only after routes are attached; the stream is tied to this view through
        // RxLifecycle.bindToView.
        viewModel.fetchStopResult(SEARCH_RADIUS, getShowingStopId(), "", "", "")
                .doOnNext(this::applyStopResult).as(RxLifecycle.bindToView(this)).subscribe(
                new BaseErrorObserver<StopResult>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(@NonNull StopResult stopResult) {
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }

    private String getShowingStopId() {
        String result = "";
        if (!stopTypeMap.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Set<String> keys = stopTypeMap.keySet();
            for (String stopId : keys) {
                Integer type = stopTypeMap.get(stopId);
                if (type == null) continue;
                // Stations of type 1 are left out of the query. Example: {s1:0, s2:1, s3:2} gives
                // "s1,s3", in the HashMap's iteration order.
                if (1 != type) {
                    builder.append(stopId).append(",");
                }
            }
            // Drops the trailing comma; Math.max keeps the end index at 0 when no stop qualified,
            // giving an empty string.
            result = builder.substring(0, Math.max(builder.length() - 1, 0));
        }
        return result;
    }

    private void applyStopResult(StopResult stopResult) throws Exception {
        List<StopResult.ItemsBean> items = stopResult.getItems();
        // With no items, every station keeps its current routes, though the observer still redraws
        // the adapter.
        if (items == null || items.size() == 0) return;
        int size = items.size();
        // Each station gathers routes from every item whose stop id matches it, so one item can
        // feed several stations.
        for (StationBean station : stations) {
            List<BusBean> buses = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                StopResult.ItemsBean item = items.get(i);
                // A comma-separated item matches only if every part is one of the station's
                // comma-separated ids. A single id matches when it equals one of them.
                if (item != null && item.getStopId().contains(",")) {
                    String[] split = item.getStopId().split(",");
                    boolean contain = true;
                    for (String stopIdPart : split) {
                        if (BusView.containsStopPart(station.getStopId(), stopIdPart)) {
                            contain = true;
                        } else {
                            contain = false;
                            break;
                        }
                    }
                    if (contain) {
                        buses.addAll(item.getRoutes());
                    }
                } else if (item != null && BusView.containsStopPart(station.getStopId(), item.getStopId()))
                    buses.addAll(item.getRoutes());
            }
            ArrayList<HomeBusStationSimpleInfo> simpleInfos = new ArrayList<>();
            // A station with no matching route keeps its previous routes rather than being
            // cleared.
            if (buses.size() > 0) {
                for (BusBean busBean : buses) {
                    // Each bus takes the station's id and name, and its collect flag is looked up
                    // by route id and that stop name.
                    busBean.setStopId(station.getStopId());
                    busBean.setStopName(station.getStopName());
                    busBean.setCollect(viewModel.hasRoute(busBean.getRouteId(), busBean.getStopName()));
                }
                // simpleInfos starts empty; whatever mergeCollectedRoutes adds to it becomes the
                // station's routes.
                viewModel.mergeCollectedRoutes(buses, simpleInfos);
                station.setRoutes(simpleInfos);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateCollectState(long responseId, BusBean routeInfoModel) {
        // -1 means no stored favourite id, and nothing changes or is posted.
        if (responseId != -1L) {
            // The flag is toggled rather than set, so the same method serves both adding and
            // removing.
            routeInfoModel.setCollect(!routeInfoModel.isCollect());
            adapter.notifyDataSetChanged();
            CollectWrap wrap = new CollectWrap();
            wrap.setColllect(routeInfoModel.isCollect());
            // Source 2 marks the event as coming from this view; applyCollectChange skips such
            // events when the bus delivers them back here.
            wrap.setFrom(2);
            wrap.setBusBean(routeInfoModel);
            LiveDataBus.get().with("collect_state_change", CollectWrap.class).postValue(wrap);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final boolean syncCollect(BusBean routeInfo, CollectWrap wrap) {
        // Routes match by route id alone; a match is applied, and reported as true, only when the
        // adapter exists.
        if (routeInfo.getRouteId() == wrap.getBusBean().getRouteId()) {
            if (adapter != null) {
                routeInfo.setCollect(wrap.isColllect());
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }


    private void applyCollectChange(CollectWrap collectWrap) {
        if (collectWrap == null) return;
        if (collectWrap.getFrom() == 2) return;
        // Reverse is checked before forward in each route and the scan stops at the first match,
        // so one event updates at most one bean in the whole list.
        for (StationBean item : stations) {
            if (item.getRoutes() != null && item.getRoutes().size() > 0) {
                for (HomeBusStationSimpleInfo route : item.getRoutes()) {
                    if (route.reverse != null) {
                        if (syncCollect(route.reverse, collectWrap)) {
                            return;
                        }
                    }
                    if (route.forward != null) {
                        if (syncCollect(route.forward, collectWrap)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void confirmCollectCancel(BusBean routeInfoModel, int position) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("是否取消收藏" + routeInfoModel.getRouteName() + "-" + routeInfoModel.getTerminal() + "的实时信息？");
        // Only the -1 button carries an action, removing the favourite; the -2 button has no
        // listener.
        builder.setButton(-1, "确认", (dialog, which) -> onCollectDeleteConfirmed(routeInfoModel, position, builder, dialog, which));
        builder.setButton(-2, "取消", (DialogInterface.OnClickListener) null);
        builder.show();
    }

    private void onCollectDeleteConfirmed(BusBean routeInfoModel, int position, AlertDialogBuilder builder, DialogInterface dialog, int which) {
        AppUtils.trackEvent("HomePageCollectDelete");
        // The key is looked up by route id, stop name and list position; a result of -1 leaves the
        // favourite as is, but the dialog is dismissed either way.
        long collectId = viewModel.findRouteKey(routeInfoModel.getRouteId(), routeInfoModel.getStopName(), position);
        updateCollectState(collectId, routeInfoModel);
        builder.dismiss();
    }

    public final void openStationDetail(String stationNo) {
        // The stop id reaches the detail screen as the single "stopId" entry of the route info's
        // map.
        HashMap<String, String> map = new HashMap<>();
        map.put("stopId", stationNo);
        StationDetailRouteInfo stationDetailRouteInfo = new StationDetailRouteInfo();
        stationDetailRouteInfo.setMap(map);
        RouteNavigator.openStationDetail(false, stationDetailRouteInfo);
    }

    /**
     * Called by onStationsLoaded when a TalkBack user receives a station list after the first
     * load.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener refreshListener;

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }
}
