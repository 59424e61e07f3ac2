/*
 * Drives both ways of picking a position under Robolectric and reads what each hands back: a
 * RESULT_OK result intent whose "intent_forresult_info" extra holds a CommonPositionInfo.ItemsBean
 * as JSON, parsed here with Gson. The name test types into the search screen, waits for the first
 * place row and selects it. The map test goes through RxPageActivity, which starts the map picker
 * for a result. That result has to be passed back to the page by hand before the search screen
 * finishes.
 */
package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.dtcommon.rx.rxpage.RxPageActivity;
import com.torratix.selectposition.ui.SearchPositionActivity;
import com.torratix.selectposition.ui.SelectPositionActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import app.analytics.CityLocation;
import testsupport.App;
import testsupport.AppTest;

/**
 * Position select: a place found by name (AMap's place search, answered from the stub data), or a
 * point picked on the map, is handed back as the start or end point.
 */
public class PositionSelectTest extends AppTest {

    /**
     * Rows come in list order, so this returns the first row of either place type and skips lines,
     * stations and others; null means nothing has loaded yet, which the waits poll for.
     */
    private static SearchMultiBean firstPoi(List<SearchMultiBean> items) {
        for (SearchMultiBean item : items) {
            if (item.getItemType() == SearchMultiBean.TYPE_POI || item.getItemType() == SearchMultiBean.TYPE_POSITION_POI) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void aPlaceFoundByNameIsHandedBack() {
        // the app's city is Hangzhou (another test may have picked another one)
        CityLocation.getInstance().setCurrentCity("杭州", true).setCityCode("330100");
        // Waits the text change's search out asynchronously, hence the 10 s poll below.
        SearchPositionActivity search = App.start(SearchPositionActivity.class, null);
        search.dtSearchBar.etSearch.setText("东站");
        assertTrue(App.waitFor(() -> firstPoi(search.dtSearchView.items) != null, 10_000));
        SearchMultiBean poi = firstPoi(search.dtSearchView.items);
        assertEquals("杭州东站", poi.getPoiItem().getTitle());

        // Calls the selection handler directly instead of tapping the row, so the handed-back item
        // is exactly the stub's place.
        search.selectPoiItem(poi.getPoiItem());
        // Lets queued main-thread work run, so finishing and the result are set before they are
        // read.
        App.idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(search).getResultCode());
        Intent result = Shadows.shadowOf(search).getResultIntent();
        CommonPositionInfo.ItemsBean picked = new Gson().fromJson(
                result.getStringExtra("intent_forresult_info"), CommonPositionInfo.ItemsBean.class);
        assertEquals("杭州东站", picked.getName());
        // The 1e-6 tolerance requires the stub place's own coordinates, unchanged.
        assertEquals(30.2908, picked.getLat(), 1e-6);
        assertEquals(120.2126, picked.getLng(), 1e-6);
    }

    @Test
    public void aPointPickedOnTheMapAtTheUsersPositionIsHandedBack() {
        App.gpsAt(RideTabTest.WULIN_GPS_LAT, RideTabTest.WULIN_GPS_LNG);
        SearchPositionActivity search = App.start(SearchPositionActivity.class, null);
        App.clickId(search, "view_map_select_position");
        // The page opens first and starts the map picker for a result; both are followed in that
        // order.
        RxPageActivity page = (RxPageActivity) App.followTo(RxPageActivity.class.getName(), 10_000);
        SelectPositionActivity map = (SelectPositionActivity) App.followTo(SelectPositionActivity.class.getName(), 10_000);
        // the map centres on the user's location fix and names the place under its marker
        assertTrue(App.waitFor(() -> map.selectedItem != null && map.mTvOk.isEnabled(), 30_000));
        assertEquals("武林广场(地铁站)附近", map.mTvPosition.getText().toString());

        App.clickId(map, "tv_ok");
        assertTrue(map.isFinishing());
        // Robolectric does not route one activity's result to another, so the map's code and
        // intent are handed to the page as the answer to the intent it started.
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        App.idle();
        assertTrue(App.waitFor(search::isFinishing, 10_000));
        CommonPositionInfo.ItemsBean picked = new Gson().fromJson(
                Shadows.shadowOf(search).getResultIntent().getStringExtra("intent_forresult_info"), CommonPositionInfo.ItemsBean.class);
        assertEquals("武林广场(地铁站)附近", picked.getName());
        // The 1e-3 tolerance, about 111 m of latitude, allows for the point under the marker
        // differing slightly from the fix.
        assertEquals(30.2741, picked.getLat(), 1e-3);
        assertEquals(120.1650, picked.getLng(), 1e-3);
    }
}
