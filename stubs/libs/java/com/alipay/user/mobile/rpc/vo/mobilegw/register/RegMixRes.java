// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.rpc.vo.mobilegw.register;

import java.util.List;

/** The sign-up gateway's answer with the country list. */
public class RegMixRes {
    public int resultStatus;
    public String memo;
    public List<CountryCodeRes> countryCodeResList;
}
