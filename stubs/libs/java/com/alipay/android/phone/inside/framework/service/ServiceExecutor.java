// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls. The SDK's services (wallet, bus card, pay and sign-in plugins) are not here: a service
// runs only when something registered it under its name (a test may); any other name fails, so
// the actions answer failed, unpaid, signed out.
package com.alipay.android.phone.inside.framework.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceExecutor {
    private static final Map<String, AbstractInsideService> SERVICES = new HashMap<>();

    public static synchronized void registerService(String name, AbstractInsideService service) {
        SERVICES.put(name, service);
    }

    public static synchronized void unregisterService(String name) {
        SERVICES.remove(name);
    }

    private static synchronized AbstractInsideService find(String name) throws Exception {
        AbstractInsideService service = SERVICES.get(name);
        if (service == null) {
            throw new IllegalStateException("no service " + name);
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    public static Object startServiceForResult(String name, Object params) throws Exception {
        return find(name).startForResult(params);
    }

    public static Object startServiceForResult(String name) throws Exception {
        return startServiceForResult(name, null);
    }

    @SuppressWarnings("unchecked")
    public static void startService(String name, Object params, IInsideServiceCallback callback) {
        AbstractInsideService service;
        try {
            service = find(name);
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
            return;
        }
        service.start(callback, params);
    }

    public static void startService(String name, Object params) {
        startService(name, params, null);
    }
}
