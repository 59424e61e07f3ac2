package com.torratix.stationdetail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torratix.buslinedetail.Start;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;

import org.junit.Test;

import java.util.HashMap;

import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * Station detail, same-stop transfer and a scanned stop code: each shows the stop and the lines
 * through it with their next buses, as the server computes them from the lines' schedules.
 */
public class StationDetailTest extends AppTest {

    private void start() {
        Start.toMain();
    }

    @Test
    public void stationDetailListsTheLinesThroughTheStop() {
        start();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopName", "人民广场");
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        RouteNavigator.openStationDetail(false, info);
        Activity station = App.followTo("com.torratix.stationdetail.ui.StationDetailActivity", 10000);

        assertTrue(App.waitFor(() -> App.visibleText(station).contains("K2路"), 10000));
        String text = App.visibleText(station);
        assertTrue(text, text.contains("人民广场"));
        assertTrue(text, text.contains("1路"));
    }

    @Test
    public void sameStopTransferListsTheOtherLines() {
        start();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopId", "S3");
        map.put("routeId", "101");
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        RouteNavigator.openSameStationTrans(info);
        Activity trans = App.followTo("com.torratix.stationdetail.ui.SameStationTransActivity", 10000);

        assertTrue(App.waitFor(() -> App.visibleText(trans).contains("K2路"), 10000));
        String text = App.visibleText(trans);
        // Changing from line 1 at 人民广场: line 1 itself is not offered.
        assertTrue(text, !text.contains("1路"));
    }

    @Test
    public void scannedStopCodeOpensThatStop() {
        start();
        RouteNavigator.openScanStationDetailUrl("https://bus.example/stop?cn=QR0005");
        Activity scan = App.followTo("com.torratix.stationdetail.ui.ScanDetailActivity", 10000);

        assertTrue(App.waitFor(() -> App.visibleText(scan).contains("武林广场"), 10000));
        assertTrue(App.visibleText(scan), App.visibleText(scan).contains("K2路"));
    }
}
