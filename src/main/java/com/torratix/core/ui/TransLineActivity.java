/*
 * Shows one bus transfer route on an AMap map with a rotating marker for the user's position.
 * initView reads the chosen route and its start and end labels from AppDataStore, draws them with
 * a BusMyRouteOverlay and keeps the end points; onMapLoaded then fits the camera to them.
 * MarkerLocationEvents from EventBus place or move the marker, and orientation sensor readings
 * from SensorObservable turn it. Location permission is requested on every onStart with request
 * code 123, and the annotated callbacks either start LocationHelper or offer the app settings
 * screen. Zoom buttons send camera updates through the presenter, which reports the new zoom back
 * through onZoomChanged.
 */
package com.torratix.core.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.mvp.TransLineContract;
import com.torratix.core.mvp.TransLinePresenter;
import com.torratix.core.sign.AppDataStore;
import com.torratix.core.map.BusMyRouteOverlay;
import com.torratix.core.map.IBusCloudMapView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.event.MarkerLocationEvent;
import com.torratix.dtcommon.sensor.OrientationListener;
import com.torratix.dtcommon.sensor.SensorObservable;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/core/transferline")
public class TransLineActivity extends BaseMvpActivity implements AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, TransLineContract.TransLineView {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.mapView)
    IBusCloudMapView mMapView; // 地图
    @BindView(R2.id.btn_zoom_in)
    Button mBtnZoomIn;
    @BindView(R2.id.btn_zoom_out)
    Button mBtnZoomOut;
    @BindView(R2.id.iv_location)
    ImageView mIvLocation; // 定位图标

    /**
     * Set only by drawBusPath when every piece of route data is present; while either point is
     * null, onMapLoaded leaves the camera as it is.
     */
    private LatLng startLatLng; // 起点
    private LatLng endLatLng; // 终点
    /**
     * The manager, sensor and listener are kept so onDestroy can unregister the same listener from
     * the same sensor.
     */
    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private OrientationListener sensorListener;
    /**
     * Created by the first MarkerLocationEvent; until then rotation readings have no marker to
     * turn.
     */
    private Marker locationMarker;

    @Override
    protected BasePresenter initPresenter() {
        // Goes through createPresenter so a subclass can supply its own presenter, but the casts
        // in this class require it to be a TransLinePresenter.
        return createPresenter();
    }

    protected TransLinePresenter createPresenter() {
        return new TransLinePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_trans_line;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Starts the map view's lifecycle, which the later overrides continue by forwarding
        // onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        mTvHeaderTitle.setText(getResources().getString(R.string.transferDetail));

        mMapView.setOnMarkerClickListener(this);
        mMapView.setInfoWindowAdapter(this);
        // Zoom 15 is only the starting view; once the map loads, onMapLoaded replaces it with a
        // view fitted to the route.
        mMapView.moveCamera(CameraUpdateFactory.zoomTo(15f));
        mMapView.setScaleControlsEnabled(true)
                .setZoomControlsEnabled(false)
                .setCompassEnabled(true);
        ((TransLinePresenter) mPresenter).init();
        ((TransLinePresenter) mPresenter).bindMap(mMapView.getAMap());
        // 绘制乘车路线
        drawBusPath();
        // 注册方向传感器
        registerOrientationSensor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 请求位置权限
        requestLocationPermission();
    }

    private void drawBusPath() {
        // Reads the three values under the keys "bus_path", "end" and "START" exactly as spelled.
        // The two labels are not null-checked and go to the overlay as they are.
        TransferMultipleItem item = (TransferMultipleItem) AppDataStore.getInstance().get("bus_path");
        String intentEnd = (String) AppDataStore.getInstance().get("end");
        String intentStart = (String) AppDataStore.getInstance().get("START");
        // Any missing piece returns before the map is cleared, so the map keeps its contents and
        // both end points stay null.
        if (item == null) return;
        if (item.getBusPath() == null) return;
        if (item.getStartPoint() == null) return;
        if (item.getEndPoint() == null) return;
        BusPath busPath = item.getBusPath();
        // Clears everything from the map before the route overlay is added.
        mMapView.clear();
        BusMyRouteOverlay busRouteOverlay = new BusMyRouteOverlay(mMapView.getAMap(),
                busPath, item.getStartPoint(), item.getEndPoint(), intentStart, intentEnd);
        busRouteOverlay.addToMap();

        double start_lat = item.getStartPoint().getLatitude();
        double start_lon = item.getStartPoint().getLongitude();
        double end_lat = item.getEndPoint().getLatitude();
        double end_lon = item.getEndPoint().getLongitude();
        startLatLng = new LatLng(start_lat, start_lon);
        endLatLng = new LatLng(end_lat, end_lon);
    }

    private void registerOrientationSensor() {
        // If there is no sensor manager or no orientation sensor, setup is skipped and
        // sensorListener stays null, so onDestroy skips the unregister.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientationSensor != null) {
                sensorListener = new OrientationListener();
                // SENSOR_DELAY_FASTEST delivers readings as often as the device can, so the marker
                // turns with little lag.
                sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
                // Each reading emitted by SensorObservable is cast to Float in onNext, so the
                // observable must emit Float values.
                SensorObservable.observe(sensorListener)
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object angleObj) {
                                rotateMarker((Float) angleObj);
                            }

                            /**
                             * @param angle degree 角度
                             */
                            public void rotateMarker(Float angle) {
                                // Readings that arrive before the first MarkerLocationEvent are
                                // discarded.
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

    @Override
    public void initOnClick() {
        // The activity handles clicks for all four views and onClick tells them apart by id. Map
        // loading is also reported here, and onMapLoaded relies on the points that drawBusPath
        // set.
        mIvBack.setOnClickListener(this);
        mMapView.setOnMapLoadedListener(this);
        mIvLocation.setOnClickListener(this);
        mBtnZoomIn.setOnClickListener(this);
        mBtnZoomOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.iv_location) { // 移动到我的位置
            moveToMyLocation();

        } else if (i == R.id.btn_zoom_in) { // 放大
            // Zoom goes through the presenter, and the enabled state of the buttons changes only
            // when the presenter calls onZoomChanged.
            applyCameraUpdate(CameraUpdateFactory.zoomIn());

        } else if (i == R.id.btn_zoom_out) { // 缩小
            applyCameraUpdate(CameraUpdateFactory.zoomOut());
        }
    }

    private void applyCameraUpdate(CameraUpdate cameraUpdate) {
        ((TransLinePresenter) mPresenter).applyCameraUpdate(cameraUpdate);
    }

    private void moveToMyLocation() {
        // Only coarse location is checked. Without it, the tap asks for permission again instead
        // of moving; with it but no fix yet, the tap does nothing.
        if (AndPermission.hasPermission(AppUtils.getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
            if (LocationManager.getInstance().hasLocation()) {
                LatLng latLng = new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude());
                // Animates to the last position held by LocationManager at zoom 15.
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            }
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        // Request code 123 must match the @PermissionYes and @PermissionNo values below so the
        // result reaches those methods.
        AndPermission.with(this)
                .requestCode(123)
                .permission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                .a();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission so it can call the method annotated for this
        // request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(123)
    private void getLocationYes(List<String> grantedPermissions) {
        // Only starts locating; the marker appears when a MarkerLocationEvent arrives.
        LocationHelper.getInstance().startLocation();
    }

    @PermissionNo(123)
    private void getLocationNo(List<String> deniedPermissions) {
        // The dialog cannot be dismissed by tapping outside it, so the user must pick a button.
        // The positive button opens this app's system details page, and the negative button only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Builds a "package" URI from this app's package name so the settings
                        // screen opens for this app.
                        intent.setData(Uri.fromParts("package", TransLineActivity.this.getPackageName(), null));
                        TransLineActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }

    @Subscribe
    public void onEventMainThread(MarkerLocationEvent e) {
        // Adds the marker once, at the current position. It is anchored at the centre, so rotation
        // turns it about its middle. Later events move it to the current position.
        if (locationMarker == null) {
            locationMarker = mMapView.addMarker(new MarkerOptions()
                    .position(new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
        } else {
            locationMarker.setPosition(new LatLng(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // All three are set only when registerOrientationSensor found both a manager and an
        // orientation sensor.
        if (sensorManager != null && orientationSensor != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener, orientationSensor);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle as the activity.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // 让起点和终点都显示在地图可见范围内
        if (startLatLng == null || endLatLng == null) return;
        // For a start at (31.20, 121.40) and an end at (31.25, 121.50), the bounds span from
        // (31.20, 121.40) to (31.25, 121.50).
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(startLatLng)
                .include(endLatLng)
                .build();
        // AppUtils.dp2px(60) pixels of padding keep both points away from the screen edges.
        mMapView.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.dp2px(60)));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated without a parent on each call. Because this returns a view, the
        // map uses it instead of its default frame, and getInfoContents is not consulted.
        View view = getLayoutInflater().inflate(R.layout.item_sign, null);
        fillInfoWindow(marker, view);
        return view;
    }

    /**
     * 渲染InfoWindow方法（可替换地图自带框的布局）
     */
    public void fillInfoWindow(Marker marker, View view) {
        // Prefers the marker title, then falls back to the snippet. For example, an empty title
        // with the snippet "Stop A" shows "Stop A", and if both are empty the text is cleared.
        String title = "";

        TextView textView = (TextView) view.findViewById(R.id.tv_station);
        if (marker == null) {
            textView.setText("");

        } else {
            if (!TextUtils.isEmpty(marker.getTitle())) {
                title = marker.getTitle();
            } else if (!TextUtils.isEmpty(marker.getSnippet())) {
                title = marker.getSnippet();
            }
            if (!TextUtils.isEmpty(title)) {
                SpannableString titleText = new SpannableString(title);
                textView.setText(titleText);
            } else {
                textView.setText("");
            }
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker click handling
        // still runs.
        return false;
    }

    @Override
    public void moveToLocation(LocationInfo locationInfo) {
        // A null location is ignored.
        if (locationInfo == null) return;

        LatLng target = new LatLng(locationInfo.getLat(), locationInfo.getLng());
        // Builds a camera position at the given point with zoom 15, bearing 0 and tilt 30.
        CameraPosition position = new CameraPosition.Builder()
                .target(target)
                .zoom(15f)
                .bearing(0)
                .tilt(30)
                .build();
        AMapOptions aMapOptions = new AMapOptions().camera(position);
    }

    @Override
    public void onZoomChanged(float zoom) {
        updateZoomButtons(zoom);
    }

    private void updateZoomButtons(float zoom) {
        // Uses exact float comparisons, treating 19 and 3 as the ends of the range. At 19 zoom-in
        // is disabled, at 3 zoom-out is disabled, and any other value, such as 18.5, enables both.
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

}
