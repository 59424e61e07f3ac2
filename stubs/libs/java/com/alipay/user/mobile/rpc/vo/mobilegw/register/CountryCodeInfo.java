// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.rpc.vo.mobilegw.register;

/** A country as the sign-up gateway lists it. */
public class CountryCodeInfo {
    public String country;
    public String countryCode;
    public String domain;
    public String regular;
}
