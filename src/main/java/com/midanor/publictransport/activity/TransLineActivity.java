/*
 * A map screen on BaseActivity that shows a transit line from an AMap BusRouteResult on a MapView,
 * with start and end names and points and custom info windows for markers. It implements
 * LocationCallback and the AMap marker, info window and map-loaded callbacks. The MapView
 * lifecycle has to follow the activity's onResume, onPause, onSaveInstanceState and onDestroy.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.route.BusRouteResult;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.view.LocationCallback;

public class TransLineActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, LocationCallback {

    private TextView lineNameView;

    private TextView stationCountView;

    private ImageView startIcon;

    private ImageView endIcon;

    private MapView mapView;

    /**
     * An AMap route search result; it holds candidate paths for one origin and destination and is
     * null until assigned.
     */
    private BusRouteResult busRoute;

    /**
     * Null until assigned, so map calls made before then have nothing to act on.
     */
    private AMap aMap;

    static {
        // Method bodies are supplied natively by the hotfix runtime
        fixHelper.fixfunc(new int[]{9658, 9659, 9660, 9661, 9662, 9663, 9664, 9665, 9666, 9667, 9668, 9669, 9670, 9671,
                9672, 9673, 9674, 9675});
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

    @Override
    public native View getInfoWindow(Marker marker);

    @Override
    public native View getInfoContents(Marker marker);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    public native void a(Marker marker, View view);

    @Override
    public native void onMapLoaded();

    @Override
    public native boolean onMarkerClick(Marker marker);

    @Override
    protected native void onResume();

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void onPause();

    @Override
    public native void a(LocationInfo location);

    private String startName;

    private String endName;

    /**
     * LatLng holds latitude and longitude in degrees; this and endPoint stay null until assigned.
     */
    private LatLng startPoint;

    private LatLng endPoint;

    /**
     * A private overload taking an Intent; the parameter type keeps it apart from a(LocationInfo)
     * and a(Marker, View).
     */
    private native void a(Intent intent);

}
