/*
 * Lets the user pick a place by panning a map under a marker fixed at the map's centre. Each
 * finished camera move sends the centre coordinates to the presenter for reverse geocoding. The
 * LocationView callbacks then update the address text, the OK button and the pending selection.
 * Confirming returns the selected item as JSON in the result intent. Each start requests location
 * permission: with it, device location starts; without it, the camera moves to stored city
 * coordinates or shows that no location is available. The activity forwards its lifecycle calls to
 * the map view.
 */
package com.torratix.selectposition.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.map.IBusCloudMapView;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.selectposition.R;
import com.torratix.selectposition.R2;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.data.LocationHelper;

import app.bean.UserProfile;

import search.LocationContract;
import search.LocationPresenterImpl;


import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission3.RxPermissions;
import app.permission3.PermissionState;

import app.util2.Logger2;

import app.analytics.CityLocation;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Registered with ARouter under this path, so callers open it by route string and read the result
 * in their activity-result handling.
 */
@Route(path = "/selectposition/selectposition")
public class SelectPositionActivity extends BaseMvpActivity<LocationPresenterImpl> implements AMap
        .OnCameraChangeListener, ViewTreeObserver.OnGlobalLayoutListener, LocationContract.LocationView {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.mapView)
    public IBusCloudMapView mMapView;
    @BindView(R2.id.ifv_location)
    public IconFontView mIfvLocation;
    @BindView(R2.id.tv_ok)
    public TextView mTvOk;
    @BindView(R2.id.tv_position)
    public TextView mTvPosition;

    /**
     * Last address passed to showAddress, which may be null; confirmSelection returns nothing
     * until this is non-null.
     */
    public CommonPositionInfo.ItemsBean selectedItem;

    /**
     * Set by moveToLocation before it re-requests permission; while true, the cancel branch of
     * checkLocationPermission skips recentring or showing no location, then clears it.
     */
    public boolean locating;
    /**
     * Makes only the first UserProfile event move the camera to the default city coordinates.
     */
    public boolean firstLocate = true;

    @Override
    public int initLayout() {
        return R.layout.activity_select_position;
    }

    @Override
    public LocationPresenterImpl initPresenter() {
        return new LocationPresenterImpl(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The map view must receive onCreate with the saved state before any camera or marker call
        // is made on it.
        mMapView.onCreate(savedInstanceState);
        mTvHeaderTitle.setText(getResources().getString(R.string.select_position));

        mMapView.setOnCameraChangeListener(this);
        // The map's size is unknown until layout, so the centre marker is placed in onGlobalLayout
        // instead of here.
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mMapView
                .setZoomPosition(2)
                .setScaleControlsEnabled(true)
                .setCompassEnabled(true);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIfvLocation.setOnClickListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Blocks confirming while the map moves, since selectedItem still holds the address of the
        // old centre; only setLoading(false) enables the button again in this class.
        mTvOk.setEnabled(false);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is the point under the fixed centre marker, so this is the position
        // being chosen.
        LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude,
                cameraPosition.target.longitude);
        mPresenter.reverseGeocode(point);
    }

    @Override
    public void onGlobalLayout() {
        // onGlobalLayout fires on every layout pass; removing the listener first keeps the marker
        // from being added more than once.
        mMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = mMapView.getWidth();
        int height = mMapView.getHeight();
        // Pinned by screen pixels so it stays centred while the map pans; the +0.5f rounds, e.g.
        // width 1081 gives 540.5 + 0.5 = 541.
        mMapView.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location2))
                .draggable(false))
                .setPositionByPixels((int) (width * 1f / 2 + 0.5f), (int) (height * 1f / 2 + 0.5f));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            // Nulled after destroy so the null checks in onResume and onPause skip the released
            // map.
            mMapView.onDestroy();
            mMapView = null;
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a permission granted in settings while the activity was stopped
        // takes effect on return.
        checkLocationPermission();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfile userProfile) {
        // Centres on default coordinates at zoom 15, then clears the flag so later profile events
        // leave the camera alone.
        if (firstLocate) {
            LatLng center = new LatLng(CityLocation.getInstance().getDefaultLatitude(),
                    CityLocation.getInstance().getDefaultLongitude());
            mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
            firstLocate = false;
        }
    }

    /**
     * 检查定位权限
     */
    public final void checkLocationPermission() {
        RxPermissions.requestLocation().map(new Function<PermissionState, PermissionStatus>() {
            @Override
            public PermissionStatus apply(PermissionState permissionState) throws Exception {
                // The permission result arrives as a JSON message and is mapped to a
                // PermissionStatus by Gson.
                return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<PermissionStatus>() {
            @Override
            public void onNext(PermissionStatus content) {
                // Statuses other than these two cause no action here.
                if (content == PermissionStatus.HAVE_PERMISSION) {
                    Logger2.logDebug("SelectPositionActivity", "有定位权限");
                    LocationHelper.getInstance().startLocation();
                } else if (content == PermissionStatus.CANCEL_PERMISSION) {
                    Logger2.logDebug("SelectPositionActivity", "取消定位权限");
                    // Without permission the stored coordinates are used; if none exist,
                    // confirming is disabled and the no-location text shown.
                    CityLocation.getInstance().setUseDefault(false);
                    if (!locating) {
                        if (CityLocation.getInstance().hasCoordinates()) {
                            LatLng center = new LatLng(CityLocation.getInstance()
                                    .getLatitude(),
                                    CityLocation.getInstance()
                                            .getLongitude());
                            mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
                        } else {
                            mTvOk.setEnabled(false);
                            mTvPosition.setText(getString(R.string.no_location));
                        }
                    }
                    // Clears the flag set by moveToLocation, so only that one permission request
                    // skips recentring.
                    if (locating) {
                        locating = false;
                    }
                }
            }
        });
    }

    @Override
    public void showAddressError() {
        mTvOk.setEnabled(false);
        mTvPosition.setText(getString(R.string.no_location));
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading disables OK and shows a placeholder; when loading ends the button is enabled but
        // the text is left to showAddress or the error callbacks.
        mTvOk.setEnabled(!loading);
        if (loading) {
            mTvPosition.setText("定位中...");
        }
    }

    @Override
    public void showLocationError() {
        mTvPosition.setText(getString(R.string.no_location));
    }

    @Override
    public void showAddress(CommonPositionInfo.ItemsBean address) {
        selectedItem = address;
        // Shows an empty string for a null address or blank name; selectedItem is still replaced,
        // so a null result makes OK do nothing.
        mTvPosition.setText(address == null || TextUtils.isEmpty(address.getName()) ? "" : address.getName());
    }

    @Override
    public void showLocation(LocationInfo locationInfo) {
        // A null location leaves the camera where it is.
        if (locationInfo != null) {
            LatLng center = new LatLng(locationInfo.getLat(), locationInfo.getLng());
            mMapView.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not matched below are ignored here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_ok) {
            confirmSelection();
        } else if (id == R.id.ifv_location) {
            moveToLocation();
        } else if (id == R.id.ifv_back) {
            finish();
        }
    }

    /**
     * 确认选择并返回结果
     */
    public final void confirmSelection() {
        if (selectedItem == null) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the selection under this key as a JSON string of ItemsBean.
        intent.putExtra("intent_forresult_info", new Gson().toJson(selectedItem));
        setResult(Activity.RESULT_OK, intent);
        finish(); // 关闭当前Activity
    }

    /**
     * 移动到我的位置
     */
    public final void moveToLocation() {
        // With permission, animates to the default coordinates only if they exist; without it,
        // marks locating and asks again, so a refusal does not move the camera.
        if (RxPermissions.hasLocationPermission()) {
            if (CityLocation.getInstance().hasDefaultLocation()) {
                LatLng center = new LatLng(CityLocation.getInstance()
                        .getDefaultLatitude(),
                        CityLocation.getInstance()
                                .getDefaultLongitude());
                mMapView.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
            }
        } else {
            locating = true;
            checkLocationPermission();
        }
    }
}
