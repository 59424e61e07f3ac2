// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls. Its login gateway is a server that is not reached here: nobody is signed in.
package com.alipay.user.mobile.context;

import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.user.mobile.service.UserRegisterService;

/** Holds the callback of the SDK service that asked for a sign-in. */
public class AliuserLoginContext {
    private static IInsideServiceCallback insideCallback;
    private static final UserRegisterService USER_REGISTER_SERVICE = new UserRegisterService();

    public static UserRegisterService getUserRegisterService() {
        return USER_REGISTER_SERVICE;
    }

    public static synchronized IInsideServiceCallback getInsideCallback() {
        return insideCallback;
    }

    public static synchronized void setInsideCallback(IInsideServiceCallback callback) {
        insideCallback = callback;
    }
}
