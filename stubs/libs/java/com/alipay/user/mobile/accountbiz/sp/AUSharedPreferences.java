// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.accountbiz.sp;

import android.content.SharedPreferences;

/** A SharedPreferences file with its editor at hand. */
public class AUSharedPreferences {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public AUSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void remove(String key) {
        editor.remove(key);
    }

    public void apply() {
        editor.apply();
    }
}
