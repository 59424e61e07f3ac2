package com.torratix.cynedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torratix.buslinedetail.Start;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.cynedex.ui.BusLineActivity;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.analytics.RouteNavigator;
import stubserver.BusLineRoutes;
import stubserver.StubServer;
import testsupport.App;
import testsupport.AppTest;

/**
 * The line map (/cynedex/busline), opened from a line's detail by its map button: one card per
 * stop of the line, starting at the stop chosen on the detail.
 */
public class BusLineMapTest extends AppTest {



    /** Opens line K2 (201) from the main screen and taps its map button. */
    private static BusLineActivity openTheLineMap() {
        Start.toMain();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId("201");
        RouteNavigator.openBusLineDetail(info);
        BuslineDetailActivity line = (BuslineDetailActivity) App.followTo(BuslineDetailActivity.class.getName(), 10000);
        assertTrue(App.waitFor(() -> line.findViewById(com.torratix.buslinedetail.R.id.ifv_right).isShown(), 10000));
        App.click(line.findViewById(com.torratix.buslinedetail.R.id.ifv_right));
        return (BusLineActivity) App.followTo(BusLineActivity.class.getName(), 10000);
    }

    @Test
    public void mapButtonOpensTheLineWithACardPerStop() {
        BusLineActivity map = openTheLineMap();
        assertTrue(App.waitFor(() -> map.mViewPage.getAdapter() != null, 10000));
        assertEquals(4, map.mViewPage.getAdapter().getCount());
        assertTrue(App.visibleText(map), App.visibleText(map).contains("K2路"));
    }
    @Test
    public void aMapLeftBeforeItsLineCameStaysOpenOnReturn() {
        // The server fails the line's stops and buses, as when the phone is offline.
        server().route("/bus/getBusPositionByRouteIdAndShowPosHz", r -> {
            throw new IllegalStateException("server down");
        });
        try {
            BusLineActivity map = openTheLineMap();
            App.idleFor(1000);
            App.leaveAndReturn();
            assertTrue(App.visibleText(map), App.visibleText(map).contains("K2路"));
        } finally {
            BusLineRoutes.register(server());
        }
    }

    /** The stub's answer for the line asked for, with line 1 (101) shown beside it on its map. */
    private static String withLineOne(StubServer.Request r) throws Exception {
        String query = "routeId=" + URLEncoder.encode(r.param("routeId") + ",101", "UTF-8")
                + "&userLat=" + r.param("userLat", "0") + "&userLng=" + r.param("userLng", "0");
        try (InputStream in = new URL(server().baseUrl() + "bus/getBusPositionByRouteIdHz?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aMapOfTwoLinesOpensBeforeAnyLineIconsAreSet() {
        // The server's settings have no map line icons (as before the first download of them).
        server().route("/bus/getBusPositionByRouteIdAndShowPosHz", BusLineMapTest::withLineOne);
        try {
            BusLineActivity map = openTheLineMap();
            // The strip names both lines.
            assertTrue(App.texts(map.mIvmlsw).toString(), App.waitFor(() -> App.texts(map.mIvmlsw).contains("1路"), 10000));
        } finally {
            BusLineRoutes.register(server());
        }
    }

    @Test
    public void theLocationMarkerFollowsTheUserAsTheyMove() {
        App.gpsAt(30.2764, 120.1603);
        BusLineActivity map = openTheLineMap();
        // The marker comes with the next fix; the app takes one every refresh interval (15 s).
        assertTrue(App.waitFor(() -> map.locationMarker != null, 40000));
        double before = map.locationMarker.getPosition().latitude;

        // The user walks about 1.5 km north.
        App.gpsAt(30.2900, 120.1603);
        assertTrue(App.waitFor(() -> map.locationMarker.getPosition().latitude - before > 0.01, 40000));
    }
}
