// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.mobileapp.biz.rpc.mdap.vo.pb;

/** One behaviour log record as the log gateway takes it. */
public class UnifyCustomMdapReqPb {
    public String alipayproductid;
    public String alipayproductversion;
    public String app_channel;
    public String behaviortype;
    public String device_model;
    public String exinfo1;
    public String exinfo2;
    public String exinfo3;
    public String exinfo4;
    public String ip;
    public String lbslocation;
    public String logtime;
    public String network;
    public String os_version;
    public String seed;
    public String userid;
    public String utdid;
    public String viewid;
}
