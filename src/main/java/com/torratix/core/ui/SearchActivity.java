/*
 * Search screen for bus lines, stops and places. Text typed into the search box is debounced, and
 * each non-empty query goes to the presenter, whose show callbacks copy results into the
 * activity's lists and redraw either the history list or the result list. Results are grouped in
 * searchResults as SearchInfo entries typed 1 (bus line), 2 (stop) and 3 (place) and sorted before
 * display. Picking a result or a history entry saves or replays a history record whose JSON "info"
 * tells how to reopen it; fromMap then selects map-based screens or detail and route-planning
 * screens. Route planning needs targetLatitude, targetLongitude and targetName set before
 * requestLocation, because the route may only be built after a later location fix.
 */
package com.torratix.core.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.adapter.CacheHistoryAdapter;
import com.torratix.core.adapter.SearchResultAdapter2;
import com.torratix.core.listener.LoadingView;
import com.torratix.core.presenter.SearchContract;
import com.torratix.core.presenter.SearchPresenter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.SearchBuslineInfo;
import com.torratix.dtcommon.bean.SearchInfo;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.event.CloseEvent;
import com.torratix.dtcommon.listener.DialogClickListener;
import com.torratix.dtcommon.listener.LocationCallback;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.ui.view.ConfirmDialog;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索类
 */

@Route(path = "/core/search")
public class SearchActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, LoadingView, SearchContract.View, LocationCallback {
    /**
     * ButterKnife fills these views from R2 ids; initView and initOnClick use them, so binding
     * must have happened before either runs.
     */
    @BindView(R2.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R2.id.ll_remove)
    LinearLayout mLlRemove;
    @BindView(R2.id.et_search)
    EditText mEtSearch;
    @BindView(R2.id.rv_search_cache)
    RecyclerView mRecyCache;
    @BindView(R2.id.rv_search_result)
    RecyclerView mRecySearch;
    @BindView(R2.id.cl_search_tip)
    ConstraintLayout mClSearchTip;
    @BindView(R2.id.view_divider)
    View mViewDivider;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Filled from the "isfrommap" extra by the injector that initView triggers; true sends picks
     * to map screens, false to detail screens or route planning, and the value is also handed to
     * the result adapter and the More screen.
     */
    @Autowired(name = "isfrommap")
    boolean fromMap;


    /**
     * Footer of the history list; bindSearchEvents subscribes to its clicks to offer clearing all
     * history.
     */
    private View cacheFooterView;
    private CacheHistoryAdapter cacheAdapter;

    private SearchResultAdapter2 searchAdapter;
    /**
     * Backs cacheAdapter; showHistory refills this same instance, and click positions are checked
     * and indexed against it.
     */
    private ArrayList<HistoryInfo.ItemsBean> historyItems = new ArrayList<>();
    /**
     * The category lists are cleared and refilled in place by the show callbacks, and the same
     * instances are stored as the obj of their SearchInfo entries.
     */
    private ArrayList<SearchBuslineInfo.ItemsBean> buslineItems = new ArrayList<>();
    private ArrayList<SearchStopInfo.ItemsBean> stopItems = new ArrayList<>();
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * searchResults.contains depends on SearchInfo equality, while the update loops match entries
     * by their type field; the list is sorted in place before each display.
     */
    private ArrayList<SearchInfo> searchResults = new ArrayList<>();
    /**
     * Route destination, set from a chosen place or a type-3 history entry just before
     * requestLocation and read in routeToTarget, which may run later in onLocationReady.
     */
    private double targetLatitude;
    private double targetLongitude;
    private String targetName;
    private SearchBuslineInfo.ItemsBean selectedBusline;



    /**
     * Delegates to createPresenter so a subclass can supply its own presenter; every use of
     * mPresenter casts it to SearchPresenter, so an override must still return one.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    /**
     * Order matters: injection sets fromMap before any adapter reads it, EventBus registration
     * pairs with unregistration in onDestroy, and cacheFooterView must exist before
     * bindSearchEvents subscribes to its clicks.
     */
    @Override
    public void initView() {
        NavigationManager.inject(this);
        EventBus.getDefault().register(this);
        // INVISIBLE keeps the clear button's space in the layout; the text stream switches it to
        // VISIBLE once there is text.
        mLlRemove.setVisibility(View.INVISIBLE);
        mClSearchTip.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.GONE);

