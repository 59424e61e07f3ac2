/*
 * Routes taps on push notifications by their "alertType" extra. Feedback alerts open the feedback
 * page, and custom alerts open a bus line detail screen built from "routeId" and "routeName".
 * WebUrl alerts open the "info" URL as a web page after logging a tracking event. A missing extra
 * map, an empty or unknown type, or a missing required value falls back to the library's default
 * app launch, so the tap still opens the app. Notifications carrying their own URL go through the
 * same web page navigation.
 */
package com.torratix.dtcommon.manager;

import android.content.Context;
import android.text.TextUtils;

import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import app.util2.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * 告警数据中的类型字段的key
     */
    private static final String ALERT_TYPE_KEY = "alertType";

    /**
     * 反馈类型告警
     */
    private static final String ALERT_TYPE_FEED_BACK = "feedback";

    /**
     * 告警内容的key
     */
    private static final String INFO_KEY = "info";

    /**
     * 自定义类型--打开app中的某一页面
     */
    private static final String CUSTOM_TYPE = "custom";

    /**
     * web页面
     */
    private static final String WEB_URL_TYPE = "webUrl";

    private static final String ROUTE_ID_KEY = "routeId";

    private static final String ROUTE_NAME_KEY = "routeName";


    @Override
    public void launchApp(Context context, UMessage msg) {
        LogUtils.log("PushClickHandler","点击了");
        Map<String, String> extraMap = msg.extra;
        if (extraMap == null) {
            super.launchApp(context, msg);
        } else {
            String alertType = extraMap.get(ALERT_TYPE_KEY);
            if (TextUtils.isEmpty(alertType)) {
                super.launchApp(context, msg);
            } else {
                if (ALERT_TYPE_FEED_BACK.equals(alertType)) {
                    NavigationManager.openFeedback();
                } else if (CUSTOM_TYPE.equals(alertType)) {
                    String routeId = extraMap.get(ROUTE_ID_KEY);
                    String routeName = extraMap.get(ROUTE_NAME_KEY);
                    if (TextUtils.isEmpty(routeId)) {
                        super.launchApp(context, msg);
                    } else {

                        // The router info carries a fixed action string together with the line id
                        // and name, and NavigationManager opens the detail screen from it.
                        BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
                        buslineDetailRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
                        buslineDetailRouterInfo.setBuslineId(routeId);
                        buslineDetailRouterInfo.setBuslineName(routeName);

                        NavigationManager.openBuslineDetail(buslineDetailRouterInfo);
                    }
                } else if (WEB_URL_TYPE.equals(alertType)) {
                    String url = extraMap.get(INFO_KEY);
                    if (TextUtils.isEmpty(url)) {
                        super.launchApp(context, msg);
                    } else {
                        // The tracking event fires only when a URL is present, so taps that fall
                        // back to launching the app are not counted.
                        AppUtils.trackEvent("pushClickH5", "HomePage");
                        NavigationManager.openWebPage(url);
                    }
                } else {
                    super.launchApp(context, msg);
                }
            }
        }

    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        // A null message, a null url and a whitespace-only url all return silently without calling
        // the default handler.
        if (msg == null) {
            return;
        }
        String url = msg.url;
        if (url == null) {
            return;
        }
        // The trimmed copy is used only for the blank test, and the original string is what gets
        // opened. So "  " is ignored, while " x " opens with its spaces intact.
        String trim = url.trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        NavigationManager.openWebPage(url);
    }

}
