/*
 * Outer request envelope with app token, channel, nonce, payload and signature, all public strings
 * that start null and are assigned without checks.
 */
package cn.dallelin.bean.request;

/**
 * 最外层数据结构
 */

public class RequestBean {

    public String appToken;
    public String channel;
    public String nonce;
    /**
     * A String, so any structured payload must be serialized to text before being placed here.
     */
    public String param;
    public String sign;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
