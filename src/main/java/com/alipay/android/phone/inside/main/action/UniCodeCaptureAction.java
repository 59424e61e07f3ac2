/*
 * Asks the plugin service "UNICODE_PLUGIN_SERVICE_SCREEN_CAPTURE" for a result and converts its
 * numeric "resultCode" into a UniversalCaptureCode; the returned result carries only a code and no
 * payload.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalCaptureCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class UniCodeCaptureAction implements SdkAction {
    private static final String TAG = UniCodeCaptureAction.class.getSimpleName();

    @Override
    public OperationResult<UniversalCaptureCode> doAction(JSONObject actionParam) {
        // NEED_RE_GEN is the default, kept when resultCode parses to null and set again on any
        // exception.
        OperationResult<UniversalCaptureCode> result = new OperationResult<UniversalCaptureCode>(
            UniversalCaptureCode.NEED_RE_GEN, getActionName());
        try {
            Bundle bundle = (Bundle) ServiceExecutor
                .startServiceForResult(
                    "UNICODE_PLUGIN_SERVICE_SCREEN_CAPTURE",
                    actionParam);
            // A missing key yields 0, which goes through parse the same as any returned value.
            int resultCode = bundle.getInt("resultCode", 0);
            UniversalCaptureCode codeEnum = UniversalCaptureCode.parse(resultCode);
            if (codeEnum != null) {
                result.setCode(codeEnum);
            }
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException(TAG, "CaptureCodeEx", e);
            result.setCode(UniversalCaptureCode.NEED_RE_GEN);
        }

        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.UNI_CODE_CAPTURE_ACTION.getActionName();
    }
}
