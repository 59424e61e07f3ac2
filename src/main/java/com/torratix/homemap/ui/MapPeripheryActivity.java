/*
 * Shows nearby places matching a routed search key on a map with a linked list panel. initView
 * injects the key, registers for UserProfile events, starts the orientation sensor and the map
 * view, and requests the first page of results around the default location. showPois then collects
 * pages of PoiItem, draws markers for page one and fits the camera. Tapping a marker enters a
 * detail mode showing one place; back or refresh returns to list mode. The location marker is
 * redrawn on each UserProfile event and rotated by the sensor stream, and onDestroy releases the
 * listeners, the map and the sensor.
 */
package com.torratix.homemap.ui;

import app.homemap.map.MapContract2;
import app.homemap.map.MapSearchPresenter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.ui.view.PeripheryStationMarkerView;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.MyPoiOverlay;
import com.torratix.homemap.ui.view.MapPeripheryListView;
import com.torratix.ui.iconfont.IconFontView;

import app.bean.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.disposables.Disposable;

import app.analytics.CityLocation;
import app.analytics.DisposableManager;
import app.analytics.RouteNavigator;

import app.core.AppManager;

import app.utils.StatusBarUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppUtils;

import homemap.api.ItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.bridge.OrientationObservables;
import rx.bridge.OrientationSensor;

import app.rx.ApiErrorObserver;

