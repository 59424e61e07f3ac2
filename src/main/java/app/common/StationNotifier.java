/*
 * Posts arrival reminder notifications built from a StationNotify. showStationNotify gets the
 * NotificationManager, registers the "stationNotify" channel on Android 8.0 and later, builds the
 * notification through buildNotification and posts it with the fixed id 1, so a new reminder
 * replaces one still shown. Tapping the notification sends a broadcast to
 * NotificationClickReceiver that carries the route id and name. forwardPushClick is independent of
 * this path and hands a message to the PageView registered in PushManager2.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.torratix.dtcommon.bean.StationNotify;
import com.torratix.dtcommon.impl.NotificationClickReceiver;

import app.analytics.AppConfig;
import app.push.PushManager2;
import app.view.PageView;

public class StationNotifier {
    public static final String TAG = "GTPushMsgEventImpl";

    public static final String CHANNEL_ID = "stationNotify";
    public static final String CHANNEL_NAME = "到站提醒";

    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel(Context context, NotificationManager notificationManager) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // 构建通知渠道
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        notificationChannel.enableLights(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); //锁屏时公开显示通知

        // 显示桌面角标
        notificationChannel.setShowBadge(true);
        //设置绕过免打扰模式
        notificationChannel.setBypassDnd(true);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public final NotificationCompat.Builder buildNotification(Context context, StationNotify data) {
        // 点击通知栏跳转
        Intent startAppIntent = new Intent(context, NotificationClickReceiver.class);
        startAppIntent.putExtra("RouteId", data.getRouteId());
        startAppIntent.putExtra("RouteName", data.getRouteName());
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one PendingIntent
        // whose extras are replaced by the latest route.
        PendingIntent startAppPending = PendingIntent.getBroadcast(context,
                0,
                startAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentIntent(startAppPending);
        // 大 Icon
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), AppConfig.getInstance().getLogoRes()));
        // 小 Icon
        builder.setSmallIcon(AppConfig.getInstance().getAboutLogoRes());
        // 收到信息后状态栏显示的文字信息
        builder.setTicker(CHANNEL_NAME);
        //设置渠道
        builder.setChannelId(CHANNEL_ID);
        //加入系统时间
        builder.setWhen(System.currentTimeMillis());
        // Default sound, vibration and lights are requested here; on Android 8.0 and later the
        // channel's settings govern them instead.
        builder.setDefaults(Notification.DEFAULT_ALL);

        String contentTitle = data.getTitle();

        if (!TextUtils.isEmpty(contentTitle)) {
            // 通知内容的标题
            builder.setContentTitle(contentTitle);
        }
        String contentMessage = data.getBody();
        if (!TextUtils.isEmpty(contentMessage)) {
            String contentText = contentMessage;
            // Newlines are removed rather than turned into spaces, so a body "A", newline, "B"
            // shows as "AB"; a null or empty body sets no content text.
            if (contentMessage.contains("\n")) {
                contentText = contentMessage.replace("\n", "");
            }
            // 通知内容
            builder.setContentText(contentText);
        }

        return builder;
    }

    /**
     * Does nothing while no PageView is registered in PushManager2.pushHandler.
     */
    public final void forwardPushClick(String msg) {
        PageView callback = PushManager2.pushHandler;
        if (null != callback) {
            callback.openUrl(msg);
        }
    }

    public final void showStationNotify(Context context, StationNotify data) {
        // If the system returns no manager, the method ends without posting anything.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(context, notificationManager);
            }

            Notification mNotification = buildNotification(context, data).build();
            // Fixed id 1 means only the latest station reminder is ever visible.
            notificationManager.notify(1, mNotification);
        }

    }

}
