/*
 * Turns taps on push notifications into in-app navigation through PushManager2.pushHandler.
 * launchApp() picks a target from the alertType extra, and openUrl() sends the message URL through
 * openWebUrl(). Branches that return skip super.launchApp, so the app launches the default way
 * only when no branch returns. That happens, for example, with an unknown or empty alertType, with
 * null extras, or when a matched type's needed extra is empty. With no pushHandler, a branch that
 * returns does nothing at all.
 */
package com.torratix.pushsdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import app.push.PushManager2;

/**
 * Routes notification taps to PushManager2.pushHandler by the "alertType" extra.
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * Only forwards the URL to pushHandler; with no pushHandler it does nothing.
     */
    public final void openWebUrl(String url) {
        if (null != PushManager2.pushHandler) {
            PushManager2.pushHandler.openUrl(url);
        }
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        // Unlike openUrl(), this method reads msg.extra without a null check, so it needs a
        // non-null msg.
        Map<String, String> extras = msg.extra;
        if (extras != null) {
            String alertType = extras.get("alertType");
            if (!TextUtils.isEmpty(alertType)) {
                // feedback returns even when pushHandler is absent, so that tap neither opens
                // feedback nor launches the app.
                if ("feedback".equals(alertType)) {//意见反馈
                    if (null != PushManager2.pushHandler) {
                        PushManager2.pushHandler.openHelpAndFeedback();
                    }
                    return;
                } else if ("custom".equals(alertType)) {//直接打开指定的线路ID
                    String routeId = extras.get("routeId");
                    String routeName = extras.get("routeName");
                    // Example: a routeId of "" skips this block and reaches super.launchApp.
                    // routeName may be null and is passed on as is.
                    if (!TextUtils.isEmpty(routeId)) {
                        if (null != PushManager2.pushHandler) {
                            PushManager2.pushHandler.openBusLine(routeId, routeName);
                        }
                        return;
                    }
                } else if ("webUrl".equals(alertType)) {//如果打开的处理跳转的URL
                    String info = extras.get("info");
                    // An empty info falls through to super.launchApp instead of opening a page.
                    if (!TextUtils.isEmpty(info)) {
                        openWebUrl(info);
                        return;
                    }
                } else if ("ride".equals(alertType)) {//打开乘车码tab
                    if (null != PushManager2.pushHandler) {
                        // openMainWithIndex values in use: ride 0, trans 1, carbon 3, me 4; 2 is not sent
                        // from here.
                        PushManager2.pushHandler.openMainWithIndex(0);
                    }
                    return;
                } else if ("trans".equals(alertType)) {
                    if (null != PushManager2.pushHandler) {
                        PushManager2.pushHandler.openMainWithIndex(1);
                    }
                    return;
                } else if ("carbon".equals(alertType)) {//打开碳普惠
                    if (null != PushManager2.pushHandler) {
                        PushManager2.pushHandler.openMainWithIndex(3);
                    }
                    return;
                } else if ("me".equals(alertType)) {//打开我的tab
                    if (null != PushManager2.pushHandler) {
                        PushManager2.pushHandler.openMainWithIndex(4);
                    }
                    return;
                } else if ("activeMessage".equals(alertType)) {//活动消息
                    if (null != PushManager2.pushHandler) {
                        // activeMessage maps to openMessageCenter(0), notificationMessage to
                        // openMessageCenter(1).
                        PushManager2.pushHandler.openMessageCenter(0);
                    }
                    return;
                } else if ("notificationMessage".equals(alertType)) {//通知消息
                    if (null != PushManager2.pushHandler) {
                        PushManager2.pushHandler.openMessageCenter(1);
                    }
                    return;
                } else if ("alipayInside".equals(alertType)) {//支付宝
                    if (null != PushManager2.pushHandler) {
                        // alipayInside and customizedBus have no return, so super.launchApp also
                        // runs after the pushHandler call.
                        PushManager2.pushHandler.openCarYardsPage();
                    }
                } else if ("customizedBus".equals(alertType)) {
                    if (null != PushManager2.pushHandler) {
                        PushManager2.pushHandler.openCustomBus();
                    }
                } else if ("consultDetail".equals(alertType)) {//资讯详情
                    // consultDetail with a non-empty info takes the same path as webUrl.
                    String info = extras.get("info");
                    if (!TextUtils.isEmpty(info)) {
                        openWebUrl(info);
                        return;
                    } else {
                        // consultDetail without info falls back to openMessageCenter(1), the same as
                        // notificationMessage, then also launches the app.
                        if (null != PushManager2.pushHandler) {
                            PushManager2.pushHandler.openMessageCenter(1);
                        }
                    }
                }
            }
        }
        // Reached for null extras, an empty or unknown alertType, alipayInside, customizedBus, and
        // custom, webUrl or consultDetail when their needed extra is empty.
        super.launchApp(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        // A null message or an empty URL is ignored. super.openUrl is never called, so a URL opens
        // only through pushHandler.
        if (msg == null) return;
        String url = msg.url;
        if (TextUtils.isEmpty(url)) return;
        openWebUrl(url);
    }
}
