// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.inside.rpc;

import android.content.Context;

import com.alipay.mobile.common.rpc.RpcParams;
import com.alipay.mobile.common.rpc.Transport;

/** The settings the SDK's RPC client reads. */
public interface InsideConfig {
    Context getApplicationContext();

    String getAppid();

    RpcParams getRpcParams();

    String getUrl();

    boolean isGzip();

    boolean isResetCookie();

    Transport getTransport();
}
