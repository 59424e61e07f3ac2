/*
 * A map screen on BaseActivity that shows an AMap map, gets device positions from an
 * AMapLocationClient, and handles marker taps and custom info windows. The map hands a listener to
 * activate, and the locationListener field has that listener's type. onLocationChanged receives
 * each fix from the client, while latitude, longitude and address hold the latest values. The
 * MapView lifecycle has to follow the activity's onResume, onPause, onSaveInstanceState and
 * onDestroy. Location permission results for request code 123 arrive through the annotated
 * methods.
 */
package com.midanor.publictransport.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.amap.api.maps.model.Marker;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.view.LocationCallback;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class StationMapActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, LocationCallback {

    private TextView titleView;

    private MapView mapView;

    private AMap aMap;

    private ImageView locationIcon;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Same type as the listener the map passes to activate; null before activation.
     */
    private LocationSource.OnLocationChangedListener locationListener;

    /**
     * Starts false by Java default.
     */
    private boolean locating;

    /**
     * 0.0 by Java default until a position is stored, so a zero here can mean no fix yet.
     */
    private double latitude;

    private double longitude;

    private String address;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{16820, 16821, 16822, 16823, 16824, 16825, 16826, 16827, 16828, 16829, 16830, 16831,
                16832, 16833, 16834, 16835, 16836, 16837, 16838, 16839, 16840, 16841, 16842, 16843});
    }

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    public native void g();

    private native void f();

    @Override
    public native void onClick(View v);

    @Override
    public native void onLocationChanged(AMapLocation location) ;

    @Override
    public native void a(LocationInfo location);

    @Override
    public native void activate(LocationSource.OnLocationChangedListener onLocationChangedListener);

    @Override
    public native void deactivate();

    @Override
    protected native void onDestroy();

    @Override
    public native void onMapLoaded();

    @Override
    public native boolean onMarkerClick(Marker marker);

    @Override
    public native View getInfoWindow(Marker marker);

    @Override
    public native View getInfoContents(Marker marker);

    @Override
    protected native void onResume();

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void onPause();

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Denied permissions for request code 123; the code must match the one used in the request.
     */
    @PermissionNo(123)
    private native void getLocationNo(List<String> permissions);

    /**
     * Granted permissions for request code 123.
     */
    @PermissionYes(123)
    private native void getLocationYes(List<String> permissions);

    public native void a(Marker marker, View view);

}
