/*
 * Receives push callbacks from the Alibaba Cloud push SDK by extending its MessageReceiver. Only
 * data messages have a visible effect: onMessage shows a short toast with the message id and
 * content. Every notification callback (received, received in app, clicked with no action, opened,
 * removed) has an empty body, so this class does nothing when those events arrive.
 */
package com.midanor.publictransport.receiver;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class AlertReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // The toast text joins a fixed label, the message id and the raw content string, shown for
        // Toast.LENGTH_SHORT.
        Toast.makeText(context, "透传消息" + " messageId:" + cPushMessage.getMessageId() + ",内容:" + cPushMessage.getContent(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

    }

    /**
     * 通知被点击且没有设置后续动作时回调。
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /**
     * 通知被打开时回调，title 为通知标题，summary 为通知内容，extraMap 为推送时附带的额外数据。
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {

    }

    /**
     * 移除notification,onNotificationRemoved(Context context, String messageId)
     *
     * @param context
     * @param messageId
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {

    }
}
