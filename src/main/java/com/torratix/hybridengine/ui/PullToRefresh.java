/*
 * Lets bridge callers switch the pull-to-refresh frame around a BridgeWebView on or off. The frame
 * is not held here: it is looked up each time from the web view's tag under R.id.key_ptrframe.
 * disable also sets the shared FeatureFlags.pullRefreshDisabled flag, and enable leaves that flag
 * as it is.
 */
package com.torratix.hybridengine.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torratix.hybridengine.R;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;
import com.torratix.hybridengine.utils.ResultCallBack;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.analytics.FeatureFlags;

public class PullToRefresh {

    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public PullToRefresh(BridgeWebView mBridgeWebView, Context context) {
        this.mBridgeWebView = mBridgeWebView;
        this.mContext = context;
    }

    /**
     * The callback receives result code 0 with a success message only when both the web view and
     * its tagged frame exist; in any other case it is never called, so the caller gets no reply at
     * all.
     */
    private void setPtrFrameRefreshEnabled(boolean isEnable, CallBackFunction function) {
        if (mBridgeWebView != null) {
            PtrClassicFrameLayout ptrClassicFrameLayout = (PtrClassicFrameLayout) mBridgeWebView
                    .getTag(R.id.key_ptrframe);
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.setEnabled(isEnable);
                function.onCallBack(new ResultCallBack().onResultCallBack(0,
                        "成功", null));
            }
        }
    }

    /**
     * The string argument p is ignored here and in enable.
     */
    public void disable(String p, CallBackFunction function) {
        FeatureFlags.getInstance().pullRefreshDisabled = true;
        setPtrFrameRefreshEnabled(false, function);
    }

    public void enable(String p, CallBackFunction function) {
        setPtrFrameRefreshEnabled(true, function);
    }
}
