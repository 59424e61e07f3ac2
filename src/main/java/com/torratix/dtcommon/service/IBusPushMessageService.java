/*
 * Handles callbacks from the push SDK. A new client id is stored in preferences under "clientId".
 * Pass-through payloads are parsed as JSON and routed by key in a fixed order: a token-drop event
 * goes to PushManager2.pushHandler, a custom station alert gets a notification, vibration, a
 * ringtone and a dialog, and anything else opens the splash route if no activity is alive, or is
 * shown as a push notification. The other callbacks only log. The state shared here is
 * PushManager2's static pushHandler and appContext.
 */
package com.torratix.dtcommon.service;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.StationNotify;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.HashMap;
import java.util.Map;

import app.analytics.RouteNavigator;

import app.push.PushManager2;
import app.push.RingtonePlayer;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.NotificationHelper;
import app.util2.PrefsUtils;

public class IBusPushMessageService extends GTIntentService {

    public static final String TAG = "IBusPushMessageService";

    /**
     * The process id is not used.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 接收cid
     *
     * @param context  context
     * @param clientid clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger2.logWarn(TAG, "onReceiveClientId -> BusLineDetailPresenter clientid = " + clientid);
        // A blank id is skipped, so a stored "clientId" is never overwritten with an empty value.
        if (!TextUtils.isEmpty(clientid)) {
            PrefsUtils.putString("clientId", clientid);
        }
    }

    /**
     * 处理透传消息
     *
     * @param context            context
     * @param gtTransmitMessage gtTransmitMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();
        Logger2.logWarn(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
        // A null payload, or one that decodes to an empty string, ends handling with nothing
        // shown.
        if(payload == null){
            return;
        }
        // The bytes are decoded with the platform default charset.
        String data = new String(payload);
        if(TextUtils.isEmpty(data)){
            return;
        }
        Logger2.logWarn(TAG, "onReceiveMessageData -> payload = " + data);
        Gson gson = new Gson();
        Map map;
        try {
            // The map is used only to test keys; every handler below gets the original string.
            // Input that is not a JSON object, such as an array, throws JsonSyntaxException and is
            // dropped. The JSON literal null gives a null map.
            map = gson.fromJson(data, new HashMap().getClass());
        } catch (JsonSyntaxException e) {
            Logger2.logWarn(TAG, "onReceiveMessageData -> payload is not a JSON object");
            return;
        }
        if(map == null) {
            return;
        }
        //判断是否是刷新token
        if (map.containsKey("oldToken")) {
            // This check comes first, so {"oldToken":"a","sound":"s","alertType":"custom"} lands
            // here and not in the alert branch. If pushHandler is null, nothing at all happens.
            if (PushManager2.pushHandler != null) {
                PushManager2.pushHandler.handleUserDrop(data);
            }
        } else if (map.containsKey("sound") && "custom".equals(map.get("alertType"))) {
            //提醒类型推送
            StationNotify notify = gson.fromJson(data, StationNotify.class);
            // The same string is parsed again as StationNotify. This branch needs a "sound" key
            // and alertType exactly "custom", so "Custom" falls through to the branches below.
            if (notify == null) {
                return;
            }
            // 1. 状态通知栏处理
            NotificationHelper.showStationNotification(context, notify);
            // 2.震动
            if (PushManager2.appContext != null) {
                // Vibrates for 1000 ms, and only when PushManager2.appContext has been set.
                Vibrator vibrator = (Vibrator) PushManager2.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(1000);
                }
            }
            // 3.铃声处理
            if (PushManager2.pushHandler != null && !((PushManager2.pushHandler.getRemindType() == 1))) {
                // The ringtone plays only when a pushHandler exists and its remind type is
                // anything other than 1.
                RingtonePlayer.getInstance().play(notify.getSound());
            }

            if (PushManager2.pushHandler != null && !AppUtils.isNotLoggedIn()) {
                // The dialog is shown only to a logged-in user; the notification and vibration
                // above do not depend on login.
                PushManager2.pushHandler.openNotificationDialog(notify.getInfo());
            }
        } else if (BaseApplication.getInstance().isActivityStackEmpty()) {
            // With no activity on the stack, the raw payload is passed to the splash route as an
            // extra rather than shown as a notification.
            RouteNavigator.openSplashWithExtra(false, data);
        } else {
            // With an activity alive, the payload is shown as a push notification.
            NotificationHelper.showPushNotification(this, data, false);
        }
    }

    /**
     * 处理cid通知消息
     *
     * @param context                  context
     * @param gtNotificationMessage gtNotificationMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // The arrived and clicked callbacks only log the message fields and take no other action.
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();
        Logger2.logWarn(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();
        Logger2.logWarn(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + content);
    }

    /**
     * 处理与服务器的连接状态
     *
     * @param context   context
     * @param online online
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger2.logWarn(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger2.logWarn(TAG, "onReceiveCommandResult -> " + gtCmdMessage);
        int action = gtCmdMessage.getAction();

        // bind alias result
        if (action == 10010) {
            // The cast relies on messages with action 10010 being BindAliasCmdMessage; any other
            // action is only logged.
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) gtCmdMessage;
            Logger2.logWarn(TAG, "bindAliasCmdMessage -> " + ",sn = " + bindAliasCmdMessage.getSn() + ",code = " + bindAliasCmdMessage.getCode());
        }
    }
}
