/*
 * Shows a full list of search results and acts on a tapped row. Bus lines, stations and places are
 * each added to history through the presenter, then open either the home map, when the screen was
 * started from the map, or a detail or route screen. Results reach items through
 * showSearchResults, and the adapter shares that list. Route planning from the user's position
 * runs through shared fields: latitude, longitude and locationName are set first, then
 * requestLocation finds a start point, either at once or after a location callback to
 * onRefreshStart, and routeFromMyPosition reads those fields.
 */
package com.torratix.homesearch.ui;

import app.permission3.RxPermissions;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.homesearch.R;
import com.torratix.homesearch.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.search.adapter.SearchMultiAdapter;
import app.common.RefreshCallback;
import ui.common.SpaceItemDecoration;
import io.reactivex.functions.Function;
import listener.OnItemActionListener;
import app.data.LocationHelper;
import app.rx.BaseErrorObserver;
import app.permission3.PermissionState;
import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.search.SearchContract;
import app.search.SearchPresenterImpl;
import app.util2.AppUtils;
import app.util2.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 查看更多
 */
@Route(path = "/homesearch/checkmore_path")
public class CheckMoreActivity extends BaseMvpActivity<SearchPresenterImpl> implements SearchContract.SearchView
        , RefreshCallback
        , BaseQuickAdapter.OnItemClickListener
        , OnItemActionListener {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.recy_more)
    public RecyclerView mRecyMore;

    /**
     * Filled from the intent keys checkmore_info and isfrommap; when isFromMap is true, picks on
     * this screen return to the home map instead of opening detail or route screens.
     */
    @Autowired(name = "checkmore_info")
    public CheckMoreRouterInfo checkMoreInfo;
    @Autowired(name = "isfrommap")
    public boolean isFromMap;

    /**
     * Route destination, written by onItemAction or onPoiSelected before requestLocation and read
     * later by routeFromMyPosition and saveHistory.
     */
    public double latitude;
    public double longitude;
    public String locationName;

    public SearchMultiAdapter adapter;
    /**
     * The adapter holds this same list, so results are appended to it in place.
     */
    public ArrayList<SearchMultiBean> items = new ArrayList<>();

    @Override
    public SearchPresenterImpl initPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_check_more;
    }

    @Override
    public void initView() {
        // injectTarget is called before the presenter is asked for results, and that request reads
        // checkMoreInfo.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setVisibility(View.GONE);
        mRecyMore.setHasFixedSize(true);
        mRecyMore.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(46.0F), false));
        mRecyMore.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        adapter = new SearchMultiAdapter(items);
        adapter.setListener(this);
        mRecyMore.setAdapter(adapter);
        mPresenter.loadMoreResults(checkMoreInfo);
    }

    @Override
    public void showSearchResults(List<SearchMultiBean> moreList) {
        // A null result leaves the list unchanged; other results are appended after earlier ones
        // rather than replacing them.
        if (moreList == null) {
            return;
        }

        items.addAll(moreList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        // Uses the adapter built in initView, so initView must run before this.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any location request that requestLocation started and that may still be running.
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skips a position past the end of items.
        if (position >= items.size()) {
            return;
        }
        SearchMultiBean item = items.get(position);
        if (item == null) {
            return;
        }
        // Row types 2, 3 and 4 are lines, stations and places; any other type is ignored.
        switch (item.getItemType()) {
            case 2:
                onLineSelected(item.getLineItem());
                break;
            case 3:
                onStationSelected(item.getStationItem());
                break;
            case 4:
                onPoiSelected(item.getPoiItem());
                break;
        }
    }

    @Override
    public void onItemAction(View view, SearchStopInfo.ItemsBean itemsBean) {
        // At least one stop is needed; the first stop's coordinates and the item's name become the
        // route destination before the user's position is fetched.
        if (itemsBean == null || itemsBean.getStops() == null || itemsBean.getStops().isEmpty()) {
            return;
        }
        latitude = itemsBean.getStops().get(0).getLat();
        longitude = itemsBean.getStops().get(0).getLng();
        locationName = itemsBean.getName();
        requestLocation();
    }

    public final void saveHistory(double startlat, double startlon, double lat, double lon) {
        HistoryInfo.ItemsBean itemsBean = new HistoryInfo.ItemsBean();
        // History type 3 stores the content as start|&|end; for example, a myposition text of "Me"
        // with locationName "Park" gives "Me|&|Park".
        itemsBean.setType(3);

        String start = AppUtils.getString(R.string.myposition);
        String end = locationName;
        String name = start + "|&|" + end;
        itemsBean.setContent(name);

        itemsBean.setDepartureLatitude(startlat);
        itemsBean.setDepartureLongitude(startlon);
        itemsBean.setDestinationLatitude(lat);
        itemsBean.setDestinationLongitude(lon);
        mPresenter.addHistoryItem(itemsBean);
    }

    /**
     * Builds the addHistory request with the type as a decimal string and the keyword as content;
     * info is added only when it is non-empty, so an empty info sends no info key at all.
     */
    public final void requestCheckMore(String keyWord, String info, int type) {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("type", String.valueOf(type));
        param.put("content", keyWord);

        if (!TextUtils.isEmpty(info)) {
            param.put("info", info);
        }
        mPresenter.addHistory(param);
    }

    /**
     * 请求定位权限
     */
    public final void requestLocation() {
        // Three paths: with permission and a known city location, the route opens at once; with
        // permission but no location, a dialog shows and locating starts with this activity as the
        // callback that onRefreshStart and onRefreshEnd answer; without permission, it is
        // requested first.
        if (RxPermissions.hasLocationPermission()) {

            if (CityLocation.getInstance().hasDefaultLocation()) {

                routeFromMyPosition(CityLocation.getInstance().getLatitude(),
                        CityLocation.getInstance().getLongitude());
            } else {
                showDialog();
                LocationHelper locationHelperCachedData = LocationHelper.getInstance();
                locationHelperCachedData.setCachedData(CheckMoreActivity.this);
                locationHelperCachedData.startLocation();

            }
        } else {
            RxPermissions.requestLocation()
                    .map(new Function<PermissionState, PermissionStatus>() {
                        @Override
                        public PermissionStatus apply(PermissionState permissionState) throws Exception {
                            // The permission result arrives as a JSON message, which Gson parses
                            // into a PermissionStatus.
                            return new Gson().fromJson(permissionState.getMessage(),
                                    PermissionStatus.class);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<PermissionStatus>() {
                        @Override
                        public void onNext(PermissionStatus permissionStatus) {
                            // On grant, locating starts without first checking for a known city
                            // location; on cancel a toast is shown; any other status does nothing.
                            if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                                //有定位权限
                                Logger2.logDebug("CheckMoreActivity",
                                        "有定位权限");
                                showDialog();
                                LocationHelper locationHelperCachedData = LocationHelper.getInstance();
                                locationHelperCachedData.setCachedData(CheckMoreActivity.this);
                                locationHelperCachedData.startLocation();

                            } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION) {
                                //取消定位权限
                                Logger2.logDebug("CheckMoreActivity",
                                        "取消定位权限");

                                AppUtils.showToastResource(R.string.location_error);

                            }
                        }
                    });
        }
    }


    @Override
    public void onRefreshStart() {
        // Closes the dialog shown when locating began, then routes from the position now held by
        // CityLocation rather than from a value passed in.
        dismissDialog();
        routeFromMyPosition(CityLocation.getInstance().getLatitude(),
                CityLocation.getInstance().getLongitude());
    }

    @Override
    public void onRefreshEnd() {
        dismissDialog();
    }


    public final void routeFromMyPosition(double startlat, double startlon) {

        // The trip goes into history before the route screen opens; both use the destination
        // fields, which must already be set.
        saveHistory(startlat, startlon, latitude, longitude);
        LatLonPoint mStartPoint = new LatLonPoint(startlat, startlon);
        LatLonPoint mEndPoint = new LatLonPoint(latitude, longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint,
                mEndPoint);

        String start = AppUtils.getString(R.string.myposition);
        String end = locationName;
        // Same start|&|end label format that saveHistory stores.
        String name = start + "|&|" + end;

        RouteNavigator.openAllTransWithInfo(name, fromAndTo);

    }


    public final void onPoiSelected(PoiItem item) {
        if (item == null) {
            return;
        }
        // A place without coordinates is skipped and gets no history entry.
        if (item.getLatLonPoint() == null) {
            return;
        }
        LatLonPoint point = item.getLatLonPoint();


        latitude = point.getLatitude();
        longitude = point.getLongitude();
        locationName = item.getTitle();
        mPresenter.addPoiHistory(item, latitude,longitude, item.getTitle());

        // From the map, this returns to the home map at this place; otherwise it plans a route to
        // the place from the user's position.
        if (isFromMap) {
            SearchLocationInfo info = new SearchLocationInfo(latitude, longitude);
            RouteNavigator.openHomeMapWithMapInfo(true,info);
        } else {
            requestLocation();
        }
    }


    /**
     * 点击列表时触发，跳转到车站详情
     */
    public final void onStationSelected(SearchStopInfo.ItemsBean itemsBean) {
        if (itemsBean == null) {
            return;
        }
        if (itemsBean.getStops() == null) {
            return;
        }
        if (itemsBean.getStops().isEmpty()) {
            return;
        }
        if (itemsBean.getStops().get(0) == null) {
            return;
        }
        StopBean stopBean = itemsBean.getStops().get(0);
        List<StopBean> stops = itemsBean.getStops();
        StringBuilder builder = new StringBuilder();
        // Joins every stop id with commas and no trailing comma: stops A, B and C give "A,B,C",
        // and a single stop gives just its id.
        for (int i = 0; i < stops.size(); i++) {
            StopBean bean = stops.get(i);
            String stopId = bean.getStopId();
            if (i == stops.size() - 1) {
                builder.append(stopId);
            } else {

                builder.append(stopId);
                builder.append(",");
            }
        }

        mPresenter.addStopHistory(itemsBean, builder.toString());

        // The map path centers on the first stop only, while the detail path gets every stop id.
        if (isFromMap) {

            RouteNavigator.openHomeMapWithMapInfo(true, new SearchLocationInfo(stopBean.getLat(),
                    stopBean.getLng()));

        } else {
            openStationDetail(builder.toString());
        }
    }

    /**
     * 点击列表时触发，跳转到公交线路详情
     */
    public final void onLineSelected(RouteBean item) {
        if (item == null) {
            return;
        }
        String lineId = item.getRouteId();
        String oppositeId = item.getOppositeId();
        String routeName = item.getRouteName();


        mPresenter.addRouteHistory(item);

        // Only the detail path passes oppositeId; the map path sends just the line id and name.
        if (isFromMap) {
            //从地图进入直接展示对应的线路
            openBusline(lineId,routeName);
        } else {
            openBuslineDetail(lineId, oppositeId, routeName);
        }
    }

    public void openBusline(String lineId, String lineName) {
        BuslineRouteInfo busline = new BuslineRouteInfo();
        busline.setBuslineId(lineId);
        busline.setBuslineName(lineName);
        // The stop id is empty because no stop is picked on this screen.
        busline.setStopId("");
        RouteNavigator.openCyneDex(busline);
    }


    /**
     * 跳转到公交线路详情，带上 线路名字、行开方向
     */
    public final void openBuslineDetail(String lineId, String oppositeId, String lineName) {
        BuslineDetailRouterInfo busline = new BuslineDetailRouterInfo();
        busline.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        busline.setBuslineId(lineId);
        busline.setBuslineName(lineName);
        busline.setBuslineOpId(oppositeId);
        RouteNavigator.openBusLineDetail(busline);
    }

    /**
     * 跳转到车站详情
     */
    public final void openStationDetail(String stopIds) {
        HashMap<String, String> param = new HashMap<>();
        // The comma-joined ids from onStationSelected go in under the single key stopId.
        param.put("stopId", stopIds);
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(param);
        RouteNavigator.openStationDetail(false,info);
    }


}
