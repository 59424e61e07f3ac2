/*
 * Handles the broadcast whose action equals ConfigChangeListener.ACTION by logging it and, when
 * the receiving context is an Activity, recreating that Activity.
 */
package com.midanor.publictransport.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 配置改变receiver
 *
 */
public class ConfigChangedReceiver extends BroadcastReceiver {

    /**
     * 接收配置改变广播
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConfigChangeListener.ACTION)) {
            Log.d("ConfigChangedReceiver","config change accepted");
            // Only a receiver registered through an Activity gets an Activity here. With any other
            // context the broadcast is just logged.
            if (context instanceof Activity) {
                ((Activity) context).recreate();
            }
        }

    }
}
