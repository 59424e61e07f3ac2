/*
 * Makes a favourite line in two ways: through FavoriteManager directly, or by tapping the star of
 * the nearest stop's first line on the ride page. The favourites list is then opened through the
 * router. Its first BusBean gets its item bean only when the server's next-bus answer lands, so
 * the tests wait for getItemBean() to be non-null before reading it. The third test instead lets
 * the kept line go again and checks the home page's favourites strip. keepTheNearestStopsFirstLine
 * needs a fresh start, with the agreement, the guide and the GPS position all set before launch.
 */
package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.ride_ui.ui.view.collection.CollectionActivity;

import org.junit.Test;

import app.analytics.RouteNavigator;
import app.api2.FavoriteManager;
import testsupport.App;
import testsupport.AppTest;

/**
 * Favourite lines: a line kept at a stop is listed with the next buses the server has for it.
 */
public class CollectionTest extends AppTest {

    @Test
    public void aFavouriteLineShowsItsNextBuses() {
        // The bean names the line at one stop: route 101, direction 0, stop S5. The list must
        // return route 101 and the stop name in the server's item bean.
        BusBean line = new BusBean();
        line.setType(0);
        line.setRouteId(101);
        line.setRouteNo(1);
        line.setRouteName("1路");
        line.setDirection(0);
        line.setStopId("S5");
        line.setStopName("武林广场");
        line.setTerminal("文一路口");
        new FavoriteManager().addFavorite(line);

        RouteNavigator.openCollection("我的收藏");
        CollectionActivity collection = (CollectionActivity) App.followTo(CollectionActivity.class.getName(), 10_000);
        // busList may fill before the server answers, so the wait also requires the item bean.
        assertTrue(App.waitFor(() -> !collection.busList.isEmpty() && collection.busList.get(0).getItemBean() != null, 10_000));
        BusBean shown = collection.busList.get(0);
        assertEquals("1路", shown.getRouteName());
        assertEquals("武林广场", shown.getItemBean().getStopName());
        assertEquals(101, shown.getItemBean().getRouteId());
    }

    /** Opens the ride page at Wulin Square and taps the favourite star of its nearest stop's first line. */
    private static com.torratix.ride_ui.ui.HomeFragment keepTheNearestStopsFirstLine() {
        App.acceptAgreement();
        app.analytics.AppConfig.getInstance().markGuideShown();
        // The position is set before launch, so the nearest stations come from Wulin Square; the
        // coordinates are shared with RideTabTest.
        App.gpsAt(RideTabTest.WULIN_GPS_LAT, RideTabTest.WULIN_GPS_LNG);
        com.torratix.main.MainActivity main = (com.torratix.main.MainActivity) App.launchTo(com.torratix.main.MainActivity.class.getName(), 15_000);
        com.torratix.ride_ui.ui.HomeFragment home = (com.torratix.ride_ui.ui.HomeFragment) main.fragmentFactory.getFragment(app.tabs.TabFragments.TAB_HOME);
        // Waits up to 60 seconds for the first station to have a non-empty route list, because the
        // star belongs to a shown line.
        assertTrue(App.waitFor(() -> home.mBusView != null && !home.mBusView.stations.isEmpty()
                && home.mBusView.stations.get(0).getRoutes() != null && !home.mBusView.stations.get(0).getRoutes().isEmpty(), 60_000));
        ((android.view.View) home.mBusView.getParent().getParent()).scrollTo(0, home.mBusView.getTop());
        // Clicks iv_favourit after the scroll above has moved the bus view to the top of its
        // scrolling container.
        App.clickId(main, "iv_favourit");
        return home;
    }

    @Test
    public void aLineKeptOnTheRidePageShowsItsOwnNextBuses() {
        keepTheNearestStopsFirstLine();
        RouteNavigator.openCollection("我的收藏");
        CollectionActivity collection = (CollectionActivity) App.followTo(CollectionActivity.class.getName(), 10_000);
        // the server answers the same direction of the line, which the list then shows
        assertTrue(App.waitFor(() -> !collection.busList.isEmpty() && collection.busList.get(0).getItemBean() != null, 10_000));
        // The list row's route id must equal the id in the server's answer, so an answer for
        // another route fails here.
        assertEquals(collection.busList.get(0).getRouteId(), collection.busList.get(0).getItemBean().getRouteId());
    }

    @Test
    public void aLineLetGoOnTheRidePageLeavesTheFavourites() {
        com.torratix.ride_ui.ui.HomeFragment home = keepTheNearestStopsFirstLine();
        android.app.Activity main = home.getActivity();
        // Waits for the strip to hold the one kept line with its item bean, so the letting-go
        // below starts from a kept line.
        assertTrue(App.waitFor(() -> home.collectView.collectList.size() == 1
                && home.collectView.collectList.get(0).getItemBean() != null, 10_000));
        // the user lets the line go again: the favourites strip stays empty once the reload lands
        App.clickId(main, "iv_favourit");
        // Letting a line go asks for confirmation; this confirms it.
        App.clickText(main, "确认");
        // A fixed wait is used rather than a poll because the expected state is emptiness, which a
        // poll could also see before the reload lands.
        App.idleFor(2000);
        assertTrue(home.collectView.collectList.isEmpty());
    }
}
