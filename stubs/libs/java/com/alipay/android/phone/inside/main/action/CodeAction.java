// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.main.action;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;

import org.json.JSONObject;

/** An action of the pay/identity code plugin. */
public interface CodeAction<T extends ResultCode> extends SdkAction {
    @Override
    OperationResult<T> doAction(JSONObject params);
}
