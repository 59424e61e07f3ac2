package com.torratix.sdk.floatview.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torratix.dtcommon.event.TimeRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for a fresh poll of the float window's bus data when the network is connected again.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            EventBus.getDefault().post(new TimeRefreshEvent());
        }
    }
}
