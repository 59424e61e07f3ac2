/*
 * Opens the city picker through the router, waits for its adapter to fill from the stub server,
 * then types into the search bar and watches the adapter's data change. Filtering lands
 * asynchronously, so every check of the list is made inside App.waitFor. A pick is checked three
 * ways: the activity finishes, it returns RESULT_OK, and the CityLocation singleton changes.
 */
package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torratix.cityselect.ui.CitySelectActivity;

import org.junit.Test;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.catalog.CityListItem;
import testsupport.App;
import testsupport.AppTest;

/**
 * City select: the stub server's cities, grouped under their pinyin letters with an index, can be
 * searched, and the one picked becomes the app's city.
 */
public class CitySelectTest extends AppTest {

    @Test
    public void aSearchedCityBecomesTheAppsCity() {
        RouteNavigator.openCitySelect();
        CitySelectActivity select = (CitySelectActivity) App.followTo(CitySelectActivity.class.getName(), 10_000);
        // More than five rows is the mark both tests use to tell the loaded full list apart from a
        // one-row search result.
        assertTrue(App.waitFor(() -> select.adapter.getItemCount() > 5, 10_000));
        // the index starts with the current city, then the letters of the groups
        assertTrue(select.mPresenter.indexTitles.contains("当前"));
        assertTrue(select.mPresenter.indexTitles.contains("N"));
        assertTrue(select.mPresenter.indexTitles.contains("H"));

        select.dtSearchBar.etSearch.setText("宁");
        // A search for "宁" must leave a single row, and it must be of item type 9, the row the
        // pick below is made from.
        assertTrue(App.waitFor(() -> select.adapter.getData().size() == 1
                && ((CityListItem) select.adapter.getData().get(0)).getItemType() == 9, 10_000));
        CityListItem ningbo = (CityListItem) select.adapter.getData().get(0);
        assertEquals("宁波", ningbo.getCityBean().getName());

        // Lays out rv_city first; without a layout no view holders are bound and the lookup at
        // position 0 would give null.
        App.layout(select, "rv_city");
        App.click(select.rvCity.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(select).getResultCode());
        // The pick writes both the city's name and its code into CityLocation, so both are
        // checked.
        assertEquals("宁波", CityLocation.getInstance().getCurrentCity());
        assertEquals("330200", CityLocation.getInstance().getCityCode());
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyRow() {
        RouteNavigator.openCitySelect();
        CitySelectActivity select = (CitySelectActivity) App.followTo(CitySelectActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> select.adapter.getItemCount() > 5, 10_000));
        select.dtSearchBar.etSearch.setText("北京");
        // No city matches "北京", so the list shows one row of item type 10 instead of a city row.
        assertTrue(App.waitFor(() -> select.adapter.getData().size() == 1
                && ((CityListItem) select.adapter.getData().get(0)).getItemType() == 10, 10_000));
        // Clearing the search must bring back the full list, again more than five rows.
        select.dtSearchBar.etSearch.setText("");
        assertTrue(App.waitFor(() -> select.adapter.getData().size() > 5, 10_000));
    }
}
