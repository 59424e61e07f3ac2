package com.torratix.error_correction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torratix.buslinedetail.Start;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.error_correction.ui.CommitBuslineErrorActivity;
import com.torratix.error_correction.ui.CommitMissCarErrorActivity;
import com.torratix.error_correction.ui.SelectStationActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.analytics.RouteNavigator;
import app.api2.LocalDataStore;
import stubserver.BusLineRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * Error reports: from a stop's detail the user reports an error about the stop, fills in the
 * description and submits; the server gets the report. An empty description is refused.
 */
public class ErrorReportTest extends AppTest {



    /**
     * Waits until the stop screen lists its lines before it taps 报错 and then 手动输入, so the taps
     * land on a loaded screen; the cast holds only if the form that opens is a
     * CommitBuslineErrorActivity.
     */
    private CommitBuslineErrorActivity openStationErrorForm() {
        Start.toMain();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopName", "人民广场");
        StationDetailRouteInfo info = new StationDetailRouteInfo();
        info.setMap(map);
        RouteNavigator.openStationDetail(false, info);
        Activity station = App.followTo("com.torratix.stationdetail.ui.StationDetailActivity", 10000);
        assertTrue(App.waitFor(() -> App.visibleText(station).contains("2条线路经过"), 10000));
        App.clickText(station, "报错");
        App.clickText(station, "手动输入");
        return (CommitBuslineErrorActivity) App.followTo(CommitBuslineErrorActivity.class.getName(), 10000);
    }

    @Test
    public void submitsAStopErrorReport() {
        CommitBuslineErrorActivity form = openStationErrorForm();
        // The next report the server records will sit at index before.
        int before = BusLineRoutes.reports().size();
        // The description starts as "#stop#"; the user adds what is wrong.
        assertEquals("#人民广场#", form.mTextAndPictureEditorView.getText());
        // Appending keeps the "#人民广场#" prefix, which is why the content asserted below is the
        // prefix followed by the typed text.
        form.mTextAndPictureEditorView.getEtText().append("站牌被挡住了");
        App.click(form.mTvHeaderRight);

        // The report is recorded after the tap and not during it, so this polls for up to 10 s
        // until exactly one new report appears.
        assertTrue(App.waitFor(() -> BusLineRoutes.reports().size() == before + 1, 10000));
        Map<String, String> report = BusLineRoutes.reports().get(before);
        assertEquals("站点报错", report.get("mainType"));
        assertEquals("人民广场", report.get("stationName"));
        assertEquals("#人民广场#站牌被挡住了", report.get("content"));
        // A successful submit closes the form.
        assertTrue(App.waitFor(form::isFinishing, 5000));
    }

    @Test
    public void refusesAnEmptyOrUnchangedDescription() {
        CommitBuslineErrorActivity form = openStationErrorForm();
        int before = BusLineRoutes.reports().size();

        // The first tap sends the untouched "#人民广场#" text, which brings up the
        // content_empty_count_tip toast.
        App.click(form.mTvHeaderRight);
        App.idle();
        assertEquals(form.getString(R.string.content_empty_count_tip), ShadowToast.getTextOfLatestToast());

        // A fully cleared field brings up a different toast, content_count_tip.
        form.mTextAndPictureEditorView.getEtText().setText("");
        App.idleFor(2100); // the submit button takes one tap per 2 s
        App.click(form.mTvHeaderRight);
        App.idle();
        assertEquals(form.getString(R.string.content_count_tip), ShadowToast.getTextOfLatestToast());

        // After a short wait, neither refused tap has recorded a report and the form is still
        // open.
        App.idleFor(500);
        assertEquals(before, BusLineRoutes.reports().size());
        assertTrue(!form.isFinishing());
    }

