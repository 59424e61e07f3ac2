/*
 * Plain holder for values supplied at initialization: a key string, a base API address, app id,
 * auth code, channel, a data-signing key and a token. Every field is public and starts null, and
 * each getter and setter only reads or assigns, so null or empty values pass through unchanged to
 * whatever consumes this object.
 */
package cn.dallelin.bean.apprequest;

public class InitParams {

    public String appPirKey;

    public String baseApi;

    public String appId;

    public String authCode;

    public String channel;

    public String appDataSignKey;

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppDataSignKey(String appDataSignKey) {
        this.appDataSignKey = appDataSignKey;
    }

    public String getAppDataSignKey() {
        return appDataSignKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
    public String getAppPirKey() {
        return appPirKey;
    }

    public void setAppPirKey(String appPirKey) {
        this.appPirKey = appPirKey;
    }

    public String getBaseApi() {
        return baseApi;
    }

    public String getChannel() {
        return channel;
    }

    public void setBaseApi(String baseApi) {
        this.baseApi = baseApi;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
