// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.rpc.vo.mobilegw.register;

import java.util.List;

/** The countries under one index letter. */
public class CountryCodeRes {
    public String index;
    public List<CountryCodeInfo> countryCodeList;
}
