// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
// The SDK's region picker page is not here: RegionChoice opens it only after the sign-up gateway
// listed the regions, and that gateway is not reached. Only what RegionChoice hands it.
package com.alipay.user.mobile.register.ui;

import android.app.Activity;

import com.alipay.user.mobile.register.region.RegionChoice;

public class AliUserRegisterChoiceRegionActivity extends Activity {
    private static RegionChoice.RegionCallback regionCallback;

    public static void setRegionCallback(RegionChoice.RegionCallback callback) {
        regionCallback = callback;
    }
}
