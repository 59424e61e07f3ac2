package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.torratix.selectposition.ui.SearchPositionActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import app.analytics.CityLocation;
import testsupport.App;
import testsupport.AppTest;

/**
 * Position select: a place found by name (AMap's place search, answered from the stub data) is
 * handed back as the start or end point, and is kept among the searched places.
 */
public class PositionSelectTest extends AppTest {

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
        SearchPositionActivity search = App.start(SearchPositionActivity.class, null);
        search.dtSearchBar.etSearch.setText("东站");
        assertTrue(App.waitFor(() -> firstPoi(search.dtSearchView.items) != null, 10_000));
        SearchMultiBean poi = firstPoi(search.dtSearchView.items);
        assertEquals("杭州东站", poi.getPoiItem().getTitle());

        search.selectPoiItem(poi.getPoiItem());
        App.idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(search).getResultCode());
        Intent result = Shadows.shadowOf(search).getResultIntent();
        CommonPositionInfo.ItemsBean picked = new Gson().fromJson(
                result.getStringExtra("intent_forresult_info"), CommonPositionInfo.ItemsBean.class);
        assertEquals("杭州东站", picked.getName());
        assertEquals(30.2908, picked.getLat(), 1e-6);
        assertEquals(120.2126, picked.getLng(), 1e-6);
    }
}
