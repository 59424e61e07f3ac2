/*
 * Map screen built on the AMap SDK that combines device location, a map with camera and marker
 * events, and nearby POI search, plus a view pager and a nested marker adapter. Almost every
 * method is native. The Java part declares the state those methods share: the location client and
 * its option, the map, its view and UI settings, the selected marker and POI, and the search
 * query, point and results. It also holds the paging counters and the flags for locating,
 * searching, map loading and clicks. Three static accessors open searchNearby, clickable and
 * cameraPosition to the rest of the package.
 */
package com.midanor.publictransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.midanor.publictransport.adapter.PoiAdapter;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.bean.LocationInfo;
import com.midanor.publictransport.bean.SearchLocationInfo;
import com.midanor.publictransport.listener.ActivityView;
import com.midanor.publictransport.listener.LocationCallback;
import com.midanor.publictransport.listener.MapCallback;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the activity implements every map, location, layout, pager and search listener itself,
 * one object can be passed wherever the SDK or the views ask for one of these callbacks.
 */
public class MapActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ViewTreeObserver.OnGlobalLayoutListener
        , AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, LocationSource, PoiSearch.OnPoiSearchListener, MapCallback, LocationCallback, ActivityView {
    private boolean locating;
    private boolean firstLocate;
    private boolean searching;
    private ImageView locationIcon;
    private LinearLayout infoLayout;
    private LinearLayout bottomLayout;
    private ViewPager viewPager;
    private Button leftButton;
    private Button rightButton;
    private PoiAdapter poiAdapter;
    private MapMarkerAdapter markerAdapter;

    /**
     * LocationSource hands this listener in through activate, and the map's location layer is fed
     * through it until deactivate is called.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient;

    private LatLng latLng;
    private AMap aMap;
    private MapView mapView;
    private Marker selectedMarker;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private int currentPage;
    private int markerWidth;
    private int pageIndex;
    private int markerHeight;
    private float zoomLevel;
    private CameraPosition cameraPosition;
    private boolean mapLoaded;
    private boolean clickable;
    private Handler handler;
    private UiSettings uiSettings;
    private LatLonPoint searchPoint;
    private ArrayList<PoiItem> poiItems;
    private List<PoiItem> poiList;
    private PoiResult poiResult;
    private int totalPages;
    private PoiItem selectedPoi;
    private String city;
    private String keyword;
    /**
     * This field is package-visible rather than private, so classes in the same package can read
     * or replace it directly without an accessor.
     */
    Runnable refreshTask;

    // Hands this class's methods over to the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{5977, 5978, 5979, 5980, 5981, 5982, 5983, 5984, 5985, 5986, 5987, 5988, 5989, 5990,
                5991, 5992, 5993, 5994, 5995, 5996, 5997, 5998, 5999, 6000, 6001, 6002, 6003, 6004, 6005, 6006, 6007,
                6008, 6009, 6010, 6011, 6012, 6013, 6014, 6015, 6016, 6017, 6018, 6019, 6020, 6021, 6022});
    }

    /**
     * Lets another class in the package start the private nearby search for a point. It forwards
     * straight to searchNearby and adds no checks of its own.
     */
    static void access$4500(MapActivity activity, LatLonPoint point) {
        activity.searchNearby(point);
    }

    /**
     * Returns the clickable flag as it stands at the moment of the call.
     */
    static boolean access$5000(MapActivity activity) {
        return activity.clickable;
    }

    /**
     * Returns the stored CameraPosition object itself, so the caller sees whatever position the
     * activity last saved in the field.
     */
    static CameraPosition access$5800(MapActivity activity) {
        return activity.cameraPosition;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void onTabSelected(int position);

    @Override
    public native void onTitleChanged(int index, String title);

    @Override
    public native void onItemViewClick(View view, int position);

    public native void bindInfoView(Marker marker, View view);

    @Override
    public native void onLocationPicked(LocationInfo info);

    @Override
    public native void activate(LocationSource.OnLocationChangedListener listener);

    @Override
    public native void initData();

    @Override
    public native void initListeners();

    @Override
    public native void moveToCurrent();

    @Override
    public native View getInfoContents(Marker marker);

    @Override
    public native View getInfoWindow(Marker marker);

    @Override
    public native void onCameraChange(CameraPosition cameraPosition);

    @Override
    public native void onCameraChangeFinish(CameraPosition cameraPosition);

    @Override
    public native void onClick(View v);

    @Override
    protected native void onDestroy();

    @Override
    public native void onGlobalLayout();

    @Override
    public native void onLocationChanged(AMapLocation amapLocation);

    @Override
    public native void onMapLoaded();

    @Override
    public native boolean onMarkerClick(Marker marker);

    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    public native void onPageScrollStateChanged(int status);

    @Override
    public native void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels);

    @Override
    public native void onPageSelected(int position);

    @Override
    protected native void onPause();

    @Override
    public native void onPoiItemSearched(PoiItem item, int rCode);

    @Override
    public native void onPoiSearched(PoiResult result, int rCode);

    @Override
    public native void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    @Override
    protected native void onResume();

    @Override
    protected native void onSaveInstanceState(Bundle outState);

    @Override
    public native void deactivate();

    @Override
    public native void showDialog();

    @Override
    public native void hideDialog();

    private native void setZoom(float zoom);

    private native void animateCamera(CameraUpdate update, AMap.CancelableCallback callback);

    private native void startLocation();

    private native void initMap();

    private native void searchNearby(LatLonPoint point);

    private native void showPoiItems(List<PoiItem> poiItems);

    private native void showSearchLocation(SearchLocationInfo searchLocationInfo);

    @PermissionYes(123)
    private native void getLocationYes(List<String> permissions);

    @PermissionNo(123)
    private native void getLocationNo(List<String> permissions);

    private native void findViews();

    private native void resetSearch();

    @Override
    public native void initViews();

    /**
     * Turns a list of POIs into map markers. It keeps the map, the POI list and its own list of
     * markers, and splits the marker options, icon, title and snippet into lookups by position.
     */
    private static class MapMarkerAdapter {

        private AMap aMap;
        private List<PoiItem> items;
        private ArrayList<Marker> markers;

        // Hands this class's methods over to the hot-fix helper.
        static {
            fixHelper.fixfunc(new int[]{1695, 1696, 1697, 1698, 1699, 1700, 1701, 1702});
        }

        /**
         * The map and the POI list are stored as given, not copied, so later changes to that list
         * are visible here. The marker list always starts empty.
         */
        public MapMarkerAdapter(AMap aMap, List<PoiItem> items) {
            this.aMap = aMap;
            this.items = items;
            markers = new ArrayList<Marker>();
        }

        /**
         * Hands out the adapter's own marker list, not a copy, so anything a caller adds or
         * removes changes the adapter's state.
         */
        static ArrayList access$4500(MapMarkerAdapter adapter) {
            return adapter.markers;
        }

        /**
         * createOptions, getIcon, getTitle and getSnippet each take an index into the POI list
         * held by the adapter.
         */
        private native MarkerOptions createOptions(int position);

        protected native BitmapDescriptor getIcon(int position);

        protected native String getTitle(int position);

        protected native String getSnippet(int position);

        public native void refresh();

        public native int indexOf(Marker marker);

        public native void clear();

    }

}
