/*
 * Lets the user pick a position by panning a map under a marker held at the map's center. When the
 * camera stops moving, the center coordinate goes to SelectPositionPresenter.loadAddress. The
 * View2 callbacks (setLoading, showPosition, showNoLocation, showLocationFailed) then update the
 * position label and the OK button. Location permission is requested on each onStart; a grant
 * starts LocationHelper, and a refusal shows a dialog that offers the app settings or falls back
 * to a cached location. Confirming publishes the selected item as a PositionResultEvent once a
 * SelectPositionFromMapEvent has been received, otherwise as a PositionSelectEvent, and then
 * finishes.
 */
package com.torratix.core.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.presenter.PositionContract2;
import com.torratix.core.presenter.SelectPositionPresenter;
import com.torratix.core.map.IBusCloudMapView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.event.MarkerLocationEvent;
import com.torratix.dtcommon.event.PositionResultEvent;
import com.torratix.dtcommon.event.PositionSelectEvent;
import com.torratix.dtcommon.event.SelectPositionFromMapEvent;
import com.torratix.dtcommon.location.LocationHelper;
import com.torratix.dtcommon.manager.LocationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The global-layout listener is used only to place the center marker once the map has a size, and
 * the camera listener to look up the address again after each pan.
 */
@Route(path = "/core/selectposition")
public class SelectPositionActivity extends BaseMvpActivity implements ViewTreeObserver.OnGlobalLayoutListener, AMap.OnCameraChangeListener, PositionContract2.View2 {

    @BindView(a = R2.id.iv_back)
    ImageView mIvBack;
    @BindView(a = R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(a = R2.id.mapView)
    IBusCloudMapView mMapView;
    @BindView(a = R2.id.iv_location)
    ImageView mIvLocation;
    @BindView(a = R2.id.tv_ok)
    TextView mTvOk;
    /**
     * Cleared by the first MarkerLocationEvent so that later events do not pull the camera away
     * from where the user has panned.
     */
    private boolean firstLocate = true;
    @BindView(a = R2.id.tv_position)
    TextView mTvPosition;
    /**
     * Chooses which event confirmSelection publishes; only the SelectPositionFromMapEvent handler
     * sets it, and nothing resets it.
     */
    private boolean fromList = false;
    /**
     * True while a permission request started from the locate button is pending; the refusal
     * dialog's cancel branch reads it to skip the cached-location fallback, then clears it.
     */
    private boolean locationRequested;
    /**
     * Last item passed to showPosition, possibly null; while it is null, pressing OK does nothing.
     */
    private CommonPositionInfo.ItemsBean selectedItem;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected SelectPositionPresenter createPresenter() {
        return new SelectPositionPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_select_position;
    }

    @Override
    public void initView() {
        EventBus.a().a(this);
        mMapView.onCreate(savedInstanceState);
        mTvHeaderTitle.setText(getResources().getString(R.string.select_position));
        mMapView.setOnCameraChangeListener(this);
        // The marker is placed in onGlobalLayout because the map's width and height are still zero
        // until the first layout pass.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mMapView.setZoomPosition(2)
                .setScaleControlsEnabled(true)
                .setCompassEnabled(true);
    }

    @Override
    public void initOnClick() {
        mIvBack.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the app settings screen asks again and, if
        // permission was granted there, starts locating.
        requestLocationPermission();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_location) {
            locateCurrent();
        } else if (id == R.id.tv_ok) {
            confirmSelection();
        }
    }

    /**
     * With no resolved address (selectedItem null) the screen stays open and no event is sent.
     */
    private void confirmSelection() {
        if (selectedItem != null) {
            if (fromList) {
                PositionResultEvent resultEvent = new PositionResultEvent();
                resultEvent.setItem(selectedItem);
                EventBus.a().d(resultEvent);
            } else {
                PositionSelectEvent selectEvent = new PositionSelectEvent();
                selectEvent.setItem(selectedItem);
                EventBus.a().d(selectEvent);
            }
            finish();
        }
    }

