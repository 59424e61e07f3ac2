/*
 * Holds a lazily created, process-wide singleton that stores one trust-login provider set from
 * outside. When no provider is stored, getProvider first uses reflection to load a helper class by
 * name and run its init method. It then returns whatever the field holds, which may still be null.
 */
package com.alipay.android.phone.inside.api.alipaytokentrustlogin;

import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.lang.reflect.Method;

public class AlipayTokenTrustLoginProvideManager {
    private static final String TAG = "AlipayTokenTrustLoginProvideManager";
    private static AlipayTokenTrustLoginProvideManager mInstance;

    /**
     * Double-checked creation under the class lock, so concurrent first calls end up with one
     * instance.
     */
    public static AlipayTokenTrustLoginProvideManager getInstance() {
        if (mInstance == null) {
            synchronized (AlipayTokenTrustLoginProvideManager.class) {
                if (mInstance == null) {
                    mInstance = new AlipayTokenTrustLoginProvideManager();
                }
            }
        }
        return mInstance;
    }

    private void initProvider() {
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "initProvider");
            Class<?> helperClass = getClass().getClassLoader().loadClass("com.alipay.mypass.biz.dispatch.MYDispatcherHelper");
            Object o = helperClass.newInstance();
            Method m = helperClass.getMethod("init");
            m.setAccessible(true);
            m.invoke(o);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().debug(TAG, "initProvider error:" + e.toString());
            e.printStackTrace();
        }
    }

    public IAlipayTrustLoginProvider getProvider() {
        // initProvider assigns nothing itself, so the field is filled only through setProvider;
        // while it stays null, every call retries the init.
        if (mProvider == null) {
            initProvider();
        }
        return mProvider;
    }

    private IAlipayTrustLoginProvider mProvider;

    private AlipayTokenTrustLoginProvideManager() {
    }

    public void setProvider(IAlipayTrustLoginProvider provider) {
        mProvider = provider;
    }
}
