/*
 * Checks the history of transfer queries that RouteLineActivity's TransferFragment lists. Each
 * test sets the current city first. The first two tests then open the route-line screen with a
 * title and a route, so it queries at once and goes on to the plans screen. After that they reopen
 * the screen with an empty title and no route to read the history. hasQuery scans the fragment's
 * item list rather than its views. The visible-text checks need the list scrolled first, because
 * history rows sit below the common places. The last test recreates the screen and counts its
 * transfer fragments.
 */
package com.torratix.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.bean.TransferHistoryMultipleItem;
import com.torratix.transfer.ui.RouteLineActivity;
import com.torratix.transfer.ui.TransferFragment;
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

    /**
     * Rows of other kinds return null from getTransfragmentItem and are skipped. The match is on
     * the whole stored content, where the start and end names are joined by "|&|".
     */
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
        // Plans are searched only in the current city, so the city is set before any route is
        // opened.
        CityLocation.getInstance().setCurrentCity("杭州", false);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(30.2440, 120.1795), new LatLonPoint(30.2846, 120.1624));
        // Opened with a route, the screen queries it at once (and opens its plans).
        RouteNavigator.openRouteLineTransfer("城站火车站|&|文一路口", fromAndTo);
        // Both screens are awaited in turn; reaching the plans screen is what leaves the query in
        // the history.
        App.followTo(RouteLineActivity.class.getName(), 10_000);
        App.followTo(TransferActivity.class.getName(), 10_000);

        // An empty title and a null route open the screen without a query, so it shows the history
        // instead.
        RouteNavigator.openRouteLineTransfer("", null);
        RouteLineActivity screen = (RouteLineActivity) App.followTo(RouteLineActivity.class.getName(), 10_000);
        assertTrue("query not in the history",
                App.waitFor(() -> hasQuery(screen, "城站火车站|&|文一路口"), 10_000));
        // The history is under the common places: the user scrolls down to it.
        screen.fragment.mRecyclerView.scrollToPosition(screen.fragment.items.size() - 1);
        assertTrue(App.waitFor(() -> App.visibleText(screen).contains("文一路口"), 10_000));

        // The clear action asks first, and 清空 is the confirm button of that prompt.
        App.clickText(screen, "清空历史记录");
        App.clickText(screen, "清空");
        assertTrue(App.waitFor(() -> !hasQuery(screen, "城站火车站|&|文一路口"), 10_000));
        // This is read once waitFor has already seen the entry leave the item list, so the row
        // must be gone from the screen too.
        assertFalse(App.visibleText(screen).contains("文一路口"));
    }

    @Test
    public void aQueryHeldLongIsDeletedAndPlannedAgainOnce() {
        CityLocation.getInstance().setCurrentCity("杭州", false);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(30.2440, 120.1795), new LatLonPoint(30.2846, 120.1624));
        // The same query is planned twice, each time through both screens, so the history gets two
        // chances to store it.
        for (int i = 0; i < 2; i++) {
            RouteNavigator.openRouteLineTransfer("城站火车站|&|文一路口", fromAndTo);
            App.followTo(RouteLineActivity.class.getName(), 10_000);
            App.followTo(TransferActivity.class.getName(), 10_000);
        }
        RouteNavigator.openRouteLineTransfer("", null);
        RouteLineActivity screen = (RouteLineActivity) App.followTo(RouteLineActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> hasQuery(screen, "城站火车站|&|文一路口"), 10_000));
        // The same query planned twice is kept once.
        long kept = screen.fragment.items.stream().filter(item -> item.getTransfragmentItem() != null
                && "城站火车站|&|文一路口".equals(item.getTransfragmentItem().getContent())).count();
        // A count of 1 shows that the second planning did not add a duplicate row.
        assertEquals(1, kept);

        // The user holds the row down and confirms the delete.
        screen.fragment.mRecyclerView.scrollToPosition(screen.fragment.items.size() - 1);
        assertTrue(App.waitFor(() -> App.visibleText(screen).contains("文一路口"), 10_000));
        // Keeps the last laid-out child whose texts include the end name. Only laid-out children
        // are searched, which is why the list was scrolled first.
        android.view.View row = null;
        for (int i = 0; i < screen.fragment.mRecyclerView.getChildCount(); i++) {
            android.view.View child = screen.fragment.mRecyclerView.getChildAt(i);
            if (App.texts(child).stream().anyMatch(text -> text.contains("文一路口"))) {
                row = child;
            }
        }
        row.performLongClick();
        // Lets the long-press prompt show before its 确定 button is tapped.
        App.idle();
        App.clickText(screen, "确定");
        assertTrue("the deleted query is still listed",
                App.waitFor(() -> !hasQuery(screen, "城站火车站|&|文一路口"), 10_000));
    }

    @Test
    public void aRecreatedScreenShowsOneTransferPage() {
        CityLocation.getInstance().setCurrentCity("杭州", false);
        RouteNavigator.openRouteLineTransfer("", null);
        App.followTo(RouteLineActivity.class.getName(), 10_000);
        // A configuration change (e.g. the system's font size) recreates the screen.
        RouteLineActivity screen = (RouteLineActivity) App.recreate();
        // Recreation restores the fragments already held by the fragment manager. A screen that
        // added another TransferFragment on creation would hold two, and the count of 1 rules that
        // out.
        int pages = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransferFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }
}
