// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.container;

import android.os.Bundle;

/** Supplies the running mini program's details; the host registers one. */
public interface ITinyAppInfoProvider {
    Bundle getCurrentTinyAppInfo();
}
