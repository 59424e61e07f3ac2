/*
 * Opens the ride page with the device's GPS set to the Wulin reading and waits for the
 * nearby-station list to include 武林广场. Then it waits for that station's route details and checks
 * one line's name. The station helper is called afresh in every condition, so each poll reads the
 * list as it is at that moment.
 */
package com.torratix.ride_ui;

import static org.junit.Assert.assertTrue;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.ride_ui.ui.HomeFragment;
import com.torratix.ride_ui.ui.RideAcitivty;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;

import org.junit.Test;

import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * The ride page lists the stations nearest the user, each with the next buses of its lines, from
 * the stub server.
 */
public class RideTest extends AppTest {

    /**
     * Linear scan by exact stop name; returns null when the list has no such stop yet.
     */
    private static StationBean station(HomeFragment home, String name) {
        for (StationBean s : home.mBusView.stations) {
            if (name.equals(s.getStopName())) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void theNearestStationsShowTheNextBusesOfTheirLines() {
        App.gpsAt(RideTabTest.WULIN_GPS_LAT, RideTabTest.WULIN_GPS_LNG);
        RouteNavigator.openRide();
        RideAcitivty ride = (RideAcitivty) App.followTo(RideAcitivty.class.getName(), 10_000);
        HomeFragment home = ride.homeFragment;
        // the list loads once the location fix arrives
        assertTrue(App.waitFor(() -> home.mBusView != null && station(home, "武林广场") != null, 60_000));
        // The stop's line names are there as soon as the station is listed; the route details with
        // buses come later, hence the separate wait.
        assertTrue(station(home, "武林广场").getStopRoutes().contains("K2路"));
        assertTrue(App.waitFor(() -> station(home, "武林广场").getRoutes() != null
                && !station(home, "武林广场").getRoutes().isEmpty(), 15_000));
        // Takes the first route's forward direction and falls back to its reverse when forward is
        // null.
        BusBean line = station(home, "武林广场").getRoutes().get(0).forward != null
                ? station(home, "武林广场").getRoutes().get(0).forward
                : station(home, "武林广场").getRoutes().get(0).reverse;
        assertTrue(line.getRouteName().endsWith("路"));
    }
}
