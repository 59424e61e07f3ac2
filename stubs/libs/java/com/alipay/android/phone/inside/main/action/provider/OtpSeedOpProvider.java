// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.main.action.provider;

/** The pay code's one-time-password seed store: no seed is kept on this host. */
public class OtpSeedOpProvider {
    /** Deletes the stored seed; true once none is left. */
    public boolean deleteSeed() {
        return true;
    }
}
