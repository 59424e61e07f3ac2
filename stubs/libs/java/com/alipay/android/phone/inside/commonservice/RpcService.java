// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.commonservice;

import com.alipay.mobile.common.rpc.RpcInterceptor;
import com.alipay.mobile.common.rpc.RpcInvokeContext;

import java.lang.annotation.Annotation;
import java.util.Map;

/** The SDK's RPC service: proxies of its gateway interfaces. */
public abstract class RpcService {
    public abstract <T> T getRpcProxy(Class<T> clazz);

    public abstract <T> T getRpcProxy(Class<T> clazz, Map<String, String> customHeaders);

    public abstract void addRpcInterceptor(Class<? extends Annotation> interceptor, RpcInterceptor rpcInterceptor);

    public abstract RpcInvokeContext getRpcInvokeContext(Object proxy);

    public abstract void prepareResetCookie(Object proxy);
}
