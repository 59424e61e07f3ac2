/*
 * Shows an AMap map of nearby stops or devices inside a fragment, with a swipeable card pager and
 * dot indicators kept in step with the POI markers. Camera events arrive through
 * moveCamera(CameraPosition, float), which either records a new center and calls searchNearby or,
 * on a zoom change, asks the presenter to refresh the list. The presenter answers through
 * showPoiList or showPoiListWithSelection; both rebuild the MyPoiOverlay and call updatePoiPager,
 * which replaces poiItems, the adapter and the dots. Selecting a page restyles every marker so the
 * matching one is raised and shows its info window, and a marker click selects its page.
 * initOnClick and the lifecycle callbacks use mapView, so they need initView to have run first,
 * and onDestroy tears down the map, sensor and EventBus registration.
 */
package com.torratix.homemap.ui;

import app.permission3.RxPermissions;

import app.homemap.map.MapContract;
import app.homemap.map.MapStationPresenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpFragment;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.ui.view.AdStationMarkerView;
import com.torratix.dtcommon.ui.view.BikeStationMarkerView;
import com.torratix.dtcommon.ui.view.BusStationMarkerView;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.homemap.ui.view.MapViewPager;
import com.torratix.homemap.ui.view.SearchTip;
import com.torratix.ui.iconfont.IconFontView;
import com.jakewharton.rxbinding3.viewpager.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import app.bean.UserProfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.analytics.RouteNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.bridge.OrientationObservables;
import rx.bridge.OrientationSensor;


import app.util2.RxLifecycleUtils;
import app.util2.PrefsUtils;
import app.util2.AppUtils;
import app.util2.AccessibilityUtils;

import app.rx.BaseErrorObserver;
import app.rx.ApiErrorObserver;

import ui.common.CommonPopup;

import homemap.adapter.MapCardPagerAdapter;

import homemap.api.ItemClickListener;

import app.data.LocationHelper;
import app.analytics.FeatureFlags;
import app.analytics.DisposableManager;
import app.analytics.CityLocation;

/**
 * Acts as the map's marker-click, info-window and map-loaded listener unless a user* override is
 * set before initOnClick runs. It also serves as the pager's item-click listener when no
 * externalListener is given.
 */
