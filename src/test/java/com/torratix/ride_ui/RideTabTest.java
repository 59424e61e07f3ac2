package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.guide.ui.GuideActivity;
import com.torratix.main.MainActivity;
import com.torratix.ride_ui.ui.HomeFragment;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;

import org.junit.Test;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import app.tabs.TabFragments;
import testsupport.App;
import testsupport.AppTest;

/**
 * The first start shows the guide once; the main screen's ride page then lists the stations
 * nearest the user with the next buses of their lines, from the stub server.
 */
public class RideTabTest extends AppTest {

    private static StationBean station(HomeFragment home, String name) {
        for (StationBean s : home.mBusView.stations) {
            if (name.equals(s.getStopName())) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void theGuideLeadsToTheRidePageWithNearbyStationsAndNextBuses() {
        App.acceptAgreement();
        // the device's position: near Wulin Square
        CityLocation.getInstance().setDefaultLatitude(30.2741).setDefaultLongitude(120.1650);
        assertTrue(AppConfig.getInstance().shouldShowGuide());
        GuideActivity guide = (GuideActivity) App.launchTo(GuideActivity.class.getName(), 15_000);
        assertEquals(AppConfig.getInstance().getGuideImages().size(), guide.guideView.viewpager.getAdapter().getCount());
        guide.guideView.dstvExperience.performClick();
        assertFalse(AppConfig.getInstance().shouldShowGuide());

        MainActivity main = (MainActivity) App.followTo(MainActivity.class.getName(), 15_000);
        HomeFragment home = (HomeFragment) main.fragmentFactory.getFragment(TabFragments.TAB_HOME);
        // the user pulls the ride page down to refresh it
        assertTrue(App.waitFor(() -> home.mBusView != null && home.mBusView.viewModel != null, 15_000));
        home.onRefresh(home.mRefreshLayout);
        assertTrue(App.waitFor(() -> station(home, "武林广场") != null, 15_000));
        assertTrue(station(home, "武林广场").getStopRoutes().contains("1路"));
        assertTrue(App.waitFor(() -> station(home, "武林广场").getRoutes() != null
                && !station(home, "武林广场").getRoutes().isEmpty(), 15_000));
        BusBean line = station(home, "武林广场").getRoutes().get(0).forward != null
                ? station(home, "武林广场").getRoutes().get(0).forward
                : station(home, "武林广场").getRoutes().get(0).reverse;
        assertTrue(line.getRouteName().endsWith("路"));
    }
}
