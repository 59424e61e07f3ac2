/*
 * Shows a map screen with nearby stops or bike stations around the map centre, plus a swipeable
 * card pager and dot indicators kept in step with the map markers. Camera moves reach moveCamera,
 * which either asks the presenter for points around the new centre or, on a zoom change, asks it
 * to refresh the list. The presenter answers through showPoiList or showPoiListWithSelection,
 * which rebuild the marker overlay and the pager. Selecting a page highlights the matching marker
 * and tapping a marker pages the pager, so poiItems, the overlay's markers and pointIndicators are
 * expected to share one index order. A location marker follows location events and compass
 * readings, a fixed centre marker is added once layout or map loading completes, and listener
 * overrides take effect only if set before initOnClick runs.
 */
package com.torratix.homemap.ui;

import app.permission3.RxPermissions;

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

import homemap.adapter.MapCardPagerAdapter;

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
import com.bumptech.glide.RequestBuilder;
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
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.analytics.CityLocation;
import app.analytics.DisposableManager;
import app.analytics.FeatureFlags;
import app.analytics.RouteNavigator;

import event.LocationChangedEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import homemap.api.ItemClickListener;

import app.data.LocationHelper;

import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jakewharton.rxbinding3.viewpager.RxViewPager;


import ui.common.CommonPopup;

import app.homemap.map.MapContract;
import app.homemap.map.MapStationPresenter;

import rx.bridge.OrientationObservables;
import rx.bridge.OrientationSensor;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 地图视图
 */
public class HomeMapFragment extends BaseMvpFragment<MapStationPresenter> implements AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, ViewTreeObserver.OnGlobalLayoutListener, AMap.OnMapLoadedListener, ItemClickListener, MapContract.MapView2 {

    /**
     * Argument keys shared by newInstance, which writes them into the bundle, and initView, which
     * reads them back.
     */
    public static final String KEY_LOCATION = "key_location";
    public static final String KEY_POI_SEARCH = "key_poi_search";
    public static final String KEY_SHOW_TIP = "key_show_tip";
    public static final String KEY_GESTURES_ENABLED = "key_gestures_enabled";

    @BindView(R2.id.fl_map)
    public FrameLayout flMap;
    /**
     * Created in initView and added to flMap, so every method that touches it needs initView to
     * have run first; onDestroy sets it back to null.
     */
    public IBusCloudMapView mapView;

    @BindView(R2.id.ifv_location)
    public IconFontView mIfvLocation;
    @BindView(R2.id.ifv_change)
    public IconFontView mIfvChange;
    @BindView(R2.id.btn_zoom_in)
    public Button mBtnZoomIn;
    @BindView(R2.id.btn_zoom_out)
    public Button mBtnZoomOut;

    /**
     * Location taken from the arguments; when present, initView opens the camera on it at zoom 15.
     */
    public SearchLocationInfo searchLocation;
    /**
     * True until the first location event has centred the camera; onEventMainThread clears it, so
     * later location updates move only the location marker.
     */
    public boolean initialLocate = true;

    /**
     * Markers for the current result list, replaced as a whole by each non-empty result and read
     * by marker selection and marker clicks to map between markers and pager positions.
     */
    public MyPoiOverlay poiOverlay;
    /**
     * The same list object is handed to each new MapCardPagerAdapter; fillPoiPager clears and
     * refills it in place, and onItemClick indexes into it by pager position.
     */
    public ArrayList<MyPoiItem> poiItems = new ArrayList<>();

    //地图模式，默认公交
    public boolean isBusMode = true;

    @BindView(R2.id.vp_vehicle)
    public MapViewPager mViewPage;
    @BindView(R2.id.point_Containter)
    public LinearLayout mPointContainter;

    /**
     * A single instance, so fillPoiPager can remove it before adding it and it is never registered
     * twice; onDestroy sets it to null.
     */
    public PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Keyword sent with nearby stop requests; initView gives it the bus station string when empty,
     * and the mode toggle swaps it between the bus and bicycle strings.
     */
    public String poiKeyword;

    public SensorManager sensorManager;
    public Sensor sensor;
    public OrientationSensor orientationSensor;
    public Marker locationMarker;
    /**
     * Centre of the last camera position seen by moveCamera; the mode toggle and setMapMode repeat
     * the search around it, and nothing is requested while it is null.
     */
    public LatLonPoint searchPoint;
    /**
     * Last compass angle, kept so a location marker recreated later starts with the current
     * heading.
     */
    public Float rotateAngle;
    /**
     * One dot per result, rebuilt by createPointIndicators; onPageSelected indexes it by page, so
     * its length must cover every page of the pager.
     */
    public ImageView[] pointIndicators;
    public MapStateListener mapStateListener;

