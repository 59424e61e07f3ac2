package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torratix.ride_ui.ui.HomeFragment;
import com.torratix.ride_ui.ui.MoreLineActivity;
import com.torratix.ride_ui.ui.RideAcitivty;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;

import org.junit.Test;

import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * More lines: a station card's "more lines" on the ride page opens the nearby lines page, which
 * lists the stations around the user with their lines.
 */
public class MoreLineTest extends AppTest {

    @Test
    public void aStationCardOpensTheNearbyLinesAroundTheUser() {
        App.gpsAt(RideTabTest.WULIN_GPS_LAT, RideTabTest.WULIN_GPS_LNG);
        RouteNavigator.openRide();
        RideAcitivty ride = (RideAcitivty) App.followTo(RideAcitivty.class.getName(), 10_000);
        HomeFragment home = ride.homeFragment;
        // the second station card with its lines shows "more lines", which the user scrolls to
        assertTrue(App.waitFor(() -> home.mBusView != null && home.mBusView.stations.size() > 1
                && home.mBusView.stations.get(1).getRoutes() != null, 60_000));
        App.layout(ride, "rv_station");
        View link = home.mBusView.mRvStation.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_more);
        App.scrollTo(link);
        App.click(link);

        MoreLineActivity more = (MoreLineActivity) App.followTo(MoreLineActivity.class.getName(), 10_000);
        assertEquals("附近公交", more.mTvHeaderTitle.getText().toString());
        assertTrue(App.waitFor(() -> !more.busView.stations.isEmpty(), 15_000));
        boolean wulin = false;
        for (StationBean s : more.busView.stations) {
            wulin |= "武林广场".equals(s.getStopName()) && s.getStopRoutes().contains("1路");
        }
        assertTrue(wulin);
    }
}
