/*
 * Listens on the in-process LocalBroadcastManager bus for the login-token-invalid action and
 * passes each one to a TokenExpireListener. A caller builds it with a context and listener, calls
 * register to start receiving and unregister to stop. Both calls go through the application
 * context's manager, so the same instance is registered and removed there.
 */
package com.torratix.payment.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util2.Logger2;

/**
 * <p>
 * 监听公交支付的掉线信息
 * </p>
 */
public class BusTokenReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN_INVALID =
            "com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID";
    public static final String RECEIVER_PATH = "inside/demo/bus/receiver";

    public Context context;
    public TokenExpireListener listener;

    public BusTokenReceiver(Context context, TokenExpireListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // 注册广播接收器
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TOKEN_INVALID);
        // Only broadcasts sent through LocalBroadcastManager in this process reach this receiver,
        // not system-wide broadcasts with the same action.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this, intentFilter);
        Logger2.logWarn("BusTokenReceiver", "start, register " + ACTION_TOKEN_INVALID);
    }

    // 反注册广播接收器
    public void unregister() {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
        Logger2.logWarn("BusTokenReceiver", "stop, unregister " + ACTION_TOKEN_INVALID);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again even though the filter holds only this one action; with a
        // null listener the expiry is only logged.
        if (ACTION_TOKEN_INVALID.equals(intent.getAction())) {
            Logger2.logWarn("BusTokenReceiver", "!!!Token expire!!!");
            if (listener != null) {
                listener.onTokenExpired();
            }
        }
    }

    public interface TokenExpireListener {
        public void onTokenExpired();
    }

}
