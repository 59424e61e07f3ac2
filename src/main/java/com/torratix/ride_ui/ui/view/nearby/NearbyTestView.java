/*
 * A home-screen card that hosts an embedded map fragment. A tap on it asks for location permission
 * and then opens either the normal home map or, when mapType is 2, a bridge page behind a login
 * check for guests. The host must call setFragmentManager before addMapFragment, which runs its
 * fragment transaction through that manager. refreshMapType then passes mapType to the fragment.
 */
package com.torratix.ride_ui.ui.view.nearby;

import app.permission3.RxPermissions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import app.rx.BaseErrorObserver;

import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dynamic.base.BaseDynamicView;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.ui.HomeMapTestFragment;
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

import app.permission3.PermissionState;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

@SuppressLint("NonConstantResourceId")
public class NearbyTestView extends BaseDynamicView {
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

    /**
     * Created lazily by addMapFragment and reused on later calls, so only one instance is ever
     * built per card.
     */
    public HomeMapTestFragment mapFragment;
    /**
     * Must be set before addMapFragment runs, because that method uses it directly.
     */
    public FragmentManager fragmentManager;
    /**
     * Chooses where a map tap leads: 2 goes through the login check to the bridge page, and any
     * other value opens the normal home map.
     */
    public int mapType = 1;
    public boolean mapAdded = false;
    public String backgroundUrl;

    public NearbyTestView(Context context) {
        super(context);
    }

    public NearbyTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_home_nearby;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onViewAttached() {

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

        if (v.getId() == R.id.layout_map) {
            // The permission result carries JSON in its message, and Gson maps it to a
            // PermissionStatus.
            RxPermissions.requestLocation()
                    .map(pms -> new Gson().fromJson(pms.getMessage(), PermissionStatus.class))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<PermissionStatus>() {

                        @Override
                        public void onNext(PermissionStatus permissionStatus) {
                            // Granted starts location updates before navigating, and cancelled or
                            // denied stops them. Any other status does nothing.
                            if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                                Logger2.logDebug("BuslineDetailActivity", "有定位权限");
                                LocationHelper.getInstance().startLocation();
                                CityLocation.getInstance().setUseDefault(true);
                                if(mapType == 2){
                                    // Guests are sent to login and continue only if the returned
                                    // state is granted, while signed-in users go on as true. The
                                    // filter drops false, so a declined login ends without
                                    // navigating.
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
                                                public void onNext(@NonNull Boolean aBoolean) {
                                                    if(aBoolean){
                                                        RouteNavigator.openBridgeWithCarbonToken(mapFragment.getKeyword());
                                                        AppUtils.trackEvent("HomeMapSwitchLHGJ");
                                                    }
                                                }
                                            });
                                }else{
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
        }
    }

    public void addMapFragment() {
        if (mapFragment == null) {
            // A new fragment gets a default IbusMapConfig and no listener.
            mapFragment = HomeMapTestFragment.newInstance(new IbusMapConfig(), null);
        }
        // The tag lookup stops a second fragment being added under the same tag.
        // commitAllowingStateLoss lets the add go through even after state was saved.
        if (!mapFragment.isAdded() && fragmentManager.findFragmentByTag("homeMapFragment") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.content_maps, mapFragment, "homeMapFragment")
                    .show(mapFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void refreshMapType(){
        // Does nothing until addMapFragment has created the fragment.
        if(mapFragment != null){
            mapFragment.moveToLocation(mapType);
        }
    }
}
