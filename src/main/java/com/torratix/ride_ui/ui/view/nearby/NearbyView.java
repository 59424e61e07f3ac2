/*
 * A home-screen card that shows a preview map fragment and switches between two map types, each
 * with its own label and background. setupMap creates and adds the fragment once as a
 * non-interactive preview, and setFragmentManager must be called before it. The fragment can
 * report a POI category, which replaces mapType and restyles the card. A tap on the switch flips
 * the type and syncs it to the fragment, while a tap on the map asks for location permission and
 * then navigates.
 */
package com.torratix.ride_ui.ui.view.nearby;

import app.permission3.RxPermissions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.ui.HomeMapNewFragment;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.R2;
import com.google.gson.Gson;

import app.data.LocationHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import app.analytics.RedPointManager;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.analytics.CityLocation;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission3.PermissionState;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

@SuppressLint("NonConstantResourceId")
public class NearbyView extends BaseDynamicView {
    @BindView(R2.id.layout_map)
    public View mMapContainer;
    @BindView(R2.id.ll_switch_map)
    public LinearLayout llSwitch;
    @BindView(R2.id.tv_map_type)
    public TextView tvMapType;
    @BindView(R2.id.tv_normal_bus)
    public TextView tvMormalBus;
    @BindView(R2.id.smart_bg)
    public ImageView ivSmart;
    @BindView(R2.id.map_bg)
    public ConstraintLayout mMapBg;
    /**
     * Created once by setupMap, with a listener that configures the preview and feeds POI results
     * back into mapType.
     */
    public HomeMapNewFragment mapFragment;
    public FragmentManager fragmentManager;
    /**
     * A value of 1 shows the first label, the normal-bus text and the plain rounded drawable. Any
     * other value shows the second label, hides that text and loads backgroundUrl. onPoiResult may
     * overwrite it with any category the fragment reports.
     */
    public int mapType = 1;
    /**
     * Set only after the fragment transaction commits, so later setupMap calls return early.
     */
    public boolean mapAdded = false;
    /**
     * Filled in onViewAttached from the image key of the saved JSON, and stays null while no
     * usable value has been read.
     */
    public String backgroundUrl;

    public NearbyView(Context context) {
        super(context);
    }

