/*
 * Handles push messages from the Umeng SDK and passes selected ones to the app's handler held in
 * PushManager2. Custom messages get the default handling first, and then a non-empty payload goes
 * to handleUserDrop. A notification tagged with alertType "custom" and a non-empty info extra
 * replaces the default handling with a vibration, a sound and a dialog. Most other notifications
 * get the default handling.
 */
package com.torratix.pushsdk.manager;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import app.push.PushManager2;
import app.push.RingtonePlayer;

public class CustomUmengMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        String custom = "";
        if (msg != null) {
            custom = msg.custom;
        }
        // Builds a log message that is never written
        new StringBuilder().append("dealWithCustomMessage : custom = ").append(custom);
        // The default handling runs even when msg is null; only the forwarding below needs a
        // message.
        super.dealWithCustomMessage(context, msg);
        if (msg == null) return;
        custom = msg.custom;
        // Only a non-empty payload reaches pushHandler, and only when pushHandler exists.
        if (TextUtils.isEmpty(custom)) return;
        if (PushManager2.pushHandler != null) {
            PushManager2.pushHandler.handleUserDrop(custom);
        }
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // When pushHandler exists and is active, every notification skips this block and takes the
        // default path at the end.
        if (PushManager2.pushHandler == null || !PushManager2.pushHandler.isNotLoggedIn()) {
            // A null message ends here without reaching the default handling.
            if (msg == null) return;
            Object extra = msg.extra;
            if (extra == null) extra = "";
            // Builds a log message that is never written
            new StringBuilder().append("dealWithNotificationMessage : extra = ").append(extra);
            Map<String, String> extras = msg.extra;
            if (extras == null) {
                super.dealWithNotificationMessage(context, msg);
                return;
            }
            // Example: extras {alertType: "custom", info: ""} passes this check but fails the next
            // one, so the message still gets the default handling.
            String alertType = extras.get("alertType");
            if (TextUtils.isEmpty(alertType) || !"custom".equals(alertType)) {
                super.dealWithNotificationMessage(context, msg);
                return;
            }
            String info = extras.get("info");
            if (TextUtils.isEmpty(info)) {
                super.dealWithNotificationMessage(context, msg);
                return;
            }
            // A missing app context or vibrator skips only the one-second vibration; the sound and
            // the dialog still follow.
            if (PushManager2.appContext != null) {
                Vibrator vibrator = (Vibrator) PushManager2.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(1000L);
                }
            }
            RingtonePlayer.getInstance().play(msg.sound);
            if (PushManager2.pushHandler != null) {
                PushManager2.pushHandler.openNotificationDialog(info);
            }
            // Returning here keeps super.dealWithNotificationMessage from also running for this
            // message.
            return;
        }
        super.dealWithNotificationMessage(context, msg);
    }
}
