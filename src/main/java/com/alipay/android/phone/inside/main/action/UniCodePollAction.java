/*
 * Forwards the caller's parameters to "UNICODE_PLUGIN_SERVICE_POLL_CODE" and returns the reply's
 * numeric "resultCode" as a UniversalPollCode together with its "result" string.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalPollCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class UniCodePollAction implements SdkAction {
    private static final String TAG = UniCodePollAction.class.getSimpleName();

    @Override
    public OperationResult<UniversalPollCode> doAction(JSONObject actionParam) {
        // NEED_RE_GEN stays when resultCode parses to null and is set again after any exception.
        OperationResult<UniversalPollCode> result = new OperationResult<UniversalPollCode>(
            UniversalPollCode.NEED_RE_GEN, getActionName());

        try {
            Bundle bundle = (Bundle) ServiceExecutor
                .startServiceForResult("UNICODE_PLUGIN_SERVICE_POLL_CODE", actionParam);
            int resultCode = bundle.getInt("resultCode", 0);
            // Defaults to an empty string, so a result taken from a reply is never null.
            String resultExtra = bundle.getString("result", "");
            // 根据resultcode设置结果
            UniversalPollCode codeEnum = UniversalPollCode.parse(resultCode);
            if (codeEnum != null) {
                result.setCode(codeEnum);
            }
            // Set whether or not the code parsed, so the poll string is returned even with the
            // default status.
            result.setResult(resultExtra);
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "PollCodeEx", e);
            result.setCode(UniversalPollCode.NEED_RE_GEN);
        }

        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.UNI_CODE_POLL_ACTION.getActionName();
    }
}
