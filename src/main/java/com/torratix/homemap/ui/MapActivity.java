/*
 * Hosts a full-screen map screen reached by a router path. A HomeMapFragment draws the map, a
 * header holds the search bar and back button, and a periphery panel is fed by MapPresenter.
 * initView injects the routed extras (mapInfo, isFromSearch), sizes the header, adds the fragment
 * and then positions the map through locateMapTarget. onNewIntent repeats the inject-and-locate
 * step when the instance is reused. Presenter results come back through showPeripheryItems, which
 * then asks the presenter for an ad and may show a one-time tip.
 */
package com.torratix.homemap.ui;

import app.homemap.map.MapPresenter;
import app.homemap.map.PeripheryContract;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.rx.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.SearchLocationInfo;
import com.torratix.dtcommon.ui.view.DtMapSearchBar;
import com.torratix.homemap.R;
import com.torratix.homemap.R2;
import com.torratix.homemap.bean.IbusMapConfig;
import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.ui.view.MapPeripheryTipView;
import com.torratix.homemap.ui.view.MapPeripheryView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import java.util.List;

import app.analytics.DisposableManager;
import app.analytics.RouteNavigator;

import app.core.AppManager;

import app.util2.AppUtils;
import app.util2.PrefsUtils;

@Route(path = "/homemap/map")
public class MapActivity extends BaseMvpActivity<MapPresenter> implements BaseView, PeripheryContract.PeripheryView {

    public HomeMapFragment homeMapFragment;
    @Autowired(name = "map_info")
    public SearchLocationInfo mapInfo;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.dtSearchBar)
    public DtMapSearchBar mDtSearchBar;
    @BindView(R2.id.layout_map_header)
    public ConstraintLayout header;
    @BindView(R2.id.dtSearchBarTv)
    public DtShapeTextView mDtSearchBarTv;
    @BindView(R2.id.layout_dtSearchBar)
    public ConstraintLayout mDtSearchBarVg;
    @BindView(R2.id.map_periphery)
    public MapPeripheryView mMapPeriphery;
    @BindView(R2.id.tip_periphery_view)
    public MapPeripheryTipView mPeripheryTipView;
    @Autowired(name = "isfromsearch")
    public boolean isFromSearch;


    /**
     * Static accessor that the anonymous listener in initView uses to reach the fragment field; it
     * returns null after onDestroy.
     */
    public static HomeMapFragment getHomeMapFragment(MapActivity at) {
        return at.homeMapFragment;
    }

    public void requestMapData() {
        mPresenter.loadPeriphery();
    }

    @Override
    public void initOnClick() {
        mDtSearchBar.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        mPeripheryTipView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Injection must run first, because mapInfo feeds both the fragment config below and
        // locateMapTarget.
        RouteNavigator.injectTarget(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
        int height = AppUtils.getStatusBarHeight(this);
        // The header moves below the status bar only when the helper reports a height other than
        // -1; for example, a 24px status bar gives a top margin of 24px plus dpToPx(5).
        if (height != -1) {
            layoutParams.topMargin = height + AppUtils.dpToPx(5f);
            header.setLayoutParams(layoutParams);
        }
        header.setBackgroundColor(Color.TRANSPARENT);
        mDtSearchBarTv.setShapeStrokeWidth(1);
        mDtSearchBarTv.setShapeStrokeColorResourceId(R.color.C1F000000);
        mDtSearchBarTv.setShapeColorAlpha(1f);
        mDtSearchBarTv.setShapeColor(R.color.CFFFFFF);
        mDtSearchBarVg.getLayoutParams().height = AppUtils.dpToPx(40f);
        // The fragment is configured with mapInfo as its position and tips enabled, and this
        // listener always asks for both the location marker and the center marker.
        homeMapFragment = HomeMapFragment.newInstance(new IbusMapConfig().setmLatLng(mapInfo).setShowTip(true), new HomeMapFragment.MapStateListener() {
            @Override
            public void onMapLoaded() {

            }

            @Override
            public boolean shouldShowLocationMarker() {
                return true;
            }

            @Override
            public boolean shouldShowCenterMarker() {
                return true;
            }

            @Override
            public void onViewReady() {
                // Location, change and zoom buttons are turned on in this callback rather than
                // directly in initView.
                MapActivity.getHomeMapFragment(MapActivity.this).setLocationButtonVisible(true).setChangeButtonVisible(true).showZoomButtons(true);
            }
        });
        // locateMapTarget runs only after the field is assigned, because it returns early while
        // homeMapFragment is null.
        getSupportFragmentManager().beginTransaction().add(R.id.content_map, homeMapFragment).show(homeMapFragment).commit();
        locateMapTarget();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The search bar opens the home search route, back finishes the activity, and tapping the
        // tip only hides it.
        if (id == R.id.dtSearchBar) {
            AppUtils.trackEvent("HomePageMapSearch  ");
            RouteNavigator.openHomeSearch(true);
        } else if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.tip_periphery_view) {
            mPeripheryTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public MapPresenter initPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void statusBarColor(boolean success) {
        AppManager.getInstance().setFullScreen(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the fragment is dropped, locateMapTarget and setSlideOffset do nothing. The shared
        // disposable manager is cleared as well.
        homeMapFragment = null;
        header = null;
        DisposableManager.getInstance().clear();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new extras visible to injectTarget, so mapInfo and isFromSearch are
        // replaced before the map is relocated.
        setIntent(intent);
        RouteNavigator.injectTarget(this);
        locateMapTarget();
    }

    /**
     * Three outcomes: from search with a location, the camera jumps to that point at zoom 15; from
     * search with null mapInfo, nothing happens; otherwise the fragment gets the bus station
     * string as its POI keyword.
     */
    public final void locateMapTarget() {
        if (homeMapFragment == null) {
            return;
        }
        if (isFromSearch) {
            if (mapInfo != null) {
                homeMapFragment.getMapView().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mapInfo.getLat(), mapInfo.getLng()), 15));
            }
        } else {
            String nearBusTitle = getResources().getString(R.string.busstation);
            homeMapFragment.setPoiKeyword(nearBusTitle);
        }
    }

    @Override
    public void showSurroundingAd(MapSurroundingAd data) {
        if (null != mMapPeriphery) {
            mMapPeriphery.showAd(data);
        }
    }

    @Override
    public void showPeripheryItems(List<MapPeripheryMultipleItem> listData) {
        mMapPeriphery.setVisibility(View.VISIBLE);
        // An empty list still makes the panel visible but skips the bottom-height change, the
        // items, the ad request and the tip. For a non-empty list, the ad is requested only after
        // the items are set.
        if (homeMapFragment != null && listData.size() != 0) {
            homeMapFragment.setBottomHeight(true);
        }
        if (null != mMapPeriphery && listData.size() != 0) {
            mMapPeriphery.setItems(listData);
            mPresenter.loadSurroundingAd();
            showPeripheryTip();
        }
    }

    public void showPeripheryTip() {
        // Once the preference flag is stored, later calls skip the tip. The flag is written only
        // when the tip view exists, so a missing view does not use up the one showing.
        if (!PrefsUtils.getBoolean("is_showed_map_periphery_tip", false)) {
            if (null != mPeripheryTipView) {
                mPeripheryTipView.setVisibility(View.VISIBLE);
                PrefsUtils.putBoolean("is_showed_map_periphery_tip", true);
            }
        }
    }

    /**
     * Passes the panel's slide offset to updateButtonsAlpha while a fragment exists.
     */
    public void setSlideOffset(float sliderOffset) {
        if (null != homeMapFragment) {
            homeMapFragment.updateButtonsAlpha(sliderOffset);
        }
    }
}
