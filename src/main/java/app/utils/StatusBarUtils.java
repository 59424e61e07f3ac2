/*
 * Status bar helpers for an Activity's window that set its colour, its transparency and whether
 * its icons draw dark. setStatusBarColorAndDarkMode sets the colour, picks dark icons when
 * isLightColor says so, and passes that choice to setStatusBarDarkMode. That method tries the MIUI
 * reflection path on Xiaomi devices. It falls back to the standard light-status-bar flag on other
 * devices or when the reflection fails. Both setSystemUiVisibility calls replace the whole
 * visibility value rather than adding to it, so the later call decides the final flags.
 */
package app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import java.lang.reflect.Method;

public final class StatusBarUtils {
  public static final String MANUFACTURER_XIAOMI = "Xiaomi";
  public static final String MIUI_VERSION_PROPERTY = "ro.miui.ui.version.code";
  public static final int MIUI_VERSION_CODE = 112;

  /**
   * 将颜色的RGB分量按比例压暗，并设为不透明
   */
  public static int darkenColor(@ColorInt int color) {
    // Scales red, green and blue by about 0.56, rounds each one and forces alpha to 0xff, ignoring
    // the source alpha. Example: 0xFF3399CC has 51, 153 and 204, which become 29, 86 and 114,
    // giving 0xFF1D5672.
    return (int) (Color.blue(color) * 0.56078434F + 0.5)
        | ((int) (Color.red(color) * 0.56078434F + 0.5) << 16 | 0xff000000
        | (int) (Color.green(color) * 0.56078434F + 0.5) << 8);
  }

  public static void setTransparentStatusBar(Activity activity) {
    try {
      // setStatusBarColor only takes effect with system bar backgrounds enabled and translucent
      // status cleared, because the translucent flag overrides the colour.
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * The page lays out under a transparent status bar (its header leaves the bar's height).
   */
  public static void setFullScreen(Activity activity) {
    setStatusBarColorBasic(activity, Color.TRANSPARENT);
  }

  public static void setStatusBarColorAndDarkMode(Activity activity, int color) {
    setStatusBarColorBasic(activity, color);
    boolean dark;
    // Only fully opaque white counts as light, so any other colour, even pale grey, gets light
    // icons.
    if (isLightColor(color)) {
      dark = true;
    } else {
      dark = false;
    }

    setStatusBarDarkMode(activity, dark);
  }

  public static void setStatusBarDarkMode(Activity activity, boolean dark) {
    // The MIUI call runs only on Xiaomi devices because of short-circuiting. The default path runs
    // when the device isn't Xiaomi or that call returns false.
    if (!isMiui() || !setMiuiStatusBarDarkMode(activity, dark)) {
      setStatusBarDarkModeDefault(activity, dark);
    }

  }

  public static boolean isMiui() {
    // Compares the exact, case-sensitive manufacturer string.
    return "Xiaomi".equals(android.os.Build.MANUFACTURER);
  }

  public static void setStatusBarColorBasic(Activity activity, int color) {
    try {
      // LAYOUT_FULLSCREEN lets content extend beneath the status bar, and LAYOUT_STABLE keeps the
      // insets steady while bars show or hide.
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      activity.getWindow().setStatusBarColor(color);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void setStatusBarDarkModeDefault(Activity activity, boolean dark) {
    Window window = activity.getWindow();
    int visibility;
    if (dark) {
      visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      // For light icons the light flag is left out and LAYOUT_STABLE is set instead.
      // LAYOUT_FULLSCREEN is added in both cases, so content still lays out under the bar.
      visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    }

    window.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  public static boolean isLightColor(int color) {
    try {
      // Builds the string from unpadded hex components. It can equal "#ffffffff" only when each of
      // the four channels is 0xff; any lower value, such as 0x0f giving "f", shortens the string
      // and can't match.
      String hex = "#" + Integer.toHexString(android.graphics.Color.alpha(color)) + Integer
          .toHexString(android.graphics.Color.red(color)) + Integer.toHexString(android.graphics.Color.green
          (color)) + Integer.toHexString(android.graphics.Color.blue(color));
      return "#ffffffff".equals(hex);
    } catch (Throwable e) {
      e.printStackTrace();
      // Any failure counts as light, which leads callers to choose dark icons.
      return true;
    }
  }

  /**
   * 通过反射调用MIUI的setExtraFlags设置状态栏深色模式
   */
  public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
    boolean result = false;
    Class windowClass = activity.getWindow().getClass();

    try {
      // Loads MIUI's window extension class by name. On other systems this throws and the method
      // returns false.
      Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      // getInt on a static field ignores its object argument.
      int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
      Class[] parameterTypes = new Class[] { Integer.TYPE, Integer.TYPE };
      Method setExtraFlags = windowClass.getMethod("setExtraFlags", parameterTypes);
      Object window = activity.getWindow();
      Integer flags;
      if (dark) {
        flags = Integer.valueOf(darkModeFlag);
      } else {
        flags = Integer.valueOf(0);
      }

      // setExtraFlags takes a value and a mask. Passing the flag as the mask, with either the flag
      // or 0 as the value, sets or clears only that bit.
      setExtraFlags.invoke(window, new Object[] { flags, Integer.valueOf(darkModeFlag) });
    } catch (Exception e) {
      e.printStackTrace();
      return result;
    }

    try {
      // After the MIUI call succeeds, the standard flag is applied too. A failure there is only
      // printed, so true is returned whenever the reflection call succeeded.
      setStatusBarDarkModeDefault(activity, dark);
    } catch (Exception e) {
      e.printStackTrace();
    }

    result = true;
    return result;
  }
}
