/*
 * Keeps one process-wide floating window over other apps, placed along the bottom of the screen
 * above the main page's bottom area. show builds a fresh layout and window parameters and adds the
 * layout. It also caches the WindowManager that remove, hide and reattach rely on. Those three use
 * the shared attached flag so that repeated calls don't add or remove the window twice. setMessage
 * and setWindowClickListener forward to the current layout, and init installs lifecycle callbacks
 * on the application.
 */
package com.torratix.sdk.floatview;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torratix.sdk.floatview.service.FloatWindowService;

import com.torratix.sdk.floatview.view.FloatLayout;

import rom.RomUtils;

import app.analytics.RouteNavigator;

import ui.common.AlertDialogBuilder;

import app.util2.PrefsUtils;
import app.util2.AppUtils;

import display.DensityUtil2;

import app.floatview.FloatViewLifecycleCallbacks;

public class FloatViewManager {

    private FloatLayout floatLayout;
    private WindowManager.LayoutParams layoutParams;
    /**
     * True while the layout is taken to be added to the window manager; set by show and reattach,
     * cleared by remove and hide.
     */
    private boolean attached;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static FloatViewManager instance;
    /**
     * Filled by getWindowManager on the first show; until then it is null, which makes remove,
     * hide and reattach do nothing.
     */
    private WindowManager windowManager;

    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    public void show(Context context) {
        // Each call replaces the layout and params with new ones.
        layoutParams = new WindowManager.LayoutParams();
        WindowManager windowManager = getWindowManager(context);
        floatLayout = new FloatLayout(context);
        floatLayout.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowService.getInstance().closeFloatWindow();
                // The hint dialog appears only for a logged-in user who has not yet pressed either
                // button; both buttons set the pref so it is not shown again, and any dismissal
                // sets floatview_open to true.
                if (!AppUtils.isNotLoggedIn() && !PrefsUtils.getBoolean("floatview_close_click", false)) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(AppUtils.getTopActivity());
                    builder.setCancelable(false);
                    builder.setMessage("如果不喜欢悬浮窗显示，可以在[我的-设置]中关闭哦");
                    builder.setButton(DialogInterface.BUTTON_POSITIVE, "去设置", (dialog, which) -> {
                        RouteNavigator.openSystemSetting();
                        PrefsUtils.putBoolean("floatview_close_click", true);
                    });
                    builder.setButton(DialogInterface.BUTTON_NEGATIVE, "知道了", (dialog, which) -> {
                        PrefsUtils.putBoolean("floatview_close_click", true);
                    });
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PrefsUtils.putBoolean("floatview_open", true);
                        }
                    });
                    builder.show();
                }
            }
        });
        // Chooses the window type by API level: 26 and up use the application overlay type, and 24
        // and 25 use the phone type. Older versions use the phone type only when the overlay
        // permission is granted, and fall back to the toast type otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String packageName = context.getPackageName();
            boolean overlayPermissionGranted = (PackageManager.PERMISSION_GRANTED ==
                    context.getPackageManager().checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName));
            if (overlayPermissionGranted) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        //设置窗口动画
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.windowAnimations = R.style.window_anim;
        floatLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Sets the window's top edge above the saved bottom height, a 46 dp margin and the nav bar
        // when it is visible. At 3 px per dp with a 2000 px screen, a 150 px bottom height and a
        // 120 px nav bar, y = 2000 - 150 - 138 - 120 = 1592.
        layoutParams.y = AppUtils.getScreenHeight() - PrefsUtils.getInt("mainpage_bottom_height", 0) - AppUtils.dpToPx(46) - (isNavBarVisible(context)?DensityUtil2.getNavBarHeight(context):0);
        // Leaves a 12 dp margin on each side, so a 1080 px screen at 3 px per dp gives width 1080
        // - 72 = 1008 and x = 36.
        layoutParams.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(12)*2;
        layoutParams.x = AppUtils.dpToPx(12);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayout.setParams(layoutParams);
        windowManager.addView(floatLayout, layoutParams);
        attached = true;
    }

    private WindowManager getWindowManager(Context context) {
        WindowManager result = windowManager;
        if (result == null) {
            result = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager = result;
        }
        return result;
    }

    /**
     * Counted as visible on any ROM that isSpecialRom does not flag. On ROMs it does flag, it is
     * visible only when the global force_fsg_nav_bar setting is 0 or absent.
     */
    private boolean isNavBarVisible(Context context) {
        if (!RomUtils.isSpecialRom()){
            return true;
        } else if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0){
            return true;
        }else{
            return false;
        }
    }

    public void remove() {
        if (attached && windowManager != null && floatLayout != null) {
            try {
                // removeViewImmediate detaches synchronously; any exception is only printed, and
                // attached is still cleared below.
                windowManager.removeViewImmediate(floatLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        attached = false;
    }

    private boolean isViewAttached(){
        // Reports true when there is no layout, leaving the null check in hide to stop the
        // removal.
        return floatLayout != null ? floatLayout.isAttachedToWindow() : true;
    }

    /**
     * Like remove, this clears attached once the view is removed, so a later reattach adds it back.
     */
    public void hide(){
        if (attached && isViewAttached() && windowManager != null && floatLayout != null) {
            try {
                windowManager.removeView(floatLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            attached = false;
        }
    }

    public void reattach() {
        if (!attached && windowManager != null && floatLayout != null) {
            try {
                // Any exception is only printed; attached is set below either way.
                windowManager.addView(floatLayout,layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        attached = true;
    }

    public void setMessage(String message) {
        if (floatLayout != null) {
            floatLayout.setBusInfo(message);
        }
    }

    public void init(Context context) {
        FloatViewLifecycleCallbacks.install((Application) context.getApplicationContext());
    }

    public void setWindowClickListener(View.OnClickListener clickListener){
        // Must follow show, because floatLayout is null before the first show, and unlike
        // setMessage this does not check it.
        floatLayout.setWindowClickListener(clickListener);
    }

}
