// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.register;

import com.alipay.user.mobile.register.store.ActionCenter;

/** The sign-up flow's context; its action center exists only while a sign-up page runs (none here). */
public class RegContext {
    private static final RegContext INSTANCE = new RegContext();

    public ActionCenter actionCenter;

    public static RegContext getInstance() {
        return INSTANCE;
    }
}
