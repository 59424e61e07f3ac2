// Stand-in for the Alipay inside SDK (its offline bus code plugin), which no registry serves: only
// the members this app's code calls.
package com.alipay.android.phone.inside.offlinecode.rpc.model;

import org.json.JSONObject;

/** The card server's answer: a code, the result and, on failure, what to show. */
public class ScardCenterRes {
    public String code;
    public String result;
    public boolean cleanCard;
    public JSONObject indicator;

    public boolean isCleanCard() {
        return cleanCard;
    }

    public JSONObject getJSONIndicator() {
        return indicator;
    }

    public String getResult() {
        return result;
    }
}
