// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.main.action.utils;

import android.text.TextUtils;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;

import org.json.JSONObject;

/** Checks an action's auth parameters: an open-auth request needs the Alipay user id and token. */
public class AuthParamsChecker {
    public boolean isInvalid(JSONObject params) {
        if (params == null) {
            return true;
        }
        if (params.optBoolean("isOpenAuthLogin", false)) {
            return TextUtils.isEmpty(params.optString("alipayUserId"))
                    || TextUtils.isEmpty(params.optString("authToken"));
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public OperationResult buildOperationResult(OperationResult result, ResultCode code) {
        result.setCode(code);
        return result;
    }
}
