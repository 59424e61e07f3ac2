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
import app.tabs.TabFragments;
import testsupport.App;
import testsupport.AppTest;

/**
 * The first start shows the guide once; once the device's location arrives, the main screen's ride
 * page lists the stations nearest the user with the next buses of their lines, from the stub server.
 */
public class RideTabTest extends AppTest {

    /** A GPS (WGS-84) reading whose AMap (GCJ-02) fix is by Wulin Square. */
    static final double WULIN_GPS_LAT = 30.2764;
    static final double WULIN_GPS_LNG = 120.1603;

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
        // the device's GPS reads a point by Wulin Square (AMap's fix: 30.2741, 120.1650)
        App.gpsAt(WULIN_GPS_LAT, WULIN_GPS_LNG);
        assertTrue(AppConfig.getInstance().shouldShowGuide());
        GuideActivity guide = (GuideActivity) App.launchTo(GuideActivity.class.getName(), 15_000);
        assertEquals(AppConfig.getInstance().getGuideImages().size(), guide.guideView.viewpager.getAdapter().getCount());
        App.click(guide.guideView.dstvExperience);
        assertFalse(AppConfig.getInstance().shouldShowGuide());

        MainActivity main = (MainActivity) App.followTo(MainActivity.class.getName(), 15_000);
        HomeFragment home = (HomeFragment) main.fragmentFactory.getFragment(TabFragments.TAB_HOME);
        // the list loads once the location fix arrives
        assertTrue(App.waitFor(() -> home.mBusView != null && station(home, "武林广场") != null, 60_000));
        assertTrue(station(home, "武林广场").getStopRoutes().contains("1路"));
        assertTrue(App.waitFor(() -> station(home, "武林广场").getRoutes() != null
                && !station(home, "武林广场").getRoutes().isEmpty(), 15_000));
        BusBean line = station(home, "武林广场").getRoutes().get(0).forward != null
                ? station(home, "武林广场").getRoutes().get(0).forward
                : station(home, "武林广场").getRoutes().get(0).reverse;
        assertTrue(line.getRouteName().endsWith("路"));

        // the temperature in the header opens the weather
        assertTrue(App.waitFor(() -> App.visibleText(main).contains("18°C"), 10_000));
        App.clickText(main, "18°C");
        App.followTo(com.torratix.weather.ui.WeatherActivity.class.getName(), 10_000);

        // scrolled down to the nearby lines, a bus line tapped opens its line screen
        ((android.view.View) home.mBusView.getParent().getParent()).scrollTo(0, home.mBusView.getTop());
        App.clickText(main, line.getRouteName());
        App.followTo(com.torratix.buslinedetail.ui.BuslineDetailActivity.class.getName(), 10_000);
    }
}
