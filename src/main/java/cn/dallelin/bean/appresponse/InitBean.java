/*
 * Holds a single uToken string, null until set.
 */
package cn.dallelin.bean.appresponse;

public class InitBean {

    public String uToken;

    public String getuToken() {
        return uToken;
    }

    public void setuToken(String uToken) {
        this.uToken = uToken;
    }
}
