/*
 * WebViewClient for H5PayActivity; returning true from shouldOverrideUrlLoading stops the WebView
 * loading the URL itself, and false lets it load normally.
 */
package com.midanor.publictransport.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

class H5PayActivity$2 extends WebViewClient {
    H5PayActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{11056, 11057});
    }

    H5PayActivity$2(H5PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean shouldOverrideUrlLoading(WebView webView, String s);
}
