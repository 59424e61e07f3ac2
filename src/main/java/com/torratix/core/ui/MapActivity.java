/*
 * Shows a map that tracks the device location, searches for points of interest matching the
 * busStationName keyword around the camera centre, and lists the results in a pager under the map.
 * Location events from EventBus add or move a marker that the orientation sensor observer rotates.
 * The first event may also centre the camera, unless the screen was opened from search with a
 * location. onCameraChanged turns each new camera target into a presenter search, and onPoiResult
 * fills the pager and replaces the marker overlay. Pager pages and overlay markers are paired by
 * index, and a location permission request runs on every onStart.
 */
package com.torratix.core.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.adapter.PoiPagerAdapter;
import com.torratix.core.listener.OnItemClickListener;
import com.torratix.core.map.IBusCloudMapView;
import com.torratix.core.map.MyPoiOverlay;
import com.torratix.core.mvp.MapContract;
import com.torratix.core.mvp.MapPresenter;
import com.torratix.core.ui.view.MapViewPager;
import com.torratix.core.ui.view.MyStationMarkerView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.event.MarkerLocationEvent;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.sensor.OrientationListener;
import com.torratix.dtcommon.sensor.SensorObservable;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/core/map")
public class MapActivity extends BaseMvpActivity implements ViewTreeObserver.OnGlobalLayoutListener, AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, OnItemClickListener, MapContract.View {

    /**
     * 地图视图
     */
    @BindView(R2.id.mapView)
    IBusCloudMapView mMapView;
    /**
     * id为 ll_back 的控件 ：返回键
     * id为 ll_search 的控件 ：搜索框
     */
    @BindView(R2.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R2.id.ll_search)
    LinearLayout mLlSearch;
    /**
     * id为btn_zoom_in、btn_zoom_out的控件：地图缩放按钮
     */
    @BindView(R2.id.btn_zoom_in)
    Button mBtnZoomIn;
    @BindView(R2.id.btn_zoom_out)
    Button mBtnZoomOut;
    /**
     * id为iv_location的控件：定位当前位置
     */
    @BindView(R2.id.iv_location)
    ImageView mIvLocation;
    /**
     * id为viewPage的控件：地图上显示当前位置周边POI列表
     */
    @BindView(R2.id.viewPage)
    MapViewPager mViewPage;

    /**
     * Starts true so the first location event centres the camera on the device; that handler then
     * clears it, and initCamera clears it in advance when a search location is supplied, so the
     * camera stays on the searched place.
     */
    private boolean followLocation = true;
    /**
     * 是否从搜索页跳转过来
     */
    @Autowired(name = "isfromsearch")
    boolean isFromSearch;
    /**
     * 从搜索页携带的定位信息
     */
    @Autowired(name = "map_info")
    SearchLocationInfo searchLocationInfo;

    private MyPoiOverlay poiOverlay;// 显示搜索到周边POI列表的覆盖层
    /**
     * Backing list handed to PoiPagerAdapter; showPoiList refills this same instance rather than
     * replacing it, and onItemClick checks positions against it.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private PoiPagerAdapter poiPagerAdapter;// 地图Pager适配器实例(地图下方POI列表数据)
    /**
     * Set only on the non-search path of initCamera, so it is null if the screen has only ever
     * been opened from search.
     */
    private String busStationName; // 搜索站点的关键字

    /**
     * Created on the first MarkerLocationEvent; until then the sensor observer's angles are
     * dropped.
     */
    private Marker locationMarker; // 当前定位点的Marker(随手机方向旋转)
    // 传感器管理器，用来监听方向信息的变化
    private SensorManager sensorManager;
    /**
     * The sensor and listener are kept so onDestroy can unregister exactly what initSensor
     * registered; they stay null when no sensor manager or orientation sensor is available.
     */
    private Sensor orientationSensor;
    private OrientationListener orientationListener;

    /**
     * Set only by locateMe when permission is missing; the denial dialog's cancel button reads it
     * to skip its camera move and then resets it.
     */
    private boolean awaitingPermission;// 是否等待权限结果

