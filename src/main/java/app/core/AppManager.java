/*
 * Holds app-wide helpers behind one lazily created instance. Status bar styling delegates to
 * StatusBarUtils, the platform name and channel come from AppConfig, and log upload and SDK setup
 * go through c_2.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import app.analytics.AppConfig;
import app.utils.StatusBarUtils;

import po.c_2;

/**
 * App Manager.
 */

public class AppManager {

    private AppManager() {

    }

    private static class AppManagerHolder {

        private final static AppManager INSTANCE = new AppManager();

        private static AppManager get() {
            return INSTANCE;
        }
    }

    public static AppManager getInstance() {
        return AppManagerHolder.get();
    }

    // 发送log数据
    public void uploadLog(String string){
        // None of the callbacks changes any state, so the caller gets no sign of success or
        // failure.
        c_2.r().E(string, new c_2.b_2() {
            @Override
            public void a(String msg) {
                String log = "失败了-->" + msg;

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {

            }
        },0);
    }

    /**
     * Resolves a color resource id to a color value for the given context.
     */
    public int getResourceColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    /**
     * The order matters: color first, then dark mode, then transparency, so a transparent bar is
     * the last setting applied. The same resourceColor value is given to both the color setter and
     * the light-color check.
     */
    public void applyStatusBar(Activity activity, int resourceColor, boolean needTransparent) {
        StatusBarUtils.setStatusBarColorAndDarkMode(activity, resourceColor);
        setStatusBarDarkModeForColor(activity, resourceColor);
        if (needTransparent) {
            setTransparentStatusBar(activity);
        }
    }

    /**
     * Shortcut for applyStatusBar without transparency.
     */
    public void setStatusBar(Activity activity, int color) {
        applyStatusBar(activity, color, false);
    }

    /**
     * Dark mode is switched on exactly when StatusBarUtils judges the color light.
     */
    public void setStatusBarDarkModeForColor(Activity activity, int color) {
        StatusBarUtils.setStatusBarDarkMode(activity, StatusBarUtils.isLightColor(color));
    }

    public void setTransparentStatusBar(Activity activity) {
        StatusBarUtils.setTransparentStatusBar(activity);
    }

    public void setFullScreen(Activity activity) {
        StatusBarUtils.setFullScreen(activity);
    }

    /**
     * The app's name in the web pages' user agent (ApiConstants.userPathSuffix is
     * "/" + web path + "/" + channel): the flavour's platform name.
     */
    public String getWebPath() {
        return AppConfig.getInstance().getPlatformName();
    }

    /**
     * The distribution channel, read from AppConfig.
     */
    public String getChannel() {
        return AppConfig.getInstance().getChannel();
    }

    public void initSdk(Application application) {
        c_2.K(application).l(new xo.a_2()).l(new uo.a_2()).l(new ro.b_2()).
                I(false).A();
    }

}
