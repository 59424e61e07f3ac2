/*
 * Holds per-key channel settings taken from a properties asset bundled with the app. The property
 * named by this instance's key holds a URI string whose query parameters become the settings. load
 * must run before getString, containKey or isIntegrity can return anything. Until then, or while
 * the property is missing or empty, the map stays null and lookups return null or false.
 * isIntegrity checks that required parameters are present and records a behavior event for the
 * first missing one.
 */
package com.alipay.android.phone.inside.commonbiz.ids.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ExtendConfig {

    public static final String ALIPAY_INSIDE_CHANNEL_EXTEND_FILE = "alipay_inside_channel_extend.config";

    public static final String TAG = "inside/ExtendConfig";

    public static final String CASE_ID = "commonbiz";

    private String key;

    public ExtendConfig(String key) {
        this.key = key;
    }

    /**
     * Null until load parses a non-empty property. A reload that finds the property empty keeps
     * the previous map, while a reload that throws resets it to null.
     */
    private Map<String, String> map = null;

    /**
     * 从assets中加载配置文件
     */
    public final static Properties loadPropertiesFromUriByKey(Context context, String filename, String key) {
        // Always returns this object, left empty if the asset cannot be opened or parsed. The
        // return sits in finally, so a load error is only logged and never reaches the caller.
        Properties props = new Properties();
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(filename);
            props.load(inputStream);
        } catch (Throwable throwable) {
            LoggerFactory.getExceptionLogger().addException(CASE_ID, "ExtendConfigEx", throwable, "key=" + key + ",loadProperties:" + filename);
        } finally{
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {

                }
            }
            LoggerFactory.getTraceLogger().info(TAG, "load override file " + filename + ": " +props.toString());
            return props;
        }
    }

    private Map<String, String> toMap(Uri uri) {
        Map<String, String> map = new HashMap<String, String>();
        if (uri == null) {
            return map;
        }

        Set<String> ks = uri.getQueryParameterNames();
        for (String k : ks) {
            String key = k.toString();
            String value = uri.getQueryParameter(key);
            LoggerFactory.getTraceLogger().info(TAG, key + "=" + value);
            map.put(key, value);
        }
        return map;
    }

    public String getString(String key) {
        if (containKey(key)) {
            return map.get(key);
        }
        return null;
    }

    public boolean isIntegrity(String ... keys) {
        // An unloaded or empty map fails even when no keys are requested, and only this instance's
        // key is logged.
        if (map == null || map.size() <= 0) {
            LoggerFactory.getBehaviorLogger().add(CASE_ID, BehaviorType.EVENT, "ExtendConfig|MISS_KEY").param1(key);
            return false;
        }
        // With a loaded map and no keys requested, the check only confirms that the map is
        // non-empty.
        if (keys == null || keys.length <= 0) {
            return true;
        }
        // The loop variable shadows the field, hence this.key below. The check stops at the first
        // missing key, so only that one is logged as param2.
        for (String key : keys) {
            if (!map.containsKey(key)) {
                LoggerFactory.getBehaviorLogger().add(CASE_ID, BehaviorType.EVENT, "ExtendConfig|MISS_KEY").param1(this.key).param2(key);
                return false;
            }
        }
        return true;
    }

    public void load() {
        try {
            Context context = LauncherApplication.getInstance();
            Properties props = loadPropertiesFromUriByKey(context, ALIPAY_INSIDE_CHANNEL_EXTEND_FILE, key);
            // getProperty returns null for an absent key, and TextUtils.isEmpty treats null and ""
            // alike, so in either case the map is left untouched.
            String action = props.getProperty(key);
            LoggerFactory.getBehaviorLogger().add(CASE_ID, BehaviorType.EVENT, "ExtendConfig").message(key +"=" +action);
            if (!TextUtils.isEmpty(action)) {
                Uri uri = Uri.parse(action);
                map = toMap(uri);
            }
        } catch (Exception e) {
            map = null;
            LoggerFactory.getExceptionLogger().addException(CASE_ID, "ExtendConfigEx", e, "key=" + key);
        }
    }

    public boolean containKey(String key) {
        return map != null && map.containsKey(key);
    }

    public String getKey() {
        return key;
    }
}
