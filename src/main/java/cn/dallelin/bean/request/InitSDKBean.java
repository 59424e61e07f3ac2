/*
 * Initialization parameters for a third party: a channel id and an authorization code, both public
 * strings that start null.
 */
package cn.dallelin.bean.request;

/**
 * 三方初始化
 */

public class InitSDKBean {

    /**
     * 渠道的ID
     */
    public String appId;

    /**
     * 授权码
     */
    public String authCode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
