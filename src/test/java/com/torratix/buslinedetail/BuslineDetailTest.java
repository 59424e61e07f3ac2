package com.torratix.buslinedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.buslinedetail.ui.view.BuslineRealTimeGroup;
import com.torratix.buslinedetail.ui.view.RemindPicker;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.service.IBusPushMessageService;
import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dtcommon.ui.view.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.analytics.RouteNavigator;
import app.api2.FavoriteManager;
import app.util2.PrefsUtils;
import busline2.BusLineStopAdapter;
import stubserver.BusLineRoutes;
import testsupport.App;
import testsupport.AppTest;

/**
 * Bus line detail, opened from the app as a line tap does: the line's stops with its buses where
 * the server's schedule puts them now, the other direction, the timetable, the line's notice, the
 * favourite at a stop, and an arrival reminder set, fired and cancelled.
 */
public class BuslineDetailTest extends AppTest {

    private BuslineDetailActivity openLine(String routeId) {
        return openLine(routeId, false);
    }

    /** tipSeen: the first-time tip was shown before, so the line's notice loads at once. */
    static BuslineDetailActivity openLine(String routeId, boolean tipSeen) {
        Start.toMain();
        if (tipSeen) {
            PrefsUtils.putBoolean("is_showed_line_new_tip", true);
        }
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId(routeId);
        info.setBuslineName("1路");
        RouteNavigator.openBusLineDetail(info);
        BuslineDetailActivity line = (BuslineDetailActivity) App.followTo(BuslineDetailActivity.class.getName(), 10000);
        assertTrue(App.waitFor(() -> stops(line) != null && stops(line).size() == 6, 10000));
        return line;
    }