    public boolean showTip;
    @BindView(R2.id.view_bottom)
    public View mBottom;
    /**
     * Zero means no zoom has been seen yet, which makes the first moveCamera call search around
     * the centre instead of refreshing the list.
     */
    public float currentZoom = 0.0f;

    public boolean showChangeButton;
    public boolean showLocationButton;
    public boolean showPoiPager;
    /**
     * When false, setLoading does nothing, so neither showing nor dismissing of the loading UI
     * happens.
     */
    public boolean loadingEnabled = true;
    /**
     * Set by the location button when permission is absent; locateIfPermitted then skips moving
     * the camera to the stored coordinates.
     */
    public boolean locateRequested;
    /**
     * Optional overrides: the first three are read once in initOnClick, the item listener each
     * time fillPoiPager builds an adapter, and this fragment is used whenever one is null.
     */
    public AMap.OnMarkerClickListener markerClickListener;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public AMap.OnMapLoadedListener mapLoadedListener;
    public ItemClickListener itemClickListener;
    /**
     * Selects the alternate info window layout and adds an extra line under the title.
     */
    public boolean nearest;
    /**
     * Value 1 makes bus mode ask for nearby stops by keyword; any other value makes bus mode run
     * the city-coded nearby search instead.
     */
    public int mapMode = 1;

    /**
     * The listener is stored on the instance, not in the bundle, so it is not part of the saved
     * arguments if the system recreates the fragment. With a null config no arguments are set, and
     * initView then falls back to the default keyword and keeps showTip false.
     */
    public static HomeMapFragment newInstance(IbusMapConfig ibusMapConfig, MapStateListener listener) {
        HomeMapFragment busMapFragment = new HomeMapFragment();
        busMapFragment.mapStateListener = listener;
        if (ibusMapConfig != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(KEY_LOCATION, ibusMapConfig.getmLatLng());
            bundle.putString(KEY_POI_SEARCH, ibusMapConfig.getPoiSearchKey());
            bundle.putBoolean(KEY_SHOW_TIP, ibusMapConfig.isShowTip());
            busMapFragment.setArguments(bundle);
        }
        return busMapFragment;
    }

