/*
 * Holds a weak, synchronized static reference to the latest router handler, plus short page-name
 * and key constants.
 */
package com.alipay.user.mobile.register.router;

import com.alipay.user.mobile.log.AliUserLog;

import java.lang.ref.WeakReference;

public class RouterPages {
    private static final String sTag = "Reg_router";

    /**
     * Null until the first update; being weak, the handler can be garbage collected, after which
     * getTopHandler returns null.
     */
    private static WeakReference<IRouterHandler> sCurrentHandler;

    /**
     * 更新页面最新handler
     */
    public synchronized static void updateTopHandler(IRouterHandler handler) {
        AliUserLog.d(sTag, "current handler " + handler);
        // Each call replaces the previous handler, so only the latest one is reachable.
        sCurrentHandler = new WeakReference<IRouterHandler>(handler);
    }

    /**
     * 获取当前handler
     */
    public synchronized static IRouterHandler getTopHandler() {
        if (sCurrentHandler == null) {
            return null;
        } else {
            return sCurrentHandler.get();
        }
    }

    public static final String PAGE_REG_MAIN = "m";
    public static final String PAGE_REG_MANUAL_SMS = "ms";
    public static final String PAGE_REG_PWD_LOGIN = "pl";
    public static final String PAGE_REG_EXIST = "e";
    public static final String PAGE_REG_SUPPLY_PWD = "sp";

    public static class Key {
        public static final String START_TIME = "start";
    }
}