    public NearbyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_nearby;
    }

    @Override
    public void onPrepare() {
        // Does nothing until setupMap has created the fragment.
        syncMapType();
    }

    @Override
    public void onViewAttached() {
        // The preference holds JSON such as {"image": <url>}. An empty value returns early and
        // leaves backgroundUrl as it was. Malformed JSON or a missing image key is only printed.
        String sBackgroundConfig = PrefsUtils.getString("LHGJ_BACKGROUND_CONFIG", "");
        if (TextUtils.isEmpty(sBackgroundConfig)) {
            return;
        }
        try {
            JSONObject backgroundConfig = new JSONObject(sBackgroundConfig);
            backgroundUrl = backgroundConfig.getString("image");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated() {
        // With TalkBack on, the card is hidden, both containers are removed from accessibility,
        // and no click listeners are attached.
        if (AppUtils.isTalkBackEnabled()) {
            setVisibility(GONE);
            AccessibilityUtils.setAccessibilityEnabled(mMapContainer, false);
            AccessibilityUtils.setAccessibilityEnabled(findViewById(R.id.content_maps), false);
        } else {
            mMapContainer.setOnClickListener(this);
            llSwitch.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_map) {
            // The permission message is JSON that Gson maps to a PermissionStatus. Granted starts
            // location updates, and cancelled or denied stops them.
            RxPermissions.requestLocation()
                    .map(pms -> new Gson().fromJson(pms.getMessage(), PermissionStatus.class))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<PermissionStatus>() {

                        @Override
                        public void onNext(PermissionStatus permissionStatus) {
                            if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                                Logger2.logDebug("BuslineDetailActivity", "有定位权限");
                                LocationHelper.getInstance().startLocation();
                                CityLocation.getInstance().setUseDefault(true);
                                // Guests must log in and pass the isGranted check. The filter
                                // drops false, so a declined login ends without opening the bridge
                                // page.
                                if (mapType == 2) {
                                    Observable.just(UserManager.getInstance().isGuest())
                                            .flatMap(isGuest -> {
                                                if (isGuest) {
                                                    return RouteNavigator.requestLogin()
                                                            .map(PermissionState::isGranted);
                                                }
                                                return Observable.just(true);
                                            }).filter(isLogin -> isLogin)
                                            .subscribe(new BaseErrorObserver<Boolean>() {
                                                @Override
                                                public void onNext(@NonNull Boolean isLogin) {
                                                    if (isLogin) {
                                                        RouteNavigator.openBridgeWithCarbonToken(mapFragment.getSmartBusUrl());
                                                        AppUtils.trackEvent("HomeMapSwitchLHGJ");
                                                    }
                                                }
                                            });
                                } else {
                                    AppUtils.trackEvent("HomeMapSwitchNormal");
                                    RedPointManager.getInstance().saveMapTime();
                                    RouteNavigator.openHomeMap(false);
                                }
                            } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION
                                    || permissionStatus == PermissionStatus.NO_PERMISSION) {
                                Logger2.logDebug("BuslineDetailActivity", "取消定位权限");
                                LocationHelper.getInstance().stopLocation();
                            }
                        }
                    });

        } else if (id == R.id.ll_switch_map) {
            // From 1 the type goes to 2, and from any other value, including a POI category such
            // as 3, it goes back to 1. The card is restyled first, then syncMapType passes the new
            // type to the fragment.
            if (mapType == 1) {
                mapType = 2;
                tvMormalBus.setVisibility(GONE);
                tvMapType.setText("附近站点");
                loadBackground();
            } else {
                mapType = 1;
                tvMapType.setText("云公交");
                tvMormalBus.setVisibility(VISIBLE);
                Glide.with(getContext())
                        .load(R.drawable.shape_radius_12)
                        .into(ivSmart);
            }
            syncMapType();
        }
    }

    public void setupMap() {
        if (mapAdded) {
            return;
        }
        // The switch row is hidden unless the LHGJ_SWITCH preference is true, but the map stays
        // visible.
        boolean lhgjSwitch = PrefsUtils.getBoolean("LHGJ_SWITCH", false);
        if (!lhgjSwitch) {
            llSwitch.setVisibility(View.GONE);
        }
        // Styles the card for the current mapType before the fragment exists, using the same split
        // as applyMapType.
        if (mapType == 1) {
            tvMapType.setText("云公交");
            tvMormalBus.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.shape_radius_12)
                    .into(ivSmart);
        } else {
            loadBackground();
            tvMapType.setText("附近站点");
            tvMormalBus.setVisibility(GONE);
        }
        if (mapFragment == null) {
            mapFragment = HomeMapNewFragment.newInstance(new IbusMapConfig(), new HomeMapNewFragment.MapStateListener() {
                @Override
                public void onFragmentReady() {
                    // Configures the fragment as a non-interactive preview: no buttons, gestures
                    // or loading.
                    mapFragment.setChangeButtonVisible(false)
                            .setLocationButtonVisible(false)
                            .setPointsVisible(false)
                            .setLoadingEnabled(false)
                            .setGesturesEnabled(false)
                            .setNearbyMode(true)
                            .setLoading(false);
                }

                @Override
                public void onPoiResult(int poiCategory) {
                    // The reported category becomes the card's type, so the next switch tap and
                    // map tap act on it.
                    mapType = poiCategory;
                    applyMapType(mapType);
                }

                @Override
                public boolean shouldShowLocation() {
                    return true;
                }

                @Override
                public boolean shouldAddCenterMarker() {
                    return false;
                }

                @Override
                public void onMapLoaded() {
                    // Turns off the map view once it has loaded, in addition to the gestures
                    // disabled in onFragmentReady.
                    mapFragment.getMapView().setEnabled(false);
                }

            });
        }
        // The tag lookup stops a duplicate add. If a fragment with that tag already exists,
        // mapAdded stays false and later calls check again.
        if (!mapFragment.isAdded() && fragmentManager.findFragmentByTag("homeMapFragment") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.content_maps, mapFragment, "homeMapFragment")
                    .show(mapFragment)
                    .commitAllowingStateLoss();
            mapAdded = true;
            // The POI search key is the home-map module's bus-station string, set right after the
            // fragment is added.
            String busStationText = getResources().getString(com.torratix.homemap.R.string.busstation);
            mapFragment.setPoiSearchKey(busStationText);
        }

    }

    public final void loadBackground() {
        // With a non-empty URL and a bound image view, the bitmap loads with automatic disk
        // caching and memory caching left on. Otherwise the plain rounded drawable is shown.
        if (backgroundUrl != null && !TextUtils.isEmpty(backgroundUrl) && ivSmart != null) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(backgroundUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .apply(RequestOptions.skipMemoryCacheOf(false))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ivSmart.setImageBitmap(resource);
                        }
                    });
        } else {
            Glide.with(getContext())
                    .load(R.drawable.shape_radius_12)
                    .into(ivSmart);

        }
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void syncMapType() {
        if (mapFragment != null) {
            // Passes 1, 2 or a reported POI category straight through to the fragment.
            mapFragment.switchMapType(mapType);
        }
    }

    public final void applyMapType(int type) {
        // Only 1 selects the first style. Every other value, for example a POI category of 3, gets
        // the second label and the background image.
        if (type == 1) {
            tvMapType.setText("云公交");
            tvMormalBus.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.shape_radius_12)
                    .into(ivSmart);
        } else {
            tvMapType.setText("附近站点");
            tvMormalBus.setVisibility(GONE);
            loadBackground();
        }
    }
}