    static List<StopsBean> stops(BuslineDetailActivity line) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) line.findViewById(R.id.recyclerView)).getAdapter();
        return adapter instanceof BusLineStopAdapter ? ((BusLineStopAdapter) adapter).stops : null;
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The reminder picker under root, or null. */
    private static RemindPicker findPicker(android.view.View root) {
        if (root instanceof RemindPicker) {
            return (RemindPicker) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RemindPicker found = findPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup the remind button opened, or null. */
    private static android.widget.PopupWindow remindPopup(BuslineDetailActivity line) {
        try {
            java.lang.reflect.Field f = BuslineDetailActivity.class.getDeclaredField("remindPopup");
            f.setAccessible(true);
            return (android.widget.PopupWindow) f.get(line);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list under root with count entries, or null. */
    private static RecyclerView findList(android.view.View root, int count) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() == count) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i), count);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheLineItsBusesAndTheOtherDirection() {
        BuslineDetailActivity line = openLine("101");
        List<StopsBean> stops = stops(line);
        assertEquals("城站火车站", stops.get(0).getRouteStop().getStopName());
        assertEquals("文一路口", stops.get(5).getRouteStop().getStopName());
        // Line 1 leaves every 8 minutes day and night and takes 12.5 minutes: a bus is always on
        // it, listed at the stop it last passed.
        int buses = 0;
        for (int i = 0; i < stops.size(); i++) {
            for (BusesBean bus : stops.get(i).getBuses()) {
                assertEquals(i + 1, bus.getPassedSeqNo());
                buses++;
            }
        }
        assertTrue(buses >= 1);
        assertTrue(((TextView) line.findViewById(R.id.tv_headerTitle)).getText().toString().startsWith("1路"));

        line.onTransferClick();
        assertTrue(App.waitFor(() -> "文一路口".equals(stops(line).get(0).getRouteStop().getStopName()), 10000));
        assertEquals("城站火车站", stops(line).get(5).getRouteStop().getStopName());
    }

    @Test
    public void aLineTheServerDoesNotKnowShowsTheErrorStateWithRetry() {
        Start.toMain();
        BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
        info.setAction("com.midanor.publictransport.HOME_LINE");
        info.setBuslineId("999");
        RouteNavigator.openBusLineDetail(info);
        BuslineDetailActivity line = (BuslineDetailActivity) App.followTo(BuslineDetailActivity.class.getName(), 10000);

        assertTrue(App.waitFor(() -> ((MultiStateView) line.findViewById(R.id.stateView)).getViewState() == 1, 10000));
        assertTrue(App.visibleText(line), App.waitFor(() -> App.visibleText(line).contains("重试"), 5000));
        assertEquals(null, ((RecyclerView) line.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void showsTimetableAndNotice() {
        BuslineDetailActivity line = openLine("101", true);
        MarqueeLayout notice = line.findViewById(R.id.marqueeLayout);
        assertTrue(App.waitFor(() -> notice.isShown() && notice.mMarqueeView.getMessages() != null
                && notice.mMarqueeView.getMessages().toString().contains("凤起路口站临时迁移"), 10000));
        // A tap on the notice opens it.
        App.click(notice.mMarqueeView.getCurrentView());
        android.app.Activity info = App.followTo("com.torratix.message.ui.InformationDetailLocalActivity", 10000);
        assertTrue(App.visibleText(info), App.visibleText(info).contains("凤起路口站临时迁移")
                && App.visibleText(info).contains("因道路施工") && !App.visibleText(info).contains("1970"));
        info.finish();
        App.idle();

        // Line 1 leaves every 8 minutes from 00:00 to 23:52: 180 departures.
        line.onBusTimeClick();
        assertTrue(App.waitFor(() -> App.visibleText(line).contains("00:08"), 10000));
        RecyclerView times = findList(line.getWindow().getDecorView(), 180);
        assertNotNull(times);
    }

    /** The block of next buses at the chosen stop. */
    private static BuslineRealTimeGroup realTimeGroup(BuslineDetailActivity line) {
        return (BuslineRealTimeGroup) ((FrameLayout) line.findViewById(R.id.fl_real_time)).getChildAt(0);
    }

    /** The user taps the stop at position in the line's stop list. */
    private static void tapStop(BuslineDetailActivity line, int position) {
        RecyclerView list = line.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        App.layout(line, "recyclerView");
        App.click(((viewholder.StopViewHolder) list.findViewHolderForAdapterPosition(position)).stopClickArea);
    }

    @Test
    public void theNextBusesHeaderNamesTheStopAndItsBusCount() {
        BuslineDetailActivity line = openLine("101");
        BuslineRealTimeGroup group = realTimeGroup(line);
        // A bus is always on its way to the last stop (the trip is longer than the interval).
        tapStop(line, 5);
        assertTrue(App.waitFor(() -> "文一路口".equals(group.mTitle.getText().toString())
                && group.mTitleRight.getText().toString().matches("最近[12]辆车"), 10000));
        App.scrollTo(group);
        assertTrue(App.onScreen(group.mTitleLeft));
        assertTrue(App.onScreen(group.mTitleRight));

        // None comes to the first stop once its bus has left (it waits there at most 23 s).
        tapStop(line, 0);
        assertTrue(App.waitFor(() -> "城站火车站".equals(group.mTitle.getText().toString())
                && group.mTitleLeft.getVisibility() == android.view.View.GONE, 40000));
        assertEquals(android.view.View.GONE, group.mTitleRight.getVisibility());
    }

    @Test
    public void favouriteAtAStopGoesOnAndOff() {
        BuslineDetailActivity line = openLine("101");
        App.idleFor(500);
        FavoriteManager favourites = new FavoriteManager();
        BuslineRealTimeGroup group = realTimeGroup(line);
        String stop = group.busBean.getStopName();
        assertNotNull(stop);
        assertFalse(favourites.isFavorite(101, stop));

        // the user scrolls the line down to the next buses at the stop
        App.layout(line, "fl_real_time");
        App.scrollTo(group);
        App.click(group.mCollection);
        App.idle();
        assertTrue(favourites.isFavorite(101, stop));

        App.click(group.mCollection);
        App.idle();
        assertFalse(favourites.isFavorite(101, stop));
    }

    @Test
    public void arrivalReminderIsSetFiredAndCancelled() {
        BuslineDetailActivity line = openLine("101");
        assertTrue(BusLineRoutes.alerts().isEmpty());

        // Boarding reminder at the stop shown: the picker offers that stop; OK sets it. The push
        // switch is off on a new device, so the app asks to turn it on first.
        line.onRemindClick();
        // Remind as soon as a bus is at most 4 stops away (the picker's last choice here).
        RemindPicker picker = findPicker(App.topDialog().getWindow().getDecorView());
        assertNotNull(picker);
        picker.mRecy.selectedIndex = 4;
        App.clickText(line, "确定");
        assertTrue(App.waitFor(() -> App.visibleText(line).contains("推送开关"), 10000));
        App.clickText(line, "确定");
        assertTrue(App.waitFor(() -> BusLineRoutes.alerts().size() == 1, 10000));
        assertTrue(BusLineRoutes.alerts().get(0), BusLineRoutes.alerts().get(0).startsWith("101/") && BusLineRoutes.alerts().get(0).endsWith("/1"));

        // It fires: a bus leaves every 8 minutes and takes 10 to come 4 stops, so one is always
        // that close; the server pushes the reminder once, and the phone shows it.
        List<String> pushes = BusLineRoutes.duePushes();
        assertEquals(1, pushes.size());
        assertTrue(BusLineRoutes.duePushes().isEmpty());
        IBusPushMessageService push = Robolectric.buildService(IBusPushMessageService.class).create().get();
        push.onReceiveMessageData(App.app(), new GTTransmitMessage("t", "m", pushes.get(0).getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("1路"));

        // With a reminder set, the remind button shows it in a popup with a close button.
        assertTrue(App.waitFor(() -> Boolean.TRUE.equals(field(line, "remindSelected")), 10000));
        line.onRemindClick();
        App.idle();
        android.widget.PopupWindow popup = remindPopup(line);
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertTrue(App.texts(popup.getContentView()).toString(), App.texts(popup.getContentView()).contains("取消提醒"));
        App.click(popup.getContentView().findViewById(com.torratix.buslinedetail.R.id.tv_close_remind));
        assertTrue(App.waitFor(() -> BusLineRoutes.alerts().isEmpty(), 10000));
    }
}
