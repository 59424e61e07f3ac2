/*
 * Handles incoming Umeng push messages. When the app is not using system notifications, a
 * notification whose "alertType" extra is "custom" is turned into a one-second vibration, a sound
 * and an in-app alert built from its "info" value, and every other message goes to the library's
 * default handling. Custom (silent) messages are parsed from JSON into a UserDropInfo. When that
 * object reports result -108 with the token stored locally, the session is forcibly logged out.
 */
package com.torratix.dtcommon.manager;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.torratix.dtcommon.bean.UserDropInfo;
import app.util2.AppUtils;
import com.torratix.dtcommon.utils.SessionManager;
import com.torratix.dtcommon.utils.SpUtils;
import com.google.gson.Gson;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class CustomUmengMessageHandler extends UmengMessageHandler {

    /**
     * 告警数据中的类型字段的key
     */
    public static final String ALERT_TYPE_KEY = "alertType";

    /**
     * 告警内容的key
     */
    public static final String INFO_KEY = "info";

    /**
     * 自定义类型--打开app中的某一页面
     */
    public static final String CUSTOM_TYPE = "custom";

    public static final String FEEDBACK_TYPE = "feedback";

    /**
     * web页面
     */
    public static final String WEB_URL_TYPE = "webUrl";

    public static final String ROUTE_ID_KEY = "routeId";

    public static final String ROUTE_NAME_KEY = "routeName";

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // With system notifications in use, every message takes the default path and the custom
        // branch below is never reached.
        if (AppUtils.useSystemNotification()){
            super.dealWithNotificationMessage(context, msg);
        } else {
            // A null message is dropped only in this mode; the branch above hands even a null
            // message to the superclass.
            if (msg == null) {
                return;
            }
            Map<String, String> extraMap = msg.extra;
            if (extraMap == null) {
                super.dealWithNotificationMessage(context, msg);
            } else {
                String alertType = extraMap.get(ALERT_TYPE_KEY);
                if (TextUtils.isEmpty(alertType)) {
                    super.dealWithNotificationMessage(context, msg);
                } else {
                    // Only "custom" alerts are intercepted here; "feedback", "webUrl" and any
                    // other type get the default notification.
                    if (CUSTOM_TYPE.equals(alertType)) {
                        String alertAdCode = extraMap.get(INFO_KEY);
                        // A custom alert without an "info" value is dropped entirely, with no
                        // vibration, sound or notification.
                        if (TextUtils.isEmpty(alertAdCode)) {
                            return;
                        }
                        Vibrator vibrator = (Vibrator) AppUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            // Vibrates for 1000 ms, one second, before the sound and alert.
                            vibrator.vibrate(1000);
                        }
                        NotificationSoundPlayer.getInstance().play(msg.sound);
                        NavigationManager.showPushAlert(alertAdCode);
                    } else {
                        super.dealWithNotificationMessage(context, msg);
                    }
                }
            }
        }
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        // The default handling runs first, so it happens even for messages the checks below
        // ignore.
        super.dealWithCustomMessage(context, msg);
        if (msg == null) {
            return;
        }
        String custom = msg.custom;
        if (TextUtils.isEmpty(custom)) {
            return;
        }
        UserDropInfo userDropInfo = new Gson().fromJson(custom, UserDropInfo.class);
        String token = SpUtils.getString("user_token", "");
        // All three conditions are required. A payload with result -108 whose oldToken equals the
        // stored user_token forces logout, while a -108 carrying some other token, for example
        // from an earlier session, changes nothing.
        if (userDropInfo != null && userDropInfo.getResult() == -108 && token.equals(userDropInfo.getOldToken())) {
            SessionManager.getInstance().forceLogout();
        }
    }

}