    /**
     * Delegates to createPresenter; every cast of mPresenter to MapPresenter in this class depends
     * on that object type.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Overridable hook that builds the presenter with this activity as its view, so a subclass can
     * supply a different MapPresenter.
     */
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        EventBus.a().a(this);
        // The map view also receives onResume, onPause, onSaveInstanceState and onDestroy below;
        // dropping any of these forwards would leave the map out of step with the activity.
        mMapView.onCreate(savedInstanceState); // 地图需随Activity创建
        // Built-in zoom controls are off because the layout's own buttons zoom through the
        // presenter and are enabled or disabled by updateZoomButtons.
        mMapView.setZoomControlsEnabled(false).setScaleControlsEnabled(true).setCompassEnabled(true);
        ((MapPresenter) mPresenter).setAMap(mMapView.getAMap());
        // View sizes are unknown until the first layout pass; onGlobalLayout places the centre
        // marker then and removes this listener.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        initCamera();
        // 地图下部分POI列表切换
        observePagerSelection();
        // 初始化方向监听器
        initSensor();
    }

    /**
     * 初始化相机视角
     */
    private void initCamera() {
        NavigationManager.inject(this);
        // Three cases: from search with a location, the camera jumps there at zoom 15 and
        // following is turned off; from search without one, nothing changes; otherwise only the
        // search keyword is set and the camera waits for the first location event.
        if (isFromSearch) {  // 判断是否从搜索页过来
            if (searchLocationInfo != null) {
                followLocation = false;
                // 移动至指定位置
                mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(searchLocationInfo.getLat(), searchLocationInfo.getLng()), 15));
            }
        } else {
            busStationName = getResources().getString(R.string.busstation); // 设置站牌的名字
        }
    }

    /**
     * 初始化方向传感器
     */
    private void initSensor() {
        // getSystemService can return null and a device may lack TYPE_ORIENTATION; in either case
        // no listener is registered and the location marker never rotates.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 获取方向传感器
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientationSensor != null) {
                // 创建一个监听器
                orientationListener = new OrientationListener();
                // 注册监听器并设置监听频率
                sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
                // 监听方向变化
                SensorObservable.observe(orientationListener).subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // Each emitted value is cast to Float, so any other emitted type throws
                        // ClassCastException here.
                        rotateMarker((Float) value); // 旋转定位点的Marker
                    }

                    public void rotateMarker(Float angle) {
                        // Sensor events can start before the first location event creates the
                        // marker; those angles are dropped.
                        if (locationMarker != null) {
                            locationMarker.setRotateAngle(angle);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * 地图下部分POI列表切换：POI列表滑动，选中的POI显示在地图上相应的位置
     */
    private void observePagerSelection() {
        // Integer values from the pager observable are used as indexes into the overlay's marker
        // list, assuming page i and marker i describe the same POI, the pairing onMarkerClick uses
        // in reverse.
        RxViewPager.b(mViewPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        // Drops indexes while no overlay exists or past the end of its marker
                        // list, so get() in the map step cannot go out of range; with 5 markers,
                        // index 5 is dropped.
                        return poiOverlay != null && poiOverlay.getPoiMarks() != null
                                && integer < poiOverlay.getPoiMarks().size();
                    }
                })
                .map(new Function<Integer, Marker>() {
                    @Override
                    public Marker apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        return findMarker(integer);
                    }

                    public Marker findMarker(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        return poiOverlay.getPoiMarks().get(integer);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Marker>() {

                    @Override
                    public void accept(@NonNull Marker marker) throws Exception {
                        showSelectedMarker(marker);
                    }

                    public void showSelectedMarker(@NonNull Marker marker) throws Exception {
                        // Redraws every marker: any whose title equals the selected marker's title
                        // gets the selected icon and z-index 100, the rest the plain icon and 1,
                        // keeping the selection above its neighbours but below the centre marker
                        // at 200. Matching is by title, so POIs sharing a title are highlighted
                        // together.
                        for (Marker poiMarker : poiOverlay.getPoiMarks()) {
                            poiMarker.setIcon(BitmapDescriptorFactory.fromView(
                                    new MyStationMarkerView(AppUtils.getContext(),
                                            marker.getTitle().equals(poiMarker.getTitle()))));
                            poiMarker.setZIndex(marker.getTitle().equals(poiMarker.getTitle()) ? 100.0F : 1.0F);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }

                    public void showError(Throwable throwable) throws Exception {
                        // Logs an empty string when the throwable or its message is null.
                        LogUtils.log("Throwable", throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before initCamera re-checks the search
        // fields, for when an existing instance receives a new launch.
        setIntent(intent);
        initCamera();
    }

    @Override
    public void initOnClick() {
        // The activity handles clicks for all five views in onClick.
        mLlSearch.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
        mBtnZoomIn.setOnClickListener(this);
        mBtnZoomOut.setOnClickListener(this);
        // 设置点击Marker的监听
        mMapView.setOnMarkerClickListener(this);
        // getInfoWindow supplies the whole window for a marker, so getInfoContents returns null.
        mMapView.setInfoWindowAdapter(this);
        // onMapLoaded sets the initial enabled state of the zoom buttons.
        mMapView.setOnMapLoadedListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the chain below then dispatches by view id, and
        // unmatched ids do nothing here.
        super.onClick(view);
        final int viewId = view.getId();
        if (viewId == R.id.ll_search) {
            NavigationManager.openSearch(true);
        } else if (viewId == R.id.iv_location) {
            locateMe();
        } else if (viewId == R.id.btn_zoom_in) {
            // Zoom buttons do not touch the map directly; the update goes through the presenter's
            // changeCamera.
            moveCamera(CameraUpdateFactory.zoomIn());
        } else if (viewId == R.id.btn_zoom_out) {
            moveCamera(CameraUpdateFactory.zoomOut());
        } else if (viewId == R.id.ll_back) {
            finish();
        }
    }

    /**
     * 视图上控制地图缩放，如果点击+,视图变成往地图更近的距离查看
     *
     * @param update 相机变化
     */
    private void moveCamera(CameraUpdate update) {
        ((MapPresenter) mPresenter).changeCamera(update);
    }

    /**
     * 将地图移动到定位点
     */
    private void locateMe() {
        // Only coarse location is checked; with permission but no fix yet, the tap does nothing.
        if (AndPermission.hasPermission(AppUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {  // 检查权限是否开启
            if (LocationManager.getInstance().isLocated()) {
                // 视角移动到当前定位点中心
                LatLng location = new LatLng(LocationManager.getInstance().getLocationLatitude(),
                        LocationManager.getInstance().getLocationLongitude());
                // Animates rather than jumps, at zoom 15, the level used by every move to a point
                // in this class.
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            }
        } else {
            // 请求定位权限
            awaitingPermission = true;
            // The flag marks this request as coming from the location button, so a denial's cancel
            // path does not move the camera.
            requestLocationPermission();
        }
    }

    /**
     * 搜索周边POI
     */
    private void searchNearbyPois(LatLonPoint location) {
        // Null targets are ignored; otherwise busStationName and the point go to the presenter's
        // searchPoi with fixed numeric arguments, one search per camera change.
        if (location == null) return;
        ((MapPresenter) mPresenter).searchPoi(busStationName, 8, location, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (poiOverlay != null) {
            poiOverlay = null;
        }

        // All three are non-null only when initSensor registered the listener, so this removes
        // exactly that registration.
        if (sensorManager != null && orientationSensor != null && orientationListener != null) {
            sensorManager.unregisterListener(orientationListener, orientationSensor);
        }
        EventBus.a().c(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onStart() {
        // Asks for location permission on every start, so returning to the screen runs the request
        // again; its outcome arrives at the methods annotated with code 123.
        super.onStart();
        // 请求定位权限
        requestLocationPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // Stops location updates whenever the screen pauses; within this class only getLocationYes
        // starts them again.
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 地图下部分：POI列表显示
     *
     * @param pois 周边POI列表
     */
    private void showPoiList(List<PoiItem> pois) {
        // Null or empty results hide the pager and leave poiItems and the adapter untouched.
        // Otherwise the items are copied into poiItems; the first call creates the adapter with
        // this activity as item-click listener, later calls refresh it and its location point, and
        // the pager returns to the first page.
        if (pois != null && !pois.isEmpty()) {
            mViewPage.setVisibility(View.VISIBLE);
            poiItems.clear();
            poiItems.addAll(pois);
            if (poiPagerAdapter == null) {
                poiPagerAdapter = new PoiPagerAdapter(poiItems, this);
                poiPagerAdapter.setLocation(new LatLng(LocationManager.getInstance().getLatitude(),
                        LocationManager.getInstance().getLongitude()));
                mViewPage.setAdapter(poiPagerAdapter);
                // Keeps up to five pages on each side of the current one alive.
                mViewPage.setOffscreenPageLimit(5);
            } else {
                poiPagerAdapter.setLocation(new LatLng(LocationManager.getInstance().getLatitude(),
                        LocationManager.getInstance().getLongitude()));
                poiPagerAdapter.notifyDataSetChanged();
            }
            mViewPage.setCurrentItem(0);
        } else {
            mViewPage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every path returns true, marking the click handled; with no overlay or no adapter the
        // tap is ignored.
        if (poiOverlay == null || mViewPage.getAdapter() == null) {
            return true;
        }
        int index = poiOverlay.getPoiIndex(marker);
        // Only indexes below the adapter count move the pager; larger ones are ignored.
        if (index < mViewPage.getAdapter().getCount()) {
            mViewPage.setCurrentItem(index);
        }
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh item_sign view is inflated for each marker, with no parent, and filled with its
        // title.
        View view = getLayoutInflater().inflate(
                R.layout.item_sign, null);
        fillInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void fillInfoWindow(Marker marker, View view) {
        final String title = marker.getTitle();
        TextView stationView = (TextView) view.findViewById(R.id.tv_station);
        // A null title shows as empty text; otherwise the text set equals the title, since the
        // SpannableString is turned straight back into a String.
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            stationView.setText(titleText.toString());
        } else {
            stationView.setText("");
        }
    }

    /**
     * 根据地图缩放级别更新缩放按钮的可用状态
     *
     * @param zoom 地图缩放级别
     */
    private void updateZoomButtons(float zoom) {
        // Compares floats exactly: only zoom 19 disables zoom-in and only zoom 3 disables
        // zoom-out, so 18.5 or 3.2 leaves both enabled.
        if (zoom == 19) {
            mBtnZoomIn.setEnabled(false);
            mBtnZoomOut.setEnabled(true);
        } else if (zoom == 3) {
            mBtnZoomIn.setEnabled(true);
            mBtnZoomOut.setEnabled(false);
        } else {
            mBtnZoomIn.setEnabled(true);
            mBtnZoomOut.setEnabled(true);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the centre marker is added only on the first layout pass.
        mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final int mapWidth = mMapView.getWidth();
        final int mapHeight = mMapView.getHeight();

        // 固定在地图中心的Marker
        Marker centerMarker = mMapView.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location2))
                .anchor(0.5f, 1.0f)
                .draggable(true));
        // Z-index 200 keeps it above POI markers, which use 100 and 1.
        centerMarker.setZIndex(200.0F);
        // The bottom-centre anchor puts the icon's tip on the pixel centre, rounded by adding 0.5
        // before truncating: width 1081 gives 541, width 1080 gives 540.
        centerMarker.setPositionByPixels(
                (int) (mapWidth * 1.0F / 2 + 0.5F),
                (int) (mapHeight * 1.0F / 2 + 0.5F));
    }

    @Override
    public void onMapLoaded() {
        // Later levels arrive through onZoomChanged; a null camera position leaves the buttons as
        // they are.
        CameraPosition cameraPosition = mMapView.getCameraPosition();
        if (cameraPosition != null) {
            updateZoomButtons(cameraPosition.zoom);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // POI列表点击跳转到站点详情页面
        if (position < poiItems.size()) {
            PoiItem poiItem = poiItems.get(position);
            HashMap<String, String> data = new HashMap<>();
            data.put("amapStopId", poiItem.getPoiId());
            StationDetailRouteInfo info = new StationDetailRouteInfo();
            info.setMap(data);
            NavigationManager.openStationDetail(false, info);
        }
    }

    /**
     * 监听定位点刷新事件
     *
     * @param event 定位事件
     */
    @Subscribe
    public void onEventMainThread(MarkerLocationEvent event) {
        // Added on the first event. Later events move it to the new position.
        if (locationMarker == null) {
            // Placed at the getLocationLatitude/getLocationLongitude point, with the icon anchored
            // horizontally centred and at 0.6 of its height.
            locationMarker = mMapView.addMarker(new MarkerOptions()
                    .position(new LatLng(LocationManager.getInstance().getLocationLatitude(),
                            LocationManager.getInstance().getLocationLongitude()))
                    .anchor(0.5f, 0.6f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        } else {
            locationMarker.setPosition(new LatLng(LocationManager.getInstance().getLocationLatitude(),
                    LocationManager.getInstance().getLocationLongitude()));
        }
        // Centres once at zoom 15 using getLatitude/getLongitude, then clears the flag so later
        // location events move only the marker, not the camera.
        if (followLocation) {
            LatLng location = new LatLng(LocationManager.getInstance().getLatitude(),
                    LocationManager.getInstance().getLongitude());
            mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            followLocation = false;
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 123 ties this request to the @PermissionYes(123) and @PermissionNo(123)
        // handlers; only coarse location is asked for.
        AndPermission.with(this)
                .requestCode(123)                                 // 请求码.
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION) // 添加想要请求的权限.
                .a();
    }

    /**
     * 权限请求回调
     *
     * @param requestCode  请求码
     * @param permissions  权限集合
     * @param grantResults 权限请求结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission, which routes it to the methods annotated with
        // the matching request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // 同意授权的话，激活定位
    @PermissionYes(123)
    private void getLocationYes(List<String> grantedPermissions) {
        // 激活定位
        LocationHelper.getInstance().startLocation();
    }

    // 拒绝授权的话，提示去设置中开启定位权限
    @PermissionNo(123)
    private void getLocationNo(List<String> deniedPermissions) {
        // The dialog cannot be dismissed by back or outside taps, so the user must pick settings
        // or cancel.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page, addressed by a package URI built
                        // from the app's package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AppUtils.getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel turns location off in LocationManager, then moves the camera to
                        // the stored location only if one exists and the request did not come from
                        // the location button; the flag is then reset. Example: denial after
                        // onStart with a stored fix moves the camera, denial after tapping the
                        // location button does not.
                        LocationManager.getInstance().setLocationEnabled(false);
                        if (LocationManager.getInstance().hasLocation() && !awaitingPermission) {
                            LatLng location = new LatLng(LocationManager.getInstance().getLatitude(),
                                    LocationManager.getInstance().getLongitude());
                            mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
                        }
                        if (awaitingPermission) {
                            awaitingPermission = false;
                        }

                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * 周边站点信息回调
     *
     * @param stations 周边站点
     */
    @Override
    public void onPoiResult(ArrayList<PoiItem> stations) {
        // The pager is updated first; the marker overlay is replaced only for non-empty results,
        // so a null or empty result hides the pager and leaves any previous overlay on the map.
        showPoiList(stations);
        if (stations != null && !stations.isEmpty()) {
            if (poiOverlay != null) {
                // Removing the old overlay first keeps a single set of POI markers on the map.
                poiOverlay.removeFromMap();
            }
            // Built from the same stations list that showPoiList copied into poiItems, so the
            // pager selection observer's indexes match the pages shown.
            poiOverlay = new MyPoiOverlay(mMapView.getAMap(), stations);
            poiOverlay.addToMap();
        }
    }

    @Override
    public void onCameraChanged(CameraPosition cameraPosition) {
        // Each new camera target, where the fixed centre marker sits, becomes the point of a new
        // nearby search.
        searchNearbyPois(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    /**
     * 地图的级别
     *
     * @param level 地图级别
     */
    @Override
    public void onZoomChanged(float level) {
        // Keeps the zoom buttons in step with every level change after the initial state set in
        // onMapLoaded.
        updateZoomButtons(level);
    }
}
