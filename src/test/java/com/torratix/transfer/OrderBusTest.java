/*
 * Drives the order-bus flow under Robolectric, from a signed-in entry screen to the order list
 * that TransferRoutes keeps. openForm signs in, opens the route and waits for the entry screen and
 * then the detail form. Each test binds the boarding and alighting places straight into the form
 * with bindPoi, sets both times through pickTime, and taps submit. Results are read back from
 * TransferRoutes.orders(). The test compares that list with a size taken before submitting, so
 * orders left by earlier tests do not change the outcome.
 */
package com.torratix.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.torratix.carbon.SignedIn;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.orderbus.R;
import com.torratix.orderbus.ui.OrderBusActivity;
import com.torratix.orderbus.ui.OrderBusDetailActivity;
import com.torratix.orderbus.ui.view.OrderBusView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.analytics.RouteNavigator;
import stubserver.TransferRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * The order bus: its entry screen opens the order form, whose times are picked in the time picker,
 * and a filled-in order reaches the stub server, which keeps it; the same place for boarding and
 * alighting is refused by the form.
 */
public class OrderBusTest extends AppTest {

    /**
     * Builds a place bean with only its name and coordinates set, which is all bindPoi is given in
     * these tests.
     */
    private static CommonPositionInfo.ItemsBean place(String name, double lat, double lng) {
        CommonPositionInfo.ItemsBean bean = new CommonPositionInfo.ItemsBean();
        bean.setName(name);
        bean.setLat(lat);
        bean.setLng(lng);
        return bean;
    }

    /**
     * Sign-in comes before the route is opened. Each followTo waits up to 10 seconds for the named
     * screen, and the cast fails the test if some other screen opened instead.
     */
    private static OrderBusDetailActivity openForm() throws Exception {
        SignedIn.signIn();
        RouteNavigator.openOrderBus();
        OrderBusActivity entry = (OrderBusActivity) App.followTo(OrderBusActivity.class.getName(), 10_000);
        App.clickId(entry, "dstv_start_order_bus");
        return (OrderBusDetailActivity) App.followTo(OrderBusDetailActivity.class.getName(), 10_000);
    }

    /** Taps a time row, turns the picker's hour and minute wheels, and confirms. */
    private static void pickTime(OrderBusDetailActivity form, String row, int hour, int minute) {
        App.clickId(form, row);
        List<NumberPicker> found = App.pickerWheels(App.topDialog().getWindow().getDecorView());
        // Exactly two wheels are expected, in the order hour then minute; the indexes used below
        // rely on that order.
        assertEquals(2, found.size());
        found.get(0).setValue(hour);
        found.get(1).setValue(minute);
        // The dialog's 完成 button writes the wheels' values into the tapped row.
        App.clickText(form, "完成");
    }

    @Test
    public void aFilledInOrderIsSentAndKept() throws Exception {
        OrderBusDetailActivity form = openForm();
        // Taken before submitting, so the later check counts only the order this test sends.
        int before = TransferRoutes.orders().size();
        // The last argument is true for the boarding row and false for the alighting row, matching
        // the text view each call fills.
        form.bindPoi(place("城站火车站", 30.2442, 120.1790), form.mTvUpPoi, "", true);
        form.bindPoi(place("武林广场", 30.2741, 120.1650), form.mTvDownPoi, "", false);
        pickTime(form, "rl_up_time", 7, 30);
        pickTime(form, "rl_down_time", 8, 10);
        // Hour 7 and minute 30 show as "07:30", with both parts zero-padded to two digits.
        assertEquals("07:30", form.mTvUpTime.getText().toString());
        // the picker opens again at the time picked
        App.clickId(form, "rl_up_time");
        // Wheel 0 is the hour wheel, so a value of 7 shows the picker reopened at the earlier
        // choice.
        assertEquals(7, App.pickerWheels(App.topDialog().getWindow().getDecorView()).get(0).getValue());
        App.clickText(form, "完成");
        App.clickId(form, "dstv_submit");
        // Polls for up to 10 seconds until exactly one more order is kept; two new orders would
        // also fail this check.
        assertTrue("order not kept", App.waitFor(() -> TransferRoutes.orders().size() == before + 1, 10_000));
        List<JsonObject> orders = TransferRoutes.orders();
        // The newest order is the last one in the list.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("城站火车站", order.get("upAddress").getAsString());
        // The alighting time reaches the server in the same zero-padded form the row shows: 8 and
        // 10 become "08:10".
        assertEquals("08:10", order.get("downTime").getAsString());
        assertTrue("no notice shown", App.waitFor(() -> form.orderBusViewShown, 5_000));
        ViewGroup decor = (ViewGroup) form.getWindow().getDecorView();
        // The notice is the decor view's last child, so it is drawn above the form's content.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof OrderBusView);
        // The notice's text is read from the whole screen, not only from the notice view.
        assertTrue(App.visibleText(form).contains("报名成功"));
    }

    @Test
    public void theSamePlaceTwiceIsRefused() throws Exception {
        OrderBusDetailActivity form = openForm();
        int before = TransferRoutes.orders().size();
        form.bindPoi(place("湖滨", 30.2578, 120.1608), form.mTvUpPoi, "", true);
        form.bindPoi(place("湖滨", 30.2578, 120.1608), form.mTvDownPoi, "", false);
        pickTime(form, "rl_up_time", 7, 30);
        pickTime(form, "rl_down_time", 8, 10);
        App.clickId(form, "dstv_submit");
        // Gives the main looper half a second, so the refusal toast is posted before it is read.
        App.idleFor(500);
        // The expected text comes from the app's own string resource, so the check follows
        // whatever wording that resource holds.
        assertEquals(form.getString(R.string.order_bus_same_poi), ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that no order reached the server.
        assertEquals(before, TransferRoutes.orders().size());
    }
}
