/*
 * Shows a list of lines, stops and places described by routerInfo, and sends each tapped item to
 * the next screen. initView asks the presenter for the list, and rows appear only when
 * showMoreList appends them to beanList and notifies the adapter. onItemClick picks a handler by
 * the bean's type. Each handler first records a search history entry through the presenter. If
 * fromMap is set, it then opens the map, or the busline screen for a line; otherwise it opens a
 * busline detail, a station detail or a route plan. A place needs the user's position first, so
 * its coordinates and title wait in fields until a cached or freshly received location lets
 * planRouteFromMyPosition run.
 */
package com.torratix.core.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.core.R;
import com.torratix.core.adapter.CheckMoreAdapter;
import com.torratix.core.presenter.CheckMoreContract;
import com.torratix.core.presenter.CheckMorePresenter;
import com.torratix.core.ui.view.SpaceItemDecoration;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon.bean.CheckMoreSimpleBean;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.listener.LocationCallback;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/core/checkmore_path")
public class CheckMoreActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, CheckMoreContract.View, LocationCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.recy_more)
    RecyclerView mRecyMore;

    /**
     * Query handed to the presenter in initView; null when the extra is absent.
     */
    @Autowired(name = "checkmore_info")
    CheckMoreRouterInfo routerInfo;

    /**
     * 线路
     */
    private static final int TYPE_LINE = 0;
    /**
     * 站点
     */
    private static final int TYPE_STOP = 1;
    /**
     * 定位
     */
    private static final int TYPE_LOCATION = 2;

    /**
     * When true, stop and place taps show the item on the map and line taps open the busline
     * screen, instead of the detail or route-plan screens.
     */
    @Autowired(name = "isfrommap")
    boolean fromMap;
    /**
     * Destination of the last tapped place, read back by planRouteFromMyPosition.
     */
    private double latitude;
    private double longitude;
    private String title;
    private CheckMoreAdapter adapter;
    /**
     * Rows shown by the adapter; onItemClick indexes it by position, and only showMoreList adds to
     * it.
     */
    private ArrayList<CheckMoreSimpleBean> beanList = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_check_more;
    }

    /**
     * The casts of mPresenter to CheckMorePresenter below depend on the presenter being of this
     * type.
     */
    protected CheckMorePresenter createPresenter() {
        return new CheckMorePresenter(this);
    }

    @Override
    public void initView() {
        NavigationManager.inject(this);
        mTvHeaderTitle.setVisibility(View.GONE);
        mRecyMore.setHasFixedSize(true);
        // Adds a 46 dp gap between rows, converted to pixels for the current screen.
        mRecyMore.addItemDecoration(new SpaceItemDecoration(AppUtils.dp2px(46.0F), false));
        mRecyMore.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        // The adapter starts on the still empty beanList.
        adapter = new CheckMoreAdapter(beanList);

        mRecyMore.setAdapter(adapter);

        ((CheckMorePresenter) mPresenter).getCheckMoreList(routerInfo);
    }

    @Override
    public void initOnClick() {
        // adapter is created in initView, so this must run after it or setOnItemClickListener
        // would hit null.
        mIvBack.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Null beans are ignored; history type 3 marks a place entry carrying its coordinates.
     */
    private void handleLocationItem(CheckMoreSimpleBean bean) {
        if (bean == null)
            return;

        // Kept in fields, not locals, because the location request may finish later in
        // onLocationReceived, which plans the route from these values.
        latitude = bean.getLatitude();
        longitude = bean.getLongitude();
        title = bean.getTitle();
        HistoryExtraBean extraBean = new HistoryExtraBean();
        extraBean.setLatitude(latitude);
        extraBean.setLongitude(longitude);
        extraBean.setType(3);
        saveHistory(title, new Gson().toJson(extraBean));

        // From the map the place is only shown there; otherwise a route from the current position
        // is planned.
        if (fromMap) {
            NavigationManager.navigateToMap(true, new SearchLocationInfo(bean.getLatitude(), bean.getLongitude()));
        } else {
            requestLocation();
        }
    }

    /**
     * Three outcomes follow. With coarse-location permission and a cached fix, the route is
     * planned at once. With permission but no fix, a dialog is shown and LocationHelper starts
     * with this activity as callback, ending in onLocationReceived or onLocationFailed. Without
     * permission, a request with code 123 is built, and its answer reaches getLocationYes or
     * getSDNo.
     */
    private void requestLocation() {
        if (AndPermission.hasPermission(AppUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (LocationManager.getInstance().hasLocation()) {
                planRouteFromMyPosition(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
            } else {
                showDialog();
                LocationHelper locationHelper = LocationHelper.getInstance();
                locationHelper.setLocationCallback(CheckMoreActivity.this);
                locationHelper.startLocation();
            }
        } else {
            AndPermission.with(this).requestCode(123).permission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).a();
        }
    }

    /**
     * The parameters are the start, the current position; this.latitude, this.longitude and title
     * are the destination. History is saved before navigating. The label joins the localized
     * my-position text and the title with "|&|", so a title Harbor View gives "<my
     * position>|&|Harbor View".
     */
    private void planRouteFromMyPosition(double latitude, double longitude) {
        saveRouteHistory(latitude, longitude,
                this.latitude, this.longitude);

        LatLonPoint mChuiPoint = new LatLonPoint(latitude, longitude);
        LatLonPoint mEndPoint = new LatLonPoint(this.latitude, this.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mChuiPoint, mEndPoint);

        NavigationManager.navigateToRoutePlan(AppUtils.getString(R.string.myposition) + "|&|" + title, fromAndTo);
    }

    /**
     * Builds a type 3 route history item with both coordinate pairs and the same "|&|" label as
     * the route plan, then hands it to the presenter.
     */
    private void saveRouteHistory(double startLat, double startLon, double endLat, double endLon) {
        HistoryInfo.ItemsBean bean = new HistoryInfo.ItemsBean();
        bean.setType(3);
        bean.setContent(AppUtils.getString(R.string.myposition) + "|&|" + title);
        bean.setDepartureLatitude(startLat);
        bean.setDepartureLongitude(startLon);
        bean.setDestinationLatitude(endLat);
        bean.setDestinationLongitude(endLon);
        ((CheckMorePresenter) mPresenter).addRouteHistory(bean);
    }

    /**
     * Null beans are ignored; the history extra has type 2 and keeps the stop id and coordinates.
     */
    private void handleStopItem(CheckMoreSimpleBean bean) {
        if (bean == null)
            return;

        HistoryExtraBean extraBean = new HistoryExtraBean();
        extraBean.setStopId(bean.getStopId());
        extraBean.setType(2);
        extraBean.setLatitude(bean.getLatitude());
        extraBean.setLongitude(bean.getLongitude());
        saveHistory(bean.getTitle(), new Gson().toJson(extraBean));
        // From the map the stop is shown there by its coordinates; otherwise its detail page opens
        // by stop id.
        if (fromMap) {
            NavigationManager.navigateToMap(true, new SearchLocationInfo(bean.getLatitude(), bean.getLongitude()));
        } else {
            openStationDetail(bean.getStopId());
        }
    }

    /**
     * The stop id travels in a string map under the key "stopId" inside the route info.
     */
    private void openStationDetail(String stopId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stopId", stopId);
        StationDetailRouteInfo routeInfo = new StationDetailRouteInfo();
        routeInfo.setMap(params);
        NavigationManager.navigateToStationDetail(false, routeInfo);
    }

    /**
     * Null beans are ignored; the history extra has type 1 and keeps route id, opposite id and
     * name.
     */
    private void handleLineItem(CheckMoreSimpleBean bean) {
        if (bean == null)
            return;

        String buslineId = bean.getRouteId();
        String buslineOpId = bean.getOppositeId();
        String buslineName = bean.getRouteName();
        HistoryExtraBean extraBean = new HistoryExtraBean();
        extraBean.setRouteId(buslineId);
        extraBean.setOppositeId(buslineOpId);
        extraBean.setRouteName(buslineName);
        extraBean.setType(1);
        saveHistory(buslineName, new Gson().toJson(extraBean));

        // The busline screen opened from the map gets only id and name; the opposite id goes only
        // to the detail screen.
        if (fromMap) {
            openBusline(buslineId, buslineName);
        } else {
            openBuslineDetail(buslineId, buslineOpId, buslineName);
        }
    }

    /**
     * Bundles both direction ids, the name and a fixed action string for the detail screen.
     */
    private void openBuslineDetail(String buslineId, String buslineOpId, String buslineName) {
        BuslineDetailRouterInfo routeInfo = new BuslineDetailRouterInfo();
        routeInfo.setAction("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity");
        routeInfo.setBuslineId(buslineId);
        routeInfo.setBuslineOpId(buslineOpId);
        routeInfo.setBuslineName(buslineName);
        NavigationManager.navigateToBuslineDetail(routeInfo);
    }

    /**
     * Every entry gets type "1" and the visible content. The info JSON is added only when
     * non-empty, and the three callers here pass Gson output of a non-null bean, so it is present
     * for them.
     */
    private void saveHistory(String content, String info) {
        ArrayMap<String, String> map = new ArrayMap<>();
        //搜索
        map.put("type", String.valueOf(1));
        //搜索内容
        map.put("content", content);

        if (!TextUtils.isEmpty(info))
            map.put("info", info);

        ((CheckMorePresenter) mPresenter).addSearchHistory(map);
    }

    /**
     * Opens the busline screen with an empty stop id; handleLineItem calls it when fromMap is
     * true.
     */
    public void openBusline(String buslineId, String buslineName) {
        BuslineRouteInfo routeInfo = new BuslineRouteInfo();
        routeInfo.setBuslineId(buslineId);
        routeInfo.setStopId("");
        routeInfo.setBuslineName(buslineName);
        NavigationManager.navigateToBusline(routeInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to AndPermission, which calls the @PermissionYes or @PermissionNo
        // method matching request code 123 from requestLocation.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * On grant it skips the cached-location check and starts a fresh fix; onLocationReceived or
     * onLocationFailed later closes the dialog.
     */
    @PermissionYes(123)
    private void getLocationYes(List<String> data) {
        showDialog();
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setLocationCallback(CheckMoreActivity.this);
        locationHelper.startLocation();
    }

    /**
     * On denial it shows a dialog that back or an outside touch cannot dismiss, so the user must
     * choose settings or cancel.
     */
    @PermissionNo(123)
    private void getSDNo(List<String> data) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(
                        getString(R.string.go_setting),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //引导用户到权限设置界面
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI points at this app's own details page in system
                                // settings.
                                Uri uri = Uri.fromParts("package", AppUtils.getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only reports the failure; no route is planned.
                        AppUtils.showToast(R.string.location_error);
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * Closes the dialog shown before startLocation. The start comes from LocationManager, since
     * the callback passes no coordinates, and the destination from the fields set in
     * handleLocationItem.
     */
    @Override
    public void onLocationReceived() {
        dismissDialog();

        planRouteFromMyPosition(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
    }

    @Override
    public void onLocationFailed() {
        // Only the dialog is closed; the tapped place gets no route until it is tapped again.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the shared LocationHelper, whose callback may still point at this activity.
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    public void showMoreList(List<CheckMoreSimpleBean> list) {
        // A null list is ignored. Lists are appended, not swapped in, so a second call adds to the
        // rows already shown.
        if (list == null)
            return;

        beanList.addAll(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With three rows, position 3 returns here before get would throw.
        if (position >= beanList.size())
            return;

        CheckMoreSimpleBean bean = beanList.get(position);
        if (bean == null)
            return;

        // Type 0 is a line, 1 a stop and 2 a place; any other value does nothing.
        switch (bean.getType()) {
            case TYPE_LINE:
                handleLineItem(bean);
                break;
            case TYPE_STOP:
                handleStopItem(bean);
                break;
            case TYPE_LOCATION:
                handleLocationItem(bean);
                break;
            default:
                break;
        }
    }
}
