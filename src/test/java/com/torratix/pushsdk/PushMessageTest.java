package com.torratix.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * Push job: a message from the push service shows its notification, and tapping it opens the
 * page the message names.
 */
public class PushMessageTest extends AppTest {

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
        shadowOf(App.app()).clearNextStartedActivities();
    }

    /** The router passes its interceptors on a worker thread before it starts a screen. */
    private static Intent awaitStarted() {
        Intent[] found = new Intent[1];
        App.waitFor(() -> (found[0] = App.nextStartedIntent()) != null, 3000);
        return found[0];
    }

    private static void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        App.idle();
    }

    @Test
    public void getuiWebMessageShowsNotificationAndOpensThePage() throws Exception {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        // The app is running (a push opens a notification rather than the splash).
        launchAndSettle();
        String payload = "{\"alertType\":\"webUrl\",\"title\":\"公交新线路开通\",\"content\":\"点击查看\","
                + "\"info\":\"http://127.0.0.1/news/1.html\"}";

        IBusPushMessageService service = Robolectric.buildService(IBusPushMessageService.class).create().get();
        service.onReceiveMessageData(App.app(), new GTTransmitMessage("t1", "m1", payload.getBytes(StandardCharsets.UTF_8)));

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("公交新线路开通", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        tap(shown.get(0));
        Activity filter = App.next(2000);
        assertEquals("com.torratix.dtcommon.ui.PushMsgFilterActivity", filter.getClass().getName());

        Intent opened = awaitStarted();
        assertNotNull("the filter opens the page the push names", opened);
        assertEquals("http://127.0.0.1/news/1.html", opened.getStringExtra("bridge_url"));
    }

    @Test
    public void getuiPlainTextMessageIsIgnored() {
        App.acceptAgreement();
        AppConfig.getInstance().markGuideShown();
        launchAndSettle();

        // A pass-through message whose payload is plain text, not a JSON object.
        IBusPushMessageService service = Robolectric.buildService(IBusPushMessageService.class).create().get();
        service.onReceiveMessageData(App.app(), new GTTransmitMessage("t2", "m2", "公交新线路开通".getBytes(StandardCharsets.UTF_8)));
        App.idle();

        assertEquals(0, notifications().size());
    }

    @Test
    public void appLinkFromAPushOpensItsWebPage() {
        App.acceptAgreement();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dtpublictransit://controller/webUrl?url=http://127.0.0.1/news/2.html"));

        Activity filter = App.start(link);
        assertEquals("com.torratix.dtcommon.ui.SchemeFilterActivity", filter.getClass().getName());

        Intent opened = awaitStarted();
        assertNotNull("the link opens its page", opened);
        assertEquals("http://127.0.0.1/news/2.html", opened.getStringExtra("bridge_url"));
    }
}
