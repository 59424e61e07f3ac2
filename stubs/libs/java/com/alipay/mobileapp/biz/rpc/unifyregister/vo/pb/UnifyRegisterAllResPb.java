// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.mobileapp.biz.rpc.unifyregister.vo.pb;

/** The sign-up gateway's answer. */
public class UnifyRegisterAllResPb {
    public String resultStatus;
    public String memo;
    public String token;
}
