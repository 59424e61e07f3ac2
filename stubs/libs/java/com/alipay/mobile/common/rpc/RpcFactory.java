// Stand-in for the Alipay inside SDK (its mPaaS RPC layer), which no registry serves: only the
// members this app's code calls.
package com.alipay.mobile.common.rpc;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes RPC proxies of the SDK's gateway interfaces. The gateway is a server that is not reached
 * here: every call through a proxy fails with RpcException.
 */
public class RpcFactory {
    private final Config config;
    private final Map<Object, RpcInvokeContext> contexts = new HashMap<>();
    private Context context;

    public RpcFactory(Config config) {
        this.config = config;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getRpcProxy(Class<T> clazz) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return clazz.getName() + "@rpc";
                    }
                }
                throw new RpcException("gateway not reachable: " + config.getUrl());
            }
        };
        T proxy = (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {clazz}, handler);
        contexts.put(proxy, new InvokeContext());
        return proxy;
    }

    public synchronized RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return contexts.get(proxy);
    }

    public void addRpcInterceptor(Class<? extends Annotation> annotation, RpcInterceptor interceptor) {
    }

    public void prepareResetCookie(Object proxy) {
    }

    private static class InvokeContext implements RpcInvokeContext {
        private String appId;
        private Map<String, String> headers;

        @Override
        public void setAppId(String appId) {
            this.appId = appId;
        }

        @Override
        public void setRequestHeaders(Map<String, String> headers) {
            this.headers = headers;
        }
    }
}
