/*
 * Shows a map of nearby stations inside a fragment, together with a user location marker that
 * turns with the device heading, a centre pin, zoom buttons and a bike/bus toggle. newInstance
 * puts the optional host callback in a field and the location and search key in the arguments,
 * which initView reads back when it builds the map view and hands its AMap to MapStationPresenter.
 * The presenter then drives the view through the MapView2 methods: it draws station overlays
 * through showPoiList or showPoiListWithSelection, and toggles the loading indicator, while
 * onCameraChanged asks it for a fresh list whenever the zoom level changes. EventBus UserProfile
 * events and the orientation sensor stream both update the location marker, and onDestroy
 * unregisters these sources before it tears down the map and drops every reference.
 */
package com.torratix.homemap.ui;

import app.permission3.RxPermissions;

import app.homemap.map.MapContract;
import app.homemap.map.MapStationPresenter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.ui.iconfont.IconFontView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.analytics.CityLocation;
import app.analytics.DisposableManager;
import app.analytics.RouteNavigator;
import app.bean.UserProfile;
import app.data.LocationHelper;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import homemap.api.ItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.bridge.OrientationObservables;
import rx.bridge.OrientationSensor;

/**
 * 首页
 * 云公交地图
 */

public class HomeMapTestFragment extends BaseMvpFragment<MapStationPresenter>
        implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, ViewTreeObserver.OnGlobalLayoutListener, AMap.OnMapLoadedListener, ItemClickListener, MapContract.MapView2 {
    /**
     * Built in initView rather than inflated from the layout, and set back to null in onDestroy,
     * which is why several lifecycle methods check it first.
     */
    public IBusCloudMapView mapView;
    /**
     * Bundle keys under which newInstance stores the map configuration and initView reads it back.
     */
    public static final String KEY_SHOW_TIP = "key_show_tip";
    public static final String KEY_POI_SEARCH = "key_poi_search";
    public static final String KEY_LOCATION = "key_location";
    public static final String KEY_GESTURES_ENABLED = "key_gestures_enabled";
    /**
     * Optional host hooks; every use checks for null, and onDestroy clears the field.
     */
    public MapCallback callback;
    public SensorManager sensorManager;
    public Sensor rotationSensor;

    /**
     * Last heading from the orientation stream, kept so that a location marker recreated in
     * onEventMainThread starts at the current angle; it stays null until the first reading
     * arrives.
     */
    public Float rotationAngle;
    public Marker locationMarker;
    public OrientationSensor sensorListener;
    /**
     * Current station overlay; each showPoiList call removes the old one from the map before it
     * builds a replacement.
     */
    public MyPoiOverlay poipoiOverlay;
    /**
     * Starts true and is flipped by the toggle in bindBikeToggle; it gates onItemClick and picks
     * the marker style in showPoiList.
     */
    public boolean bikeMode = true;
    public String searchKey;
    /**
     * Replacement map listeners that initOnClick installs in place of this fragment; they take
     * effect only if they are set before initOnClick runs.
     */
    public AMap.OnMarkerClickListener markerClickListener;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public AMap.OnMapLoadedListener mapLoadedListener;
    public ItemClickListener zoomListener;
    /**
     * Set by locateUser when location permission is missing; once set, refreshLocation no longer
     * moves the camera to stored coordinates, and nothing in this class clears it again.
     */
    public boolean locateRequested;
    public int currentPage = 1;

    /**
     * The callback goes into a field, not the Bundle, so it is not restored when the system
     * recreates the fragment. With a null config no arguments are set, and initView falls back to
     * the default search key and makes no initial camera move.
     */
    public static HomeMapTestFragment newInstance(IbusMapConfig ibusMapConfig, MapCallback callback) {
        HomeMapTestFragment homeMapFragment = new HomeMapTestFragment();
        homeMapFragment.callback = callback;
        if (ibusMapConfig != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_LOCATION, ibusMapConfig.getmLatLng());
            bundle.putString(KEY_POI_SEARCH, ibusMapConfig.getPoiSearchKey());
            bundle.putBoolean(KEY_SHOW_TIP, ibusMapConfig.isShowTip());
            homeMapFragment.setArguments(bundle);
        }
        return homeMapFragment;
    }

    /**
     * Read by index in onItemClick and cleared in onDestroy.
     */
    public ArrayList<MyPoiItem> poiItems = new ArrayList<>();
    public SearchLocationInfo locationInfo;
    /**
     * Indicator dots built by updatePointIndicators and indexed by pager position in
     * PageChangeListener.
     */
    public ImageView[] pointViews;
    /**
     * Chooses the info window layout and the suffix appended to the title in getInfoWindow.
     */
    public boolean nearestMode;
    /**
     * When false, setLoading ignores every request, so no loading indicator is shown.
     */
    public boolean loadingEnabled = true;

    /**
     * Works only in bike mode and only for a position inside poiItems; any other position is
     * ignored. It opens the station detail with a one-entry map of stopId to the item's id, after
     * logging the tracking event.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (!bikeMode) return;
        if (position < poiItems.size()) {
            MyPoiItem myPoiItem = poiItems.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("stopId", myPoiItem.getStopId());
            StationDetailRouteInfo stationDetailRouteInfo = new StationDetailRouteInfo();
            stationDetailRouteInfo.setMap(map);
            AppUtils.trackEvent("POIMapComeStation");
            RouteNavigator.openStationDetail(false, stationDetailRouteInfo);
        }
    }

    /**
     * Container that receives the map view in initView and loses it again in onDestroy.
     */
    @BindView(R2.id.fl_map)
    public FrameLayout flMap;

    @BindView(R2.id.ifv_location)
    public IconFontView mIfvLocation;

    @BindView(R2.id.ifv_change)
    public IconFontView mIfvChange;

    @BindView(R2.id.l_point_index)
    public LinearLayout mPointContainter;

    @BindView(R2.id.view_bottom)
    public View mBottom;

    @BindView(R2.id.btn_zoom_in)
    public Button mBtnZoomIn;

    @BindView(R2.id.btn_zoom_out)
    public Button mBtnZoomOut;

    /**
     * 添加定位点
     */
    public final void addLocationMarker() {
        // Places a draggable pin at the pixel centre of the map view. Width 1080 gives (int)(540 +
        // 0.5) = 540, and width 1081 gives (int)(540.5 + 0.5) = 541, so halves round up. It needs
        // the real size after layout, which is why onGlobalLayout calls it. The marker is not
        // stored in any field.
        int width = mapView.getWidth();
        int height = mapView.getHeight();

        // Anchor (0.5, 1) puts the bottom centre of the icon on the chosen pixel, so the tip of
        // the icon marks the map centre.
        Marker aMarker = mapView.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location2))
                .anchor(0.5f, 1f)
                .draggable(true));
        // Z index 200 and setToTop keep the pin above the location marker, which uses 50.
        aMarker.setZIndex(200f);
        aMarker.setToTop();
        aMarker.setPositionByPixels((int) (1.0f * width / 2 + 0.5f), (int) (1.0f * height / 2 + .5f));
    }

    /**
     * 设置定位按钮、选择站点切换按钮、和POINT渐隐
     *
     * @param scale 偏移量（到了0.5的时候）
     */
    public void applyScrollFade(final float scale) {
        // Returns early while the views are not bound.
        if (mIfvLocation == null || mIfvChange == null || mPointContainter == null) {
            return;
        }
        // Worked values: scale 0 gives alpha 1, scale 0.25 gives 0.5 and scale 0.5 gives 0, which
        // hides the controls. A negative scale would give more than 1, so it is capped.
        float alpha = 1 - scale * 2;
        if (alpha > 1) {
            alpha = 1;
        }
        mIfvLocation.setAlpha(alpha);
        mIfvChange.setAlpha(alpha);
        mPointContainter.setAlpha(alpha);
    }

    /**
     * 定位至
     */
    public void moveToLocation(int index) {
        // The index is recorded before the null check, so it is kept even when the map is not
        // ready. The camera jumps without animation to the stored city coordinates at zoom 15,
        // whatever the index.
        currentPage = index;
        if (mapView == null || mapView.getAMap() == null) return;
        LatLng aLatLng1 = new LatLng(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
        mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(aLatLng1, 15));
    }

    public String keyword = "";

    @Override
    public int initLayout() {
        return R.layout.fragment_home_map;
    }

    @Override
    public MapStationPresenter initPresenter() {
        return new MapStationPresenter(this);
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setSmartBusPage(String keyword, String address) {
        this.keyword = keyword;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        //初始化地图
        mapView = new IBusCloudMapView(AppUtils.getAppContext());
        flMap.addView(mapView);
        if (getArguments() != null) {
            locationInfo = getArguments().getParcelable(KEY_LOCATION);
            searchKey = getArguments().getString(KEY_POI_SEARCH);
        }

        // Covers both missing arguments and an empty search key.
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = getResources().getString(R.string.busstation);
        }
        registerRotationSensor();
        if (callback != null) {
            callback.onViewReady();
        }
        // Waiting for the first layout gives addLocationMarker real width and height values
        // instead of zero.
        if (mapView.getViewTreeObserver() != null) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // The initial camera move happens only when the config carried a location.
        if (locationInfo != null) {
            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLat(), locationInfo.getLng()), 15));
        }

        mapView.setZoomControlsEnabled(false) //隐藏地图的缩放按钮
                .setScaleControlsEnabled(true) //显示标尺
                .setCompassEnabled(false); //关闭指南针控件

        mPresenter.bindMap(mapView.getAMap());

        if (getActivity() instanceof MapActivity) {
            // Throws if the fragment is detached at this point.
            Objects.requireNonNull(getActivity());
            ((MapActivity) getActivity()).requestMapData();
        }
    }

    /**
     * Starts true and is set to false by showPoiListWithSelection.
     */
    public boolean poiLoaded = true;

    @Override
    public void initOnClick() {
        mIfvLocation.setOnClickListener(this);
        mapView.setOnMarkerClickListener(markerClickListener == null ? this : markerClickListener); //可以用来处理poi点击事件
        mapView.setInfoWindowAdapter(infoWindowAdapter == null ? this : infoWindowAdapter);
        mapView.setOnMapLoadedListener(mapLoadedListener == null ? this : mapLoadedListener);
        mBtnZoomIn.setOnClickListener(this);
        mBtnZoomOut.setOnClickListener(this);
        bindBikeToggle();
    }

    public final void bindBikeToggle() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // double tap flips the mode only once. The work is done in the map step and onNext does
        // nothing; the lifecycle binding ends the stream together with the fragment.
        RxView.clicks(mIfvChange).throttleFirst(500, TimeUnit.MILLISECONDS).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                // The new mode sets the icon glyph, the shape colour, searchKey and the tracking
                // event name; it does not reload stations by itself.
                bikeMode = !bikeMode;
                if (bikeMode) {
                    mIfvChange.setText(getString(R.string.iconfont_map_station_bike));
                    mIfvChange.setShapeColorResourceId(R.color.CFB5F5F);
                    searchKey = getResources().getString(R.string.busstation);
                    AppUtils.trackEvent("HomePageBike");
                } else {
                    mIfvChange.setText(getString(R.string.iconfont_map_station_bus));
                    mIfvChange.setShapeColorResourceId(R.color.C008EFF);
                    searchKey = getResources().getString(R.string.communal_bicycle);
                    AppUtils.trackEvent("HomePageBus");
                }
                return o;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new BaseErrorObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }
        });
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwards the fragment lifecycle to the map view, as onSaveInstanceState, onResume,
        // onPause and onDestroy do. Unlike onResume and onPause, these two calls do not check
        // mapView for null.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Location updates stop on every pause, and onStart restarts them through refreshLocation.
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLocation();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The zoom buttons route through the presenter by
        // way of moveCamera.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_location) {
            /*定位回到当前位置*/
            locateUser();
        } else if (id == R.id.ifv_change) {
        } else if (id == R.id.btn_zoom_in) {
            moveCamera(CameraUpdateFactory.zoomIn());
        } else if (id == R.id.btn_zoom_out) {
            moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    public final void onZoomChanged(float zoom) {
    }

    /**
     * 定位
     */
    public final void locateUser() {
        if (RxPermissions.hasLocationPermission()) { //有定位权限
            if (CityLocation.getInstance().hasDefaultLocation()) {
                LatLng aLatLng1 = new LatLng(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude());
                mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(aLatLng1, 15));
            }
        } else {
            locateRequested = true;
            refreshLocation();
        }
    }

    /**
     * 获取定位
     */
    public final void refreshLocation() {
        // With permission, it only starts the location helper here. Without permission, it clears
        // BaseApplication.appCreated and jumps to the stored coordinates, unless locateUser has
        // already set locateRequested.
        if (RxPermissions.hasLocationPermission()) {//有定位权限
            LocationHelper.getInstance().startLocation();
        } else {
            BaseApplication.appCreated = false;
            if (CityLocation.getInstance().hasCoordinates() && !locateRequested) {
                LatLng aLatLng1 = new LatLng(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
                mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(aLatLng1, 15));
            }
        }
    }

    /**
     * Zero means no camera change has been seen yet.
     */
    public float zoomLevel = 0;


    public HomeMapTestFragment setPoiSearchEnabled(boolean enabled) {
        return this;
    }

    /**
     * Returns this so calls can be chained; it affects only info windows built afterwards.
     */
    public HomeMapTestFragment setNearestMode(boolean nearestMode) {
        this.nearestMode = nearestMode;
        return this;
    }

    @Override
    public void onCameraChanged(CameraPosition cameraPosition, float zoom) {
        if (zoomLevel != 0 && zoomLevel != zoom) {
            zoomLevel = zoom;
            setLoading(true);
            mPresenter.refreshPoiList(zoomLevel >= 15.5);
        } else {
            zoomLevel = zoom;
            LatLonPoint lp = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    }

    @Override
    public void setZoom(float zoom) {
        onZoomChanged(zoom);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (poipoiOverlay == null) return true;
        int poiIndex = poipoiOverlay.getPoiIndex(marker);
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(HomeMapTestFragment.this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void clearMarkers() {

    }

    @Override
    public void showPoiList(ArrayList<MyPoiItem> poiItems, boolean refresh) {
        if (poiItems != null && !poiItems.isEmpty()) {
            if (callback != null) {
                callback.onStateChanged(1);
            }
            if (poipoiOverlay != null) {
                poipoiOverlay.removeFromMap();
            }
            poipoiOverlay = new MyPoiOverlay(mapView.getAMap(), poiItems);
            if (bikeMode) {
                if (!TextUtils.isEmpty(PrefsUtils.getString("map_default_icon", ""))) {
                    poipoiOverlay.addNetWorkToMap(refresh);
                } else {
                    poipoiOverlay.addToMap(1, refresh);
                }
            } else {
                poipoiOverlay.addToMap(2, refresh);
            }

        }
    }

    @Override
    public void showPoiListWithSelection(ArrayList<MyPoiItem> poiItems, boolean refresh, boolean preview) {
        // The state change and poiLoaded = false happen before the empty check, so they apply even
        // when no stations arrive. A null callback is skipped.
        if (callback != null) {
            callback.onStateChanged(2);
        }
        poiLoaded = false;
        if (poiItems == null || poiItems.isEmpty()) {
            return; // 没有站点数据
        }
        if (poipoiOverlay != null) {
            poipoiOverlay.removeFromMap();
        }
        // Unlike showPoiList, this ignores bikeMode, falls back to style 4 and passes preview
        // rather than refresh to the overlay.
        poipoiOverlay = new MyPoiOverlay(mapView.getAMap(), poiItems);
        if (!TextUtils.isEmpty(PrefsUtils.getString("map_default_icon", ""))) {
            poipoiOverlay.addNetWorkToMap(preview);
        } else {
            poipoiOverlay.addSmartToMap(4, preview);
        }

    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(nearestMode ? R.layout.item_sign_style2 : R.layout.item_sign, null);
        String sn = marker.getTitle();
        TextView textView = infoWindow.findViewById(R.id.tv_station);
        LinearLayout signLayout = infoWindow.findViewById(R.id.ll_parent);
        // With TalkBack on, the text view is left out of accessibility navigation.
        if (AppUtils.isTalkBackEnabled()) AccessibilityUtils.setImportantForAccessibility(textView, false);
        if (sn == null || sn.equals("暂无")) {
            signLayout.setBackgroundResource(R.drawable.sign_round);
            textView.setText("云公交开通中...");

        } else {
            signLayout.setBackgroundResource(R.drawable.sign_3);
            textView.setText(new SpannableString(sn + (nearestMode ? "离我最近" : "")).toString());       //文字
        }


        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Keeps the indicator dots in step with the pager. On page 0 it opens the info window of the
     * first station marker after 400 ms on the main thread, and the timer is dropped if the
     * fragment is destroyed first.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                Observable.timer(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .compose(HomeMapTestFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                if (poipoiOverlay != null) {
                                    if (poipoiOverlay.getPoiMarks() != null && poipoiOverlay.getPoiMarks().size() > 0) {
                                        poipoiOverlay.getPoiMarks().get(0).showInfoWindow();
                                    }
                                }
                            }
                        });
            }

            // Each pass marks the selected dot and clears the others. pointViews must hold more
            // than position entries, so updatePointIndicators has to run before pages change.
            for (int i = 0; i < pointViews.length; i++) {
                pointViews[position]
                        .setBackgroundResource(R.drawable.map_point_select);
                if (position != i) {
                    pointViews[i]
                            .setBackgroundResource(R.drawable.map_point_unselect);
                }

            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Replaces any existing dots with one 5 dp dot per item, each with 3 dp side margins, and
     * selects the first. It does nothing once the activity is gone.
     */
    public final void updatePointIndicators(List<MyPoiItem> poiItems) {
        if (isActivityNull()) return;
        mPointContainter.removeAllViews();
        //添加小圆点视图
        pointViews = new ImageView[poiItems.size()];
        for (int i = 0; i < pointViews.length; i++) {
            ImageView imageView = new ImageView(mActivity.get());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(5), AppUtils.dpToPx(5));
            lp.setMargins(AppUtils.dpToPx(3), 0, AppUtils.dpToPx(3), 0);
            imageView.setLayoutParams(lp);
            pointViews[i] = imageView;
            if (i == 0) {
                //默认选中第一个圆点
                pointViews[i]
                        .setBackgroundResource(R.drawable.map_point_select);
            } else {
                pointViews[i]
                        .setBackgroundResource(R.drawable.map_point_unselect);
            }
            mPointContainter.addView(pointViews[i]);
        }
    }

    public void setMarkerClickListener(AMap.OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public IBusCloudMapView getMapView() {
        return mapView;
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    public void setMapLoadedListener(AMap.OnMapLoadedListener mapLoadedListener) {
        this.mapLoadedListener = mapLoadedListener;
    }

    @Override
    public void onMapLoaded() {
        // The custom style is loaded first, then the current zoom is reported, and only then is
        // the host told the map has loaded.
        getMapView().loadCustomStyle();
        CameraPosition cameraPosition = mapView.getCameraPosition();
        if (cameraPosition != null) {
            onZoomChanged(cameraPosition.zoom);
        }
        // 通知地图已加载完毕
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    @Override
    public void setLoading(boolean enabled) {
        if (!loadingEnabled) return;
        if (enabled) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * showPoiList reports mode 1 and showPoiListWithSelection reports mode 2. isLayoutReady gates
     * the centre pin and isLocationAllowed gates the location marker.
     */
    public interface MapCallback {

        boolean isLocationAllowed();

        boolean isLayoutReady();

        void onViewReady();

        void onStateChanged(int mode);

        void onMapLoaded();
    }

    @Override
    public void onGlobalLayout() {
        if (mapView.getViewTreeObserver() != null) {
            mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (callback == null || callback.isLayoutReady()) {
            addLocationMarker();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfile userProfile) {
        if (callback == null || callback.isLocationAllowed()) {
            if (locationMarker != null) locationMarker.remove();
            locationMarker = mapView.addMarker(new MarkerOptions()
                    .position(new LatLng(CityLocation.getInstance()
                            .getDefaultLatitude(), CityLocation
                            .getInstance().getDefaultLongitude()))
                    .anchor(0.5f, 0.6f)
                    .zIndex(50)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
            // 设置图标旋转角度
            if (rotationAngle != null) {
                locationMarker.setRotateAngle(rotationAngle);
            }
        }
    }

    /**
     * 注册旋转传感器
     */
    public final void registerRotationSensor() {
        sensorManager = (SensorManager) AppUtils.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (rotationSensor != null) {
                sensorListener = new OrientationSensor();
                sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_FASTEST);
                // 获取旋转角度
                OrientationObservables.of(sensorListener).subscribe(new ApiErrorObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Float aFloat) {
                        rotationAngle = aFloat;
                        if (locationMarker != null) {
                            locationMarker.setRotateAngle(aFloat);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (sensorManager != null && rotationSensor != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener, rotationSensor);
        }
        DisposableManager.getInstance().clear();
        if (mapView != null) {
            mapView.setOnMarkerClickListener(null);
            mapView.setInfoWindowAdapter(null);
            mapView.setOnMapLoadedListener(null);
            mapView.setOnCameraChangeListener(null);
            mapView.getAMap().clear();
            mapView.onDestroy();
            flMap.removeView(mapView);
            mapView = null;
        }
        if (poipoiOverlay != null) {
            poipoiOverlay.onDestroy();
            poipoiOverlay = null;
        }

        sensorManager = null;
        rotationSensor = null;
        callback = null;
        pointViews = null;
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = null;
        sensorListener = null;
        markerClickListener = null;
        infoWindowAdapter = null;
        mapLoadedListener = null;
        zoomListener = null;
        rotationAngle = null;
        poiItems.clear();
        super.onDestroy();
    }

    /**
     * Lets the presenter apply the camera update to this map; the zoom buttons use it.
     */
    public final void moveCamera(CameraUpdate update) {
        mPresenter.moveCameraTo(update, mapView.getAMap());
    }
}
