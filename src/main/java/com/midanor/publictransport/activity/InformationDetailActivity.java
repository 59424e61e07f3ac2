/*
 * Screen that shows one information item in a WebView, framed by a progress bar, a title view, a
 * date view, an image and a container layout. Its lifecycle, loading and click handling are native
 * methods. Three package-private static accessors expose the progress bar, title view and web view
 * to other classes in the package. The helper classes $1 to $3 each hold a reference to one
 * instance of this screen.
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

public class InformationDetailActivity extends BaseActivity {

    private String detailUrl;
    private ImageView imageView;

    private WebView webView;
    private ProgressBar progressBar;

    private TextView titleView;
    private TextView dateView;

    private FrameLayout containerLayout;

    // binds the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{8224, 8225, 8226, 8227, 8228, 8229, 8230, 8231, 8232});
    }

    // accessors used by the listener classes
    static ProgressBar access$4500(InformationDetailActivity activity) {
        return activity.progressBar;
    }

    static TextView access$5000(InformationDetailActivity activity) {
        return activity.titleView;
    }

    static WebView access$5800(InformationDetailActivity activity) {
        return activity.webView;
    }

    @Override
    public native int getLayoutId();

    @Override
    public native void initData();

    @Override
    public native void initToolbar();

    @Override
    public native void initListeners();

    /**
     * Private, so it can be called only from this class's own methods.
     */
    private native void loadDetail();

    @Override
    public native void onClick(View v);

    @Override
    protected native void onPause();


    @Override
    protected native void onDestroy();

}
