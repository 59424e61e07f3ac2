/*
 * Asks an IoT pay plugin service for an audit status and maps the status string it returns onto an
 * IotPayCheckAuditStatusCode in an OperationResult tagged with this action's name. doAction calls
 * the service synchronously with the caller's extParams, reads "code" and "value" from the
 * returned Bundle, and turns any exception into FAILED plus an exception log entry.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.iotpay.IotPayCheckAuditStatusCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.main.action.utils.IotPayConstants;

import org.json.JSONObject;

public class IotPayCheckAuditStatusAction implements SdkAction {

    private static final String AUDITING = "AUDITING";

    private static final String AUDIT_PASS  = "AUDIT_PASS";
    private static final String AUDIT_FAIL  = "AUDIT_FAIL";
    private static final String AUDIT_UNKNOW  = "AUDIT_UNKNOW";
    private static final String MISSING  = "MISSING";
    private static final String UNBIND  = "UNBIND";

    @Override
    public OperationResult doAction(JSONObject extParams) {
        // The AUDITED default never survives, because the try branch always sets a mapped code and
        // the catch branch sets FAILED.
        OperationResult result = new OperationResult<>(IotPayCheckAuditStatusCode.AUDITED,
            getActionName());







            try {
                Bundle resultBundle = (Bundle) ServiceExecutor.startServiceForResult(
                    "IOT_PAY_PLUGIN_CHECK_AUDIT_STATUS", extParams);
                String status = resultBundle.getString("code");
                // TextUtils.equals accepts null, so a missing "code" matches nothing here and
                // falls through to FAILED.
                if (TextUtils.equals(status, AUDIT_PASS)) {
                    result.setCode(IotPayCheckAuditStatusCode.AUDITED);
                }
                else if (TextUtils.equals(status, UNBIND)) {
                    result.setCode(IotPayCheckAuditStatusCode.UNBIND);
                }
                else if (TextUtils.equals(status, AUDIT_UNKNOW)) {
                    result.setCode(IotPayCheckAuditStatusCode.UNKNOWN);
                }
                else {
                    // Every other status string, such as AUDITING or AUDIT_FAIL, is reported as
                    // FAILED.
                    result.setCode(IotPayCheckAuditStatusCode.FAILED);
                }
                // The "value" payload is copied whatever code was chosen.
                result.setResult(resultBundle.getString("value"));
            } catch (Exception e) {
                // This also catches a null Bundle, since getString on it throws a
                // NullPointerException.
                result.setCode(IotPayCheckAuditStatusCode.FAILED);
                IotPayConstants.testException(result,e);
                LoggerFactory.getExceptionLogger().addException("iotpay", "checkAuditEx", e);
            }

        return result;
    }

    @Override
    public String getActionName() {
        // This name is also passed to the OperationResult built in doAction.
        return ActionEnum.IOT_PAY_CHECK_AUDIT_STATUS.getActionName();
    }
}
