/*
 * Decides once per process which backend environment and sofa router value to use, and caches both
 * in static fields. In a debug build, as judged by LoggingUtil.isDebug, it queries a content
 * provider for the keys env and sofa_router. Otherwise it fixes ONLINE and an empty router. Each
 * public getter calls the synchronized load first, so the first caller does the lookup and later
 * calls return the cached values.
 */
package com.alipay.android.phone.inside.commonbiz.ids.config;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.log.util.LoggingUtil;

public class EnvConfig {

    private static final String TAG = "commonbiz/EnvConfig";

    /**
     * Assigned only inside load; the getters read it without locking after load returns.
     */
    private static EnvironmentEnum mEnv;

    private static String mSofaRouter;

    /**
     * Set to true only as load's last step, so if the query throws before then, the next getter
     * call runs the lookup again.
     */
    private static boolean bInitFlag = false;

    public static EnvironmentEnum getEnvironment() {

        load();

        return mEnv;
    }

    public static String getSofaRouter() {

        load();

        return mSofaRouter;
    }

    public static boolean isDev() {
        return getEnvironment() == EnvironmentEnum.DEV;
    }

    private synchronized static void load() {

        if (bInitFlag) {
            return;
        }

        String envString;
        Application application = LauncherApplication.getInstance();
        if (LoggingUtil.isDebug(application)) {
            envString = getConfigFromUniSetting(application, "env");
            // An empty string from a missing provider row still resolves, to ONLINE.
            mEnv = EnvironmentEnum.from(envString);
            mSofaRouter = getConfigFromUniSetting(application, "sofa_router");
            LoggerFactory.getTraceLogger().info(TAG, "");
        } else {
            mEnv = EnvironmentEnum.ONLINE;
            envString = mEnv.name();
            mSofaRouter = "";
        }
        // In a debug build this logs the raw provider string, which may be empty, rather than the
        // resolved enum name; in a release build it logs "ONLINE".
        LoggerFactory.getBehaviorLogger().add(TAG, BehaviorType.EVENT, "EnvConfig").param1(envString).message(mSofaRouter);

        bInitFlag = true;
    }

    public enum EnvironmentEnum {
        DEV,
        SIT,
        PRE,
        ONLINE;

        /**
         * Matching is exact and case-sensitive, so "DEV" or "uat" both give ONLINE.
         */
        public static EnvironmentEnum from(String envString) {
            if (TextUtils.equals(envString, "dev")) {
                return DEV;
            } else if (TextUtils.equals(envString, "sit")) {
                return SIT;
            } else if (TextUtils.equals(envString, "pre")) {
                return PRE;
            } else {
                return ONLINE;
            }
        }
    }

    /**
     * Reads the value column of the first row. Returns the empty string when the query returns
     * null or no rows.
     */
    private static final String getConfigFromUniSetting(Context context, String key) {
        Uri uri = Uri.parse("content://com.alipay.android.phone.inside.unisetting.UniContentProvider" + "/config/" + key);
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        String value = "";
        if (cursor != null && cursor.moveToNext()) {
            value = cursor.getString(cursor.getColumnIndex("value"));
        }
        return value;
    }
}
