/*
 * Receives a launch intent, hands its "extra" JSON string to NotificationHelper.handlePushExtra
 * and finishes at once without showing any UI; "extra" is the same key DtPushActivity uses for the
 * push extra map.
 */
package com.torratix.dtcommon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util2.Logger2;
import app.util2.NotificationHelper;

/**
 * 类描述：负责处理推送过来的信息
 */

public class PushMsgFilterActivity extends Activity {
    public static final String TAG = "PushMsgFilterActivity";

    public final void handleExtra(Intent intent) {
        if (intent == null) {
            return;
        }
        String json = intent.getStringExtra("extra");
        // A null intent or a missing or empty extra does nothing.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Logger2.logWarn(TAG, "json = " + json);
        NotificationHelper.handlePushExtra(this, json, true);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleExtra(getIntent());
        finish();
    }
}
