// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.wallet.api;

/** The state of the Alipay wallet app on the device. */
public enum WalletStatusEnum {
    SUCCESS, NOT_INSTALL, SIGN_ERROR, VERSION_UNMATCH
}
