// Stand-in for the Umeng push SDK (not served by the registry). handleMessage is the entry a
// received message takes (there is no push server here: whoever plays the push service calls it).
// A notification message gets a plain status-bar notification; its tap goes through
// NotificationProxyBroadcastReceiver to the registered UmengNotificationClickHandler, as in the SDK.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public static final String CHANNEL_ID = "upush_default";
    public static final String ACTION_CLICK = "com.umeng.message.NOTIFICATION_CLICK";

    public void handleMessage(Context context, UMessage msg) {
        if (msg != null && UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        if (msg == null) {
            return;
        }
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(msg.msg_id != null ? msg.msg_id.hashCode() : 0, notification);
        }
    }

    public Notification getNotification(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent click = new Intent(context, NotificationProxyBroadcastReceiver.class);
        click.setAction(ACTION_CLICK);
        click.putExtra("body", new com.google.gson.Gson().toJson(msg));
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Only the title, text and app icon (or a stock chat icon) are set, so the message's
        // ticker and sound go unused, unlike the Umeng SDK, whose default notification uses both.
        return builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
    }
}
