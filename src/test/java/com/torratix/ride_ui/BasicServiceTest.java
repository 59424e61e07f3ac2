package com.torratix.ride_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torratix.ride_ui.ui.basic.BasicServiceActivity;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;

import org.junit.Test;

import testsupport.App;
import testsupport.AppTest;

/**
 * Basic service: a user who keeps to the basic service at the first start gets the stations of
 * the city with their lines (no location, no collecting), and can leave it.
 */
public class BasicServiceTest extends AppTest {

    @Test
    public void theBasicServiceListsTheCitysStationsWithTheirLines() {
        Activity splash = App.launch();
        App.clickText(splash, "同意");
        App.clickText(splash, "仅使用基础服务");
        BasicServiceActivity basic = (BasicServiceActivity) App.followTo(BasicServiceActivity.class.getName(), 10_000);
        assertTrue(basic.busView.basicMode);
        assertTrue(App.waitFor(() -> !basic.busView.stations.isEmpty()
                && basic.busView.stations.get(0).getRoutes() != null, 15_000));
        StationBean first = basic.busView.stations.get(0);
        // the city's centre (the stub's Hangzhou) is by Wulin Square
        assertEquals("武林广场", first.getStopName());
        assertTrue(first.getStopRoutes().contains("1路"));
        assertFalse(first.getRoutes().isEmpty());

        App.clickText(basic, "退出基础服务");
        assertTrue(basic.isFinishing());
        assertFalse(App.prefs().getBoolean("show_agreement", false));
    }
}
