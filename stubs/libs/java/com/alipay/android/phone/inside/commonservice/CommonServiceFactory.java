// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.commonservice;

import com.alipay.android.phone.inside.commonservice.pub.RpcServiceForPub;

/** The SDK's shared services: its RPC service is the app's RpcServiceForPub. */
public class CommonServiceFactory {
    private static final CommonServiceFactory INSTANCE = new CommonServiceFactory();
    private RpcService rpcService;

    public static CommonServiceFactory getInstance() {
        return INSTANCE;
    }

    public synchronized RpcService getRpcService() {
        if (rpcService == null) {
            rpcService = new RpcServiceForPub();
        }
        return rpcService;
    }
}
