// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls. Its login gateway is a server that is not reached here: nobody is signed in.
package com.alipay.user.mobile.biz;

import android.content.Context;

/** The sign-in SDK's login business object. */
public class AliUserSdkLoginBiz {
    private static AliUserSdkLoginBiz instance;
    private final Context context;

    private AliUserSdkLoginBiz(Context context) {
        this.context = context;
    }

    public static synchronized AliUserSdkLoginBiz getInstance(Context context) {
        if (instance == null) {
            instance = new AliUserSdkLoginBiz(context);
        }
        return instance;
    }
}
