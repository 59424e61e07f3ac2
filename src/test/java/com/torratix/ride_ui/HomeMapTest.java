package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;


import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.ui.HomeMapFragment;
import com.torratix.homemap.ui.MapActivity;
import com.torratix.homemap.ui.MapPeripheryActivity;
import com.torratix.ride_ui.ui.HomeFragment;
import com.torratix.ride_ui.ui.RideAcitivty;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.bean.UserProfile;
import stubshadow.ShadowAMap;
import testsupport.App;
import testsupport.AppTest;

/**
 * The map (/homemap/map), opened from the ride page's map block: once the user's location fix
 * arrives it shows the bus stops around the user, nearest first (their cards stay hidden: showPoiPager is never set),
 * and a category in the sheet below lists the places of that kind around the user.
 */
public class HomeMapTest extends AppTest {

    @Test
    public void theMapShowsTheStopsAroundTheUserAndOpensOne() {
        App.gpsAt(RideTabTest.WULIN_GPS_LAT, RideTabTest.WULIN_GPS_LNG);
        RouteNavigator.openRide();
        RideAcitivty ride = (RideAcitivty) App.followTo(RideAcitivty.class.getName(), 10_000);
        HomeFragment home = ride.homeFragment;
        // the ride page has the user's location (its stations are listed)
        assertTrue(App.waitFor(() -> home.homeFunView != null && home.homeFunView.displayList.size() > 1
                && home.mBusView != null && !home.mBusView.stations.isEmpty(), 60_000));
        App.layout(ride, "view_function");
        App.clickText(ride, "地图");

        MapActivity map = (MapActivity) App.followTo(MapActivity.class.getName(), 10_000);
        HomeMapFragment stops = map.homeMapFragment;
        // the map lies under the status bar, which stays shown
        assertEquals(0, map.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(Color.TRANSPARENT, map.getWindow().getStatusBarColor());
        assertTrue(App.waitFor(() -> !stops.poiItems.isEmpty(), 30_000));
        MyPoiItem nearest = stops.poiItems.get(0);
        assertEquals("武林广场", nearest.getTitle());
        assertEquals("S5", nearest.getStopId());
        assertTrue(nearest.getDistance() < 100);
        // the map shows its zoom buttons; + zooms in
        assertEquals(View.VISIBLE, stops.mBtnZoomIn.getVisibility());
        float zoom = stops.getMapView().getAMap().getCameraPosition().zoom;
        App.click(stops.mBtnZoomIn);
        assertTrue(App.waitFor(() -> stops.getMapView().getAMap().getCameraPosition().zoom > zoom, 5_000));

        // the sheet below the map lists the places around by category; one lists its places
        assertTrue(App.waitFor(() -> map.mMapPeriphery.items.size() == 5, 10_000));
        assertEquals("地铁站", map.mMapPeriphery.items.get(0).getItem().getTitle());
        App.clickText(map, "地铁站");
        MapPeripheryActivity places = (MapPeripheryActivity) App.followTo(MapPeripheryActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> !places.poiItems.isEmpty(), 10_000));
        assertEquals("武林广场(地铁站)", places.poiItems.get(0).getTitle());
    }

    @Test
    public void aTapOnTheUsersOwnMarkerLeavesThePlacesListAsItIs() {
        CityLocation.getInstance().setCurrentCity("杭州", true).setCityCode("330100");
        CityLocation.getInstance().setDefaultLatitude(30.2741).setDefaultLongitude(120.1650);
        RouteNavigator.openHomeMapPeriphery("地铁站");
        MapPeripheryActivity places = (MapPeripheryActivity) App.followTo(MapPeripheryActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> !places.poiItems.isEmpty(), 10_000));
        int listed = places.mMapPeriphery.poiItems.size();
        // a location fix puts the user's own marker on the map; the user taps it
        EventBus.getDefault().post(new UserProfile());
        App.idle();
        assertNotNull(places.locationMarker);
        ShadowAMap map = Shadow.extract(places.mMapView.getAMap());
        assertTrue(map.clickMarker(places.locationMarker));
        App.idle();
        assertFalse(places.inDetailMode);
        assertEquals(listed, places.mMapPeriphery.poiItems.size());
    }
}
