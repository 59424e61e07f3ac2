// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.accountbiz.sp;

import android.content.Context;

public class SharedPreferencesManager {
    public static AUSharedPreferences getInstance(Context context, String name, int mode) {
        return new AUSharedPreferences(context.getSharedPreferences(name, mode));
    }
}
