/*
 * Runs the search screen. Text from the search bar reaches onUrlReceived. Non-empty text starts
 * stop and POI searches in the presenter. Empty text cancels pending searches and reloads history,
 * and the presenter sends list rows back through showHistoryItems. A tap on a row is routed by its
 * item type to a route, station, place, history or "more" handler; most of these record a history
 * entry and then navigate. The fromMap flag picks between returning to the home map with
 * coordinates and opening detail or transit-planning screens. A picked place is stored in
 * latitude, longitude and placeName, which requestLocation and then planRouteFromCurrent read once
 * the current position is known.
 */
package com.torratix.homesearch.ui;

import app.permission3.RxPermissions;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.DtSearchBar;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon_search.ui.view.DtSearchView;
import com.torratix.homesearch.R;
import com.torratix.homesearch.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import androidx.annotation.NonNull;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import app.common.RefreshCallback;
import app.common.StopSelectListener;
import app.common.UrlCallback;
import app.common.ViewClickListener;
import ui.common.ConfirmDialog;
import app.bean.ExpandedFlag;
import app.data.LocationHelper;
import app.permission3.PermissionState;
import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.rx.BaseErrorObserver;
import app.search.HistoryContract;
import app.search.SearchPresenter;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 搜索（首页模块)
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/homesearch/search")
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements HistoryContract.HistoryView, RefreshCallback,
        StopSelectListener, UrlCallback {

    /**
     * Each view field is assigned by SearchActivity_ViewBinding from the layout id in its
     * annotation, and is set back to null by that binding's unbind.
     */
    @BindView(R2.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R2.id.dtSearchBar)
    public DtSearchBar dtSearchBar;
    @BindView(R2.id.dtSearchView)
    public DtSearchView dtSearchView;
    @BindView(R2.id.view_divider)
    public View mViewDivider;

    @BindView(R2.id.ll_bar)
    public LinearLayout parent;

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;

    /**
     * Stays false until RouteNavigator.injectTarget in initView copies the "isfrommap" route extra
     * into it. Every click handler reads it to choose between the map and the detail screens.
     */
    @Autowired(name = "isfrommap")
    public boolean fromMap;

    /**
     * Destination of the pending trip. Each place-picking path must set all three fields before
     * calling requestLocation, because planRouteFromCurrent and saveRouteHistory read them later,
     * possibly after an asynchronous location fix.
     */
    public double latitude;
    public double longitude;
    public String placeName;


    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initOnClick() {
        mTvCancel.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        dtSearchBar.setDtSearchBarListener(this);
        dtSearchView.setDtSearchViewListener(this);
    }

    @Override
    public void initView() {
        // Injection must come before setPlaceMode, otherwise the presenter would receive the
        // default false instead of the routed value.
        RouteNavigator.injectTarget(this);
        // Registers for ExpandedFlag events; onDestroy unregisters, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
        mPresenter.setPlaceMode(fromMap);
        mViewDivider.setVisibility(View.GONE);
        ConstraintLayout layoutHeader = findViewById(R.id.layout_search_header);
        // The header gets top padding equal to the status bar height, so its content sits below
        // the bar. A height of -1 leaves the padding untouched.
        if (layoutHeader != null) {
            int statusBarHeight = AppUtils.getStatusBarHeight(this);
            if (statusBarHeight != -1) {
                layoutHeader.setPadding(0, statusBarHeight, 0, 0);
            }
        }
        hideKeyboardOnScroll();
    }

    /**
     * Any non-empty text triggers both keyword searches. Cleared text drops in-flight searches
     * first, so late results cannot overwrite the history list that is reloaded next.
     */
    @Override
    public void onUrlReceived(String url) {
        if (!TextUtils.isEmpty(url)) {
            searchKeyword(url);
            return;
        }
        mPresenter.cancelSearches();
        loadHistory();
    }

    /**
     * Builds a string map for the presenter and leaves out the info key when info is empty. For
     * example, ("Central", "", 1) gives {type="1", content="Central"}.
     */
    @SuppressLint("unused")
    public final void addHistory(String content, String info, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("content", content);
        if (!TextUtils.isEmpty(info)) {
            map.put("info", info);
        }
        mPresenter.addHistory(map);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks within 1000 ms of the last accepted click are ignored. For example, with a last
        // click at 5000 ms, a click at 5600 is dropped and one at 6100 is handled and becomes the
        // new reference.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime > 1000L) {
            lastClickTime = nowTime;
            int i = v.getId();
            if (i == R.id.tv_cancel) {
                finish();
            } else if (i == R.id.ifv_back) {
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any location updates that requestLocation may have started, so they do not keep
        // running after the screen is gone.
        LocationHelper.getInstance().stopLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpandedFlag expand) {
        // Reloads history only while the search bar is empty, so the event never replaces search
        // results that are on screen.
        if (TextUtils.isEmpty(dtSearchBar.getSearchText())) {
            loadHistory();
        }
    }

    /**
     * 加载历史搜索记录
     */
    public final void loadHistory() {
        // Reloading history is handed entirely to the presenter's refreshLocation; the rows come
        // back through showHistoryItems.
        mPresenter.refreshLocation();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The keyboard is hidden first, so navigation or dialogs are not covered by it.
        // Out-of-range positions and null rows are then ignored.
        dtSearchBar.hideKeyboard();
        ArrayList<SearchMultiBean> multiBeans = (ArrayList<SearchMultiBean>) adapter.getData();
        if (position >= multiBeans.size()) {
            return;
        }
        SearchMultiBean searchMultiBean = multiBeans.get(position);
        if (searchMultiBean == null) {
            return;
        }
        // Paired types share a handler: 2 and 15 go to routes, 3 and 16 to stations, 4 and 17 to
        // places. Types with no case do nothing.
        switch (searchMultiBean.getItemType()) {
            case 6:
                AppUtils.trackEvent("HomeSearchBusStationMore");
                mPresenter.openStopMore();
                break;
            case 2:
            case 15:
                AppUtils.trackEvent("HomeSearchLine");
                handleRouteClick(searchMultiBean.getLineItem());
                break;
            case 3:
            case 16:
                AppUtils.trackEvent("HomeSearchBusStation");
                handleStationClick(searchMultiBean.getStationItem());
                break;
            case 4:
            case 17:
                AppUtils.trackEvent("HomeSearchGoHere");
                handlePoiClick(searchMultiBean.getPoiItem());
                break;
            case 7:
                AppUtils.trackEvent("HomeSearchGoHereMore");
                // Reruns the text currently in the search bar as a full place search.
                mPresenter.searchAll(dtSearchBar.getSearchText().toString());
                break;
            case 5:
                AppUtils.trackEvent("HomeSearchLineMore");
                mPresenter.openBusLineMore();
                break;
            case 10:
                AppUtils.trackEvent("HomeSearchHistoryClear");
                showClearHistoryDialog();
                break;
            case 9:
                AppUtils.trackEvent("HomeSearchHistoryClick");
                handleHistoryItem(searchMultiBean.getHistoryItem());
                break;
            case 13:
                AppUtils.trackEvent("AdvertHomeSearchHistoryAd");
                mPresenter.onBackClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Every path returns true, which reports the long click as handled, including the early
        // returns for a null list, a bad position or a null row.
        dtSearchBar.hideKeyboard();
        ArrayList<SearchMultiBean> list = (ArrayList<SearchMultiBean>) adapter.getData();
        if (list == null) {
            return true;
        }
        if (position >= list.size()) {
            return true;
        }
        SearchMultiBean searchMultiBean = list.get(position);
        if (searchMultiBean == null) {
            return true;
        }
        // Only types 15, 16, 17 and 9 offer deletion. Removal runs in onNegativeClick, while
        // onPositiveClick does nothing. A row without a history item is left alone.
        switch (searchMultiBean.getItemType()) {
            case 15:
            case 16:
            case 17:
            case 9:
                new ConfirmDialog(this, -1, getString(R.string.prompt)
                        , getString(R.string.is_delete), new ViewClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                    }

                    @Override
                    public void onNegativeClick(View view) {
                        HistoryInfo.ItemsBean historyItem = searchMultiBean.getHistoryItem();
                        if (historyItem == null) {
                            return;
                        }
                        mPresenter.removeHistoryItem(historyItem);
                    }
                }).show();
        }
        return true;
    }

    public final void hideKeyboardOnScroll() {
        // The idle scroll state is filtered out, so the keyboard hides only while the list
        // scrolls. The subscription is tied to the activity lifecycle.
        RxRecyclerView.scrollStateChanges(dtSearchView).filter(scrollState -> scrollState != RecyclerView.SCROLL_STATE_IDLE)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        dtSearchBar.hideKeyboard();
                    }
                });
    }


    public final void showClearHistoryDialog() {
        // Hides the keyboard before showing the dialog. Clearing all history runs from the
        // dialog's negative button.
        dtSearchBar.hideKeyboard();
        ConfirmDialog confirmDialog = new ConfirmDialog(this, -1,
                getString(R.string.clear_all_history), "",
                getString(R.string.clear_all), getString(R.string.cancel), null,
                new ViewClickListener() {
                    @Override
                    public void onPositiveClick(View view) {
                    }

                    @Override
                    public void onNegativeClick(View view) {
                        mPresenter.clearHistory();
                    }
                });
        confirmDialog.show();
    }

    @Override
    public void showEmpty() {
        // Passes the list view to the presenter's onClearClick only while the view is still bound,
        // since unbind sets it to null.
        if (null != dtSearchView) {
            mPresenter.onClearClick(dtSearchView);
        }
    }

    @Override
    public void onStopSelected(View view, SearchStopInfo.ItemsBean item) {
        // Needs a non-empty stop list and uses the first stop's coordinates as the destination,
        // with the item name as placeName, before starting route planning.
        if (item != null && item.getStops() != null && !item.getStops().isEmpty()) {
            AppUtils.trackEvent("HomeSearchGoThere");
            latitude = item.getStops().get(0).getLat();
            longitude = item.getStops().get(0).getLng();
            placeName = item.getName();
            requestLocation();
        }
    }


    /**
     * Sends the same text to two independent presenter searches, one for stops and one for POIs.
     */
    public final void searchKeyword(@NonNull String filter) {
        mPresenter.searchStop(filter);
        mPresenter.searchPoi(filter);
    }

    /**
     * Opens the bus line detail screen with the route number first. It is used for route history
     * entries, where the history text becomes the line name.
     */
    public final void openBuslineDetailByRouteNo(long routeNo, String id, String oppoId, int direction, String routeName) {
        BuslineDetailRouterInfo busDetailRouteInfo = new BuslineDetailRouterInfo();
        busDetailRouteInfo.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        busDetailRouteInfo.setRouteNo(routeNo);
        busDetailRouteInfo.setBuslineId(id);
        busDetailRouteInfo.setBuslineOpId(oppoId);
        busDetailRouteInfo.setBuslineName(routeName);
        busDetailRouteInfo.setDirection(direction);
        RouteNavigator.openBusLineDetail(busDetailRouteInfo);
    }

    /**
     * Same screen and fields as openBuslineDetailByRouteNo with the line id first. It is used for
     * live route results when not in map mode.
     */
    public final void openBuslineDetailById(String buslineCode, String oppId, String buslineName, long routeNo, int direction) {
        BuslineDetailRouterInfo busDetailRouteInfo = new BuslineDetailRouterInfo();
        busDetailRouteInfo.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        busDetailRouteInfo.setBuslineId(buslineCode);
        busDetailRouteInfo.setBuslineOpId(oppId);
        busDetailRouteInfo.setRouteNo(routeNo);
        busDetailRouteInfo.setBuslineName(buslineName);
        busDetailRouteInfo.setDirection(direction);
        RouteNavigator.openBusLineDetail(busDetailRouteInfo);
    }

    /**
     * Map-mode route view: the route number is passed as a string and the stop id is left empty.
     */
    public void openBuslineRoute(String buslineCode, String buslineName, long number) {
        BuslineRouteInfo busRouteInfo = new BuslineRouteInfo();
        busRouteInfo.setBuslineId(buslineCode);
        busRouteInfo.setRouteNo(String.valueOf(number));
        busRouteInfo.setStopId("");
        busRouteInfo.setBuslineName(buslineName);
        RouteNavigator.openCyneDex(busRouteInfo);
    }

    public final void handleHistoryItem(HistoryInfo.ItemsBean item) {
        // A history entry without info is put back into the search bar as text. An entry with info
        // is decoded as a structured history entry by handleHistoryExtra.
        if (item == null) {
            return;
        }
        String info = item.getInfo();
        if (TextUtils.isEmpty(info)) {
            String content = item.getContent();
            dtSearchBar.setSearchText(content);
        } else {
            String content = item.getContent();
            handleHistoryExtra(content, info);
        }
    }

    public final void handleRouteClick(RouteBean line) {
        if (line == null) {
            return;
        }
        String id = line.getRouteId();
        String oppId = line.getOppositeId();
        String routeName = line.getRouteName();
        long number = line.getRouteNo();
        int direction = line.getDirection();
        // The route is recorded in history before navigating, in both modes.
        mPresenter.addRouteHistory(line);
        if (fromMap) {
            openBuslineRoute(id, routeName, number);
        } else {
            openBuslineDetailById(id, oppId, routeName, number, direction);
        }
    }

    public final void handlePoiClick(PoiItem poi) {
        if (poi == null) {
            return;
        }
        // A POI without a point is ignored. Otherwise its coordinates and title fill the
        // destination fields before addPoiHistory and requestLocation read them.
        if (poi.getLatLonPoint() == null) {
            return;
        }
        LatLonPoint point = poi.getLatLonPoint();
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        placeName = poi.getTitle();
        mPresenter.addPoiHistory(poi, latitude, longitude, placeName);
        if (fromMap) {
            RouteNavigator.openHomeMapWithMapInfo(true, new SearchLocationInfo(
                    latitude, longitude));
        } else {
            requestLocation();
        }
    }

    public final void handleStationClick(SearchStopInfo.ItemsBean item) {
        // Each guard stops at a missing, empty or null-first stop list, because the first stop
        // supplies the map coordinates.
        if (item == null) {
            return;
        }
        if (item.getStops() == null) {
            return;
        }
        if (item.getStops().isEmpty()) {
            return;
        }
        if (item.getStops().get(0) == null) {
            return;
        }
        StopBean stop = item.getStops().get(0);
        List<StopBean> stops = item.getStops();
        StringBuilder stopIdBuilder = new StringBuilder();
        // Joins all stop ids with commas and no trailing comma; stops with ids A, B and C give
        // "A,B,C". The same string is saved to history and passed to the station detail screen.
        for (int i = 0; i < stops.size(); i++) {
            StopBean stopBean = stops.get(i);
            if (i == stops.size() - 1) {
                stopIdBuilder.append(stopBean.getStopId());
            } else {
                stopIdBuilder.append(stopBean.getStopId()).append(",");
            }
        }
        mPresenter.addStopHistory(item, stopIdBuilder.toString());
        if (fromMap) {
            RouteNavigator.openHomeMapWithMapInfo(true, new SearchLocationInfo(
                    stop.getLat(), stop.getLng()));
        } else {
            openStationDetail(stopIdBuilder.toString());
        }
    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void onRefreshStart() {
        // Closes the dialog shown while locating, then plans the trip from the coordinates held by
        // CityLocation.
        dismissDialog();
        planRouteFromCurrent(CityLocation.getInstance().getLatitude(),
                CityLocation.getInstance().getLongitude());
    }

    @Override
    public void onRefreshEnd() {
        dismissDialog();
    }

    public final void handleHistoryExtra(String historyWord, String info) {
        // Parses the stored JSON into the history extra. A null result is ignored, and types other
        // than 1, 2 and 3 fall through without action.
        HistoryExtraBean extraBean = new Gson().fromJson(info, HistoryExtraBean.class);
        if (extraBean == null) {
            return;
        }
        int type = extraBean.getType();
        switch (type) {
            case 1://路线
                if (fromMap) {
                    openBuslineRoute(extraBean.getRouteId(), extraBean.getRouteName(),
                            extraBean.getRouteNo());
                } else {
                    openBuslineDetailByRouteNo(extraBean.getRouteNo(),
                            extraBean.getRouteId(), extraBean.getOppositeId(),
                            extraBean.getDirection(), historyWord);
                    // In the non-map branches, history is reloaded after navigating, so the list
                    // reflects the entry just used.
                    loadHistory();
                }
                break;
            case 2://站点
                if (fromMap) {
                    RouteNavigator.openHomeMapWithMapInfo(true, new SearchLocationInfo(
                            extraBean.getLatitude(), extraBean.getLongitude()));
                } else {
                    openStationDetail(extraBean.getStopId());
                    loadHistory();
                }
                break;
            case 3://目的地
                if (fromMap) {
                    RouteNavigator.openHomeMapWithMapInfo(true, new SearchLocationInfo(
                            extraBean.getLatitude(), extraBean.getLongitude()));
                } else {
                    // Restores the destination fields from the stored entry before
                    // requestLocation, just as a fresh place pick would.
                    placeName = historyWord;
                    latitude = extraBean.getLatitude();
                    longitude = extraBean.getLongitude();
                    requestLocation();
                    loadHistory();
                }
                break;
        }

    }

    public final void openStationDetail(String stopId) {
        HashMap<String, String> map = new HashMap<>();
        // stopId may be a comma-joined list from handleStationClick or a single id from a history
        // entry.
        map.put("stopId", stopId);
        StationDetailRouteInfo stationParam = new StationDetailRouteInfo();
        stationParam.setMap(map);
        RouteNavigator.openStationDetail(false, stationParam);
    }

    @Override
    public void showHistoryItems(ArrayList<SearchMultiBean> searchMultiBeans) {
        dtSearchView.setData(searchMultiBeans);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    public final void requestLocation() {
        // With permission and a stored city location, the route is planned at once. With
        // permission but no stored location, a dialog is shown and LocationHelper is started with
        // this activity as its callback, so onRefreshStart finishes the trip.
        if (RxPermissions.hasLocationPermission()) {
            if (CityLocation.getInstance().hasDefaultLocation()) {
                planRouteFromCurrent(CityLocation.getInstance().getLatitude(),
                        CityLocation.getInstance().getLongitude());
            } else {
                showDialog();
                LocationHelper locationHelper = LocationHelper.getInstance();
                locationHelper.setCachedData(this);
                locationHelper.startLocation();
            }
            return;
        }
        // Without permission, a request is made and its message is parsed as JSON into a
        // PermissionStatus. A granted status takes the locating path, a cancelled one shows an
        // error toast, and any other status does nothing.
        RxPermissions.requestLocation()
                .map(permissionState -> {
                    String statusJson = permissionState.getMessage();
                    Gson gson = new Gson();
                    return gson.fromJson(statusJson, PermissionStatus.class);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(@NonNull PermissionStatus permissionStatus) {
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("SearchActivity", "有定位权限");
                            showDialog();
                            LocationHelper locationHelper = LocationHelper.getInstance();
                            locationHelper.setCachedData(SearchActivity.this);
                            locationHelper.startLocation();
                        } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION) {
                            Logger2.logDebug("SearchActivity", "取消定位权限");
                            AppUtils.showToastResource(R.string.location_error);
                        }
                    }
                });
    }


    public final void planRouteFromCurrent(double startLat, double startLon) {
        // History is saved before the transit screen opens, using the destination fields set by
        // the caller.
        saveRouteHistory(startLat, startLon, latitude, longitude);
        LatLonPoint startPoint = new LatLonPoint(startLat, startLon);
        LatLonPoint endPoint = new LatLonPoint(latitude, longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Start and end labels are joined with "|&|". For example, the my-position string and
        // "Library" give "<my position>|&|Library".
        String info = AppUtils.getString(R.string.myposition) + "|&|" + placeName;
        RouteNavigator.openAllTransWithInfo(info, fromAndTo);
    }

    public final void saveRouteHistory(double startLat, double startLon, double endLat, double endLon) {
        HistoryInfo.ItemsBean historyItem = new HistoryInfo.ItemsBean();
        // A type 3 entry holding the same label as the transit request plus both endpoint
        // coordinates.
        historyItem.setType(3);
        historyItem.setContent(AppUtils.getString(R.string.myposition) + "|&|" + placeName);
        historyItem.setDepartureLatitude(startLat);
        historyItem.setDepartureLongitude(startLon);
        historyItem.setDestinationLatitude(endLat);
        historyItem.setDestinationLongitude(endLon);
        mPresenter.addHistoryItem(historyItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses and shown again in onResume, so it
        // follows the screen's visibility.
        dtSearchBar.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        dtSearchBar.showKeyboard();
    }
}
