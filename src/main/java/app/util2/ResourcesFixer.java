/*
 * Forces an app's Resources back to a font scale of 1 and to the display's initial density,
 * overriding the user's font-size and display-size settings. getInitialDensity reaches the window
 * manager service through reflection and returns -1 on any failure. In that case the current
 * densityDpi is kept and only the font scale is reset.
 */
package app.util2;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Method;

public class ResourcesFixer {
    /**
     * 去除由于系统字体缩放带来的界面异常问题，
     * 将字体缩放重置为标准值，并使用初始屏幕密度。
     */
    public static Resources resetFontScaleAndDensity(Resources resources) {
        // Edits the Configuration object returned by getConfiguration, then applies it through
        // updateConfiguration with the current display metrics.
        Configuration configuration = resources.getConfiguration();
        if (resources.getConfiguration().fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
        }
        // The density read back from the window manager replaces the current densityDpi when it
        // could be read.
        int initialDensity = getInitialDensity();
        if (initialDensity > 0) {
            configuration.densityDpi = initialDensity;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 从系统服务里面取得实际初始化值
     *
     * @return 初始Density，获取失败时为 -1
     */
    public static int getInitialDensity() {
        int density = -1;

        try {
            // getWindowManagerService is static, so the class object passed to invoke is ignored
            // as the receiver.
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method windowManagerGlobalClazzGetServiceMethod = windowManagerGlobalClass.getMethod("getWindowManagerService");
            windowManagerGlobalClazzGetServiceMethod.setAccessible(true);
            Object windowManagerService = windowManagerGlobalClazzGetServiceMethod.invoke(windowManagerGlobalClass);
            // Asks the service for the initial density of display 0. A missing method, a null
            // result or any other failure lands in the catch and leaves density at -1.
            Method windowManagerServiceGetInitialDisplayDensityMethod = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            windowManagerServiceGetInitialDisplayDensityMethod.setAccessible(true);
            density = (Integer) windowManagerServiceGetInitialDisplayDensityMethod.invoke(windowManagerService, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return density;
    }
}
