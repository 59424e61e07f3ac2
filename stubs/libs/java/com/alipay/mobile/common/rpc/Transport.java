// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

/** What carries an RPC call to the gateway. */
public interface Transport {
}
