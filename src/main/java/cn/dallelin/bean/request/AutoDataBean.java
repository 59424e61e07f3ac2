/*
 * Parameters for fetching a code: a user token and a code public key, both public strings that
 * start null and are stored without checks.
 */
package cn.dallelin.bean.request;

/**
 * 三方获取码,三方传递的参数
 */

public class AutoDataBean {


    /**
     * 用户的唯一标识
     */
    public String uToken;
    /**
     * 二维码的公钥
     */
    public String codePubkey;

    public String getCodePubkey() {
        return codePubkey;
    }

    public void setCodePubkey(String codePubkey) {
        this.codePubkey = codePubkey;
    }

    public String getuToken() {
        return uToken;
    }

    public void setuToken(String uToken) {
        this.uToken = uToken;
    }
}
