/*
 * Initialization response holding the user token; unlike several other beans its accessors use the
 * getUToken/setUToken spelling.
 */
package cn.dallelin.bean.response;

/**
 * 初始化的返回信息
 */

public class InitSDKResponseParam {



    /**
     * 用户的UToken
     */
    public String uToken;


    public String getUToken() {
        return uToken;
    }

    public void setUToken(String uToken) {
        this.uToken = uToken;
    }
}
