package com.torratix.stationdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.buslinedetail.Start;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.RouteNavigator;
import app.station.BusRouteAdapter;
import app.station.StationLineAdapter;
import stubserver.BusLineRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * Station detail, same-stop transfer and a scanned stop code: each shows the stop and the lines
 * through it with their next buses, as the server computes them from the lines' schedules.
 */
public class StationDetailTest extends AppTest {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The line names a stop's list shows (a row may hold both directions of a line). */
    private static List<String> lineNames(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        if (adapter instanceof StationLineAdapter) {
            for (BusStationSimpleInfo info : ((StationLineAdapter) adapter).stations) {
                names.add(info.title);
            }
        } else if (adapter instanceof BusRouteAdapter) {
            for (RoutesBean routes : ((BusRouteAdapter) adapter).routes) {
                if (!names.contains(routes.getRoute().getRouteName())) {
                    names.add(routes.getRoute().getRouteName());
                }
            }
        }
        return names;
    }

    @Test
    public void stationDetailListsTheLinesThroughTheStop() {
        Start.toMain();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopName", "人民广场");
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        RouteNavigator.openStationDetail(false, info);
        Activity station = App.followTo("com.torratix.stationdetail.ui.StationDetailActivity", 10000);

        assertTrue(App.waitFor(() -> lineNames(station).size() == 2, 10000));
        assertTrue(lineNames(station).contains("1路"));
        assertTrue(lineNames(station).contains("K2路"));
        String text = App.visibleText(station);
        assertTrue(text, text.contains("人民广场"));
        assertTrue(text, text.contains("2条线路经过"));

        // a tap on a line opens that line
        App.clickText(station, "1路");
        Activity line = App.followTo("com.torratix.buslinedetail.ui.BuslineDetailActivity", 10000);
        assertTrue(App.waitFor(() -> App.visibleText(line).contains("1路"), 10000));
    }

    /** Opens the lines to change to from line 1 at 人民广场 (stop S3). */
    private static Activity openSameStopTransfer() {
        Start.toMain();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopId", "S3");
        map.put("routeId", "101");
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        RouteNavigator.openSameStationTrans(info);
        Activity trans = App.followTo("com.torratix.stationdetail.ui.SameStationTransActivity", 10000);
        return trans;
    }

    @Test
    public void sameStopTransferListsTheOtherLines() {
        Activity trans = openSameStopTransfer();

        // Changing from line 1 at 人民广场: only K2 is offered (both its directions).
        assertTrue(App.waitFor(() -> !lineNames(trans).isEmpty(), 10000));
        assertEquals(1, lineNames(trans).size());
        assertEquals("K2路", lineNames(trans).get(0));
        assertTrue(App.visibleText(trans).contains("K2路"));
    }

    @Test
    public void aLineWithoutItsDetailsLeavesTheTransferListShowing() {
        Activity trans = openSameStopTransfer();
        assertTrue(App.waitFor(() -> !lineNames(trans).isEmpty(), 10000));

        // An entry whose route details are missing is bound first, then the list scrolls on.
        BusRouteAdapter adapter = (BusRouteAdapter) list(trans).getAdapter();
        List<RoutesBean> routes = new ArrayList<>(adapter.routes);
        routes.add(0, new RoutesBean());
        adapter.setRoutes(routes);
        App.idleFor(300);
        list(trans).scrollToPosition(1);

        assertTrue(App.waitFor(() -> App.visibleText(trans).contains("K2路"), 5000));
    }

    @Test
    public void scannedStopCodeOpensThatStop() {
        Start.toMain();
        RouteNavigator.openScanStationDetailUrl("https://bus.example/stop?cn=QR0005");
        Activity scan = App.followTo("com.torratix.stationdetail.ui.ScanDetailActivity", 10000);

        assertTrue(App.waitFor(() -> App.visibleText(scan).contains("武林广场"), 10000));
        assertTrue(App.waitFor(() -> lineNames(scan).size() == 2, 10000));
        assertTrue(lineNames(scan).contains("K2路"));
    }

    @Test
    public void aFailedStopCodeLookupOffersARetryThatShowsTheStop() {
        Start.toMain();
        // The server fails the lookup of the scanned code once.
        server().route("/bus/getQrcodeStopByQrcodeNo", r -> {
            throw new IllegalStateException("server down");
        });
        try {
            RouteNavigator.openScanStationDetailUrl("https://bus.example/stop?cn=QR0005");
            Activity scan = App.followTo("com.torratix.stationdetail.ui.ScanDetailActivity", 10000);
            // The loading page gives way to the error page and its retry button.
            assertTrue(App.waitFor(() -> App.onScreen(scan.findViewById(R.id.dstv_retry)), 10000));

            BusLineRoutes.register(server());
            App.click(scan.findViewById(R.id.dstv_retry));
            assertTrue(App.waitFor(() -> App.visibleText(scan).contains("武林广场"), 10000));
        } finally {
            BusLineRoutes.register(server());
        }
    }
}
