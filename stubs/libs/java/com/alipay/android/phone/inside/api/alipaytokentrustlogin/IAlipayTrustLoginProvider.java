// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.alipaytokentrustlogin;

import android.os.Bundle;

/** Supplies the host's Alipay sign-in token for a trust login. */
public interface IAlipayTrustLoginProvider {
    Bundle getAlipayTokenTrustLoginInfo();
}
