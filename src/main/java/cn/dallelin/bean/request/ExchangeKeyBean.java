/*
 * Parameters for the key exchange: the client SM2 public key, the server-issued app token and a
 * timestamp.
 */
package cn.dallelin.bean.request;

/**
 * 密钥交换时传递的参数
 */

public class ExchangeKeyBean {

    /**
     * 客户端生成的sm2公钥
     */
    public String sdkPubkey;
    /**
     * 服务端产生的APPTOKEN
     */
    public String appToken;

    /**
     * 时间戳
     */
    public Long timestamp;


    public String getSdkPubkey() {
        return sdkPubkey;
    }

    public void setSdkPubkey(String sdkPubkey) {
        this.sdkPubkey = sdkPubkey;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
