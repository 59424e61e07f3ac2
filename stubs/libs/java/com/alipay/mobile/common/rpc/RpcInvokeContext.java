// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

import java.util.Map;

/** The per-proxy settings of RPC calls. */
public interface RpcInvokeContext {
    void setAppId(String appId);

    void setRequestHeaders(Map<String, String> headers);
}
