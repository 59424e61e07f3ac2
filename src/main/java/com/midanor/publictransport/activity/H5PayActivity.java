/*
 * Screen hosting a WebView inside a FrameLayout, with a title, a back label, a close icon and a
 * progress bar. Three static accessors hand the progress bar, the title view and the WebView to
 * the package's chrome client, web client and key listener, which hold the activity by reference.
 * All other methods are native and bound once when the class initializes.
 */
package com.midanor.publictransport.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;

/**
 * H5在线支付实现类
 */
public class H5PayActivity extends BaseActivity {
    private WebView webView;
    private FrameLayout container;
    private TextView titleView;
    private TextView backView;
    private ImageView closeImage;
    private ProgressBar progressBar;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{15425, 15426, 15427, 15428, 15429, 15430, 15431, 15432, 15433});
    }

    public H5PayActivity() {
    }

    /**
     * These accessors return the field reference itself; each one is null until its view is
     * assigned.
     */
    static ProgressBar getProgressBar(H5PayActivity activity) {
        return activity.progressBar;
    }

    static TextView getTitleView(H5PayActivity activity) {
        return activity.titleView;
    }

    static WebView getWebView(H5PayActivity activity) {
        return activity.webView;
    }

    /**
     * Lifecycle and click handling are native.
     */
    @Override
    protected native void onDestroy();

    @Override
    protected native void onPause();

    @Override
    public native int a();

    @Override
    public native void b();

    @Override
    public native void c();

    @Override
    public native void d();

    private native void f();

    @Override
    public native void onClick(View v);
}
