// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

/** A hook around the RPC calls of an annotated interface. */
public interface RpcInterceptor {
}
