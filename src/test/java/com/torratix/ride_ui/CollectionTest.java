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
        assertTrue(App.waitFor(() -> !collection.busList.isEmpty() && collection.busList.get(0).getItemBean() != null, 10_000));
        BusBean shown = collection.busList.get(0);
        assertEquals("1路", shown.getRouteName());
        assertEquals("武林广场", shown.getItemBean().getStopName());
        assertEquals(101, shown.getItemBean().getRouteId());
    }
}
