/*
 * Runs one search screen through several keywords in turn, so each step depends on the state left
 * by the one before. "1" must give a line row, and "广场" must give both a station row and a
 * more-places row. From there a stop's 到这去 leads to the transfer plans and more places to a list
 * of two stub places. Searching "K2" and opening its line records it. Clearing the text then shows
 * it as history, and clearing history removes it. The first helper finds rows by type, and every
 * wait polls it until the asynchronous results arrive.
 */
package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.homesearch.ui.CheckMoreActivity;
import com.torratix.homesearch.ui.SearchActivity;
import com.torratix.transferdetail.ui.TransferActivity;

import org.junit.Test;

import java.util.List;

import app.analytics.RouteNavigator;
import app.analytics.CityLocation;
import testsupport.App;
import testsupport.AppTest;

/**
 * Search: a keyword finds lines, stops and places; a line opens its line screen and is kept in the
 * history, which can be cleared.
 */
public class SearchTest extends AppTest {

    /**
     * Returns the first row of the given type in list order, or null when there is none, so a wait
     * can tell that results have not arrived.
     */
    private static SearchMultiBean first(List<SearchMultiBean> items, int type) {
        for (SearchMultiBean item : items) {
            if (item.getItemType() == type) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void aKeywordFindsLinesStopsAndPlacesAndALineIsKeptInHistory() {
        // the app's city is Hangzhou (another test may have picked another one)
        CityLocation.getInstance().setCurrentCity("杭州", true).setCityCode("330100");
        RouteNavigator.openHomeSearch(false);
        SearchActivity search = (SearchActivity) App.followTo(SearchActivity.class.getName(), 10_000);

        search.dtSearchBar.etSearch.setText("1");
        assertTrue(App.waitFor(() -> first(search.dtSearchView.items, SearchMultiBean.TYPE_LINE) != null, 10_000));
        SearchMultiBean line = first(search.dtSearchView.items, SearchMultiBean.TYPE_LINE);
        assertEquals("1路", line.getLineItem().getRouteName());
        assertEquals("文一路口", line.getLineItem().getTerminal());

        search.dtSearchBar.etSearch.setText("广场");
        assertTrue(App.waitFor(() -> first(search.dtSearchView.items, SearchMultiBean.TYPE_STATION) != null
                && first(search.dtSearchView.items, SearchMultiBean.MORE_POI) != null, 10_000));
        assertTrue(first(search.dtSearchView.items, SearchMultiBean.TYPE_STATION).getStationItem().getName().contains("广场"));
        // a stop's 到这去 opens the plans from the user's position to it
        App.gpsAt(RideTabTest.WULIN_GPS_LAT, RideTabTest.WULIN_GPS_LNG);
        // Setting the default coordinates as well makes the plans start from the Wulin fix.
        CityLocation.getInstance().setDefaultLatitude(30.2741).setDefaultLongitude(120.1650);
        App.clickText(search, "到这去");
        // The next started activity must be the transfer screen; it is then finished so the search
        // screen is current again.
        assertEquals(TransferActivity.class.getName(), App.next(10_000).getClass().getName());
        App.current().finish();
        // "more places" asks AMap's place search (answered from the stub data) and lists them
        search.dtSearchView.scrollToPosition(search.dtSearchView.items.indexOf(first(search.dtSearchView.items, SearchMultiBean.MORE_POI)));
        // Clicks the row by its own title, after the scroll above has brought it on screen.
        App.clickText(search, first(search.dtSearchView.items, SearchMultiBean.MORE_POI).getTitle());
        CheckMoreActivity more = (CheckMoreActivity) App.followTo(CheckMoreActivity.class.getName(), 10_000);
        // The stub gives exactly two places, in this order.
        assertTrue(App.waitFor(() -> more.items.size() == 2, 10_000));
        assertEquals("武林广场(地铁站)", more.items.get(0).getPoiItem().getTitle());
        assertEquals("西湖文化广场", more.items.get(1).getPoiItem().getTitle());
        more.finish();

        // a line opens the line screen and goes into the history
        search.dtSearchBar.etSearch.setText("K2");
        assertTrue(App.waitFor(() -> first(search.dtSearchView.items, SearchMultiBean.TYPE_LINE) != null, 10_000));
        // Invokes the line click handler directly rather than tapping a row.
        search.handleRouteClick(first(search.dtSearchView.items, SearchMultiBean.TYPE_LINE).getLineItem());
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] opened = new Intent[1];
        assertTrue(App.waitFor(() -> (opened[0] = App.nextStartedIntent()) != null, 10_000));
        // Only the started intent's class name is checked; the line screen is not followed.
        assertEquals("com.torratix.buslinedetail.ui.BuslineDetailActivity", opened[0].getComponent().getClassName());

        // Empty text switches the list from results to history, where K2 should now appear.
        search.dtSearchBar.etSearch.setText("");
        assertTrue(App.waitFor(() -> first(search.dtSearchView.items, SearchMultiBean.TYPE_HISTORY_LINE) != null, 10_000));
        assertEquals("K2路", first(search.dtSearchView.items, SearchMultiBean.TYPE_HISTORY_LINE).getHistoryItem().getContent());

        // Clearing goes through the presenter, and the list updates asynchronously, hence the wait
        // for the history row to disappear.
        search.mPresenter.clearHistory();
        assertTrue(App.waitFor(() -> first(search.dtSearchView.items, SearchMultiBean.TYPE_HISTORY_LINE) == null, 10_000));
    }
}
