// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls. Its login gateway is a server that is not reached here: nobody is signed in.
package com.alipay.user.mobile.rpc.vo.mobilegw.login;

/** The login gateway's answer. */
public class UnifyLoginRes {
    public String code;
    public String msg;
}
