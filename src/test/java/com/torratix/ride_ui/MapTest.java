package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.core.PoiItem;
import com.torratix.homemap.ui.MapPeripheryActivity;
import com.torratix.homemap.ui.MapPoiListActivity;
import com.torratix.homemap.ui.view.PoiCategoryView;

import org.junit.Test;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * Map: the categories of places, and the places of one category around the user (AMap's place
 * search answered from the stub data), nearest first.
 */
public class MapTest extends AppTest {

    @Test
    public void aCategoryListsThePlacesAroundTheUser() {
        // the device's position: near Wulin Square (LocationService sets this from the location fix)
        CityLocation.getInstance().setDefaultLatitude(30.2741).setDefaultLongitude(120.1650);
        RouteNavigator.openHomeMapPoi();
        MapPoiListActivity list = (MapPoiListActivity) App.followTo(MapPoiListActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> list.mCategoryLayout.getChildCount() == 3, 10_000));
        PoiCategoryView transport = (PoiCategoryView) list.mCategoryLayout.getChildAt(0);
        assertEquals("地铁站", transport.items.get(0).getCategoryName());

        App.clickText(list, "地铁站");
        MapPeripheryActivity periphery = (MapPeripheryActivity) App.followTo(MapPeripheryActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> !periphery.poiItems.isEmpty(), 10_000));
        PoiItem nearest = periphery.poiItems.get(0);
        assertEquals("武林广场(地铁站)", nearest.getTitle());
        assertTrue(nearest.getDistance() <= 1000);
        // the page's title is its category, its places listed under it
        assertTrue(App.texts(periphery.mTvHeaderTitle).contains("地铁站"));
        assertTrue(App.texts(periphery.mMapPeriphery).contains("武林广场(地铁站)"));
        // the locate button stands on the map just above the list
        android.graphics.Rect button = new android.graphics.Rect();
        android.graphics.Rect sheet = new android.graphics.Rect();
        periphery.mMapPeriphery.mIfvLocation.getGlobalVisibleRect(button);
        periphery.mMapPeriphery.bottomSheetLayout.getGlobalVisibleRect(sheet);
        assertTrue(button + " over " + sheet, button.bottom <= sheet.top && button.bottom > sheet.top - 2 * button.height());
    }
}
