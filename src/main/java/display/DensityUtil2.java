/*
 * Converts dp and sp values to pixels with the display metrics, rounding to the nearest pixel. It
 * also reads status and navigation bar heights from the platform's own dimension resources.
 * Navigation bar presence is judged either by comparing the display's real and usable sizes, or by
 * a system flag backed by that comparison.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Unit conversion and system bar sizes.
 */
public final class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28. The cast truncates toward zero, so -10 dp gives -27.5 + 0.5 =
        // -27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same result as dip2px. dpToPx below is another name for it.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font size setting, and rounds the same way
        // as dip2px.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    /** The navigation bar's height from the system resources (0 when the system has none). */
    public static int getNavigationBarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    /**
     * Returns 0 when hasNavigationBar finds no size difference, even if the system defines a
     * height.
     */
    public static int getNavBarHeight(Context context) {
        return hasNavigationBar(context) ? getNavigationBarHeight(context) : 0;
    }

    /** Whether a navigation bar takes part of the screen: the real size is larger than the usable one. */
    public static boolean hasNavigationBar(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Either dimension differing counts, so a bar at the side of the screen is found as well
        // as one at the bottom.
        return realSize.y != size.y || realSize.x != size.x;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the system has no such resource, and the flag is then taken as false.
        boolean hasNavigationBar = id > 0 && rs.getBoolean(id);
        if (!hasNavigationBar && context instanceof Activity) {
            hasNavigationBar = hasNavigationBar(context);
        }
        return hasNavigationBar;
    }

    private static int getDimenByName(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so a missing resource yields 0 here rather
        // than an exception.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
