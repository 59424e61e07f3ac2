/*
 * Wraps one private SharedPreferences file named "SharedPreferencesUtil" in a lazily created
 * singleton. The preferences and editor are static and shared by every caller. Only the context
 * passed to the first getInstance call is used; later contexts are ignored. Writes commit
 * synchronously.
 */
package com.alipay.android.phone.inside.commonbiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static final String TAG = "SharedPreferencesUtil";
    private static SharedPreferencesUtil mSharedPreferencesUtil = null;
    private static SharedPreferences mPreferences = null;
    private static SharedPreferences.Editor mEditor = null;

    private SharedPreferencesUtil(Context applicationContext) {
        mPreferences = applicationContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    /**
     * Returns the singleton instance.
     */
    public static SharedPreferencesUtil getInstance(Context applicationContext) {
        // Double-checked creation under the class lock, so only one instance is built even when
        // first calls race.
        if (mSharedPreferencesUtil == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (mSharedPreferencesUtil == null) {
                    mSharedPreferencesUtil = new SharedPreferencesUtil(applicationContext);
                }
            }
        }
        return mSharedPreferencesUtil;
    }

    public void removeSP(String key) {
        mEditor.remove(key);
        // commit writes to disk before returning, so a value read right after this call reflects
        // the removal.
        mEditor.commit();
    }

    public void saveValue(String key,String value){
        mEditor.putString(key,value);
        mEditor.commit();
    }

    /**
     * Returns defaultValue when the key is missing.
     */
    public String getValue(String key,String defaultValue){
        return mPreferences.getString(key,defaultValue);
    }
}
