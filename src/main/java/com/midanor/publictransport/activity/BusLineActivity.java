/*
 * Bus line screen that combines an AMap MapView, with its AMap and UiSettings, an
 * AMapLocationClient, a BusLineSearch callback, and a ViewPager of stops backed by StopAdapter,
 * plus Marker references for the map. The class implements the listener interfaces of the pager,
 * the location client, map camera, map load, marker click, location source and bus line search.
 * Each of those components therefore reports back into this one instance, and the fields below are
 * the state they share. Static package-level accessors expose a few private members to
 * same-package classes, such as the numbered companions that store a BusLineActivity.
 */
package com.midanor.publictransport.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.midanor.publictransport.adapter.StopAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.BuslineDetailInfo;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.bean.NextBusByRouteStopIdInfo;
import com.midanor.publictransport.callback.ActivityView;
import com.midanor.publictransport.callback.BaseView;
import com.midanor.publictransport.callback.LocationCallback2;
import com.midanor.publictransport.map.BusLineOverlay;
import com.google.gson.Gson;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class BusLineActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, LocationSource, BusLineSearch.OnBusLineSearchListener, BaseView, LocationCallback2, ActivityView {

    // Registers the bodies of this class's native methods
    static {
        // A static initializer runs exactly once, when the class is initialized, so this call
        // completes before the constructor or any instance method of the class can run.
        fixHelper.fixfunc(new int[]{3585, 3586, 3587, 3588, 3589, 3590, 3591, 3592, 3593, 3594, 3595, 3596, 3597, 3598,
                3599, 3600, 3601, 3602, 3603, 3604, 3605, 3606, 3607, 3608, 3609, 3610, 3611, 3612, 3613, 3614, 3615,
                3616, 3617, 3618, 3619, 3620, 3621, 3622, 3623, 3624, 3625, 3626, 3627, 3628, 3629, 3630, 3631, 3632,
                3633, 3634, 3635, 3636, 3637, 3638, 3639, 3640});
    }

    private LatLng centerPoint;
    private TextView titleView;
    private TextView subtitleView;
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private String busLineId;
    private String lineName;
    private boolean isMapReady;

    private AMapLocationClientOption locationOption;
    private BusLineQuery lineQuery;
    private boolean isRouteLoaded;
    private ArrayList<BusLineItem> busLineItems;
    private ArrayList<BusLineItem> searchResults;
    private BusLineOverlay lineOverlay;
    private ImageView arrowIcon;
    private ImageView mapIcon, locateIcon;
    private ViewPager stopPager;
    private StopAdapter stopAdapter;
    private Button routeButton;
    private int selectedIndex;
    private int lineIndex;
    private boolean isSearching;

    private String stationName;
    private BuslineDetailInfo.ItemsBean.RoutesBean currentRoute;
    private Button leftButton, rightButton;
    private int lastStopIndex;
    private Marker selectedMarker;
    private ArrayList<Marker> stopMarkers;
    private Gson gson;
    private Handler uiHandler;
    private float zoomLevel;
    private boolean isLocating;
    private Runnable refreshTask;
    private int busCount;
    private NextBusByRouteStopIdInfo.ItemBean nextBus;
    private int retryCount;
    private BuslineDetailInfo.ItemsBean.RoutesBean.RouteBean routeBean;
    private List<BuslineDetailInfo.ItemsBean.RoutesBean.StopsBean> stopList;

    /**
     * Android creates activities through this public no-argument constructor. It assigns nothing,
     * so every field keeps its Java default (null, 0, 0f or false) until a lifecycle method sets
     * it.
     */
    public BusLineActivity() {
    }

    /**
     * Reads the private lastStopIndex of the given activity without changing it, for same-package
     * code that holds an activity reference.
     */
    static int access$4500(BusLineActivity activity) {
        return activity.lastStopIndex;
    }

    /**
     * Runs the private o() of the given activity on the caller's thread; access$5800 and
     * access$6800 do the same for p() and v().
     */
    static void access$5000(BusLineActivity activity) {
        activity.o();
    }

    static void access$5800(BusLineActivity activity) {
        activity.p();
    }

    static Handler access$6600(BusLineActivity activity) {
        return activity.uiHandler;
    }

    /**
     * Hands out the stopMarkers list itself, as a raw ArrayList. Callers share the live list and
     * get no compile-time check on element type.
     */
    static ArrayList access$6700(BusLineActivity activity) {
        return activity.stopMarkers;
    }

    static void access$6800(BusLineActivity activity) {
        activity.v();
    }

    /**
     * The overloads of a differ only by parameter type, so a call such as a(null) will not compile
     * without a cast that selects one of them.
     */
    private native void a(NextBusByRouteStopIdInfo nextbus);

    private native void a(float zoomLevel);

    private native void a(NextBusByRouteStopIdInfo.ItemBean itembean);

    private native void a(CameraUpdate update, AMap.CancelableCallback callback);

    private native void a(BuslineDetailInfo item);

    private native void b(BuslineDetailInfo item);

    /**
     * 和定位有关的属性
     */
    private boolean isFirstFix;
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation;
    private boolean isLocationActivated;
    /**
     * Holds the listener that AMap passes to activate when its my-location layer starts; the layer
     * gets positions only through it, and deactivate marks when it stops taking them.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private Marker locationMarker;


    //获得经纬度
    private double targetLatitude;
    /**
     * Kept with targetLatitude as two plain doubles rather than a LatLng like centerPoint; both
     * read 0.0 until assigned.
     */
    private double targetLongitude;

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    public native int a();

    @Override
    public native void b();

    private native void j();

    @Override
    public native void c();

    private native void o();

    private native void p();

    private native void x();

    @Override
    public native void d();

    @Override
    public native void onClick(View view);

    /**
     * Both handlers carry request code 123, and the yanzhenjie permission library matches them to
     * a request with that same code, calling getLocationYes with the granted and getLocationNo
     * with the denied permissions.
     */
    @PermissionNo(123)
    private native void getLocationNo(List<String> permissions);

    @PermissionYes(123)
    private native void getLocationYes(List<String> permissions);

    /**
     * 地图相关代码
     */
    @Override
    public native void activate(LocationSource.OnLocationChangedListener onLocationChangedListener);

    @Override
    public native void deactivate();

    @Override
    public native void onLocationChanged(AMapLocation aMapLocation);

    @Override
    public native void e();

    @Override
    public native void f();

    @Override
    public native void g();

    private native void w();

    private native void v();

    private native void u();

    private native void s();

    private native void t();

    private native void q();

    private native void r();

    /**
     * onCameraChange fires repeatedly while the camera moves, and onCameraChangeFinish fires once
     * when it settles; each receives the current CameraPosition (target, zoom, tilt, bearing).
     */
    @Override
    public native void onCameraChange(CameraPosition cameraPosition);

    @Override
    public native void onCameraChangeFinish(CameraPosition cameraPosition);

    @Override
    public native void i();

    public native void h();

    public native void a(String text);

    @Override
    public native void a(int requestCode, String responseString);

    @Override
    public native void a(int requestCode);

    /**
     * permissions and grantResults are parallel arrays of equal length, and both can be empty when
     * the request was interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * rCode is the search status; busLineResult is meaningful only when rCode reports success.
     */
    @Override
    public native void onBusLineSearched(BusLineResult busLineResult, int rCode);

    @Override
    public native void a(LocationInfo locationInfo);

    //viewpager 页面监听回调
    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(final int position);

    @Override
    public native void onPageScrollStateChanged(int state);

    /**
     * Returning true consumes the click; returning false lets the map apply its default
     * marker-click handling.
     */
    @Override
    public native boolean onMarkerClick(Marker marker);

    @Override
    public native void onMapLoaded();

    private native void b(int position);

    private native void a(ArrayList<BusLineItem> items);

    private native void b(String id);

    private native void c(String response);

    private native void c(int cnum);

    private native void a(BuslineDetailInfo.ItemsBean.RoutesBean.BusesBean bus);

}
