// Stand-in for the Alipay IoT SDK, which no registry serves: only the members this app's code
// calls. There is no IoT device here: ids are empty and nothing is signed.
package com.alipay.iot.sdk;

public class APIManager {
    private static final APIManager INSTANCE = new APIManager();
    private final DeviceAPI deviceAPI = new DeviceAPI();
    private final SecurityAPI securityAPI = new SecurityAPI();

    public static APIManager getInstance() {
        return INSTANCE;
    }

    public DeviceAPI getDeviceAPI() {
        return deviceAPI;
    }

    public SecurityAPI getSecurityApi() {
        return securityAPI;
    }

    public static class DeviceAPI {
        public String getDeviceId() {
            return "";
        }

        public String getApdidToken() {
            return "";
        }
    }

    public static class SecurityAPI {
        /** No device key here: no signature. */
        public String securitySign(String content) {
            return null;
        }
    }
}
