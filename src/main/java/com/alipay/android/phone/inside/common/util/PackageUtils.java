/*
 * Static helpers that read the app's own version and reach the running Application and a live
 * Activity through reflection on the platform's ActivityThread class. Every method catches its own
 * failures and logs them. It then returns null or an empty string instead of throwing, so callers
 * must check the result. getActivity(Context) uses the given context when it is an Activity and
 * falls back to the reflective scan otherwise.
 */
package com.alipay.android.phone.inside.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class PackageUtils {

    public static final String TAG = "PackageUtils";

    /**
     * Calls the static currentApplication method by reflection. Returns null if the class or
     * method cannot be found or the call throws.
     */
    public static Application getCurrentApplication() {
        Application application = null;
        try {
            @SuppressLint("PrivateApi") final Class<?> activityThreadClass =
                Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getMethod("currentApplication");
            application = (Application)method.invoke(null, (Object[])null);
        } catch (final Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return application;
    }

    /**
     * Returns the integer versionCode as decimal text, so 42 becomes "42". Any failure, including
     * a null context, yields the empty string.
     */
    public static String getVersionCode(final Context context) {
        String versionCode = "";

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
            versionCode = Integer.toString(pinfo.versionCode);
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().print("inside", throwable);
        }
        return versionCode;
    }

    /**
     * Returns the empty string only on failure; otherwise it returns the versionName field as it
     * is, which can be null.
     */
    public static String getVersionName(final Context context) {
        String versionName = "";

        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable throwable) {
            LoggerFactory.getTraceLogger().print("inside", throwable);
        }
        return versionName;
    }

    public static Activity getActivity() {
        try {
            // 已知的方法，是在android.app.ActivityThread的成员变量mActivities中保存了Activity
            // 所以这里采用反射，获取ActivityThread中的成员变量mActivities

            // 1. 获取ActivityThread实例
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThreadObject = currentActivityThreadMethod.invoke(null);

            // 2. 获取mActivities成员变量
            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            // Needed because mActivities is not a public field; without it the get call below
            // throws and the method returns null.
            mActivitiesField.setAccessible(true);
            Map activities = (Map) mActivitiesField.get(activityThreadObject);

            // 3. 迭代mActivities，返回第一个非空的Activity
            for (Object activityRecord : activities.values()) {
                // Each record's activity field is read the same way. Records holding a null
                // activity are skipped, so the result is whichever non-null Activity the map
                // yields first, with no check that it is resumed or in front.
                Class<?> activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);

                if (activity != null) {
                    return activity;
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        // Reached when no record held an activity, or after an exception was logged.
        return null;
    }

    public static Activity getActivity(Context context) {
        Activity activity;
        // instanceof already rejects null, so a null context goes to the reflective lookup.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = getActivity();
        }
        LoggerFactory.getTraceLogger().info(TAG, "getActivity: " + activity);
        return activity;
    }
}
