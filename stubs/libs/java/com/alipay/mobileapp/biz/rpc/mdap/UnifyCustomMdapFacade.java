// Stand-in for the Alipay sign-in SDK, which no registry serves: only the members this app's
// code calls.
package com.alipay.mobileapp.biz.rpc.mdap;

import com.alipay.mobileapp.biz.rpc.mdap.vo.pb.UnifyCustomMdapReqPb;

/** The log gateway's RPC interface. */
public interface UnifyCustomMdapFacade {
    Object mobileUnifyRegister(UnifyCustomMdapReqPb req);
}
