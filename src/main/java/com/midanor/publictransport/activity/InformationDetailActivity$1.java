/*
 * Receives a WebView's load-progress and page-title callbacks on behalf of one
 * InformationDetailActivity, whose reference it keeps from construction.
 */
package com.midanor.publictransport.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.fixHelper;

class InformationDetailActivity$1 extends WebChromeClient {
    InformationDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{1026, 1027, 1028});
    }

    InformationDetailActivity$1(InformationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The WebView calls this many times while a page loads, with newProgress running from 0 to
     * 100.
     */
    @Override
    public native void onProgressChanged(WebView view, int newProgress);

    @Override
    public native void onReceivedTitle(WebView view, String title);
}
