// Stand-in for the Alipay inside SDK (its offline bus code plugin), which no registry serves: only
// the members this app's code calls.
// The card server is not reached here: every query answers FAILED and leaves the card as it is.
package com.alipay.android.phone.inside.offlinecode.rpc;

import android.content.Context;

import com.alipay.android.phone.inside.offlinecode.rpc.model.ScardCenterRes;

public class ScardCenterRpcProvider {
    public ScardCenterRes queryCardDetail(Context context, String cardType, String cardNo) {
        ScardCenterRes res = new ScardCenterRes();
        res.code = "FAILED";
        return res;
    }
}