    /**
     * Open gives the bottom spacer 71dp and closed gives 10dp; the cast requires the spacer to sit
     * in a RelativeLayout. Returns quietly before the views are bound.
     */
    public void setBottomHeight(boolean isOpen) {
        if (mBottom == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottom.getLayoutParams();
        if (isOpen) {
            params.height = AppUtils.dpToPx(71);
        } else {
            params.height = AppUtils.dpToPx(10);
        }
        mBottom.setLayoutParams(params);
    }

    /**
     * Opens station detail for the tapped card only in bus mode; the size check ignores a pager
     * position beyond the current list, and the station is identified solely by its stop id.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (!isBusMode) {
            return;
        }
        if (position < poiItems.size()) {
            MyPoiItem poiItem = poiItems.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("stopId", poiItem.getStopId());
            StationDetailRouteInfo stationRouteInfo = new StationDetailRouteInfo();
            stationRouteInfo.setMap(map);
            AppUtils.trackEvent("POIMapComeStation");
            RouteNavigator.openStationDetail(false, stationRouteInfo);
        }
    }

    /**
     * Toggles bus and bike mode on each tap, dropping further taps within 500ms of one that
     * passed, then repeats the search around the last centre so the markers match the new mode.
     * The subscription is bound to the fragment lifecycle.
     */
    public final void setupChangeButton() {
        RxView.clicks(mIfvChange)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object clickEvent) throws Exception {
                        // The mode is flipped first because the icon, colour, keyword and the
                        // search issued in onNext all read the new value.
                        isBusMode = !isBusMode;
                        if (isBusMode) {
                            //显示站点
                            mIfvChange.setText(getString(R.string.iconfont_map_station_bike));
                            mIfvChange.setShapeColorResourceId(R.color.CFB5F5F);
                            poiKeyword = getResources().getString(R.string.busstation);
                            AppUtils.trackEvent("HomePageBike");
                        } else {
                            mIfvChange.setText(getString(R.string.iconfont_map_station_bus));
                            mIfvChange.setShapeColorResourceId(R.color.C008EFF);
                            poiKeyword = getResources().getString(R.string.communal_bicycle);
                            AppUtils.trackEvent("HomePageBus");
                        }
                        return clickEvent;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Object>bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        // Before the first camera move there is no centre, so a toggle then only
                        // changes the button and keyword.
                        if (searchPoint != null) {
                            requestPoisAround(searchPoint);
                        }
                    }
                });

    }

    /**
     * For a non-empty list, the pager shows only when showPoiPager is set, dots are rebuilt before
     * the adapter so onPageSelected can index them, and the pager resets to the first card. An
     * empty or null list hides the pager but keeps the dot container visible and leaves poiItems
     * and the old adapter untouched.
     */
    public final void fillPoiPager(List<MyPoiItem> list, boolean showInfoWindow) {
        if (list != null && !list.isEmpty()) {
            if (showPoiPager) {
                mPointContainter.setVisibility(View.VISIBLE);
                mViewPage.setVisibility(View.VISIBLE);
            } else {
                mPointContainter.setVisibility(View.GONE);
                mViewPage.setVisibility(View.GONE);
            }
            //创建底部指示点
            createPointIndicators(list);
            poiItems.clear();
            poiItems.addAll(list);
            MapCardPagerAdapter mapCardPager = new MapCardPagerAdapter(poiItems, itemClickListener == null ? this : itemClickListener, isBusMode, showInfoWindow);
            // The user position given to the adapter comes from the city location, not from the
            // map centre.
            mapCardPager.setUserLocation(new LatLng(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude()));
            mViewPage.setAdapter(mapCardPager);
            mViewPage.setOffscreenPageLimit(5);
            // Removing first leaves exactly one registration however many results arrive.
            mViewPage.removeOnPageChangeListener(pageChangeListener);
            mViewPage.addOnPageChangeListener(pageChangeListener);
            //持续更新指示点，方便查看当前页
            mViewPage.setCurrentItem(0);
            // Called directly so the first dot and the delayed info window of the first marker are
            // updated without depending on the pager to report a selection of the page it may
            // already show.
            pageChangeListener.onPageSelected(0);
        } else {
            mPointContainter.setVisibility(View.VISIBLE);
            mViewPage.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is always stored for initView to read; the view changes now only when the presenter
     * reports the bike feature enabled, so this call needs the presenter and bound views.
     */
    public HomeMapFragment setChangeButtonVisible(boolean visible) {
        showChangeButton = visible;
        if (mPresenter.isBikeConfigEnabled()) {
            mIfvChange.setVisibility(showChangeButton ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    public HomeMapFragment setLocationButtonVisible(boolean visible) {
        showLocationButton = visible;
        mIfvLocation.setVisibility(showLocationButton ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows or hides both zoom buttons together; their clicks are handled in onClick.
     */
    public HomeMapFragment showZoomButtons(boolean visible) {
        mBtnZoomIn.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBtnZoomOut.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Null points are ignored and every branch searches within 1000. Bus mode with mapMode 1
     * passes the keyword and a count argument of 8, other modes search by city code, and bike mode
     * sends a parameter map with the coordinates as strings, the radius as "1000" and fixed
     * coordType and type values.
     */
    public final void requestPoisAround(LatLonPoint searchPoint) {
        if (searchPoint != null) {
            if (isBusMode) {
                if (mapMode == 1) {
                    mPresenter.requestNearbyStops(poiKeyword, 8, searchPoint, 1000);
                } else {
                    mPresenter.searchNearbyPois(CityLocation.getInstance().getCityCode(), searchPoint, 1000);
                }
            } else {
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("appSource", BaseApplication.getAppPackage());
                params.put("city", CityLocation.getInstance().getCityCode());
                params.put("longitude", searchPoint.getLongitude() + "");
                params.put("latitude", searchPoint.getLatitude() + "");
                params.put("radius", 1000 + "");
                params.put("coordType", "2");
                params.put("type", "0");
                mPresenter.queryDingDaDevices(params);
            }
        }
    }



    /**
     * Builds one 5dp dot with 3dp margins on each side per item, the first marked selected; when
     * the activity is gone it returns early and the old dots stay.
     */
    public final void createPointIndicators(List<MyPoiItem> list) {
        if (isActivityNull()) {
            return;
        }
        mPointContainter.removeAllViews();
        pointIndicators = new ImageView[list.size()];
        for (int i = 0; i < pointIndicators.length; i++) {

            ImageView p = new ImageView(mActivity.get());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(5), AppUtils.dpToPx(5));
            params.setMargins(AppUtils.dpToPx(3), 0, AppUtils.dpToPx(3), 0);

            p.setLayoutParams(params);
            pointIndicators[i] = p;

            if (i == 0) {
                pointIndicators[i].setBackgroundResource(R.drawable.map_point_select);
            } else {
                pointIndicators[i].setBackgroundResource(R.drawable.map_point_unselect);
            }

            mPointContainter.addView(pointIndicators[i]);

        }

    }

    /**
     * With currentZoom still 0 or the zoom unchanged, the move counts as a pan: the new centre
     * becomes searchPoint and a search runs around it. A real zoom change, for example 15 to 16,
     * stores 16, shows loading and asks the presenter to refresh with true because 16 ≥ 15.5;
     * zooming to 14 would pass false. The centre is not updated on a zoom change.
     */
    @Override
    public void moveCamera(CameraPosition cameraPosition, float zoom) {
        if (currentZoom != 0 && currentZoom != zoom) {
            currentZoom = zoom;
            setLoading(true);
            mPresenter.refreshPoiList(currentZoom >= 15.5);
        } else {
            currentZoom = zoom;
            LatLng latLng = cameraPosition.target;
            this.searchPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            requestPoisAround(searchPoint);
        }
    }

    /**
     * Non-empty results replace the overlay; in bus mode a stored default icon address switches to
     * network-loaded icons, otherwise built-in bus or bike markers are used. An empty result
     * leaves the previous markers on the map while fillPoiPager hides the pager.
     */
    @Override
    public void showPoiList(ArrayList<MyPoiItem> accurateList, boolean showInfoWindow) {
        if (accurateList != null && !accurateList.isEmpty()) {
            if (poiOverlay != null) {
                poiOverlay.removeFromMap();
            }
            poiOverlay = new MyPoiOverlay(mapView.getAMap(), accurateList);
            if (isBusMode) {
                if (!TextUtils.isEmpty(PrefsUtils.getString("map_default_icon",""))) {
                    poiOverlay.addNetWorkToMap(showInfoWindow);
                } else {
                    poiOverlay.addToMap(MyPoiOverlay.BUS, showInfoWindow);
                }
            } else {
                poiOverlay.addToMap(MyPoiOverlay.BIKE, showInfoWindow);
            }
        }
        fillPoiPager(accurateList, showInfoWindow);
    }

    @Override
    public void setSmartBusPage(String h5Url, String productCode) {

    }

    @Override
    public void clearMarkers() {

    }

    /**
     * Every loading change passes through here, so setLoadingEnabled(false) silences both showing
     * and dismissing.
     */
    @Override
    public void setLoading(boolean loading) {
        if (!loadingEnabled) {
            return;
        }
        if (loading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public MapStationPresenter initPresenter() {
        return new MapStationPresenter(this);
    }

    /**
     * Each page selection becomes its marker, and every marker in the overlay is restyled so only
     * the matching one is highlighted. Positions at or past the marker count are dropped by the
     * filter, so a pager longer than the overlay selects nothing for the extra pages.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public final void setupMarkerSelection() {
        RxViewPager.pageSelections(mViewPage)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer position) throws Exception {
                        return poiOverlay != null && poiOverlay.getPoiMarks() != null && position < poiOverlay.getPoiMarks().size();
                    }
                })
                .map(new Function<Integer, Marker>() {
                    @Override
                    public Marker apply(@io.reactivex.annotations.NonNull Integer position) throws Exception {
                        return poiOverlay.getPoiMarks().get(position);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Marker>bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Marker>() {

                    @Override
                    public void onNext(Marker currMarker) {
                        // A stored default icon address in bus mode switches to icons loaded over
                        // the network; otherwise icons are built from local marker views.
                        if (isBusMode&&!TextUtils.isEmpty(PrefsUtils.getString("map_default_icon",""))) {
                            applyMarkerIcons(currMarker);
                        } else {
                            for (Marker currentMarker : poiOverlay.getPoiMarks()) {
                                int index = poiOverlay.getPoiIndex(currentMarker);
                                MyPoiItem poiItem = poiOverlay.getPoiItem(index);
                                // Markers are matched by title plus position rather than by
                                // identity, so two markers sharing both would both be highlighted.
                                boolean showInfoWindow = (currMarker.getTitle().equals(currentMarker.getTitle())) &&
                                        currMarker.getPosition().equals(currentMarker.getPosition());
                                // Both a bus and a bike descriptor are built for each marker, then
                                // one is applied according to the current mode.
                                BitmapDescriptor busDescriptor = BitmapDescriptorFactory.fromView(
                                        new BusStationMarkerView(AppUtils.getAppContext(), showInfoWindow, poiItem.isFavorite()));
                                BitmapDescriptor bikeDescriptor = BitmapDescriptorFactory.fromView(
                                        new BikeStationMarkerView(AppUtils.getAppContext(), showInfoWindow));
                                if (isBusMode) {
                                    currentMarker.setIcon(busDescriptor);
                                } else {
                                    currentMarker.setIcon(bikeDescriptor);
                                }
                                // The selected marker is raised to z-index 120 over the others at
                                // 1, which also puts it above the location marker at 50.
                                currentMarker.setZIndex(showInfoWindow ? 120 : 1f);
                                if (showInfoWindow) {
                                    currentMarker.showInfoWindow();
                                } else {
                                    currentMarker.hideInfoWindow();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Puts a draggable pin at the pixel centre of the map view, its bottom edge on that point
     * because of the 0.5, 1 anchor. Adding 0.5 before truncating rounds the half size: a width of
     * 1081 gives 540.5 + 0.5 = 541. Needs a laid-out view, which is why it runs from
     * onGlobalLayout and, after a width check, from onMapLoaded.
     */
    public final void addCenterMarker() {
        final int width = mapView.getWidth();
        final int height = mapView.getHeight();
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location2))
                .anchor(0.5f, 1f)
                .draggable(true);
        Marker centerMarker = mapView.addMarker(markerOptions);
        centerMarker.setZIndex(200);
        centerMarker.setToTop();
        centerMarker.setPositionByPixels((int) (width * 1.0f / 2 + 0.5f), (int) (height * 1.0f / 2 + 0.5f));
    }

    /**
     * 使用网络配置的图标刷新站点标记，选中的标记置顶并显示信息窗
     */
    public final void applyMarkerIcons(Marker selectedMarker) {
        // Memory cache is skipped, so each call fetches the configured images again.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        for (Marker currentMarker : poiOverlay.getPoiMarks()) {
            int index = poiOverlay.getPoiIndex(currentMarker);
            MyPoiItem poiItem = poiOverlay.getPoiItem(index);
            // Uses the same title and position match as the local-icon path in
            // setupMarkerSelection.
            boolean selected = selectedMarker.getTitle().equals(currentMarker.getTitle())
                    && selectedMarker.getPosition().equals(currentMarker.getPosition());
            RequestBuilder<Bitmap> builder = Glide.with(AppUtils.getAppContext()).asBitmap().apply(options);
            String iconUrl = selected ? PrefsUtils.getString("map_select_icon", "") : PrefsUtils.getString("map_default_icon", "");
            // Each marker gets its own asynchronous load, so icons, z-order and info windows
            // change as each image arrives, in no fixed order; a marker whose image does not load
            // keeps its previous icon.
            builder.load(iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(
                            new AdStationMarkerView(AppUtils.getAppContext(), selected, poiItem.isFavorite(), bitmap));
                    currentMarker.setIcon(bitmapDescriptor);
                    currentMarker.setZIndex(selected ? 120 : 1f);
                    if (selected) {
                        currentMarker.showInfoWindow();
                    } else {
                        currentMarker.hideInfoWindow();
                    }
                }
            });
        }
    }

    /**
     * Order matters: the event bus is registered before the closing LocationChangedEvent is
     * posted, so this fragment receives its own event and draws the location marker; the layout
     * listener is added so the centre marker can be placed once sizes are known; and the presenter
     * is bound to the map before the hosting MapActivity asks for data.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mapView = new IBusCloudMapView(AppUtils.getAppContext());
        flMap.addView(mapView);
        if (getArguments() != null) {
            // When arguments exist, these reads overwrite any keyword set earlier through
            // setPoiKeyword, even with null.
            searchLocation = getArguments().getParcelable(KEY_LOCATION);
            poiKeyword = getArguments().getString(KEY_POI_SEARCH);
            showTip = getArguments().getBoolean(KEY_SHOW_TIP, false);
        }
        if(TextUtils.isEmpty(poiKeyword)){
            poiKeyword=getResources().getString(R.string.busstation);
        }

        setupMarkerSelection();
        registerOrientationSensor();
        // Buttons only become visible here; setters called before this point just stored their
        // flags.
        if (showChangeButton && mPresenter.isBikeConfigEnabled()) {
            mIfvChange.setVisibility(View.VISIBLE);
        }
        if (showLocationButton) {
            mIfvLocation.setVisibility(View.VISIBLE);
        }
        if (mapStateListener != null) {
            // Reports that the view is set up, before the map has loaded; onMapLoaded reports the
            // later stage.
            mapStateListener.onViewReady();
        }

        if (mapView.getViewTreeObserver() != null) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        if (searchLocation != null) {
            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchLocation.getLat(),
                    searchLocation.getLng()), 15));
        }

        mapView.setZoomControlsEnabled(false)
                .setScaleControlsEnabled(true)
                .setCompassEnabled(false);

        mPresenter.bindMap(mapView.getAMap());
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) Objects.requireNonNull(getActivity())).requestMapData();
        }
        EventBus.getDefault().post(new LocationChangedEvent());

    }

    /**
     * Listener overrides set before this call replace the fragment's own handlers; setting them
     * afterwards has no effect on the map. The change button is wired through Rx in
     * setupChangeButton, not through onClick.
     */
    @Override
    public void initOnClick() {
        mIfvLocation.setOnClickListener(this);
        mapView.setOnMarkerClickListener(markerClickListener == null ? this : markerClickListener);
        mapView.setInfoWindowAdapter(infoWindowAdapter == null ? this : infoWindowAdapter);
        mapView.setOnMapLoadedListener(mapLoadedListener == null ? this : mapLoadedListener);
        mBtnZoomIn.setOnClickListener(this);
        mBtnZoomOut.setOnClickListener(this);
        setupChangeButton();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home_map;
    }

    /**
     * With location permission a location request starts and results arrive later as events.
     * Without it, BaseApplication.appCreated and the CityLocation default flag are turned off and,
     * if stored coordinates exist and the location button did not trigger this call, the camera
     * jumps there at zoom 15. Runs from onStart, and onPause stops location again.
     */
    public final void locateIfPermitted() {
        if (RxPermissions.hasLocationPermission()) {
            LocationHelper.getInstance().startLocation();
        } else {
            BaseApplication.appCreated = false;
            CityLocation.getInstance().setUseDefault(false);
            if (CityLocation.getInstance().hasCoordinates() && !locateRequested) {
                LatLng location = new LatLng(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
                mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            }
        }
    }

    /**
     * With permission it animates to the stored default location and does nothing if none exists.
     * Without permission it records a user request before delegating, which stops
     * locateIfPermitted from moving the camera.
     */
    public final void locateToCurrent() {
        if (RxPermissions.hasLocationPermission()) {
            if (CityLocation.getInstance().hasDefaultLocation()) {
                LatLng location = new LatLng(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude());
                mapView.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            }
        } else {
            locateRequested = true;
            locateIfPermitted();
        }
    }

    /**
     * Shows the full-screen tip anchored at the change button and marks it as showing in
     * FeatureFlags. The stored flag is written only when the popup is dismissed, here by a tap on
     * the tip, and once true the tip is never built again.
     */
    public final void showSearchTip() {
        if (isActivityNull()) {
            return;
        }
        boolean isFirstSearch = PrefsUtils.getBoolean("is_showed_bike_search_tip", false);
        if (isFirstSearch) {
            return;
        }
        FeatureFlags.getInstance().searchTipShowing = true;
        final SearchTip searchTip = new SearchTip(mActivity.get());
        searchTip.setStopTipBottom(mActivity.get());
        final CommonPopup popup = new CommonPopup.PaymentMethodPopupBuilder()
                .setFocusable(false)
                .setSize(-1, -1)
                .setView(searchTip)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setBackground(new ColorDrawable(Integer.MIN_VALUE))
                .setPopupListener(new CommonPopup.PopupListener() {
                    @Override
                    public void onDismiss() {
                        PrefsUtils.putBoolean("is_showed_bike_search_tip", true);
                    }
                })
                .build();
        searchTip.setOnClickListener(view -> popup.dismiss());
        popup.showAtLocation(mIfvChange, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Registers for orientation readings at the fastest rate and feeds each angle into rotateAngle
     * and, when present, the location marker. Fields stay null when the sensor service or
     * orientation sensor is absent, and onDestroy unregisters only when all three are set.
     */
    public final void registerOrientationSensor() {
        sensorManager = (SensorManager) AppUtils.getAppContext().getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                orientationSensor = new OrientationSensor();
                sensorManager.registerListener(orientationSensor, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                OrientationObservables.of(orientationSensor).subscribe(new ApiErrorObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //Nothing to do..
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

    @Override
    public void refreshData() {

    }

    /**
     * Forwards to onZoomChanged, whose body is empty, so zoom reports change nothing here.
     */
    @Override
    public void setZoom(final float currentZoom) {
        onZoomChanged(currentZoom);
    }

    public final void onZoomChanged(float currentZoom) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // mapView must already exist from initView when this runs, since the map's onCreate
        // receives the saved state here.
        super.onActivityCreated(savedInstanceState);
        //give map the chance to start
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Zoom buttons go through the presenter with a one-step zoom update instead of moving the map
     * directly; the location button recentres through locateToCurrent.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_location) {
            locateToCurrent();
        } else if (id == R.id.ifv_change) {
            // handled in setupChangeButton
        } else if (id == R.id.btn_zoom_in) {
            moveMapCamera(CameraUpdateFactory.zoomIn());
        } else if (id == R.id.btn_zoom_out) {
            moveMapCamera(CameraUpdateFactory.zoomOut());
        }
    }

    public final void moveMapCamera(CameraUpdate cameraUpdate) {
        mPresenter.moveCameraTo(cameraUpdate, mapView.getAMap());
    }

    /**
     * Teardown runs before super.onDestroy: the event bus and sensor are released first so no
     * callback touches fields being cleared, map listeners are removed before the map is cleared
     * and destroyed, and the overlay and location marker are removed before their references are
     * dropped.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (sensorManager != null && sensor != null && orientationSensor != null) {
            sensorManager.unregisterListener(orientationSensor, sensor);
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
        mapStateListener = null;
        pointIndicators = null;
        searchPoint = null;
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = null;
        orientationSensor = null;
        markerClickListener = null;
        infoWindowAdapter = null;
        mapLoadedListener = null;
        itemClickListener = null;
        pageChangeListener = null;
        rotateAngle = null;
        poiItems.clear();
        super.onDestroy();
    }

    /**
     * After the base detach, reflection sets the private child fragment manager field of the
     * support Fragment to null; if that field cannot be found or written, the exception is
     * rethrown unchecked and detach fails.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // 通过反射清空子 Fragment 管理器
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Inflates a fresh view for every info window; the nearest flag picks the alternate layout and
     * appends a second line after the title. With TalkBack on, the text view is excluded from
     * accessibility, and a null title shows empty text.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(nearest?R.layout.item_sign_style2:R.layout.item_sign, null);
        String title = marker.getTitle();
        TextView textView = view.findViewById(R.id.tv_station);
        if(AppUtils.isTalkBackEnabled()){
            AccessibilityUtils.setAccessibilityEnabled(textView, false);
        }
        if (title != null) {
            SpannableString spannableString = new SpannableString(title + (nearest?"\n离我最近":""));
            textView.setText(spannableString.toString());
        } else {
            textView.setText("");
        }

        return view;
    }

    /**
     * Pages the pager to the marker's index when it is below the adapter's count, and that page
     * change highlights the marker through setupMarkerSelection. Returns true in every case,
     * including when no overlay exists yet.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (poiOverlay == null) {
            return true;
        }
        int index = poiOverlay.getPoiIndex(marker);
        if (mViewPage.getAdapter() != null && index < mViewPage.getAdapter().getCount()) {
            mViewPage.setCurrentItem(index);
        }
        return true;
    }

    /**
     * Redraws the location marker at the default coordinates unless the state listener opts out,
     * at z-index 50 and with the last compass angle. The first event also centres the camera on
     * the city location at zoom 15 and may show the search tip; later events leave the camera
     * alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationChangedEvent event) {
        if (mapStateListener == null || mapStateListener.shouldShowLocationMarker()) {
            if (locationMarker != null) {
                locationMarker.remove();
            }
            locationMarker = mapView.addMarker(new MarkerOptions().position(new LatLng(CityLocation.getInstance()
                    .getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude()))
                    .anchor(0.5f, 0.6f)
                    .zIndex(50)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));

            if (rotateAngle != null) {
                locationMarker.setRotateAngle(rotateAngle);
            }
        }
        if (initialLocate) {
            if (showTip && mPresenter.isBikeConfigEnabled()) {
                showSearchTip();
            }
            LatLng location = new LatLng(CityLocation.getInstance().getLatitude(), CityLocation.getInstance().getLongitude());
            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            initialLocate = false;
        }
    }

    /**
     * Removes itself first so it runs once, after the first layout has given the map view a size
     * for the centre marker.
     */
    @Override
    public void onGlobalLayout() {
        if (mapView.getViewTreeObserver() != null) {
            mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (mapStateListener == null || mapStateListener.shouldShowCenterMarker()) {
            addCenterMarker();
        }
    }

    /**
     * Stops location updates while paused; onStart restarts them through locateIfPermitted.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        LocationHelper.getInstance().stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView becomes null in onDestroy, so this relies on state being saved before the
        // fragment is destroyed.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        locateIfPermitted();
    }

    /**
     * Clears the map, then adds the centre marker again and rebuilds the location marker by
     * calling the event handler directly, which also performs the first camera centring if no
     * location event has done so. The width check skips the centre marker when the view has no
     * size yet.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onMapLoaded() {
        getMapView().clearMap();
        if (mapView.getWidth() > 0 && (mapStateListener == null || mapStateListener.shouldShowCenterMarker())) {
            addCenterMarker();
        }
        onEventMainThread(new LocationChangedEvent());
        CameraPosition cameraPosition = mapView.getCameraPosition();
        if (cameraPosition != null) {
            onZoomChanged(cameraPosition.zoom);
        }
        if (mapStateListener != null) {
            mapStateListener.onMapLoaded();
        }
    }

    public IBusCloudMapView getMapView() {
        return mapView;
    }

    /**
     * 根据屏幕透明度来显示浮动按钮
     */
    public void updateButtonsAlpha(float alpha) {
        // Does nothing unless all four views are bound.
        if (mIfvLocation == null || mIfvChange == null
                || mViewPage == null || mPointContainter == null) {
            return;
        }
        // Fades the floating controls twice as fast as the input rises: 0 gives 1, 0.25 gives 0.5,
        // 0.5 gives 0; negative input is capped at 1.
        float alphaView = 1 - (alpha * 2);
        if (alphaView > 1) {
            alphaView = 1;
        }
        mIfvLocation.setAlpha(alphaView);
        mIfvChange.setAlpha(alphaView);
        mViewPage.setAlpha(alphaView);
        mPointContainter.setAlpha(alphaView);
    }

    /**
     * Like showPoiList but without a bus or bike check: network icons when a default icon address
     * is stored, otherwise smart bus markers. The isHotelOrAirport flag is what the overlay and
     * the pager receive as their info-window flag.
     */
    @Override
    public void showPoiListWithSelection(ArrayList<MyPoiItem> accurateList, boolean showInfoWindow,
                                         boolean isHotelOrAirport) {
        if (accurateList != null && !accurateList.isEmpty()) {
            if (poiOverlay != null) {
                poiOverlay.removeFromMap();
            }
            poiOverlay = new MyPoiOverlay(mapView.getAMap(), accurateList);
            if (!TextUtils.isEmpty(PrefsUtils.getString("map_default_icon",""))) {
                poiOverlay.addNetWorkToMap(isHotelOrAirport);
            } else {
                poiOverlay.addSmartToMap(MyPoiOverlay.SMARTBUS, isHotelOrAirport);
            }
        }
        fillPoiPager(accurateList, isHotelOrAirport);
    }

    /**
     * Stores the mode, recentres on the city location at zoom 15 when the map exists, and repeats
     * the search at once around the previous centre instead of waiting for the camera to report
     * the new one.
     */
    public void setMapMode(int mode) {
        this.mapMode = mode;
        if (mapView != null && mapView.getAMap() != null) {
            LatLng location = new LatLng(CityLocation.getInstance().getLatitude(),
                    CityLocation.getInstance().getLongitude());
            mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        }
        if (searchPoint != null) {
            requestPoisAround(searchPoint);
        }
    }

    /**
     * An inner class so it can read the fragment's overlay and dots; only page selection does any
     * work.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        public PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        //Assumes there is a one-to-one relation of page number to index in the pois collection
        @Override
        public void onPageSelected(final int page) {
            // Only the first page shows its marker's info window, after 400ms on a timer bound to
            // the fragment's destroy event; the overlay is checked again when the timer fires
            // because a newer result may have replaced it.
            if (page == 0) {
                Observable.timer(400, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<Long>() {
                            @Override
                            public void onNext(Long it) {
                                if (poiOverlay != null && poiOverlay.getPoiMarks() != null && poiOverlay.getPoiMarks().size() > 0) {
                                    poiOverlay.getPoiMarks().get(0).showInfoWindow();
                                }
                            }
                        });
            }
            // Needs pointIndicators to hold at least page + 1 entries; fillPoiPager builds it from
            // the same list before setting up the pager.
            for (int i = 0; i < pointIndicators.length; i++) {
                pointIndicators[page].setBackgroundResource(R.drawable.map_point_select);
                if (page != i) {
                    pointIndicators[i].setBackgroundResource(R.drawable.map_point_unselect);
                }
            }
        }
    }

    /**
     * Read by getInfoWindow each time an info window is drawn, so it affects windows shown after
     * the call.
     */
    public HomeMapFragment setNearest(boolean nearest) {
        this.nearest = nearest;
        return this;
    }

    /**
     * Acts on the map view directly, so it works only after initView has created it.
     */
    public HomeMapFragment setGesturesEnabled(boolean gesturesEnabled) {
        mapView.setGesturesEnabled(gesturesEnabled);
        return this;
    }

    public HomeMapFragment setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
        return this;
    }

    /**
     * Takes effect on the next search; if the fragment has arguments, initView overwrites it, so
     * set it after initView in that case.
     */
    public HomeMapFragment setPoiKeyword(String poiKeyword) {
        this.poiKeyword = poiKeyword;
        return this;
    }

    /**
     * Read by fillPoiPager on each new result, so it changes the next pager shown, not the current
     * one.
     */
    public HomeMapFragment setShowPoiPager(boolean showPoiPager) {
        this.showPoiPager = showPoiPager;
        return this;
    }

    /**
     * Read only in initOnClick, so it must be set before that runs.
     */
    public void setMarkerClickListener(AMap.OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    /**
     * Read only in initOnClick; when null the fragment's own getInfoWindow is used.
     */
    public void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    /**
     * Read only in initOnClick; when null the fragment's own onMapLoaded runs.
     */
    public void setMapLoadedListener(AMap.OnMapLoadedListener mapLoadedListener) {
        this.mapLoadedListener = mapLoadedListener;
    }

    /**
     * Read each time a new pager adapter is built; when null the fragment's onItemClick handles
     * card taps.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 地图显示状态监听
     */
    public interface MapStateListener {
        /**
         * 是否展示定位图标
         */
        boolean shouldShowLocationMarker();

        /**
         * 是否展示中心点图标
         */
        boolean shouldShowCenterMarker();

        /**
         * 地图布局初次完成
         */
        void onViewReady();

        /**
         * 地图加载完成
         */
        void onMapLoaded();
    }

}
