/*
 * Decides whether each navigation started inside the detail screen's WebView is taken over by the
 * app or loaded by the WebView.
 */
package com.midanor.publictransport.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

class InformationDetailActivity$2 extends WebViewClient {
    InformationDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{1012, 1013});
    }

    InformationDetailActivity$2(InformationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true stops the WebView from loading the URL itself; returning false lets it load
     * as usual.
     */
    @Override
    public native boolean shouldOverrideUrlLoading(WebView view, String url);
}
