/*
 * A WebView that adds a progress bar child, shows it while a page loads and hides it 200 ms after
 * loading completes. The constructor adds the bar, creates the Handler used for the delayed hide
 * and applies the settings, which include installing the chrome client that reports progress. The
 * back key navigates the page history while there is one.
 */
package com.torratix.ride_ui.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ProgressWebView extends WebView {
    public WebView webView;
    public WebViewProgressBar progressBar;
    /**
     * Created on the constructing thread and used to post the delayed hide.
     */
    public Handler handler;
    public Context context;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressBar = new WebViewProgressBar(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(GONE);
        addView(progressBar);

        handler = new Handler();
        // Points at this instance.
        webView = this;
        configureSettings();
    }

    public final void configureSettings() {
        WebSettings settings = this.getSettings();
        // File access is disabled, and file URLs get neither file nor universal access below.
        settings.setAllowFileAccess(false);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);


        settings.setDefaultTextEncodingName("utf-8");

    /* 设置WebView缩放功能 */
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // 设置是否开启内置的缩放机制
        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images are blocked from loading while images in general load automatically.
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 当 WebView 载入网页后，若设置 loadsImagesAutomatically 为 false，
        // 则不会进行图片的加载，属性为 true 时，会加载所有尺寸图片，
        settings.setLoadsImagesAutomatically(true);

        // Installs the client that drives progressBar; without it the bar stays hidden.
        setWebChromeClient(new ProgressChromeClient());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; otherwise the key is handled by the
        // default WebView behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the hide is scheduled 200 ms later so the full bar is visible briefly.
            if (newProgress == 100) {
                progressBar.setProgerss(100);
                handler.postDelayed(hideProgressRunnable, 200);
            } else {
                // Any value below 100 makes the bar visible again if it was hidden.
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
            }
            // Values under 10 are raised to 10, so a load at 3 shows 10; the raised value is also
            // passed to the superclass.
            if (newProgress < 10) newProgress = 10;
            progressBar.setProgerss(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Posted through handler after loading reaches 100.
     */
    public Runnable hideProgressRunnable = new Runnable() {

        @Override
        public void run() {
            progressBar.setVisibility(GONE);
        }
    };
}
