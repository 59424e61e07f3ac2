package app.util2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torratix.dtcommon.bean.StationNotify;
import com.torratix.dtcommon.ui.PushMsgFilterActivity;
import com.torratix.pushsdk.manager.PushClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import app.analytics.AppConfig;
import app.common.StationNotifier;

/**
 * Push messages on the device: the arrival reminder (StationNotifier), a plain push shown in the
 * status bar whose tap opens PushMsgFilterActivity with the push's JSON as "extra", and the
 * handling of that JSON, which opens what its alertType names the same way a tapped Umeng
 * notification does (PushClickHandler).
 */
public class NotificationHelper {

    public static final String PUSH_CHANNEL_ID = "pushMessage";
    public static final String PUSH_CHANNEL_NAME = "消息推送";

    public static void showStationNotification(Context context, StationNotify notify) {
        new StationNotifier().showStationNotify(context, notify);
    }

    /**
     * The JSON's "title" and "content" (or "info") are shown; playSound adds the default sound.
     */
    public static void showPushNotification(Context context, String data, boolean playSound) {
        Map<String, String> map = parse(data);
        if (map == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, PushMsgFilterActivity.class);
        open.putExtra("extra", data);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, data.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String content = !TextUtils.isEmpty(map.get("content")) ? map.get("content") : map.get("info");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(AppConfig.getInstance().getAboutLogoRes())
                .setContentTitle(map.get("title"))
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (playSound) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        manager.notify(data.hashCode(), builder.build());
    }

    /**
     * Opens what the push names; fromNotification tells that the user tapped it (else it came
     * with the app's start).
     */
    public static void handlePushExtra(Activity activity, String json, boolean fromNotification) {
        Map<String, String> map = parse(json);
        if (map == null) {
            return;
        }
        UMessage msg = new UMessage();
        msg.extra = map;
        Logger2.logWarn("NotificationHelper", "push extra (tapped: " + fromNotification + ") " + json);
        new PushClickHandler().launchApp(activity, msg);
    }

    private static Map<String, String> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            Logger2.logWarn("NotificationHelper", "not a push: " + json);
            return null;
        }
    }
}
