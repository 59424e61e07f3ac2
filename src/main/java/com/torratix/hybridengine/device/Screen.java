/*
 * Changes the brightness of the topmost activity's window when the web page asks. highlightSet
 * reads params.value and highlightReset passes -1; both go through changeAppBrightness. That
 * method marks the change in FeatureFlags and writes the window's screenBrightness. Neither public
 * method replies through the callback it is given.
 */
package com.torratix.hybridengine.device;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.hybridengine.jsbridge.BridgeWebView;
import com.torratix.hybridengine.jsbridge.CallBackFunction;

import app.analytics.FeatureFlags;

import org.json.JSONObject;

public class Screen {
    private Context mContext;
    private BridgeWebView mBridgeWebView;
    private CallBackFunction mCallBackFunction;

    public Screen(BridgeWebView webView, Context context) {
        this.mBridgeWebView = webView;
        this.mContext = context;
    }

    /**
     * 设置页面亮度
     *
     * @param brightness 亮度数值
     */
    public void changeAppBrightness(double brightness) {
        // 记录页面已修改亮度
        FeatureFlags.getInstance().brightnessChanged = true;

        Activity activity = BaseApplication.getInstance().getTopActivity();
        // The flag above is set even when there is no top activity and nothing changes.
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 hands control back to the system setting. Any other value at or below 0 becomes
            // 1, full brightness, and positive values pass through unchanged; for example, 0.4
            // stays 0.4 and -0.5 becomes 1.
            if (brightness == -1) {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            } else {
                lp.screenBrightness = (brightness <= 0 ? 1 : (float) brightness);
            }
            window.setAttributes(lp);
        }
    }

    public void highlightSet(String data, CallBackFunction function) {
        try {
            JSONObject jsonobject = new JSONObject(data);
            JSONObject json = jsonobject.getJSONObject("params");
            double dim = json.getDouble("value");
            changeAppBrightness(dim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void highlightReset(String data, CallBackFunction function) {
        double brightness = -1;
        changeAppBrightness(brightness);
    }

}