@Route(path = "/homemap/map_periphery")
public class MapPeripheryActivity extends BaseMvpActivity<MapSearchPresenter> implements
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
        ViewTreeObserver.OnGlobalLayoutListener, AMap.OnMapLoadedListener, ItemClickListener, MapContract2.MapView2 {

    /**
     * Marker at the default location; it is replaced on each UserProfile event and removed in
     * onDestroy.
     */
    public Marker locationMarker;
    public OrientationSensor orientationListener;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    /**
     * Last heading from the orientation stream, kept so that a marker created later starts
     * rotated; it stays null until the first reading.
     */
    public Float rotateAngle;
    public MyPoiOverlay poiOverlay;
    /**
     * Results per request; a page shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * True while a single place is shown after a marker tap; it decides what back does.
     */
    public boolean inDetailMode = false;
    /**
     * 1-based page to request next. It increments after each non-empty page, and refresh resets
     * it.
     */
    public int pageIndex = 1;
    /**
     * All places received so far across pages; onMarkerClick reads from it by the overlay's marker
     * index.
     */
    public ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * Bounds used by both camera fits; page one adds each place and the default location.
     */
    public LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    public boolean isLastPage = false;

    @BindView(3018)
    public ConstraintLayout header;
    @BindView(2755)
    public IconFontView mIfvBack;
    @BindView(3295)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.map_periphery)
    public MapPeripheryListView mMapPeriphery;
    @Autowired(name = "key")
    public String searchKey;
    @BindView(2746)
    public ConstraintLayout periphery_header;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvPeripheryBack;
    @BindView(3048)
    public IBusCloudMapView mMapView;

    @Override
    public void initOnClick() {
        mMapView.setOnMarkerClickListener(this);
        mMapView.setOnMapLoadedListener(this);
        mIfvBack.setOnClickListener(this);
        mIfvPeripheryBack.setOnClickListener(this);
    }

    @Override
    public MapSearchPresenter initPresenter() {
        return new MapSearchPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_periphery;
    }

    @Override
    public void statusBarColor(boolean success) {
        AppManager.getInstance().setFullScreen(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    public void initView() {
        // Injection runs before searchKey is read for the title and the search request.
        RouteNavigator.injectTarget(this);
        EventBus.getDefault().register(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) periphery_header.getLayoutParams();
        int height = AppUtils.getStatusBarHeightInternal(this);
        if (height != -1) {
            // Applied only when the helper reports a height other than -1; the margin is that
            // height plus 5dp.
            layoutParams.topMargin = height + AppUtils.dpToPx(5f);
            periphery_header.setLayoutParams(layoutParams);
        }
        mTvHeaderTitle.setText(TextUtils.isEmpty(searchKey) ? "" : searchKey);
        initOrientationSensor();
        // The map view's lifecycle starts here, before its controls are configured and before the
        // search whose results are drawn on it.
        mMapView.onCreate(savedInstanceState);
        if (mMapView.getViewTreeObserver() != null) {
            mMapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        mMapView.setZoomControlsEnabled(false).setScaleControlsEnabled(true).setCompassEnabled(false);
        // The first request uses pageIndex 1.
        requestPoiSearch();
    }

    @Override
    public void setZoomLevel(float zoomLeve) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back) {
            // In detail mode, back restores the full list, resets the marker icons and clears the
            // flag; otherwise it closes the screen.
            if (inDetailMode) {
                //退出详情模式并返回ListView模式
                refreshPoiList();
                refreshMarkerIcons();
                inDetailMode = false;
            } else {
                finish();
            }
        } else if (id == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Map listeners are detached and the map is cleared before the map view is destroyed.
        // super.onDestroy runs last, after the sensor and subscriptions are released.
        EventBus.getDefault().unregister(this);
        if (sensorManager != null && orientationSensor != null && orientationListener != null) {
            sensorManager.unregisterListener(orientationListener, orientationSensor);
        }
        DisposableManager.getInstance().clear();
        if (mMapView != null) {
            mMapView.setOnMarkerClickListener(null);
            mMapView.setInfoWindowAdapter(null);
            mMapView.setOnMapLoadedListener(null);
            mMapView.setOnCameraChangeListener(null);
            mMapView.getAMap().clear();
            mMapView.onDestroy();
            mMapView = null;
        }
        sensorManager = null;
        orientationSensor = null;
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = null;
        orientationListener = null;
        rotateAngle = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfile object) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude()))
                .anchor(0.5f, 0.6f).zIndex(50).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));
        locationMarker = mMapView.addMarker(markerOptions);
        if (rotateAngle != null) {
            locationMarker.setRotateAngle(rotateAngle);
        }
    }

    @Override
    public void onCameraMoved(CameraPosition cameraPosition, float zoom) {

    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void onMapLoaded() {
        mMapView.loadCustomStyle();
        mMapView.getCameraPosition();
    }

    @Override
    public boolean onMarkerClick(Marker clickMarker) {
        // A tap on a marker outside the overlay, such as the location marker, or a tap before any
        // results yields -1 and is consumed with no action.
        int position = poiOverlay == null ? -1 : poiOverlay.getPoiIndex(clickMarker);
        if (position < 0) {
            return true;
        }
        inDetailMode = true;
        if (null != mMapPeriphery) {
            mMapPeriphery.showSinglePoi(poiItems.get(position));
        }
        fitSingleBounds();
        // Markers are matched by title and position: the tapped one gets the selected icon and
        // z-index 120, and every other one gets the normal icon and z-index 1.
        for (Marker marker : poiOverlay.getPoiMarks()) {
            boolean isClicked = clickMarker.getTitle().equals(marker.getTitle()) && clickMarker.getPosition().equals(marker.getPosition());
            marker.setIcon(BitmapDescriptorFactory.fromView(new PeripheryStationMarkerView(AppUtils.getAppContext(), isClicked)));
            marker.setZIndex(isClicked ? 120 : 1);
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Both adapter methods return null, so no custom info window views are supplied.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void showEmptyState() {
        // The toast names the search key. The camera then centers on the current location at zoom
        // 15, or stops there if the map is already gone.
        AppUtils.showToastMessage("附近没有" + searchKey);
        if (mMapView == null || mMapView.getAMap() == null) {
            return;
        }
        LatLng defaultLatlng = new LatLng(CityLocation.getInstance().getLatitude(),
                CityLocation.getInstance().getLongitude());
        mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatlng, 15));
    }

    @Override
    public void showPois(ArrayList<PoiItem> poiItems, boolean isShowConnectionRectangle) {
        // A null or empty page changes nothing, so pageIndex stays the same. With PAGE_SIZE 20, a
        // page of 20 leaves isLastPage false and a page of 7 sets it true.
        if (null != poiItems && !poiItems.isEmpty()) {
            if (poiItems.size() < PAGE_SIZE) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            // Only page one rebuilds the overlay: the old list and markers are dropped, and each
            // place is wrapped as a MyPoiItem and added to the bounds together with the default
            // location. Later pages are appended to the list without new markers.
            if (pageIndex == 1) {
                this.poiItems.clear();
                if (poiOverlay != null) {
                    poiOverlay.removeFromMap();
                }
                Iterator<PoiItem> iterator = poiItems.iterator();
                ArrayList<MyPoiItem> poiItemList = new ArrayList<>();
                while (iterator.hasNext()) {
                    PoiItem poiItem = iterator.next();
                    LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    boundsBuilder.include(latLng);
                    MyPoiItem item = new MyPoiItem(poiItem);
                    item.setValues(poiItem);
                    poiItemList.add(item);
                }
                boundsBuilder.include(new LatLng(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude()));
                poiOverlay = new MyPoiOverlay(mMapView.getAMap(), poiItemList);
                poiOverlay.addToMap(MyPoiOverlay.PERIPHERY, isShowConnectionRectangle);
            }
            this.poiItems.addAll(poiItems);
            refreshPoiList();
            // pageIndex moves past the page just received, so the next request fetches the
            // following page.
            pageIndex++;
        }
    }

    @Override
    public void showLoadError() {
        if (mMapPeriphery != null) {
            mMapPeriphery.failLoadMore();
        }
    }

    public final void initOrientationSensor() {
        sensorManager = (SensorManager) AppUtils.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        // If the manager or the sensor is missing, setup stops quietly and the listener stays
        // null, so onDestroy skips unregistering.
        if (sensorManager == null) {
            return;
        }
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientationSensor == null) {
            return;
        }
        orientationListener = new OrientationSensor();
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
        // Each heading is stored and applied to the location marker when one exists; the
        // Disposable passed to onSubscribe is not kept.
        OrientationObservables.of(orientationListener).subscribe(new ApiErrorObserver<Float>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Float angle) {
                rotateAngle = angle;
                if (null != locationMarker) {
                    locationMarker.setRotateAngle(angle);
                }
            }
        });
    }

    public void refreshMarkerIcons() {
        // Needs a non-null overlay; it resets every marker to the unselected icon and z-index 1.
        for (Marker marker : poiOverlay.getPoiMarks()) {
            marker.setIcon(BitmapDescriptorFactory.fromView(new PeripheryStationMarkerView(AppUtils.getAppContext(), false)));
            marker.setZIndex(1);
        }
    }

    public final void refreshPoiList() {
        if (mMapPeriphery != null) {
            mMapPeriphery.showPoiList(poiItems, isLastPage, pageIndex);
        }
        // Two or more places use padding sized to the list length, while zero or one use the fixed
        // padding of fitSingleBounds.
        if (poiItems.size() >= 2) {
            fitMultiBounds();
        } else {
            fitSingleBounds();
        }
    }

    public final void fitSingleBounds() {
        int endPadding = AppUtils.dpToPx(140f);
        // Padding is 50dp on the first three sides and 140dp on the fourth.
        mMapView.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), AppUtils.dpToPx(50f),
                AppUtils.dpToPx(50f), AppUtils.dpToPx(50f), endPadding));
    }

    public final void fitMultiBounds() {
        // The list height is estimated at 111dp per place, capped at the screen height minus
        // 299dp. For example, 3 places give dpToPx(333) unless the cap is smaller, and the fourth
        // padding adds another 100dp.
        int detailRealHeight = Math.min(AppUtils.dpToPx(poiItems.size() * 111), AppUtils.getScreenHeight() - AppUtils.dpToPx(299f));
        int endPadding = detailRealHeight + AppUtils.dpToPx(100f);
        mMapView.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), AppUtils.dpToPx(100f),
                AppUtils.dpToPx(100f), AppUtils.dpToPx(100f), endPadding));
    }

    public void requestPoiSearch() {
        LatLonPoint latLonPoint = new LatLonPoint(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude());
        // Searches within a radius of 1000 around the default location, using the current
        // pageIndex and PAGE_SIZE.
        mPresenter.searchNearbyPois(searchKey, PAGE_SIZE, latLonPoint, 1000, pageIndex);
    }

    public void slideHeader(float slideOffset, int anchorStatePeekHeight) {
        // Only offsets above 0.5 move the header: it becomes visible and shifts up by (screen
        // height minus peek height) times (1 minus offset). For example, a 2000px screen, a 500px
        // peek and offset 0.75 give -375px, and offset 1 gives 0.
        if (header != null && slideOffset > 0.5) {
            if (header.getVisibility() == View.GONE) {
                header.setVisibility(View.VISIBLE);
            }
            float translationY = -(AppUtils.getScreenHeight() - anchorStatePeekHeight) * (1 - slideOffset);
            header.setTranslationY(translationY);
        }
    }

    public void setBackAlpha(float alpha) {
        if (mIfvBack != null) {
            mIfvBack.setAlpha(alpha);
        }
    }

    public void refresh() {
        // Going back to page one makes showPois clear the list and redraw markers from the new
        // results.
        inDetailMode = false;//退出详情模式
        pageIndex = 1;
        requestPoiSearch();
    }
}
