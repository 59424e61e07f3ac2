/*
 * Chrome client for an H5PayActivity's WebView that receives the page title and the load progress
 * (0 to 100); the activity's accessors give it the title view and progress bar.
 */
package com.midanor.publictransport.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

class H5PayActivity$1 extends WebChromeClient {
    H5PayActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{10751, 10752, 10753});
    }

    H5PayActivity$1(H5PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onReceivedTitle(WebView webView, String title);

    @Override
    public native void onProgressChanged(WebView webView, int newProgress);
}
