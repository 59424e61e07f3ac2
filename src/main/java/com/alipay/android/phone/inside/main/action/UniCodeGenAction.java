/*
 * Requests a code from "UNICODE_PLUGIN_SERVICE_GEN_CODE" and packs it into the result as a JSON
 * string. The reply's "success" flag decides whether a code value is attached. Its numeric
 * "resultCode" then decides the final status code.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalGenCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class UniCodeGenAction implements SdkAction {
    private static final String TAG = UniCodeGenAction.class.getSimpleName();
    private static final String KEY_CODE_VALUE = "codeValue";

    @Override
    public OperationResult<UniversalGenCode> doAction(JSONObject actionParam) {
        // Kept when neither the flag nor resultCode gives a status, and set again on any
        // exception.
        UniversalGenCode defaultCode = UniversalGenCode.NEED_RE_GEN;
        OperationResult<UniversalGenCode> result = new OperationResult<UniversalGenCode>(defaultCode,
            getActionName());
        try {
            Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult("UNICODE_PLUGIN_SERVICE_GEN_CODE", actionParam);
            int resultCode = bundle.getInt("resultCode", 0);
            String genCodeSuccess = bundle.getString("success", "N");
            // The check ignores case, and a missing flag defaults to "N"; only a "Y" reads the
            // code value and sets SUCCESS.
            if ("Y".equalsIgnoreCase(genCodeSuccess)) {
                String value = bundle.getString(KEY_CODE_VALUE, "");
                // A reply value "abc" becomes {"codeValue":"abc"}; a missing value becomes an
                // empty string.
                JSONObject json = new JSONObject();
                json.put(KEY_CODE_VALUE, value);
                result.setResult(json.toString());
                result.setCode(UniversalGenCode.SUCCESS);
            }
            // Runs after the flag check, so a non-null parse of resultCode overrides the SUCCESS
            // set above while the attached JSON stays.
            UniversalGenCode codeEnum = UniversalGenCode.parse(resultCode);
            if (codeEnum != null) {
                result.setCode(codeEnum);
            }

        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "GenerateCodeEx", e);
            result.setCode(UniversalGenCode.NEED_RE_GEN);
        }

        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.UNI_CODE_GEN_ACTION.getActionName();
    }
}
