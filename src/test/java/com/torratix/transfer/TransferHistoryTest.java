package com.torratix.transfer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.transfer.ui.RouteLineActivity;
import com.torratix.transferdetail.ui.TransferActivity;

import org.junit.Test;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * A planned query is kept in the transfer history, shown on the transfer screen, and cleared from
 * there.
 */
public class TransferHistoryTest extends AppTest {

    private static boolean hasQuery(RouteLineActivity screen, String content) {
        for (TransferHistoryMultipleItem item : screen.fragment.items) {
            if (item.getTransfragmentItem() != null && content.equals(item.getTransfragmentItem().getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aQueryIsKeptThenCleared() {
        CityLocation.getInstance().setCurrentCity("杭州", false);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(30.2440, 120.1795), new LatLonPoint(30.2846, 120.1624));
        RouteNavigator.openAllTransWithInfo("城站火车站|&|文一路口", fromAndTo);
        TransferActivity plans = (TransferActivity) App.followTo(TransferActivity.class.getName(), 10_000);
        plans.onRouteRequested("城站火车站", "文一路口", 30.2440, 120.1795, 30.2846, 120.1624);
        App.idle();

        RouteNavigator.openRouteLineTransfer("城站火车站|&|文一路口", fromAndTo);
        RouteLineActivity screen = (RouteLineActivity) App.followTo(RouteLineActivity.class.getName(), 10_000);
        assertTrue("query not in the history",
                App.waitFor(() -> hasQuery(screen, "城站火车站|&|文一路口"), 10_000));

        screen.fragment.onClearHistory();
        App.clickText(screen, "清空");
        assertTrue(App.waitFor(() -> !hasQuery(screen, "城站火车站|&|文一路口"), 10_000));
        assertFalse(hasQuery(screen, "城站火车站|&|文一路口"));
    }
}
