/*
 * Entry point for external scheme links: a link whose path is exactly /webUrl and that carries a
 * url= parameter opens that target through RouteNavigator.openBridge. Any other link, or any
 * error, falls back to the main screen. Navigation callbacks close the activity once the route
 * arrives.
 */
package com.torratix.dtcommon.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import app.analytics.RouteNavigator;
import app.util2.AppUtils;
import app.util2.Logger2;

/**
 * 类描述：处理外部 scheme 跳转
 */

public class SchemeFilterActivity extends Activity {

    public static final String WEB_URL_PATH = "/webUrl";
    public static final String URL_PARAM = "url=";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Uri uri = intent.getData();

            // No data URI means nothing to route, so the activity closes without navigating.
            if (uri == null) {
                finish();
                return;
            }
            // 不是 /webUrl 路径时走默认跳转
            if (!WEB_URL_PATH.equals(uri.getPath())) {
                openFallback();
                return;
            }
            String url = uri.toString();
            if (!url.contains(URL_PARAM)) {
                openFallback();
                return;
            }
            // Everything after the first "url=" is taken raw, not decoded and including any later
            // parameters: for ...?url=A&b=1 the target becomes A&b=1.
            int index = url.indexOf(URL_PARAM);
            String path = url.substring(index + URL_PARAM.length());
            if (TextUtils.isEmpty(path)) {
                openFallback();
                return;
            }
            openWebUrl(path);
        } catch (Throwable e) {
            // Logs the throwable's message, or an empty string when it has none, before falling
            // back.
            Logger2.logDebug(Throwable.class.getSimpleName(), e.getMessage() != null ? e.getMessage() : "");
            openFallback();
        }
    }

    /**
     * Routes to the main screen with an empty extra; finish waits for the router's arrival
     * callback.
     */
    public final void openFallback() {
        RouteNavigator.openMainWithExtra(AppUtils.getAppContext(), "", new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    public final void openWebUrl(String url) {
        RouteNavigator.openBridge(url, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }
}