    /** Opens line 1 (101) from the main screen, once its stops are listed. */
    private static BuslineDetailActivity openLine1() {
        Start.toMain();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId("101");
        RouteNavigator.openBusLineDetail(info);
        BuslineDetailActivity line = (BuslineDetailActivity) App.followTo(BuslineDetailActivity.class.getName(), 10000);
        // Waits until the stop list's adapter is set, meaning the line's stops are listed before
        // the helper returns.
        assertTrue(App.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) line.findViewById(com.torratix.buslinedetail.R.id.recyclerView)).getAdapter() != null, 10000));
        return line;
    }

    @Test
    public void reportsAMissedBusAtAStopPickedOnTheLine() {
        BuslineDetailActivity line = openLine1();

        // The real-time block's error button.
        line.onReportErrorClick(null, 0);
        Activity kinds = App.followTo("com.torratix.error_correction.ui.CommitErrorActivity", 10000);
        App.clickText(kinds, kinds.getString(R.string.miss_car));
        CommitMissCarErrorActivity form = (CommitMissCarErrorActivity) App.followTo(CommitMissCarErrorActivity.class.getName(), 10000);
        int before = BusLineRoutes.reports().size();

        App.click(form.stopRow);
        SelectStationActivity select = (SelectStationActivity) App.followTo(SelectStationActivity.class.getName(), 10000);
        assertTrue(App.waitFor(() -> App.visibleText(select).contains("人民广场"), 10000));
        App.clickText(select, "人民广场");
        assertTrue(select.isFinishing());
        // Robolectric does not pass a result from one activity back to another on its own, so the
        // picker's result intent is taken and handed to the form with RESULT_OK.
        Intent picked = Shadows.shadowOf(select).getResultIntent();
        Shadows.shadowOf(form).receiveResult(new Intent(form, SelectStationActivity.class), Activity.RESULT_OK, picked);
        assertEquals("人民广场", form.stopNameView.getText().toString());
        // the time the bus was missed, on the time picker's hour and minute wheels
        App.click(form.timeRow);
        java.util.List<android.widget.NumberPicker> wheels =
                App.pickerWheels(App.topDialog().getWindow().getDecorView());
        // Wheel 0 is the hour and wheel 1 the minute; 8 and 15 arrive at the server as the
        // zero-padded "08:15".
        wheels.get(0).setValue(8);
        wheels.get(1).setValue(15);
        App.clickText(form, "完成");

        form.mTextAndPictureEditorView.getEtText().append("等了半小时没有车");
        App.click(form.mTvHeaderRight);
        assertTrue(App.waitFor(() -> BusLineRoutes.reports().size() == before + 1, 10000));
        Map<String, String> report = BusLineRoutes.reports().get(before);
        assertEquals(form.getString(R.string.miss_car), report.get("mainType"));
        // The route id comes from the line opened by openLine1, id "101".
        assertEquals("101", report.get("routeId"));
        assertEquals("人民广场", report.get("stationName"));
        assertEquals("08:15", report.get("time"));
    }

    @Test
    public void aLineReportWithNoStopSelectedOpensItsForm() {
        BuslineDetailActivity line = openLine1();

        // The line's error button, with no stop selected on the line (position -1).
        line.onReportErrorClick(null, 0);
        // Rewrites the route info that the handler just saved, setting its position to -1, before
        // the form opens, so the form reads the no-stop case.
        CommitErrorRouteInfo sent = LocalDataStore.getInstance().getCommitErrorRoute();
        sent.setPoisition(-1);
        LocalDataStore.getInstance().saveCommitErrorRoute(sent);
        Activity kinds = App.followTo("com.torratix.error_correction.ui.CommitErrorActivity", 10000);
        App.clickText(kinds, kinds.getString(R.string.miss_car));
        CommitMissCarErrorActivity form = (CommitMissCarErrorActivity) App.followTo(CommitMissCarErrorActivity.class.getName(), 10000);

        // With no stop selected, the description is prefixed with "#" plus the route's name plus
        // "#" instead of a stop name.
        assertTrue(form.mTextAndPictureEditorView.getText().startsWith("#" + sent.getRoutesBean().getRoute().getRouteName() + "#"));
    }
}
