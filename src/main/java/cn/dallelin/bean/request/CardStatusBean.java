/*
 * Parameter object for a card status query, holding only the user token, null until set.
 */
package cn.dallelin.bean.request;

/**
 * 获取卡状态时传递的参数
 */

public class CardStatusBean {

    public String uToken;


    /**
     * 用户的token
     */
    public String getuToken() {
        return uToken;
    }

    public void setuToken(String uToken) {
        this.uToken = uToken;
    }
}