    /**
     * If the ACCESS_COARSE_LOCATION check passes, it recenters at zoom 15 only when
     * LocationManager already has a fix and otherwise does nothing; if the check fails, it flags
     * the request as coming from the button before asking.
     */
    private void locateCurrent() {
        if (AndPermission.a(AppUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (LocationManager.getInstance().hasLocation()) {
                LatLng latLng = new LatLng(
                        LocationManager.getInstance().getLatitude(),
                        LocationManager.getInstance().getLongitude());
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        } else {
            locationRequested = true;
            requestLocationPermission();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCameraChange(CameraPosition camera) {
        // OK is disabled while the map moves, so the user cannot confirm an address that belongs
        // to the previous center; in this class only setLoading(false) turns it back on.
        mTvOk.setEnabled(false);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // The camera target is the map center, where the fixed marker sits, so this is the
        // coordinate the user picked.
        LatLonPoint latLonPoint = new LatLonPoint(position.target.latitude, position.target.longitude);
        ((SelectPositionPresenter) mPresenter).loadAddress(latLonPoint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMapView is nulled after destroy, which is why onResume and onPause check it for null.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        EventBus.a().d();
        EventBus.a().c(this);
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
    public void onGlobalLayout() {
        // Removed first so the marker is added only once; otherwise every later layout pass would
        // add another marker.
        mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int pixelsLeft = mMapView.getWidth();
        int pixelsTop = mMapView.getHeight();
        Marker marker = mMapView.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location2))
                .draggable(false));
        // The view center is rounded to the nearest pixel: for a 1080x1701 view, 540.5 truncates
        // to 540 and 851.0 to 851, so the marker sits over the camera target.
        marker.setPositionByPixels((int) (pixelsLeft * 1.0f / 2.0f + 0.5f), (int) (pixelsTop * 1.0f / 2.0f + 0.5f));
    }

    @Subscribe
    public void onEventMainThread(MarkerLocationEvent event) {
        // Centers on LocationManager's cached coordinates rather than on data from the event, and
        // only for the first event received.
        if (firstLocate) {
            LatLng latLng = new LatLng(
                    LocationManager.getInstance().getCachedLatitude(),
                    LocationManager.getInstance().getCachedLongitude());
            mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            firstLocate = false;
        }
    }

    private void requestLocationPermission() {
        // The 123 here matches the value in the @PermissionYes and @PermissionNo annotations
        // below; changing one without the others leaves those handlers unreached.
        AndPermission.a(this)
                .a(123)
                .a(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .a();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.a(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(a = 123)
    private void getLocationYes(List<String> permissions) {
        // Only starts locating; the camera is moved later by the MarkerLocationEvent handler or by
        // onLocationResult.
        LocationHelper.getInstance().startLocation();
    }

    @PermissionNo(a = 123)
    private void getLocationNo(List<String> permissions) {
        // Not cancelable, so the user must pick one of the two buttons.
        new AlertDialog.Builder(SelectPositionActivity.this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI with this app's own package name opens this app's details
                        // page in system settings.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.torratix.dtcommon.manager.LocationManager.getInstance().setLocationAllowed(false);
                        // The fallback applies only to the automatic request from onStart. A
                        // cached fix moves the camera there at zoom 15 without animation. With no
                        // cached fix, OK is disabled and the label shows the no-location text.
                        // After a locate-button request, the map is left where it is.
                        if (!locationRequested) {
                            if (com.torratix.dtcommon.manager.LocationManager.getInstance().hasCachedLocation()) {
                                LatLng latLng = new LatLng(
                                        com.torratix.dtcommon.manager.LocationManager.getInstance().getCachedLatitude(),
                                        com.torratix.dtcommon.manager.LocationManager.getInstance().getCachedLongitude());
                                mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                            } else {
                                mTvOk.setEnabled(false);
                                mTvPosition.setText(getString(R.string.no_location));
                            }
                        }
                        if (locationRequested) {
                            locationRequested = false;
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onLocationResult(LocationInfo locationInfo) {
        // A null result is ignored and the camera stays put.
        if (locationInfo != null) {
            LatLng latLng = new LatLng(locationInfo.getLat(),
                    locationInfo.getLng());
            mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    @Override
    public void showNoLocation() {
        mTvPosition.setText(getString(R.string.no_location));
    }

    @Override
    public void showPosition(CommonPositionInfo.ItemsBean item) {
        selectedItem = item;
        // selectedItem is stored even when the name is missing, in which case the label is blank;
        // a null item makes OK do nothing.
        mTvPosition.setText((item != null && !TextUtils.isEmpty(item.getName())) ? item.getName() : "");
    }

    @Override
    public void setLoading(boolean value) {
        // When the lookup ends, OK is enabled again even if showPosition got null; the loading
        // text replaces the label only when loading starts.
        mTvOk.setEnabled(!value);
        if (value) {
            mTvPosition.setText("定位中...");
        }
    }

    @Override
    public void showLocationFailed() {
        mTvOk.setEnabled(false);
        mTvPosition.setText(getString(R.string.no_location));
    }

    @Subscribe(b = true)
    public void onEventMainThread(SelectPositionFromMapEvent event) {
        // Once set, it stays true for the life of the activity, so every later confirmation sends
        // a PositionResultEvent.
        fromList = true;
    }

}
