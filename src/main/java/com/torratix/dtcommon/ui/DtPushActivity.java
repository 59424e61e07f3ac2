/*
 * Handles a tap on a Umeng push notification: the push body arrives as JSON in the "body" extra,
 * is parsed into a UMessage, and its extra map decides where to go. The map is first offered,
 * re-serialized, to an activity answering the splash action. Its alertType then picks a call on
 * the static PushManager2.pushHandler, which every branch null-checks before use. All paths,
 * including parse failures, call finish, so the activity has no screen of its own.
 */
package com.torratix.dtcommon.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.Map;

import app.push.PushManager2;

/**
 * 类描述：通知栏解析Activity
 */
public class DtPushActivity extends UmengNotifyClickActivity {
    public static final String TAG = "DtPushActivity";

    @Override
    public void onMessage(Intent intent) {

        super.onMessage(intent);
        // A missing or empty body skips all navigation and just closes, through the else branch at
        // the end.
        String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            try {
                // Malformed JSON throws here and lands in the catch block, which only finishes.
                UMessage msg = new Gson().fromJson(body, UMessage.class);
                Map<String, String> map = msg.extra;
                // A message with no extra map cannot be routed further, so the main screen is
                // opened instead when a handler is registered.
                if (map == null) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMain();
                    }
                    finish();
                    return;
                }
                String alertType = map.get("alertType");
                if (TextUtils.isEmpty(alertType)) {
                    finish();
                    return;
                }
                // Implicit intent matched by action string only; the full extra map travels along
                // as JSON under the "extra" key.
                Intent splashIntent = new Intent();
                splashIntent.addCategory(Intent.CATEGORY_DEFAULT);
                splashIntent.setAction("com.torratix.app.ui.SplashActivity");
                splashIntent.putExtra("extra", new Gson().toJson(map));
                // Checking for a matching activity first avoids the ActivityNotFoundException that
                // startActivity throws when nothing resolves the intent.
                List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(splashIntent, 0);

                // finish does not return here, so the alertType dispatch below still runs for the
                // same message.
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    startActivity(splashIntent);
                    finish();
                }
                if ("feedback".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openHelpAndFeedback();
                    }
                    finish();
                } else if ("custom".equals(alertType)) {
                    String routeId = map.get("routeId");
                    String routeName = map.get("routeName");
                    if (!TextUtils.isEmpty(routeId) && PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openBusLine(routeId, routeName);
                    }
                    finish();
                    // 网页类型通知栏
                } else if ("webUrl".equals(alertType)) {
                    String url = map.get("info");
                    if (!TextUtils.isEmpty(url) && PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openUrl(url);
                    }
                    finish();
                } else if ("ride".equals(alertType)) {
                    // ride, trans, carbon and me map to main-screen indices 0, 1, 2 and 3 in that
                    // order.
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMainWithIndex(0);
                    }
                    finish();
                } else if ("trans".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMainWithIndex(1);
                    }
                    finish();
                } else if ("carbon".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMainWithIndex(2);
                    }
                    finish();
                } else if ("me".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMainWithIndex(3);
                    }
                    finish();
                } else if ("activeMessage".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        // activeMessage opens message center page 0 and notificationMessage opens
                        // page 1.
                        PushManager2.pushHandler.openMessageCenter(0);
                    }
                    finish();
                } else if ("notificationMessage".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMessageCenter(1);
                    }
                    finish();
                } else if ("alipayInside".equals(alertType)) {
                    if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openCarYardsPage();
                    }
                    finish();
                } else if ("consultDetail".equals(alertType)) {

                    // With an info URL the detail page opens; without one the user lands on
                    // message center page 1, as for notificationMessage.
                    String consultDetailUrl = map.get("info");
                    if (!TextUtils.isEmpty(consultDetailUrl) && PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openUrl(consultDetailUrl);
                    } else if (PushManager2.pushHandler != null) {
                        PushManager2.pushHandler.openMessageCenter(1);
                    }
                    finish();
                } else {
                    finish();
                }
            } catch (Throwable e) {
                // Any throwable, from parsing or from a handler call, still closes the activity.
                finish();
            }
        } else {
            finish();
        }
    }
}
