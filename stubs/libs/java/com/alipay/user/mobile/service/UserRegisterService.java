// Stand-in for the Alipay sign-in SDK (its sign-up flow), which no registry serves: only the members
// this app's code calls.
package com.alipay.user.mobile.service;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.user.mobile.rpc.vo.mobilegw.register.RegMixRes;

/** The sign-up gateway. It is a server that is not reached here: every call fails. */
public class UserRegisterService {
    public RegMixRes countryCodeRes() throws RpcException {
        throw new RpcException("sign-up gateway not reachable");
    }
}
