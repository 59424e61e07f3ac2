/*
 * Static accessors over one app-private SharedPreferences file named "config", which is opened
 * through the application context on every call. Writes use apply, so they update memory at once
 * and reach disk asynchronously. Objects are stored as Gson JSON strings and are read back by
 * class.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class PrefsUtils {

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Serializable is only a type bound here: the object is written as JSON by Gson, not through
     * Java serialization.
     */
    public static void putObject(String key, Serializable value) {
        Gson gson = new Gson();
        getPrefs().edit().putString(key, gson.toJson(value)).apply();
    }

    public static <T> T getObject(String key, Class<T> classOfT) {
        // A missing key and an empty stored string both return null without calling Gson.
        String objectJsonStr = getPrefs().getString(key, "");
        if (TextUtils.isEmpty(objectJsonStr)) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(objectJsonStr, classOfT);
    }

    public static SharedPreferences getPrefs() {
        return AppUtils.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

}
