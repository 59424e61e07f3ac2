// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

/** The settings an RpcFactory is made with. */
public interface Config {
    String getUrl();

    String getAppKey();
}
