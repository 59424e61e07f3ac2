/*
 * Launches the app under Robolectric, hands a line message straight to a push handler, then checks
 * the notification that the shadow NotificationManager recorded. It then fires that notification's
 * content intent and inspects the activity intent the router queues. launchAndSettle must run
 * before any push, because it consumes and clears the splash's own start; otherwise awaitStarted
 * would return that start instead of the push's. awaitStarted takes started intents from the queue
 * in order. So in the reminder test the in-app dialog's intent is read first and the tapped
 * notification's intent second.
 */
package com.torratix.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.service.IBusPushMessageService;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AppConfig;
import testsupport.App;
import testsupport.AppTest;

/**
 * Push job: a line message or arrival reminder shows its notification, and tapping it opens the
 * line it names.
 */
public class PushLineMessageTest extends AppTest {

    /**
     * Returns every notification posted in this test's app, so the size assertions catch both a
     * missing and a duplicated notification.
     */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Starts the app (the splash starts the push service: the user agreed and allowed the phone
     * state) and lets the splash open what it opens, so later starts are the push's.
     */
    private static void launchAndSettle() {
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        App.launch();
        awaitStarted();
        // The splash's start was taken by awaitStarted above; clearing also drops any further
        // queued starts, so the next awaitStarted sees only what the push causes.
        shadowOf(App.app()).clearNextStartedActivities();
    }

    /** The router passes its interceptors on a worker thread before it starts a screen. */
    private static Intent awaitStarted() {
        // A one-element array lets the lambda store the intent it polled, since a local captured
        // by a lambda must be effectively final.
        Intent[] found = new Intent[1];
        // Polls for up to 3000 ms; if nothing is started, found[0] stays null and is returned as
        // null.
        App.waitFor(() -> (found[0] = App.nextStartedIntent()) != null, 3000);
        return found[0];
    }

    private static void tap(Notification notification) throws Exception {
        // Sending the PendingIntent does what a tap on the notification does; idling then runs the
        // queued main-looper work that the send sets off.
        notification.contentIntent.send();
        App.idle();
    }

    @Test
    public void umengLineMessageShowsNotificationAndOpensTheLine() throws Exception {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        launchAndSettle();
        // routeId is a string here; the tap must carry it through as the line id "1001" checked
        // below.
        Map<String, String> extra = new HashMap<>();
        extra.put("alertType", "custom");
        extra.put("routeId", "1001");
        extra.put("routeName", "1路");
        UMessage msg = new UMessage();
        msg.msg_id = "u1";
        msg.title = "1路即将到站";
        msg.text = "1路还有1站到达武林广场";
        msg.extra = extra;

        // The message goes directly to the agent's handler, and the notification is checked right
        // after without idling, so the handler posts it during this call.
        PushAgent.getInstance(App.app()).getMessageHandler().handleMessage(App.app(), msg);

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("1路即将到站", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        tap(shown.get(0));

        Intent opened = awaitStarted();
        assertNotNull("tapping the notification opens a screen", opened);
        assertEquals("com.torratix.buslinedetail.ui.BuslineDetailActivity", opened.getComponent().getClassName());
        // The extra is cast to BuslineDetailRouterInfo below; a parcelable of another type would
        // fail the test with a ClassCastException.
        Parcelable info = opened.getParcelableExtra("buslinedetail_info");
        assertEquals("1001", ((BuslineDetailRouterInfo) info).getBuslineId());
    }

    @Test
    public void getuiArrivalReminderShowsNotificationAndOpensTheLine() throws Exception {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        launchAndSettle();
        // Here routeId is a JSON number, not the string of the line-message test, yet the opened
        // line's id is still expected as the string "1001".
        String payload = "{\"alertType\":\"custom\",\"sound\":\"getoff\",\"routeId\":1001,\"routeName\":\"1路\","
                + "\"title\":\"到站提醒\",\"body\":\"1路即将到达\\n武林广场\",\"info\":\"1路即将到达武林广场\"}";

        // Builds the push service and runs its onCreate without binding it, so
        // onReceiveMessageData can be called directly.
        IBusPushMessageService service = Robolectric.buildService(IBusPushMessageService.class).create().get();
        service.onReceiveMessageData(App.app(), new GTTransmitMessage("t2", "m2", payload.getBytes(StandardCharsets.UTF_8)));

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        // The notification text equals the payload's info field, not its body, which has a line
        // break in it.
        assertEquals("1路即将到达武林广场", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With the app in front the reminder is also shown in the app.
        Intent hint = awaitStarted();
        // The in-app dialog is started before the notification is tapped, so this awaitStarted
        // returns the dialog's intent and the one at 122 returns the tap's intent.
        assertEquals("com.torratix.app.ui.NotificationDialog", hint.getComponent().getClassName());
        assertEquals("1路即将到达武林广场", hint.getStringExtra("globaldialog_title"));
        // a dialog over the screen the user is on, not a blank screen
        assertTrue("the reminder stands as a dialog", App.start(hint).getWindow().isFloating());

        tap(shown.get(0));

        Intent opened = awaitStarted();
        assertNotNull("the reminder opens its line", opened);
        // The line name "1路" comes from the payload's routeName, and the id comes from the numeric
        // routeId.
        BuslineDetailRouterInfo info = opened.getParcelableExtra("buslinedetail_info");
        assertEquals("1001", info.getBuslineId());
        assertEquals("1路", info.getBuslineName());
    }
}
