/*
 * Thin wrappers over SharedPreferences in which the key also names the preferences file, so every
 * value sits alone in its own private file. Getters return false, 0 or "" when the key is missing.
 * Setters commit with apply, which updates memory at once and writes to disk in the background.
 * set and get store any object as its Gson JSON text, and clear empties the file for one key.
 */
package cn.dallelin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

/**
 * Sp操作工具类
 */
public class SPUtil {

    // ===================================================
    // boolean 操作
    // ===================================================

    public static boolean getBoolean(Context context, String key) {
        // For example, key "token" reads the entry "token" inside the preferences file also named
        // "token".
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // apply does not report failure, but a read right after it already sees the new value.
        editor.apply();
    }

    // ===================================================
    // int 操作
    // ===================================================

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Same lookup with a caller-chosen default instead of 0.
     */
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    // ===================================================
    // long 操作
    // ===================================================

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences share = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    // ===================================================
    // String 操作
    // ===================================================

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static <T> void set(Context context, String key, T value) {
        // A null value becomes the text null, which get parses back to null.
        String json = GsonUtil.toJson(value);
        SPUtil.setString(context, key, json);
    }

    public static <T> T get(Context context, String key, TypeToken<T> token) {
        String json = SPUtil.getString(context, key);
        // A missing key gives "", and Gson returns null for empty input, so get returns null
        // rather than throwing.
        return GsonUtil.fromJson(json, token);
    }

    // ===================================================
    // 清除
    // ===================================================

    public static void clear(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every entry in the file named key, which under this class's scheme is only that
        // key's value.
        editor.clear();
        editor.apply();
    }

}