        cacheAdapter = new CacheHistoryAdapter(historyItems);
        mRecyCache.setHasFixedSize(true);
        mRecyCache.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        mRecyCache.setAdapter(cacheAdapter);
        // Header and footer are inflated against the list's parent only for layout parameters and
        // are not attached to it.
        cacheAdapter.addHeaderView(LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_search_cache_header, (ViewGroup) mRecyCache.getParent(), false));
        cacheFooterView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_search_cache_foot, (ViewGroup) mRecyCache.getParent(), false);
        cacheAdapter.addFooterView(cacheFooterView);

        showInitialState();
        bindSearchEvents();
    }

    /**
     * Sets up five RxJava streams (text changes, the keyboard action, scrolling of both lists and
     * footer clicks), each ended by the activity lifecycle.
     */
    private void bindSearchEvents() {
        // RxTextView.textChanges also emits the current text on subscribe, so at start the empty
        // box goes through the filter once and reloads history.
        RxTextView.textChanges(mEtSearch)//文本变化回调
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//定时
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(@NonNull CharSequence charSequence) throws Exception {
                        // Trimming makes whitespace-only input count as empty.
                        return charSequence.toString().trim();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // The filter does double duty: on empty text it cancels any running search
                        // and reloads history instead of searching, and only non-empty text
                        // reaches performSearch.
                        mLlRemove.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                        if (TextUtils.isEmpty(s)) {
                            ((SearchPresenter) mPresenter).cancelSearch();
                            loadHistory();
                        }
                        return !TextUtils.isEmpty(s);
                    }
                })//过滤空
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String query) throws Exception {
                        performSearch(query);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; after an error the stream has ended and stops
                        // reacting.
                        LogUtils.e("Throwable", throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage());
                    }
                });

        RxTextView.editorActions(mEtSearch)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@NonNull Integer integer) throws Exception {
                        // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard's search key searches
                        // at once without waiting for the debounce, which may run the same query a
                        // second time.
                        return 3 == integer;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        // Reads the box directly, since the editor action carries no text.
                        String text = mEtSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            performSearch(text);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("Throwable", throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage());
                    }
                });

        RxRecyclerView.scrollStateChanges(mRecyCache)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@NonNull Integer integer) throws Exception {
                        // Any state other than 0 (idle), that is dragging or settling, hides the
                        // keyboard while the history list scrolls.
                        return integer != 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        hideInput(mEtSearch);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("Throwable", throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage());
                    }
                });//滑动的时候隐藏输入法

        // Same keyboard hiding for the result list.
        RxRecyclerView.scrollStateChanges(mRecySearch)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@NonNull Integer integer) throws Exception {
                        return integer != 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        hideInput(mEtSearch);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("Throwable", throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage());
                    }
                });//滑动的时候隐藏输入法

        RxView.clicks(cacheFooterView)
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        hideInput(mEtSearch);
                        // Asks for confirmation first; only the positive button passes 1 to the
                        // presenter's clearHistory, and the negative button does nothing.
                        ConfirmDialog confirmDialog = new ConfirmDialog(SearchActivity.this, -1, getString(R.string.clear_all_history),"", getString(R.string.clear_all), getString(R.string.cancel),null,new DialogClickListener() {
                            @Override
                            public void onPositiveClick(View v) {
                                ((SearchPresenter) mPresenter).clearHistory(1);
                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }
                        });
                        confirmDialog.show();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Sends one query to three presenter calls; results return separately through the show
     * callbacks, each of which redraws, so one category can appear before the others.
     */
    private void performSearch(@NonNull String query) {
        queryHistory(query);
        searchBuslines(query);
        searchPois(query);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause, which hides the keyboard again.
        showInput(mEtSearch);
    }



    /**
     * Hides both lists until the presenter's showHistory answers the history request.
     */
    private void showInitialState() {
        mRecyCache.setVisibility(View.GONE);
        mRecySearch.setVisibility(View.GONE);
        loadHistory();
    }

    /**
     * Asynchronous: nothing changes on screen until the presenter calls showHistory.
     */
    private void loadHistory() {
        ((SearchPresenter) mPresenter).getHistory();
    }

    /**
     * Shows the history list when there is typed text or saved history; otherwise only the tip.
     * mLlEmpty is hidden in both cases.
     */
    private void refreshCacheView() {
        mLlEmpty.setVisibility(View.GONE);
        // With text typed, the history list stays visible even when nothing matches, showing only
        // its header and footer.
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim()) || !historyItems.isEmpty()) {
            mClSearchTip.setVisibility(View.GONE);
            mRecyCache.setVisibility(View.VISIBLE);
            mRecySearch.setVisibility(View.GONE);
            cacheAdapter.notifyDataSetChanged();
        } else {
            mClSearchTip.setVisibility(View.VISIBLE);
            mRecyCache.setVisibility(View.GONE);
            mRecySearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOnClick() {
        // The activity handles both clicks in onClick and both history-list gestures; cacheAdapter
        // is created in initView, which must run first.
        mTvCancel.setOnClickListener(this);
        mLlRemove.setOnClickListener(this);
        cacheAdapter.setOnItemClickListener(this);
        cacheAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks within 1000 ms of the last accepted one are dropped; taps at 0 ms and 800 ms act
        // once, a third at 1200 ms acts again.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            int i = v.getId();
            if (i == R.id.ll_remove) {
                // An empty text reaches the text stream after the debounce, which cancels the
                // search and shows history.
                mEtSearch.setText("");

            } else if (i == R.id.tv_cancel) {
                finish();

            }
        }
    }


    private void queryHistory(String query) {
        ((SearchPresenter) mPresenter).queryHistory(query);
    }

    public void searchPois(String query) {
        ((SearchPresenter) mPresenter).searchPois(query);
    }

    private void searchBuslines(String query) {
        ((SearchPresenter) mPresenter).searchBuslines(query);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInput(mEtSearch);
    }


    /**
     * Shows the empty view only when all three category lists are empty; otherwise sorts
     * searchResults and creates the adapter on the first results, later only notifying the
     * existing adapter.
     */
    private void refreshSearchResults() {
        if (buslineItems.isEmpty() && stopItems.isEmpty() && poiItems.isEmpty()) {
            mRecyCache.setVisibility(View.GONE);
            mRecySearch.setVisibility(View.GONE);
            mClSearchTip.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRecyCache.setVisibility(View.GONE);
            mRecySearch.setVisibility(View.VISIBLE);
            mClSearchTip.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.GONE);
            Collections.sort(searchResults);
            if (searchAdapter == null) {
                // The adapter also gets fromMap and calls back into this activity's
                // onSearchItemChosen and openMoreList.
                searchAdapter = new SearchResultAdapter2(searchResults, fromMap);
                searchAdapter.setSearchListener(this);
                mRecySearch.setHasFixedSize(true);
                mRecySearch.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
                mRecySearch.setAdapter(searchAdapter);
            } else {
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Three outcomes: with permission and a known position it routes at once; with permission but
     * no fix it shows a dialog and starts locating, and onLocationReady finishes; without
     * permission it requests it under code 123, answered by getLocationYes or getSDNo.
     */
    private void requestLocation() {
        if (AndPermission.hasPermission(AppUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (LocationManager.getInstance().isLocated()) {
                routeToTarget(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
            } else {
                showDialog();
                LocationHelper locationHelper = LocationHelper.getInstance();
                locationHelper.setCallback(this);
                locationHelper.startLocation();
            }
        } else {
            AndPermission.with(this).requestCode(123).permission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).a();
        }

    }

    /**
     * Saves the route to history before navigating; the title joins the "my position" string and
     * the target name with "|&|", for example "My position|&|Library".
     */
    private void routeToTarget(double lat, double lng) {
        saveRouteHistory(lat, lng, targetLatitude, targetLongitude);
        LatLonPoint startPoint = new LatLonPoint(lat, lng);
        LatLonPoint endPoint = new LatLonPoint(targetLatitude, targetLongitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        NavigationManager.navigateRoutePlan(AppUtils.getString(R.string.myposition) + "|&|" + targetName, fromAndTo);
    }

    /**
     * Builds a type-3 item with both endpoints; its content uses the same "|&|" title as
     * routeToTarget, so the two formats must stay in step.
     */
    private void saveRouteHistory(double lat, double lng, double destLat, double destLng) {
        HistoryInfo.ItemsBean item = new HistoryInfo.ItemsBean();
        item.setType(3);
        item.setContent(AppUtils.getString(R.string.myposition) + "|&|" + targetName);
        item.setDepartureLatitude(lat);
        item.setDepartureLongitude(lng);
        item.setDestinationLatitude(destLat);
        item.setDestinationLongitude(destLng);
        ((SearchPresenter) mPresenter).addRouteHistory(item);
    }

    /**
     * type 1 is a bus line, 2 a stop, 3 a place; any missing nested data returns silently, with no
     * history saved and no navigation. Each case saves history whose JSON type matches the case,
     * which openHistoryItem later replays.
     */
    @Override
    public void onSearchItemChosen(Parcelable item, int type) {
        switch (type) {
            case 1:
                selectedBusline = (SearchBuslineInfo.ItemsBean) item;
                if (selectedBusline == null) {
                    return;
                }
                if (selectedBusline.getRoutes() ==null){
                    return;
                }
                if (selectedBusline.getRoutes().isEmpty()) {
                    return;
                }
                if (selectedBusline.getRoutes().get(0) ==null){
                    return;
                }

                // Only the first route is used: its route id is treated as the up direction and
                // its opposite id as the down direction.
                String buslineIdUP = selectedBusline.getRoutes().get(0).getRouteId();
                String buslineIdDOWN = selectedBusline.getRoutes().get(0).getOppositeId();
                String buslineName = selectedBusline.getRoutes().get(0).getRouteName();
                HistoryExtraBean bean = new HistoryExtraBean();
                bean.setRouteId(buslineIdUP);
                bean.setOppositeId(buslineIdDOWN);
                bean.setType(1);
                bean.setRouteName(buslineName);
                String json = new Gson().toJson(bean);
                // History is saved before navigating, for either value of fromMap.
                saveHistory(buslineName, json);
                if (fromMap) {
                    openBuslineRoute(buslineIdUP, buslineName);
                } else {
                    openBuslineDetail(buslineIdUP, buslineIdDOWN, buslineName);
                }
                break;
            case 2:
                SearchStopInfo.ItemsBean clickStop = (SearchStopInfo.ItemsBean) item;
                if (clickStop == null) {
                    return;
                }

                if (clickStop.getStops()==null){
                    return;
                }
                if (clickStop.getStops().isEmpty()) {
                    return;
                }

                if (clickStop.getStops().get(0) ==null){
                    return;
                }
                StopBean stopResult = clickStop.getStops().get(0);

                List<StopBean> stops = clickStop.getStops();
                StringBuilder stopIds = new StringBuilder();
                // Joins every stop id with commas and no trailing comma, so ids A, B and C give
                // "A,B,C"; the joined string is what both station detail and history replay
                // receive.
                for (int index = 0; index < stops.size(); index++) {
                    StopBean stopItem = stops.get(index);
                    if (index == (stops.size() - 1)) {
                        stopIds.append(stopItem.getStopId());
                    } else {
                        stopIds.append(stopItem.getStopId());
                        stopIds.append(",");
                    }
                }
                HistoryExtraBean extraBean = new HistoryExtraBean();
                extraBean.setStopId(stopIds.toString());
                extraBean.setType(2);
                // The first stop's name and coordinates stand for the whole group.
                extraBean.setLatitude(stopResult.getLat());
                extraBean.setLongitude(stopResult.getLng());
                String jsonStr = new Gson().toJson(extraBean);
                saveHistory(stopResult.getStopName(), jsonStr);
                if (fromMap) {
                    SearchLocationInfo stopLocationInfo = new SearchLocationInfo(stopResult.getLat(), stopResult.getLng());
                    NavigationManager.navigateMapLocation(true, stopLocationInfo);
                } else {
                    openStationDetail(stopIds.toString());
                }
                break;
            case 3:
                PoiItem poiItem = (PoiItem) item;
                if (poiItem == null) {
                    return;
                }
                if (poiItem.getLatLonPoint()==null){
                    return;
                }
                LatLonPoint point = poiItem.getLatLonPoint();
                // Kept in fields because requestLocation may finish asynchronously in
                // onLocationReady.
                targetLatitude = point.getLatitude();
                targetLongitude = point.getLongitude();
                targetName = poiItem.getTitle();
                HistoryExtraBean locationExtra = new HistoryExtraBean();
                locationExtra.setLatitude(targetLatitude);
                locationExtra.setLongitude(targetLongitude);
                locationExtra.setType(3);
                String locationJson = new Gson().toJson(locationExtra);
                saveHistory(targetName, locationJson);
                if (fromMap) {
                    SearchLocationInfo stopLocationInfo = new SearchLocationInfo(targetLatitude, targetLongitude);
                    NavigationManager.navigateMapLocation(true, stopLocationInfo);
                } else {
                    requestLocation();
                }
                break;
        }
    }

    private void openStationDetail(String stations) {
        HashMap<String, String> params = new HashMap<>();
        // The possibly comma-joined id list is sent under the single key "stopId".
        params.put("stopId", stations);
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(params);
        NavigationManager.navigateStationDetail(false, info);
    }

    private void openBuslineDetail(String buslineIdUP, String buslineIdDOWN, String buslineName) {
        BuslineDetailRouterInfo buslineItem = new BuslineDetailRouterInfo();
        buslineItem.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        buslineItem.setBuslineId(buslineIdUP);
        buslineItem.setBuslineOpId(buslineIdDOWN);
        buslineItem.setBuslineName(buslineName);
        NavigationManager.navigateBuslineDetail(buslineItem);
    }

    /**
     * Every entry is sent with "type" "1" whatever its category; the category sits in the info
     * JSON, which is left out when extra is empty, and such entries replay as plain text searches
     * in onItemClick.
     */
    private void saveHistory(String query, String extra) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(1));
        map.put("content", query);
        if (!TextUtils.isEmpty(extra)) {
            map.put("info", extra);
        }
        ((SearchPresenter) mPresenter).addSearchHistory(map);
    }

    @Override
    public void openMoreList(ArrayList<? extends Parcelable> datas, int searchType) {
        switch (searchType) {
            case 1:
                CheckMoreRouterInfo checkMoreBuslineInfo = new CheckMoreRouterInfo();
                checkMoreBuslineInfo.setAction("com.midanor.publictransport.MoreActivity.Busline");
                checkMoreBuslineInfo.setLineData((ArrayList<SearchBuslineInfo.ItemsBean>) datas);
                NavigationManager.navigateMore(checkMoreBuslineInfo, fromMap);
                break;
            case 2:
                CheckMoreRouterInfo checkMoreStopInfo = new CheckMoreRouterInfo();
                checkMoreStopInfo.setAction("com.midanor.publictransport.MoreActivity.BusStation");
                checkMoreStopInfo.setStopData((ArrayList<SearchStopInfo.ItemsBean>) datas);
                NavigationManager.navigateMore(checkMoreStopInfo, fromMap);
                break;
            case 3:
                CheckMoreRouterInfo checkMoreLocationInfo = new CheckMoreRouterInfo();
                checkMoreLocationInfo.setAction("com.midanor.publictransport.MoreActivity.Poi");
                checkMoreLocationInfo.setPoiItem((ArrayList<PoiItem>) datas);
                NavigationManager.navigateMore(checkMoreLocationInfo, fromMap);
                break;
        }

    }

    public void openBuslineRoute(String buslineId, String buslineName) {
        BuslineRouteInfo buslineRouteInfo = new BuslineRouteInfo();
        buslineRouteInfo.setBuslineId(buslineId);
        // The stop id is always empty on this path.
        buslineRouteInfo.setStopId("");
        buslineRouteInfo.setBuslineName(buslineName);
        NavigationManager.navigateBuslineRoute(buslineRouteInfo);
    }

    @Override
    public void showBuslines(ArrayList<SearchBuslineInfo.ItemsBean> buslines) {
        buslineItems.clear();
        buslineItems.addAll(buslines);

        SearchInfo info = new SearchInfo(1, buslineItems);
        if (searchResults.contains(info)) {
            for (SearchInfo searchInfo : searchResults) {
                if (searchInfo.type == info.type) {
                    searchInfo.obj = buslineItems;
                }
            }
        } else {
            searchResults.add(info);
        }
        refreshSearchResults();

    }

    @Override
    public void showStops(ArrayList<SearchStopInfo.ItemsBean> stops) {
        stopItems.clear();
        stopItems.addAll(stops);

        SearchInfo info = new SearchInfo(2, stopItems);
        if (searchResults.contains(info)) {
            for (SearchInfo searchInfo : searchResults) {
                if (searchInfo.type == info.type) {
                    searchInfo.obj = stopItems;
                }
            }
        } else {
            searchResults.add(info);
        }

        refreshSearchResults();
    }

    @Override
    public void showHistory(ArrayList<HistoryInfo.ItemsBean> list) {
        // Refilled in place, then refreshCacheView picks which view to show.
        historyItems.clear();
        historyItems.addAll(list);
        refreshCacheView();
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showPois(ArrayList<PoiItem> poiItemArrayList) {
        if (poiItemArrayList != null) {
            poiItems.clear();
            poiItems.addAll(poiItemArrayList);

            SearchInfo info = new SearchInfo(3, poiItems);
            if (searchResults.contains(info)) {
                for (SearchInfo searchInfo : searchResults) {
                    if (searchInfo.type == info.type) {
                        searchInfo.obj = poiItems;
                    }
                }
            } else {
                searchResults.add(info);
            }
        }
        refreshSearchResults();
    }

    @Subscribe
    public void onEventMainThread(CloseEvent event) {
        String query = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            loadHistory();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with initView; stopping location keeps a late fix from calling back
        // into this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationHelper.getInstance().stopLocation();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 只需要调用这一句,其它的交给AndPermission
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Called after permission is granted; unlike requestLocation it always starts a new fix, and
     * onLocationReady completes the route to the stored target.
     */
    @PermissionYes(123)
    private void getLocationYes(List<String> grantPermissions) {
        showDialog();
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setCallback(this);
        locationHelper.startLocation();
    }

    /**
     * On denial, a non-cancelable dialog makes the user choose between opening settings and a
     * location error toast; no route is built.
     */
    @PermissionNo(123)
    private void getSDNo(List<String> deniedPermissions) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果用户同意去设置：打开应用详情设置界面
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's package name opens its own details page
                        // in system settings.
                        Uri uri = Uri.fromParts("package", AppUtils.getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.showToast(R.string.location_error);
                    }
                })
                .setCancelable(false)
                .show();

    }


    /**
     * Closes the dialog from requestLocation or getLocationYes and routes from LocationManager's
     * coordinates to the stored target.
     */
    @Override
    public void onLocationReady() {
        dismissDialog();
        routeToTarget(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
    }

    @Override
    public void hideLoading() {
        dismissDialog();

    }


    /**
     * The position is checked against historyItems before use. Entries without info refill the box
     * with the cursor at the end, which starts a new debounced search; entries with info replay
     * their navigation.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        hideInput(mEtSearch);
        if (position >= historyItems.size()) {
            return;
        }
        HistoryInfo.ItemsBean item = historyItems.get(position);
        if (item == null) {
            return;
        }
        String info = item.getInfo();
        if (TextUtils.isEmpty(info)) {
            mEtSearch.setText(item.getContent());
            mEtSearch.setSelection(item.getContent().length());
        } else {
            openHistoryItem(item.getContent(),info);
        }
    }

    /**
     * Gson throws on malformed JSON, and a null result returns quietly; type values other than 1,
     * 2 or 3 do nothing. For bus lines the shown content is passed as the name, and places reset
     * the route target before requestLocation.
     */
    private void openHistoryItem(String content, String info) {
        HistoryExtraBean extraBean = new Gson().fromJson(info, HistoryExtraBean.class);
        if (extraBean==null){
            return;
        }
        switch (extraBean.getType()) {
            case 1:
                if (fromMap) {
                    openBuslineRoute(extraBean.getRouteId(), extraBean.getRouteName());
                } else {
                    openBuslineDetail(extraBean.getRouteId(), extraBean.getOppositeId(), content);
                }
                break;
            case 2:
                if (fromMap) {
                    SearchLocationInfo stopLocationInfo = new SearchLocationInfo(extraBean.getLatitude(), extraBean.getLongitude());
                    NavigationManager.navigateMapLocation(true, stopLocationInfo);
                } else {
                    openStationDetail(extraBean.getStopId());
                }
                break;
            case 3:
                if (fromMap) {
                    SearchLocationInfo stopLocationInfo = new SearchLocationInfo(extraBean.getLatitude(), extraBean.getLongitude());
                    NavigationManager.navigateMapLocation(true, stopLocationInfo);
                } else {
                    targetLatitude = extraBean.getLatitude();
                    targetLongitude = extraBean.getLongitude();
                    targetName = content;
                    requestLocation();
                }
                break;
        }

    }

    /**
     * The position is checked again inside the positive handler because historyItems may change
     * while the dialog is open; returning true consumes the long press so no click follows.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        hideInput(mEtSearch);
        ConfirmDialog confirmDialog = new ConfirmDialog(SearchActivity.this, -1, getString(R.string.prompt),getString(R.string.is_delete), new DialogClickListener() {
            @Override
            public void onPositiveClick(View v) {
                if (position >= historyItems.size()) {
                    return;
                }
                HistoryInfo.ItemsBean item = historyItems.get(position);
                if (item == null) {
                    return;
                }
                ((SearchPresenter) mPresenter).deleteHistory(item);
            }

            @Override
            public void onNegativeClick(View v) {

            }
        });
        confirmDialog.show();
        return true;
    }
}
