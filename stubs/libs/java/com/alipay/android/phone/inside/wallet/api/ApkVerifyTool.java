// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.wallet.api;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Checks the Alipay wallet app through the package manager. */
public class ApkVerifyTool {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static WalletStatusEnum checkAlipayStatus(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
        } catch (Exception e) {
            return WalletStatusEnum.NOT_INSTALL;
        }
        return info.versionCode < minVersion ? WalletStatusEnum.VERSION_UNMATCH : WalletStatusEnum.SUCCESS;
    }
}
