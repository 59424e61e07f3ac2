/*
 * Methods marked @JavascriptInterface can be called from page script once an instance is added to
 * a WebView as a JavaScript interface. The host activity is held only weakly. unRegisterSuccess
 * sets RESULT_OK and finishes that activity if it still exists, and hideHeader posts an
 * H5HideEvent(false) on the default EventBus.
 */
package com.torratix.hybridengine;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.torratix.hybridengine.event.H5HideEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import app.util2.Logger2;

public class WebInterface {
    private static final String TAG = WebInterface.class.getSimpleName();
    private WeakReference<Activity> mActivity;

    /**
     * 供H5页面调用的原生方法
     * @param activity 宿主Activity
     */
    public WebInterface(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    /**
     * 解卡成功，返回结果并关闭页面
     */
    @JavascriptInterface
    public void unRegisterSuccess() {
        // Calls from page script arrive on a WebView background thread, not the UI thread.
        if (mActivity.get() != null) {
            mActivity.get().setResult(Activity.RESULT_OK);
            mActivity.get().finish();
        }else {
            Logger2.logWarn(TAG, "this activity is null!");
        }
    }

    /**
     * 发送头部隐藏事件
     */
    @JavascriptInterface
    public void hideHeader(){
        // Subscribers that use ThreadMode.MAIN receive this event on the main thread even though
        // it is posted from the script thread.
        EventBus.getDefault().post(new H5HideEvent(false));
    }

    /**
     * 解卡校验失败
     */
    @JavascriptInterface
    public void unRegisterFailed() {

    }

    /**
     * 实名认证成功
     */
    @JavascriptInterface
    public void authenticationSuccess() {

    }

    /**
     * 实名认证失败
     */
    @JavascriptInterface
    public void authenticationFailed() {

    }
}