public class HomeMapNewFragment extends BaseMvpFragment<MapStationPresenter> implements
    AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, ViewTreeObserver.OnGlobalLayoutListener,
    AMap.OnMapLoadedListener, ItemClickListener, MapContract.MapView2 {

  /**
   * Argument keys; newInstance writes the first three and initView reads them back.
   */
  public static final String KEY_LOCATION = "key_location";
  public static final String KEY_POI_SEARCH = "key_poi_search";
  public static final String KEY_SHOW_TIP = "key_show_tip";
  public static final String KEY_GESTURES_ENABLED = "key_gestures_enabled";

  /**
   * ButterKnife-bound views stay null until binding has run, which is why applyScrollAlpha and
   * setBottomExpanded check for null before use.
   */
  @BindView(R2.id.fl_map)
  public FrameLayout flMap;
  @BindView(R2.id.ifv_location)
  public IconFontView mIfvLocation;
  @BindView(R2.id.ifv_change)
  public IconFontView mIfvChange;
  @BindView(R2.id.btn_zoom_in)
  public Button mBtnZoomIn;
  @BindView(R2.id.btn_zoom_out)
  public Button mBtnZoomOut;
  @BindView(R2.id.point_container)
  public LinearLayout mPointContainter;
  @BindView(R2.id.view_pager)
  public MapViewPager mViewPage;
  @BindView(R2.id.cl_bottom)
  public View mBottom;

  /**
   * Set only in newInstance and not stored in the arguments bundle; every use below checks it for
   * null.
   */
  public MapStateListener stateListener;
  public SensorManager sensorManager;
  public Sensor sensor;
  public OrientationSensor orientationListener;
  /**
   * Last heading from the orientation stream, or null before the first reading; kept so a location
   * marker rebuilt in onEventMainThread starts with the current rotation.
   */
  public Float rotateAngle;
  public IBusCloudMapView mapView;
  /**
   * One dot per pager card, rebuilt by buildPointIndicators; PageChangeListener indexes it by page
   * position, so its length must match the card count.
   */
  public ImageView pointViews[];
  /**
   * Limits onEventMainThread's recentering, and its optional search tip, to the first profile
   * event.
   */
  public boolean firstLoad = true;

  /**
   * Backing list of the pager adapter; it is cleared and refilled in place rather than replaced,
   * and onItemClick reads it by card position.
   */
  public ArrayList<MyPoiItem> poiItems = new ArrayList<>();
  public MyPoiOverlay poiOverlay;
  public String poiSearchKey;
  /**
   * When true, searches call requestNearbyStops or searchNearbyPois and markers use bus-station
   * views; when false, searches go to queryDingDaDevices and markers use bike-station views.
   */
  public boolean bikeMode = true;

  public PageChangeListener pageListener = new PageChangeListener();
  public SearchLocationInfo searchLocation;

  /**
   * Marker at the default location; each profile event removes it and adds a new one.
   */
  public Marker locationMarker;

  /**
   * Optional replacements for this fragment's map callbacks; initOnClick reads them once, so
   * setting them later has no effect.
   */
  public AMap.OnMarkerClickListener userMarkerClickListener;
  public AMap.InfoWindowAdapter userInfoWindowAdapter;
  public AMap.OnMapLoadedListener userMapLoadedListener;
  public ItemClickListener externalListener;

  /**
   * Last camera target recorded by moveCamera; mode and type changes rerun searchNearby from it.
   */
  public LatLonPoint centerPoint;
  /**
   * In bike mode, 1 asks for nearby stops; any other value searches POIs only when the LHGJ_SWITCH
   * preference is true.
   */
  public int mapType = 1;

  public boolean showPoints;
  public boolean showChangeButton;
  public boolean showLocationButton;
  public boolean locateRequested;
  /**
   * Picks the info-window layout and adds a suffix to the title in getInfoWindow.
   */
  public boolean nearbyMode;
  public boolean loadingEnabled = true;
  /**
   * Lets updatePoiPager start one follow-up search with type 2 after the first result;
   * showPoiListWithSelection clears it before that can happen.
   */
  public boolean needsInitialSearch = true;
  public boolean showTip;

  /**
   * 0 means no camera event has been seen yet; see moveCamera(CameraPosition, float).
   */
  public float zoomLevel = 0;
  /**
   * Filled by setSmartBusPage; empty until the presenter calls it.
   */
  public String smartBusUrl = "";

  /**
   * The listener is stored directly on the instance. With a null config no arguments are set, and
   * initView then falls back to the busstation search key and leaves the tip off.
   */
  public static HomeMapNewFragment newInstance(IbusMapConfig ibusMapConfig,
      MapStateListener listener) {
    HomeMapNewFragment fragment = new HomeMapNewFragment();
    fragment.stateListener = listener;
    if (ibusMapConfig != null) {
      Bundle args = new Bundle();
      args.putParcelable(KEY_LOCATION, ibusMapConfig.getmLatLng());
      args.putString(KEY_POI_SEARCH, ibusMapConfig.getPoiSearchKey());
      args.putBoolean(KEY_SHOW_TIP, ibusMapConfig.isShowTip());
      fragment.setArguments(args);
    }
    return fragment;
  }

  /**
   * Alpha is 1 - 2v capped at 1: v = 0 gives 1, v = 0.25 gives 0.5 and v = 0.5 gives 0, while any
   * negative v still gives 1.
   */
  public void applyScrollAlpha(float v) {
    if (mIfvLocation == null
        || mIfvChange == null
        || mViewPage == null
        || mPointContainter == null) {
      return;
    }

    float i = 1 - v * 2;
    float alpha = i > 1 ? 1 : i;
    mIfvLocation.setAlpha(alpha);
    mIfvChange.setAlpha(alpha);
    mViewPage.setAlpha(alpha);
    mPointContainter.setAlpha(alpha);
  }

  /**
   * Only acts in bike mode and for positions inside poiItems; it opens the station detail with the
   * card's stopId as the only parameter.
   */
  @Override
  public void onItemClick(View view, int position) {
    if (!bikeMode) {
      return;
    }
    if (position < poiItems.size()) {
      MyPoiItem itemInfo = poiItems.get(position);
      HashMap<String, String> params = new HashMap<>();
      params.put("stopId", itemInfo.getStopId());
      StationDetailRouteInfo param = new StationDetailRouteInfo();
      param.setMap(params);
      AppUtils.trackEvent("POIMapComeStation");
      RouteNavigator.openStationDetail(false, param);
    }
  }

  /**
   * Recenters on the current city location at zoom 15, then repeats the search with the new type
   * if a center has been recorded.
   */
  public void switchMapType(int type) {
    this.mapType = type;
    if (mapView != null && mapView.getAMap() != null) {
      LatLng location = new LatLng(
          CityLocation.getInstance().getLatitude(),
          CityLocation.getInstance().getLongitude());
      mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
    }
    if (this.centerPoint != null) {
      searchNearby(this.centerPoint, type);
    }
  }

  /**
   * Casts the layout params to RelativeLayout.LayoutParams, so the bottom view must sit in a
   * RelativeLayout; expanded is 71 dp, collapsed is 10 dp.
   */
  public void setBottomExpanded(boolean expanded) {
    if (mBottom == null) {
      return;
    }
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottom.getLayoutParams();
    if (expanded) {
      params.height = AppUtils.dpToPx(71f);
    } else {
      params.height = AppUtils.dpToPx(10f);
    }
    mBottom.setLayoutParams(params);
  }

  /**
   * The flag is always stored, but the view is touched only when the bike config is enabled.
   * initView applies the stored flag only to show the button, never to hide it.
   */
  public HomeMapNewFragment setChangeButtonVisible(boolean visible) {
    this.showChangeButton = visible;
    if (mPresenter.isBikeConfigEnabled()) {
      mIfvChange.setVisibility(showChangeButton ? View.VISIBLE : View.GONE);
    }
    return this;
  }

  /**
   * Touches mIfvLocation directly, so it needs the views bound; initView also shows the button
   * when the flag is set.
   */
  public HomeMapNewFragment setLocationButtonVisible(boolean visible) {
    this.showLocationButton = visible;
    mIfvLocation.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /**
   * A null point does nothing. For example, bike mode with mapType 2 and LHGJ_SWITCH false sends
   * no request at all. Both bike-mode calls use a 1000 radius, and the stop request asks for 8
   * results.
   */
  public final void searchNearby(LatLonPoint latLonPoint, int mapType) {
    if (latLonPoint != null) {
      boolean open = PrefsUtils.getBoolean("LHGJ_SWITCH", false);
      if (bikeMode) {
        if (mapType == 1) {
          mPresenter.requestNearbyStops(poiSearchKey, 8, latLonPoint, 1000);
        } else if (open) {
          mPresenter.searchNearbyPois(CityLocation.getInstance().getCityCode(), latLonPoint, 1000);
        }
      } else {
        // Every value is sent as a string, built by concatenation, e.g. radius becomes "1000",
        // coordType "2" and type "0".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("appSource", BaseApplication.getAppPackage());
        params.put("city", CityLocation.getInstance().getCityCode());
        params.put("longitude", latLonPoint.getLongitude() + "");
        params.put("latitude", latLonPoint.getLatitude() + "");
        params.put("radius", 1000 + "");
        params.put("coordType", 2 + "");
        params.put("type", 0 + "");
        mPresenter.queryDingDaDevices(params);
      }
    }
  }

  /**
   * throttleFirst keeps the first tap in each 500 ms window and drops the rest. The map step flips
   * bikeMode and sets the icon, color and search key before onNext reruns the search with them.
   */
  public final void bindChangeButton() {
    RxView.clicks(mIfvChange)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .map(new Function<Object, Object>() {
          @Override
          public Object apply(Object click) throws Exception {
            bikeMode = !bikeMode;
            if (bikeMode) {
              mIfvChange.setText(getString(R.string.iconfont_map_station_bike));
              mIfvChange.setShapeColorResourceId(R.color.CFB5F5F);
              // The search key is set opposite to the icon: bike mode shows the bike glyph but
              // searches with the busstation string.
              poiSearchKey = getResources().getString(R.string.busstation);
              AppUtils.trackEvent("HomePageBike");
            } else {
              mIfvChange.setText(getString(R.string.iconfont_map_station_bus));
              mIfvChange.setShapeColorResourceId(R.color.C008EFF);
              poiSearchKey = getResources().getString(R.string.communal_bicycle);
              AppUtils.trackEvent("HomePageBus");
            }
            return click;
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .subscribe(new BaseErrorObserver<Object>() {
          @Override
          public void onNext(Object o) {
            if (centerPoint != null) {
              searchNearby(centerPoint, mapType);
            }
          }
        });
  }

  /**
   * Trace: the first event (zoomLevel 0, zoom 16) records the center and searches. A pan at zoom
   * 16 records a new center and searches again. A change to zoom 14 only stores the zoom and calls
   * refreshPoiList(false), because 14 < 15.5, and keeps the old center.
   */
  @Override
  public void moveCamera(CameraPosition cameraPosition, float zoom) {
    if (zoomLevel != 0 && zoomLevel != zoom) {
      this.zoomLevel = zoom;
      setLoading(true);
      mPresenter.refreshPoiList(zoomLevel >= 15.5);
    } else {
      this.zoomLevel = zoom;
      this.centerPoint = new LatLonPoint(
          cameraPosition.target.latitude, cameraPosition.target.longitude);
      searchNearby(centerPoint, mapType);
    }
  }

  @Override
  public MapStationPresenter initPresenter() {
    return new MapStationPresenter(this);
  }

  @Override
  public int initLayout() {
    return R.layout.fragment_home_map;
  }

  @Override
  public void refreshData() {
  }

  @Override
  public void clearMarkers() {
  }

  /**
   * Forwards to onZoomChanged, which has an empty body, so the zoom is not stored here.
   */
  @Override
  public void setZoom(float zoom) {
    onZoomChanged(zoom);
  }

  /**
   * A null or empty list leaves the current overlay on the map and does not report a result, but
   * updatePoiPager still hides the pager. In bike mode, a non-empty map_default_icon preference
   * switches the overlay to network icons.
   */
  @Override
  public void showPoiList(ArrayList<MyPoiItem> list, boolean refresh) {
    if (list != null && !list.isEmpty()) {
      if (stateListener != null) {
        stateListener.onPoiResult(1);
      }
      if (this.poiOverlay != null) {
        this.poiOverlay.removeFromMap();
      }
      this.poiOverlay = new MyPoiOverlay(this.mapView.getAMap(), list);
      if (bikeMode) {
        String iconUrl = PrefsUtils.getString("map_default_icon", "");
        if (!TextUtils.isEmpty(iconUrl)) {
          poiOverlay.addNetWorkToMap(refresh);
        } else {
          poiOverlay.addToMap(MyPoiOverlay.BUS, refresh);
        }
      } else {
        poiOverlay.addToMap(MyPoiOverlay.BIKE, refresh);
      }
    }
    updatePoiPager(list, refresh);
  }

  /**
   * Reports result type 2 even when the list is empty. needsInitialSearch is cleared before
   * updatePoiPager runs, so this path never starts the follow-up type-2 search.
   */
  @Override
  public void showPoiListWithSelection(ArrayList<MyPoiItem> list, boolean selected, boolean refresh) {
    if (stateListener != null) {
      stateListener.onPoiResult(2);
    }
    this.needsInitialSearch = false;
    if (list != null && !list.isEmpty()) {
      if (this.poiOverlay != null) {
        this.poiOverlay.removeFromMap();
      }
      this.poiOverlay = new MyPoiOverlay(mapView.getAMap(), list);
      String iconUrl = PrefsUtils.getString("map_default_icon", "");
      if (!TextUtils.isEmpty(iconUrl)) {
        poiOverlay.addNetWorkToMap(refresh);
      } else {
        poiOverlay.addSmartToMap(MyPoiOverlay.SMARTBUS, refresh);
      }
    }
    updatePoiPager(list, refresh);
  }

  /**
   * With loadingEnabled false both showing and dismissing are skipped, so an indicator already
   * shown stays until the flag is turned back on.
   */
  @Override
  public void setLoading(boolean loading) {
    if (!loadingEnabled) {
      return;
    }
    if (loading) {
      this.showLoading();
    } else {
      this.dismissLoading();
    }
  }

  /**
   * Dots are built before the listener runs, so onPageSelected(0) finds a pointViews array of the
   * new size. The listener is removed before it is added again, which keeps it registered only
   * once across repeated results.
   */
  public final void updatePoiPager(List<MyPoiItem> list, boolean refresh) {
    if (list != null && !list.isEmpty()) {
      mPointContainter.setVisibility(showPoints ? View.VISIBLE : View.GONE);
      mViewPage.setVisibility(showPoints ? View.VISIBLE : View.GONE);
      buildPointIndicators(list);
      poiItems.clear();
      poiItems.addAll(list);
      // Card clicks go to externalListener when one is set, otherwise to onItemClick.
      MapCardPagerAdapter adapter = new MapCardPagerAdapter(poiItems,
          externalListener == null ? this : externalListener,
          bikeMode,
          refresh);
      LatLng center = new LatLng(CityLocation.getInstance().getLatitude(),
          CityLocation.getInstance().getLongitude());
      adapter.setUserLocation(center);
      mViewPage.setAdapter(adapter);
      mViewPage.setOffscreenPageLimit(5);
      mViewPage.removeOnPageChangeListener(this.pageListener);
      mViewPage.addOnPageChangeListener(this.pageListener);
      mViewPage.setCurrentItem(0);
      // Called directly so the dots and the first info window update whether or not the pager
      // reports a selection for item 0.
      this.pageListener.onPageSelected(0);
    } else {
      // With no results the dot container stays visible while the pager is hidden, so any old dots
      // remain shown.
      mPointContainter.setVisibility(View.VISIBLE);
      mViewPage.setVisibility(View.GONE);
    }
    // Runs once; when centerPoint is still null, searchNearby does nothing, but the flag is
    // cleared anyway.
    if (needsInitialSearch) {
      needsInitialSearch = false;
      searchNearby(centerPoint, 2);
    }
  }

  /**
   * If the activity is gone it returns early and leaves the previous pointViews in place. Each dot
   * is 5 dp square with 3 dp side margins, and only index 0 starts selected.
   */
  public final void buildPointIndicators(List<MyPoiItem> list) {
    if (isActivityNull()) {
      return;
    }
    mPointContainter.removeAllViews();
    pointViews = new ImageView[list.size()];

    for (int index = 0; index < this.pointViews.length; index++) {
      ImageView pointView = new ImageView(mActivity.get());
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(AppUtils.dpToPx(5f), AppUtils.dpToPx(5f));
      params.setMargins(AppUtils.dpToPx(3f), 0, AppUtils.dpToPx(3f), 0);
      pointView.setLayoutParams(params);
      this.pointViews[index] = pointView;
      if (index == 0) {
        this.pointViews[index].setBackgroundResource(R.drawable.map_point_select);
      } else {
        this.pointViews[index].setBackgroundResource(R.drawable.map_point_unselect);
      }
      mPointContainter.addView(this.pointViews[index]);
    }
  }

  public final void onZoomChanged(float zoom) {
  }

  /**
   * A title that is null or equals the fixed literal gets the round background and a fixed text.
   * Any other title gets sign_3, plus a suffix in nearbyMode. With TalkBack on, the text view is
   * made non-focusable.
   */
  @Override
  public View getInfoWindow(Marker marker) {
    View view = this.getLayoutInflater()
        .inflate(nearbyMode ? R.layout.item_sign_style2 : R.layout.item_sign, null);
    String title = marker.getTitle();
    TextView stationView = view.findViewById(R.id.tv_station);
    LinearLayout parentLayout = view.findViewById(R.id.ll_parent);
    if (AppUtils.isTalkBackEnabled()) {
      AccessibilityUtils.setFocusable(stationView, false);
    }
    if (title != null && !title.equals("暂无")) {
      parentLayout.setBackgroundResource(R.drawable.sign_3);
      // Wrapping in SpannableString and calling toString still yields plain text.
      stationView.setText(new SpannableString(title + (nearbyMode ? "离我最近" : "")).toString());
    } else {
      parentLayout.setBackgroundResource(R.drawable.sign_round);
      stationView.setText("云公交开通中...");
    }
    return view;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }

  /**
   * Position is half the view size, rounded: a 1080 × 1920 view gives (540, 960). The 0.5, 1.0
   * anchor puts the icon's bottom middle on that pixel. The marker is pinned to a screen pixel and
   * needs a laid-out view, which is why onGlobalLayout calls it. zIndex 200 keeps it above the POI
   * and location markers.
   */
  public final void addCenterMarker() {
    int w = mapView.getWidth();
    int h = mapView.getHeight();
    Marker marker = this.mapView.addMarker((new MarkerOptions()).icon(BitmapDescriptorFactory
        .fromResource(R.drawable.location2)).anchor(0.5F, 1.0F).draggable(true));
    marker.setZIndex(200.0F);
    marker.setToTop();
    int markerX = (int) ((float) w * 1.0F / 2.0F + 0.5F);
    int markerY = (int) ((float) h * 1.0F / 2.0F + 0.5F);
    marker.setPositionByPixels(markerX, markerY);
  }

  public HomeMapNewFragment setNearbyMode(boolean nearbyMode) {
    this.nearbyMode = nearbyMode;
    return this;
  }

  /**
   * Needs mapView, which is created in initView.
   */
  public HomeMapNewFragment setGesturesEnabled(boolean enabled) {
    mapView.setGesturesEnabled(enabled);
    return this;
  }

  public IBusCloudMapView getMapView() {
    return mapView;
  }

  public HomeMapNewFragment setLoadingEnabled(boolean enabled) {
    this.loadingEnabled = enabled;
    return this;
  }

  public HomeMapNewFragment setPoiSearchKey(String poiSearchKey) {
    this.poiSearchKey = poiSearchKey;
    return this;
  }

  /**
   * The change button gets no plain listener here; its taps come only through the throttled stream
   * set up in bindChangeButton.
   */
  @Override
  public void initOnClick() {
    mIfvLocation.setOnClickListener(this);
    mapView.setOnMarkerClickListener(userMarkerClickListener == null ? this : userMarkerClickListener);
    mapView.setInfoWindowAdapter(userInfoWindowAdapter == null ? this : userInfoWindowAdapter);
    mapView.setOnMapLoadedListener(userMapLoadedListener == null ? this : userMapLoadedListener);
    mBtnZoomIn.setOnClickListener(this);
    mBtnZoomOut.setOnClickListener(this);
    bindChangeButton();
  }

  @Override
  public void initView() {
    // Registered before any profile event can arrive, and unregistered in onDestroy.
    EventBus.getDefault().register(this);
    // The map view is built with the application context and added under flMap, which must already
    // be bound.
    this.mapView = new IBusCloudMapView(AppUtils.getAppContext());
    flMap.addView(this.mapView);
    if (getArguments() != null) {
      searchLocation = getArguments().getParcelable(KEY_LOCATION);
      poiSearchKey = getArguments().getString(KEY_POI_SEARCH);
      showTip = getArguments().getBoolean(KEY_SHOW_TIP, false);
    }
    if (TextUtils.isEmpty(poiSearchKey)) {
      poiSearchKey = getResources().getString(R.string.busstation);
    }
    // The pager stream and the sensor are set up before the presenter is bound to the map, so both
    // are ready once results arrive.
    observePagerSelection();
    initSensor();
    if (showChangeButton && mPresenter.isBikeConfigEnabled()) {
      mIfvChange.setVisibility(View.VISIBLE);
    }
    if (showLocationButton) {
      mIfvLocation.setVisibility(View.VISIBLE);
    }
    if (stateListener != null) {
      stateListener.onFragmentReady();
    }
    // The layout listener adds the center marker only after the map view has a size.
    if (this.mapView.getViewTreeObserver() != null) {
      this.mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    // A location passed in the arguments moves the camera to zoom 15 before the presenter is bound
    // to the map.
    if (searchLocation != null) {
      this.mapView.moveCamera(CameraUpdateFactory
          .newLatLngZoom(new LatLng(searchLocation.getLat(), searchLocation.getLng()), 15));
    }
    this.mapView.setZoomControlsEnabled(false).setScaleControlsEnabled(true).setCompassEnabled(false);
    mPresenter.bindMap(this.mapView.getAMap());
    // Only a MapActivity host is asked for its map data; any other host is skipped.
    if (getActivity() instanceof MapActivity) {
      ((MapActivity) Objects.requireNonNull(getActivity())).requestMapData();
    }
  }

  /**
   * Always returns true, so the map's own click handling is skipped. A marker whose index falls
   * inside the adapter becomes the current page, and the page stream then restyles the markers.
   */
  @Override
  public boolean onMarkerClick(Marker marker) {
    if (poiOverlay == null) {
      return true;
    }
    int poiIndex = poiOverlay.getPoiIndex(marker);
    if (mViewPage.getAdapter() != null && poiIndex < mViewPage.getAdapter().getCount()) {
      mViewPage.setCurrentItem(poiIndex);
    }
    return true;
  }

  /**
   * Applies the custom style first, then passes the current zoom to the empty onZoomChanged and
   * notifies the state listener.
   */
  @Override
  public void onMapLoaded() {
    getMapView().loadCustomStyle();
    CameraPosition cameraPosition = this.mapView.getCameraPosition();
    if (cameraPosition != null) {
      onZoomChanged(cameraPosition.zoom);
    }
    if (this.stateListener != null) {
      stateListener.onMapLoaded();
    }
  }

  /**
   * With permission, it starts location updates (onPause stops them). Without permission, it
   * clears BaseApplication.appCreated and, if cached coordinates exist and locate was not
   * requested, recenters there at zoom 15.
   */
  public final void requestLocation() {
    if (RxPermissions.hasLocationPermission()) {
      LocationHelper.getInstance().startLocation();
    } else {
      BaseApplication.appCreated = false;
      if (CityLocation.getInstance().hasCoordinates() && !locateRequested) {
        LatLng center = new LatLng(CityLocation.getInstance().getLatitude(),
            CityLocation.getInstance().getLongitude());
        mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
      }
    }
  }

  /**
   * For every overlay marker it loads either the selected or the default icon URL from
   * preferences, skipping Glide's memory cache. Markers count as selected when both title and
   * position match, not by identity. Loads finish asynchronously, so each marker changes when its
   * own bitmap arrives, using the selected flag captured for it.
   */
  public final void updatePoiMarkerIcons(Marker marker) {
    RequestOptions options = new RequestOptions().skipMemoryCache(true);
    Iterator iterator = this.poiOverlay.getPoiMarks().iterator();

    while (iterator.hasNext()) {
      Marker poiMarker = (Marker) iterator.next();
      int poiIndex = poiOverlay.getPoiIndex(poiMarker);
      MyPoiItem poiItem = poiOverlay.getPoiItem(poiIndex);
      boolean selected = marker.getTitle()
          .equals(poiMarker.getTitle()) && marker.getPosition().equals(poiMarker.getPosition());
      Glide
          .with(AppUtils.getAppContext())
          .asBitmap()
          .apply(options)
          .load(selected ? PrefsUtils.getString("map_select_icon", "") :
              PrefsUtils.getString("map_default_icon", ""))
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap,
                @Nullable Transition<? super Bitmap> transition) {
              BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(
                  new AdStationMarkerView(AppUtils.getAppContext(),
                      selected, poiItem.isFavorite(), bitmap));
              poiMarker.setIcon(descriptor);
              // Selected markers get z 120 and the rest get z 1, so the current stop draws above
              // its neighbours but below the location (50)... above it as well, and below the
              // center marker (200).
              poiMarker.setZIndex(selected ? 120.0F : 1.0F);
              if (selected) {
                poiMarker.showInfoWindow();
              } else {
                poiMarker.hideInfoWindow();
              }
            }
          });
    }
  }

  /**
   * Forwards the saved state to the map view; mapView must already exist here, since initView
   * creates it.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.mapView.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    this.mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.mapView != null) {
      this.mapView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (this.mapView != null) {
      this.mapView.onPause();
    }
    // Location updates stop on every pause, and onStart starts them again through requestLocation.
    LocationHelper.getInstance().stopLocation(); // 停止定位请求
  }

  @Override
  public void onStart() {
    super.onStart();
    requestLocation();
  }

  @Override
  public void onClick(View view) {
    // super handles the click first; the id checks then cover the location and zoom buttons.
    super.onClick(view);
    int i = view.getId();
    if (i == R.id.ifv_location) {
      onLocateClick();
    } else if (i == R.id.ifv_change) {
      // handled by the throttled click stream in bindChangeButton()
    } else if (i == R.id.btn_zoom_in) {
      moveCamera(CameraUpdateFactory.zoomIn());
    } else if (i == R.id.btn_zoom_out) {
      moveCamera(CameraUpdateFactory.zoomOut());
    }
  }

  /**
   * The presenter applies the update to the map; the zoom buttons use it for zoomIn and zoomOut.
   */
  public final void moveCamera(CameraUpdate update) {
    mPresenter.moveCameraTo(update, mapView.getAMap());
  }

  /**
   * With permission, it animates to the default location at zoom 15 when one exists and otherwise
   * does nothing. Without permission, it sets locateRequested, so requestLocation skips
   * recentering on the cached point.
   */
  public final void onLocateClick() {
    if (RxPermissions.hasLocationPermission()) {
      if (CityLocation.getInstance().hasDefaultLocation()) {
        LatLng location = new LatLng(CityLocation.getInstance().getDefaultLatitude(),
            CityLocation.getInstance().getDefaultLongitude());
        mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
      }
    } else {
      locateRequested = true;
      requestLocation();
    }
  }

  /**
   * The marker is rebuilt when no listener is set or the listener allows it. Its z of 50 sits
   * between unselected POIs (1) and the selected one (120). The first event alone recenters on the
   * city location at zoom 15 and may show the tip.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(UserProfile event) {
    if (stateListener == null || stateListener.shouldShowLocation()) {
      if (locationMarker != null) {
        locationMarker.remove();
      }
      locationMarker = mapView.addMarker((new MarkerOptions()).position(
          new LatLng(CityLocation.getInstance().getDefaultLatitude(),
              CityLocation.getInstance().getDefaultLongitude())).anchor(0.5F, 0.6F).zIndex(50)
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
      if (rotateAngle != null) {
        locationMarker.setRotateAngle(rotateAngle);
      }
    }
    if (firstLoad) {
      if (showTip && mPresenter.isBikeConfigEnabled()) {
        showSearchTip();
      }
      LatLng center = new LatLng(CityLocation.getInstance().getLatitude(),
          CityLocation.getInstance().getLongitude());
      mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
      firstLoad = false;
    }
  }

  /**
   * Removes itself so it runs only once, after the map view has been measured and addCenterMarker
   * can use real width and height.
   */
  @Override
  public void onGlobalLayout() {
    if (mapView.getViewTreeObserver() != null) {
      mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    if (stateListener == null || stateListener.shouldAddCenterMarker()) {
      addCenterMarker();
    }
  }

  /**
   * The filter drops page positions that have no marker, including the current page emitted when
   * the subscription starts, as long as no overlay exists yet. Each kept position is mapped to its
   * marker and handled on the main thread while the fragment's lifecycle lasts.
   */
  public final void observePagerSelection() {
    RxViewPager.pageSelections(mViewPage)
        .subscribeOn(Schedulers.io())
        .filter(new Predicate<Integer>() {
          public boolean test(@io.reactivex.annotations.NonNull Integer position) throws Exception {
            return poiOverlay != null
                && poiOverlay.getPoiMarks() != null
                && position < poiOverlay.getPoiMarks().size();
          }
        })
        .map(new Function<Integer, Marker>() {
          public Marker apply(@io.reactivex.annotations.NonNull Integer position) throws Exception {
            return poiOverlay.getPoiMarks().get(position);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(this))
        .subscribe(new BaseErrorObserver<Marker>() {
          @Override
          public void onNext(Marker marker) {
            String defaultIcon = PrefsUtils.getString("map_default_icon", "");
            // Network icons are used only in bike mode with a default icon URL set. Otherwise
            // every marker gets a view-built icon, matched by title and position, with the same
            // z-order and info-window rules as updatePoiMarkerIcons.
            if (bikeMode && !TextUtils.isEmpty(defaultIcon)) {
              updatePoiMarkerIcons(marker);

            } else {
              Iterator iterator = poiOverlay.getPoiMarks().iterator();
              while (iterator.hasNext()) {
                Marker poiMarker = (Marker) iterator.next();
                int poiIndex = poiOverlay.getPoiIndex(poiMarker);
                MyPoiItem poiItem = poiOverlay.getPoiItem(poiIndex);
                boolean isCurrent = marker.getTitle().equals(poiMarker.getTitle())
                    && marker.getPosition().equals(poiMarker.getPosition());
                BitmapDescriptor busIcon = BitmapDescriptorFactory.fromView(
                    new BusStationMarkerView(AppUtils.getAppContext(), isCurrent,
                        poiItem.isFavorite()));
                BitmapDescriptor bikeIcon = BitmapDescriptorFactory.fromView(
                    new BikeStationMarkerView(AppUtils.getAppContext(), isCurrent));
                if (bikeMode) {
                  poiMarker.setIcon(busIcon);
                } else {
                  poiMarker.setIcon(bikeIcon);
                }
                poiMarker.setZIndex(isCurrent ? 120.0F : 1.0F);
                if (isCurrent) {
                  poiMarker.showInfoWindow();
                } else {
                  poiMarker.hideInfoWindow();
                }
              }
            }
          }
        });
  }

  /**
   * Uses the orientation sensor at rate 0, which is SensorManager.SENSOR_DELAY_FASTEST. Each
   * reading is stored in rotateAngle and, if the location marker exists, applied to it. onDestroy
   * unregisters the listener when all three fields are set.
   */
  public final void initSensor() {
    this.sensorManager = (SensorManager) AppUtils.getAppContext()
        .getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
      if (this.sensor != null) {
        this.orientationListener = new OrientationSensor();
        this.sensorManager.registerListener(this.orientationListener, this.sensor, 0);
        OrientationObservables.of(orientationListener)
            .subscribe(new ApiErrorObserver<Float>() {
              @Override
              public void onSubscribe(Disposable disposable) {
              }

              @Override
              public void onNext(Float angle) {
                rotateAngle = angle;
                if (locationMarker != null) {
                  locationMarker.setRotateAngle(angle);
                }
              }
            });
      }
    }
  }

  /**
   * Shows only while the is_showed_bike_search_tip preference is false. The flag is written only
   * in onDismiss, so a tip that is never dismissed shows again next time. Size -1, -1 means
   * match-parent. Integer.MIN_VALUE as an ARGB int is 0x80000000, which is half-transparent black.
   */
  public final void showSearchTip() {
    if (isActivityNull()) {
      return;
    }
    boolean isShowSearchTip = PrefsUtils.getBoolean("is_showed_bike_search_tip", false);
    if (!isShowSearchTip) {
      FeatureFlags.getInstance().searchTipShown = true;
      SearchTip tip = new SearchTip(mActivity.get());
      tip.setStopTipBottom(mActivity.get());
      CommonPopup popup = (new CommonPopup.PaymentMethodPopupBuilder())
          .setFocusable(false)
          .setSize(-1, -1)
          .setContentView(tip)
          .setOutsideTouchable(true)
          .setTouchable(true)
          .setBackground(new ColorDrawable(Integer.MIN_VALUE))
          .setPopupListener(new CommonPopup.PopupListener() {
            @Override
            public void onDismiss() {
              PrefsUtils.putBoolean("is_showed_bike_search_tip", true);
            }
          }).build();
      // Tapping anywhere on the tip dismisses the popup, which fires onDismiss and stores the
      // flag.
      tip.setOnClickListener(view -> dismissTipPopup(popup, view));
      popup.showAtLocation(mIfvChange, Gravity.NO_GRAVITY, 0,
          0);
    }
  }

  /**
   * The view argument is ignored; it only matches the click-listener lambda shape.
   */
  public static void dismissTipPopup(CommonPopup popup, View view) {
    popup.dismiss();
  }

  /**
   * Listeners are cleared before the map is cleared and destroyed, and the view is removed from
   * flMap before mapView is nulled. After this, any method that uses mapView, pageListener or
   * pointViews must not be called. DisposableManager is a shared singleton, so everything it holds
   * is cleared, not just this fragment's work.
   */
  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    if (this.sensorManager != null
        && this.sensor != null
        && this.orientationListener != null) {
      this.sensorManager.unregisterListener(this.orientationListener, this.sensor);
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
    if (poiOverlay != null) {
      poiOverlay.onDestroy();
      poiOverlay = null;
    }
    sensorManager = null;
    sensor = null;
    stateListener = null;
    pointViews = null;
    centerPoint = null;
    if (locationMarker != null) {
      locationMarker.remove();
    }
    locationMarker = null;
    orientationListener = null;
    userMarkerClickListener = null;
    userInfoWindowAdapter = null;
    userMapLoadedListener = null;
    externalListener = null;
    pageListener = null;
    rotateAngle = null;
    poiItems.clear();
    super.onDestroy();
  }

  /**
   * Sets Fragment's private mChildFragmentManager field to null by reflection. If the field cannot
   * be found or accessed, the error is rethrown as a RuntimeException.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    try {
      // Reset the private child fragment manager field of the support Fragment
      Field childManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
      childManagerField.setAccessible(true);
      childManagerField.set(this, null);
    } catch (NoSuchFieldException ex) {
      throw new RuntimeException(ex);
    } catch (IllegalAccessException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Affects only the next non-empty result handled by updatePoiPager; it does not change any view
   * immediately.
   */
  public HomeMapNewFragment setPointsVisible(boolean visible) {
    this.showPoints = visible;
    return this;
  }

  public void setExternalListener(ItemClickListener listener) {
    this.externalListener = listener;
  }

  public void setUserInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
    this.userInfoWindowAdapter = adapter;
  }

  public void setUserMapLoadedListener(AMap.OnMapLoadedListener listener) {
    this.userMapLoadedListener = listener;
  }

  public void setUserMarkerClickListener(AMap.OnMarkerClickListener listener) {
    this.userMarkerClickListener = listener;
  }

  /**
   * Only the URL is kept; productCode is not stored.
   */
  @Override
  public void setSmartBusPage(String h5Url, String productCode) {
    this.smartBusUrl = h5Url;
  }

  public String getSmartBusUrl() {
    return this.smartBusUrl;
  }

  /**
   * onPoiResult receives 1 from showPoiList, only for non-empty lists, and 2 from
   * showPoiListWithSelection, always.
   */
  public interface MapStateListener {

    void onPoiResult(int type);

    void onMapLoaded();

    void onFragmentReady();

    boolean shouldAddCenterMarker();

    boolean shouldShowLocation();
  }

  /**
   * Keeps the dot indicators in step with the pager, and on page 0 reopens the first marker's info
   * window.
   */
  public class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // After a 400 ms delay, bound to the fragment's DESTROY event, it shows the first marker's
      // info window if the overlay still has markers.
      if (position == 0) {
        Observable.timer(400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<Long>() {
              @Override
              public void onNext(Long tick) {
                if (poiOverlay != null
                    && poiOverlay.getPoiMarks() != null
                    && poiOverlay.getPoiMarks().size() > 0) {
                  poiOverlay.getPoiMarks().get(0).showInfoWindow();
                }
              }
            });
      }
      // Each pass marks the selected dot and unmarks the dot at index when it differs, so after
      // the loop only the dot at position is selected.
      for (int index = 0; index < pointViews.length; index++) {
        pointViews[position].setBackgroundResource(R.drawable.map_point_select);
        if (position != index) {
          pointViews[index].setBackgroundResource(R.drawable.map_point_unselect);
        }
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }
}
