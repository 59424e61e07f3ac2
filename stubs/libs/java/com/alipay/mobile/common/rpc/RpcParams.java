// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

/** Extra parameters of an RPC call (none are used here). */
public class RpcParams {
}
