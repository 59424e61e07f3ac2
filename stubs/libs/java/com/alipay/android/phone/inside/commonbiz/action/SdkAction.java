// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.commonbiz.action;

import com.alipay.android.phone.inside.api.result.OperationResult;

import org.json.JSONObject;

/** One action of the SDK, run with its parameters as JSON. */
public interface SdkAction {
    OperationResult doAction(JSONObject params);

    String getActionName();
}
