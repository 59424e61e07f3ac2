/*
 * Provides an RpcService backed by one RpcFactory. The factory is built with DefaultConfigForPub
 * and the launcher application in the constructor. Each proxy's invoke context gets its app id set
 * to the product ID from AppInfo. The custom-header variant also attaches headers, and the
 * remaining methods pass straight through to the factory.
 */
package com.alipay.android.phone.inside.commonservice.pub;

import android.content.Context;

import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.commonservice.RpcService;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.mobile.common.rpc.RpcFactory;
import com.alipay.mobile.common.rpc.RpcInterceptor;
import com.alipay.mobile.common.rpc.RpcInvokeContext;

import java.lang.annotation.Annotation;
import java.util.Map;

public class RpcServiceForPub extends RpcService {

    public RpcFactory           mRpcFactory;

    public RpcServiceForPub() {
        // The factory gets its gateway URL and app key from this config.
        mRpcFactory = new RpcFactory(new DefaultConfigForPub(LauncherApplication.getInstance()));
        mRpcFactory.setContext(LauncherApplication.getInstance());
    }

    @Override
    public <T> T getRpcProxy(Class<T> clazz ) {
        Object rpcInterface = mRpcFactory.getRpcProxy(clazz);
        RpcInvokeContext rpcInvokeContext = mRpcFactory.getRpcInvokeContext(rpcInterface);
        // The app id is set on every call, so each proxy returned carries the current product ID.
        rpcInvokeContext.setAppId(AppInfo.createInstance(LauncherApplication.getInstance()).getProductID());
        return (T)rpcInterface;
    }

    @Override
    public <T> T getRpcProxy(Class<T> clazz, Map<String, String> customHeaders) {
        Object rpcInterface = mRpcFactory.getRpcProxy(clazz);
        RpcInvokeContext rpcInvokeContext = mRpcFactory.getRpcInvokeContext(rpcInterface);
        rpcInvokeContext.setAppId(AppInfo.createInstance(LauncherApplication.getInstance()).getProductID());
        // A null header map leaves the context's request headers untouched.
        if (customHeaders != null) {
            rpcInvokeContext.setRequestHeaders(customHeaders);
        }
        return (T)rpcInterface;
    }

    @Override
    public void addRpcInterceptor(Class<? extends Annotation> interceptor, RpcInterceptor rpcInterceptor) {
        mRpcFactory.addRpcInterceptor(interceptor, rpcInterceptor);
    }

    @Override
    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return mRpcFactory.getRpcInvokeContext(proxy);
    }

    @Override
    public void prepareResetCookie(Object proxy) {
        mRpcFactory.prepareResetCookie(proxy);
    }

    /**
     * Replaces the context given to the factory in the constructor.
     */
    public void setContext(Context context) {
        mRpcFactory.setContext(context);
    }

}
