/*
 * Shows a cached bus transfer route on a map screen, with back, locate and zoom controls and a
 * rotating marker for the user's position. initView sets up the map, has the presenter locate and
 * attach to the map, then draws the route from the cache and starts the compass. drawBusPath
 * records the route's start and end points, which onMapLoaded later uses to fit the camera. The
 * compass stream writes rotateAngle, and the UserProfile event handler recreates locationMarker
 * and reapplies that angle, so both paths share those two fields. Location permission is requested
 * on each onStart, and the sensor listener and EventBus registration are released in onDestroy.
 */
package com.torratix.transferdetail.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusPath;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.galdanex.MapContract;
import app.galdanex.MapPresenter;

import app.data.LocationHelper;

import app.bean.UserProfile;

import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.bridge.OrientationObservables;
import rx.bridge.OrientationSensor;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.Logger2;

import app.analytics.CityLocation;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import overlay.BusPathOverlay;

/**
 * Reached through its route path; implements the map load, marker click and info window callbacks
 * plus the presenter's camera view contract.
 */
@Route(path = "/transferdetail/transferline")
public class TransLineActivity extends BaseMvpActivity<MapPresenter>
        implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, MapContract.CameraView {

    /*地图*/
    @BindView(R2.id.mapView)
    public IBusCloudMapView mMapView;
    //起点和终点坐标
    public LatLng startLatLng;
    /**
     * Set only by drawBusPath; both stay null when the cache holds no usable route, which makes
     * onMapLoaded skip fitting the camera.
     */
    public LatLng endLatLng;
    //缩小view
    @BindView(R2.id.btn_zoom_out)
    public Button mBtnZoomOut;
    //放大view
    @BindView(R2.id.btn_zoom_in)
    public Button mBtnZoomIn;
    //返回
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    //我的定位
    @BindView(R2.id.ifv_location)
    public IconFontView mIfvLocation;
    //换乘明细
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;

    /**
     * Compass state built by initCompass; any of these may stay null when the service or sensor is
     * unavailable, which is why onDestroy checks all three before unregistering.
     */
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public OrientationSensor orientationListener;
    /**
     * Replaced on each UserProfile event, so at most one location marker is kept on the map.
     */
    public Marker locationMarker;
    /**
     * Latest heading from the orientation stream, null until the first reading; kept so a newly
     * created marker can take the current rotation at once.
     */
    public Float rotateAngle;

    @Override
    public int initLayout() {
        return R.layout.activity_trans_line;
    }

    @Override
    public void initOnClick() {
        //返回
        mIfvBack.setOnClickListener(this);
        //地图加载完成
        mMapView.setOnMapLoadedListener(this);
        //定位
        mIfvLocation.setOnClickListener(this);
        //放大
        mBtnZoomIn.setOnClickListener(this);
        //缩小
        mBtnZoomOut.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // Registers for EventBus events first; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Starts the map view's lifecycle; onResume, onPause, onSaveInstanceState and onDestroy
        // are forwarded to it below.
        mMapView.onCreate(savedInstanceState);
        mTvHeaderTitle.setText(getResources().getString(R.string.transferDetail));
        //marker点击监听
        mMapView.setOnMarkerClickListener(this);
        //自定义infowindow
        mMapView.setInfoWindowAdapter(this);
        //zoom
        mMapView.moveCamera(CameraUpdateFactory.zoomTo(15));
        mMapView.setScaleControlsEnabled(true).setZoomControlsEnabled(false).setCompassEnabled(true);
        //中心位置
        mPresenter.locate();
        // Hands the presenter the AMap that moveCamera and the zoom buttons later drive.
        mPresenter.attachMap(mMapView.getAMap());

        // Draws the route and records its endpoints for onMapLoaded, then sets up the compass.
        drawBusPath();
        initCompass();
    }

    @Override
    public MapPresenter initPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click before the screen's own buttons are checked.
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        } else if (v.getId() == R.id.ifv_location) {
            moveToLocation();
        } else if (v.getId() == R.id.btn_zoom_in) {
            // Zoom steps go through the presenter rather than straight to the map view.
            moveCamera(CameraUpdateFactory.zoomIn());
        } else if (v.getId() == R.id.btn_zoom_out) {
            moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (sensorManager != null && orientationSensor != null && orientationListener != null) {
            sensorManager.unregisterListener(orientationListener, orientationSensor);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Camera moves are delegated to the presenter, which holds the attached AMap.
     */
    public final void moveCamera(CameraUpdate cameraUpdate) {
        mPresenter.moveCamera(cameraUpdate);
    }

    /**
     * Runs on the main thread for each UserProfile event; the event's contents are not read, the
     * marker is placed at CityLocation's default coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfile userProfile) {
        if (null != locationMarker) {
            // Removes the old marker so repeated events do not stack markers.
            locationMarker.remove();
        }
        // Centre anchor makes rotation pivot on the position itself.
        locationMarker = mMapView.addMarker(new MarkerOptions().position(new LatLng(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude()))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        // Applies the last known heading now instead of waiting for the next sensor reading.
        if (rotateAngle != null) {
            locationMarker.setRotateAngle(rotateAngle);
        }
    }

    @Override
    public void onZoomChanged(float zoomLevel) {
        updateZoomButtons(zoomLevel);
    }

    //地图加载完成
    @Override
    public void onMapLoaded() {
        // No route endpoints means no camera fit; the map keeps the zoom set in initView.
        if (startLatLng == null || endLatLng == null) return;
        LatLngBounds latLngBounds = new LatLngBounds.Builder().include(startLatLng).include(endLatLng).build();
        // Fits both endpoints in view with 60 dp of padding, converted to pixels, around the
        // edges.
        mMapView.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, AppUtils.dpToPx(60)));
    }

    //点击marker
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click to the map's default handling.
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null contents, because getInfoWindow supplies the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh view on each call and fills it from the marker.
        View view = getLayoutInflater().inflate(R.layout.item_sign, null);
        bindInfoWindow(marker, view);
        return view;
    }

    /**
     * Shows the marker's title, falling back to its snippet; for example a marker with an empty
     * title and snippet "A" shows "A", and a null marker or empty title and snippet leave the text
     * empty.
     */
    public void bindInfoWindow(Marker marker, View view) {
        TextView tvStation = view.findViewById(R.id.tv_station);
        if (marker == null) {
            tvStation.setText("");
            return;
        }
        String title = "";
        if (!TextUtils.isEmpty(marker.getTitle())) {
            title = marker.getTitle();
        } else if (!TextUtils.isEmpty(marker.getSnippet())) {
            title = marker.getSnippet();
        }
        if (!TextUtils.isEmpty(title)) {
            //显示地点
            SpannableString spannableString = new SpannableString(title);
            tvStation.setText(spannableString);
        } else {
            tvStation.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state along with the activity's.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests permission on every start, so location begins again each time the screen
        // returns.
        requestLocationPermission();
    }

    //请求定位权限
    public final void requestLocationPermission() {
        RxPermissions.requestLocation()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState state) throws Exception {
                        // The permission result's message is parsed as JSON into a
                        // PermissionStatus.
                        return new Gson().fromJson(state.getMessage(), PermissionStatus.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus permissionStatus) {
                        // Only HAVE_PERMISSION starts location updates; any other status does
                        // nothing here.
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("TransLineActivity", "有定位权限");
                            LocationHelper.getInstance().startLocation();
                        }
                    }
                });
    }

    public final void moveToLocation() {
        // With permission, the camera moves only if a default location exists; without it,
        // permission is requested and the user must tap again.
        if (RxPermissions.hasLocationPermission()) {
            if (CityLocation.getInstance().hasDefaultLocation()) {
                LatLng latLng = new LatLng(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude());
                //移动地图
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        } else {
            requestLocationPermission();
        }
    }

    // 缩小放大按钮
    public final void updateZoomButtons(float zoom) {
        // 19 and 3 are treated as the zoom limits; the float is compared exactly, so zoom 18.5
        // keeps both buttons enabled and only 19 or 3 disables one.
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

    //定位成功回调信息，设置相关消息
    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        // A null location is ignored.
        if (locationInfo == null) {
            return;
        }
        LatLng latLng = new LatLng(locationInfo.getLat(), locationInfo.getLng());
        CameraPosition cameraPosition = new CameraPosition.Builder().target(
                latLng).zoom(15).bearing(0).tilt(30)
                .build();
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.camera(cameraPosition);
    }

    /**
     * Reads three cache entries, the route item under "bus_path" and two names under "end" and
     * "START", and returns without drawing if the item, its path or either endpoint is missing.
     */
    public final void drawBusPath() {
        TransferMultipleItem transferMultipleItem = (TransferMultipleItem) CacheManager.getInstance().get("bus_path");
        String title = (String) CacheManager.getInstance().get("end");
        String stationName = (String) CacheManager.getInstance().get("START");
        BusPath busPath;
        if (transferMultipleItem == null || transferMultipleItem.getBusPath() == null) {
            return;
        }
        if (transferMultipleItem.getStartPoint() == null) {
            return;
        }
        if (transferMultipleItem.getEndPoint() == null) {
            return;
        }
        busPath = transferMultipleItem.getBusPath();
        // Clears the map before adding the overlay so earlier route drawings do not remain.
        mMapView.clearMap();
        // The cached names are passed to the overlay together with the endpoints.
        BusPathOverlay busPathOverlay = new BusPathOverlay(mMapView.getAMap(), busPath, transferMultipleItem.getStartPoint(), transferMultipleItem.getEndPoint(), stationName, title);
        busPathOverlay.addToMap();
        //缩放规则
        double startLat = transferMultipleItem.getStartPoint().getLatitude();
        double startLng = transferMultipleItem.getStartPoint().getLongitude();
        double endLat = transferMultipleItem.getEndPoint().getLatitude();
        double endLng = transferMultipleItem.getEndPoint().getLongitude();
        // Kept for onMapLoaded to fit the camera to the route.
        startLatLng = new LatLng(startLat, startLng);
        endLatLng = new LatLng(endLat, endLng);

    }

    public final void initCompass() {
        // Each step returns early if unavailable, leaving the later fields null.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        orientationSensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientationSensor == null) {
            return;
        }
        orientationListener = new OrientationSensor();
        // Registers at the fastest sensor rate so the marker turns smoothly.
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
        //监听旋转角度
        OrientationObservables.of(orientationListener).subscribe(new ApiErrorObserver<Float>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Float rotate) {
                rotateAngle = rotate;
                if (locationMarker != null) {
                    locationMarker.setRotateAngle(rotate);
                }
            }
        });

    }
}
