/*
 * Runs turn-by-turn walking or riding navigation between two points passed in through ARouter
 * extras. onCreate injects the extras, then prepares the inherited navigation view with automatic
 * route drawing turned off. When the navigator reports it is ready, onInitNaviSuccess sets the
 * header title and asks for a ride or walk route according to rideMode. onCalculateRouteSuccess
 * then draws its own route overlay and starts GPS navigation, and the back icon closes the
 * activity.
 */
package com.torratix.transferdetail.ui;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.R2;
import com.torratix.ui.iconfont.IconFontView;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

@SuppressLint("NonConstantResourceId")
@Route(path = "/walknavi/transfer")
public class WalkOrRideNaviActivity extends BaseNaviActivity {

    @Autowired(name = "src")
    public LatLonPoint startPoint;
    @Autowired(name = "dest")
    public LatLonPoint destPoint;
    //骑行为true步行为false
    @Autowired(name = "key")
    public boolean rideMode;

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_walk_nav;
    }

    @Override
    public void initView() {


    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // The overlay is built from the navigator's current path; because onCreate turns off
        // automatic drawing, this overlay is what shows the route on the map.
        RouteOverLay mRouteOverLay = new RouteOverLay(naviView.getMap(), navi.getNaviPath(), this);
        mRouteOverLay.setStartPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.start));
        mRouteOverLay.setWayPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_way));
        mRouteOverLay.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.end));
        mRouteOverLay.setTrafficLine(false);
        // The overlay may have no options yet, so a new set is created before the line width is
        // set to 30; a failure here is only printed, and the overlay is still added.
        try {
            RouteOverlayOptions options = mRouteOverLay.getRouteOverlayOptions();
            if (options == null) {
                options = new RouteOverlayOptions();
            }
            options.setLineWidth(30f);
            mRouteOverLay.setRouteOverlayOptions(options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mRouteOverLay.addToMap();
        // Navigation starts only after the overlay is on the map, and it follows real GPS
        // positions rather than a simulated run.
        navi.startNavi(NaviType.GPS);
    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void initOnClick() {

        mIfvBack.setOnClickListener(this);
    }

    @Override
    public MvpPresenter<?> initPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the back icon closes the screen.
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the navigator reports success, because onInitNaviSuccess
        // reads startPoint, destPoint and rideMode. A missing point extra leaves that field null,
        // and reading its latitude there would then throw.
        ARouter.getInstance().inject(this);
        // The back icon gets a spoken label only while TalkBack is on.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setAccessibilityText(mIfvBack, "按钮，返回。");
        }
        naviView = findViewById(R.id.navi_view);
        // The saved state is passed on to the map view so it follows the activity lifecycle.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        naviView.setNaviMode(1);
        AMapNaviViewOptions viewOptions = naviView.getViewOptions();
        // Automatic route drawing is turned off so that onCalculateRouteSuccess can draw the route
        // with custom start, way and end bitmaps and a wider line.
        viewOptions.setAutoDrawRoute(false);
        naviView.setViewOptions(viewOptions);
    }

    @Override
    public void onNaviViewLoaded() {
        Logger2.logWarn("-----", "onNaviViewLoaded");
    }

    @Override
    public void onInitNaviSuccess() {

        Logger2.logWarn("-----", "onInitNaviSuccess");
        if (rideMode) {
            mTvHeaderTitle.setText("骑行导航");
            // Each LatLonPoint is converted to a NaviLatLng by its latitude and longitude; on
            // success the navigator calls onCalculateRouteSuccess.
            navi.calculateRideRoute(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()), new NaviLatLng(destPoint.getLatitude(), destPoint.getLongitude()));
        } else {
            mTvHeaderTitle.setText("步行导航");
            navi.calculateWalkRoute(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()), new NaviLatLng(destPoint.getLatitude(), destPoint.getLongitude()));
        }
    }
}
