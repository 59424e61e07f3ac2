/*
 * Listens for the system-dialog-close broadcast. When its reason says the home key was pressed or
 * the recent-apps screen opened, it removes the floating window unless the
 * floatview_show_background preference is true. Every received action and reason is logged; the
 * lock and assist reasons are recognized but cause no action.
 */
package com.torratix.sdk.floatview.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torratix.sdk.floatview.FloatViewManager;

import app.util2.PrefsUtils;
import app.util2.Logger2;

public  class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeReceiver";
    /**
     * Extra key that carries why the system dialogs were closed; the constants below are compared
     * against its value.
     */
    private static final String REASON = "reason";
    private static final String RECENT_APPS = "recentapps";
    private static final String HOME_KEY = "homekey";
    private static final String LOCK = "lock";
    private static final String ASSIST = "assist";
    public HomeWatcherReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.logWarn(TAG, "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            //主页按钮、RECENT_APPS：最近应用(home键长按)、LOCK：锁屏、ASSIST：长按home键
            String reason = intent.getStringExtra(REASON);
            Logger2.logWarn(TAG, "reason: " + reason);
            // Comparing from the constant side keeps a missing reason extra from throwing; a null
            // reason matches no branch.
            if (HOME_KEY.equals(reason)) {
                // 短按Home键
                boolean isFloatViewShowWhenBackground = PrefsUtils.getBoolean("floatview_show_background", false);
                // remove also clears the manager's attached flag, so a later reattach can add the
                // window back.
                if (!isFloatViewShowWhenBackground)
                    FloatViewManager.getInstance().remove();

            } else if (RECENT_APPS.equals(reason)) {
                // 长按Home键 或者 activity切换键
                boolean isFloatViewShowWhenBackground = PrefsUtils.getBoolean("floatview_show_background", false);
                if (!isFloatViewShowWhenBackground)
                    FloatViewManager.getInstance().remove();

            } else if (LOCK.equals(reason)) {
                // 锁屏
            } else if (ASSIST.equals(reason)) {
                // 长按Home键
            }

        }

    }
}
