/*
 * Map screen for choosing a position on an AMap MapView. It acts as the map's LocationSource fed
 * by an AMapLocationClient, listens for camera moves, and receives geocode and reverse-geocode
 * results. Location permission outcomes for request code 123 go to the annotated methods. Every
 * method body is native, so the fields are the shared state between map callbacks, location
 * updates and geocoding.
 */
package com.midanor.publictransport.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.CommonPositionInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.listener.LocationCallback2;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class SelectPositionActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, LocationCallback2 {
    private TextView titleView;
    private TextView confirmView;
    private MapView mapView;
    private AMap aMap;
    /**
     * The listener AMap hands to activate. Location fixes reach the map's location layer only
     * through it, and after deactivate the map no longer expects updates on it.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient;
    private TextView addressView;
    private GeocodeSearch geocodeSearch;
    private TextView nameView;
    private CommonPositionInfo.ItemsBean selectedItem;
    private ImageView centerIcon;
    /**
     * A coordinate kept next to centerIcon, an ImageView over the map.
     */
    private LatLng centerLatLng;
    private ImageView backButton;
    private UiSettings uiSettings;

    // Registers this class's native methods with fixHelper
    static {
        fixHelper.fixfunc(new int[]{1592, 1593, 1594, 1595, 1596, 1597, 1598, 1599, 1600, 1601, 1602, 1603, 1604, 1605, 1606, 1607, 1608, 1609, 1610, 1611, 1612, 1613, 1614, 1615, 1616, 1617});
    }

    private native void initMap();

    /**
     * The yanzhenjie permission library sends a denial of request 123 here and a grant to
     * getLocationYes, so the code used in the request must be 123.
     */
    @PermissionNo(123)
    private native void getLocationNo(List<String> deniedPermissions);

    @PermissionYes(123)
    private native void getLocationYes(List<String> grantedPermissions);

    private native void startLocation();

    private native void stopLocation();

    @Override
    public native int getLayoutId();

    @Override
    public native void onLocationResult(LocationInfo locationInfo);

    /**
     * AMap calls activate when its location layer starts and deactivate when it stops; between the
     * two calls the listener passed here is the one to feed.
     */
    @Override
    public native void activate(LocationSource.OnLocationChangedListener onLocationChangedListener);

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void initToolbar();

    @Override
    public native void deactivate();

    @Override
    public native void onLocationReady();

    /**
     * AMap calls onCameraChange repeatedly while the map moves and onCameraChangeFinish once the
     * movement ends.
     */
    @Override
    public native void onCameraChange(CameraPosition cameraPosition);

    @Override
    public native void onCameraChangeFinish(CameraPosition cameraPosition);

    @Override
    public native void onClick(View v);

    /**
     * The AMap MapView expects the activity's onResume, onPause, onDestroy and onSaveInstanceState
     * to be passed on to it.
     */
    @Override
    protected native void onDestroy();

    @Override
    public native void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode);

    /**
     * ViewTreeObserver calls this after each layout pass and keeps calling it until the listener
     * is removed.
     */
    @Override
    public native void onGlobalLayout();

    /**
     * Receives fixes from the AMapLocationClient; an AMapLocation reports success with error code
     * 0.
     */
    @Override
    public native void onLocationChanged(AMapLocation location);

    @Override
    protected native void onPause();

    @Override
    public native void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode);

    /**
     * Android delivers runtime permission results here, with parallel arrays of permission names
     * and grant results.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    @Override
    protected native void onResume();

    @Override
    protected native void onSaveInstanceState(Bundle bundle);
}
