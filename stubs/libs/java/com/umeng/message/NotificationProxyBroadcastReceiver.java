// Stand-in for the Umeng push SDK (not served by the registry): receives the tap of a push
// notification and hands the message to the click handler registered with PushAgent.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.umeng.message.entity.UMessage;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        UMessage msg = new Gson().fromJson(body, UMessage.class);
        PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, msg);
    }
}
