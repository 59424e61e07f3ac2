/*
 * Holds the result of an open-platform authorization login: a flag saying whether it applies, the
 * auth token and the Alipay user id. The values are stored and returned unchanged, and a new
 * instance starts with false and two nulls.
 */
package com.torratix.dtcommon.bean;

public class PaymentOpenAuthModeInfo {

    /**
     * isOpenAuthLogin : true
     * authToken : 支付宝开放平台授权Token
     * alipayUserId : 支付宝用户ID
     */

    private boolean isOpenAuthLogin;
    private String authToken;
    private String alipayUserId;

    public boolean isOpenAuthLogin() {
        return isOpenAuthLogin;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        isOpenAuthLogin = openAuthLogin;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }
}
