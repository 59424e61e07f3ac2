/*
 * Groups static helpers that check and request overlay, auto-start, background, battery and
 * notification permissions. When RomUtils reports a special ROM, the overlay check and request go
 * to the auto-start permission instead. On other ROMs they use the system overlay settings screen
 * for this package. Most other methods are aliases that chain into these two paths, or they
 * delegate to a class in the rom package.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import rom.AutoStartPermission;
import rom.BackgroundPermission;
import rom.BatteryPermission;
import rom.NotificationPermission;
import rom.RomUtils;

/**
 * 浮窗权限管理类
 */
public class FloatPermissionManager {

    public static final String TAG = "FloatPermissionManager";

    public static volatile FloatPermissionManager INSTANCE = null;

    /**
     * 检查是否有浮窗权限
     *
     * @param context 上下文
     * @return true 有权限，false 没有权限
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return Settings.canDrawOverlays(context);
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * 请求启动app的浮窗权限
     *
     * @param context 上下文
     */
    public static void requestOverlayPermission(Context context) {

        // On special ROMs the request opens the auto-start page instead of the overlay screen,
        // matching what checkOverlayPermission reads.
        if (RomUtils.isSpecialRom()) {
            requestAutoStart(context);
        } else {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // FLAG_ACTIVITY_NEW_TASK lets the screen start from a non-Activity context, such
                // as the application or a service.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package URI opens this app's own entry instead of the full list of apps.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * 检查浮窗权限
     *
     * @param context 上下文
     * @return true 有浮窗权限，false 没有浮窗权限
     */
    public static boolean checkOverlayPermission(Context context) {
        // Mirrors requestOverlayPermission: on special ROMs the auto-start state is reported in
        // place of the overlay state.
        if (RomUtils.isSpecialRom()) {
            return isAutoStartGranted(context);
        } else {
            return hasOverlayPermission(context);
        }
    }

    /**
     * 打开设置页面
     *
     * @param context 上下文
     */
    public static void openOverlaySettings(Context context) {
        // Opens the same overlay permission screen as requestOverlayPermission.
        requestOverlayPermission(context);
    }

    /**
     * 请求权限
     *
     * @param context 上下文
     */
    public static void requestPermission(Context context) {
        requestOverlayPermission(context);
    }

    /**
     * 是否有权限
     *
     * @param context 上下文
     */
    public static boolean hasPermission(Context context) {
        return checkOverlayPermission(context);
    }

    /**
     * Chains through hasPermission to checkOverlayPermission, so these three return the same
     * answer.
     */
    public static boolean isPermissionGranted(Context context) {
        return hasPermission(context);
    }

    /**
     * Delegates straight to BackgroundPermission, with no ROM check at this level.
     */
    public static boolean hasBackgroundPermission(Context context) {
        return BackgroundPermission.checkPermission(context);
    }

    public static void requestBackgroundPermission(Context context) {
        BackgroundPermission.applyPermission(context);
    }

    /**
     * ROM授予了权限
     */
    public static boolean isAutoStartGranted(Context context) {
        return AutoStartPermission.checkPermission(context);
    }

    /**
     * 显示了自动启动权限页面
     */
    public static void requestAutoStart(Context context) {
        AutoStartPermission.applyPermission(context);
    }

    /**
     * 是否授予了电池权限
     */
    public static boolean isBatteryPermissionGranted(Context context) {
        return BatteryPermission.checkPermission(context);
    }

    /**
     * 请求电池权限
     */
    public static void requestBatteryPermission(Context context) {
        BatteryPermission.applyPermission(context);
    }

    /**
     * 是否有通知权限
     *
     * @param context context
     * @return true 有权限，false 没有权限
     */
    public static boolean isNotificationGranted(Context context) {
        return NotificationPermission.checkPermission(context);
    }

    /**
     * 再次请求权限
     *
     * @param context context
     */
    public static void requestPermissionAgain(Context context) {
        // Runs the same request as the first call; nothing here records earlier requests.
        requestPermission(context);
    }
}
