/*
 * Runs a payment with a result page through the plugin service
 * "IOT_ADS_PLUGIN_PAYMENT_WITH_RESULT_PAGE". Before the call it edits the caller's JSON in place:
 * it always sets a fixed "paymentTag". When no "barToken" is given, it fills one from "ftoken" or
 * "payCode" and sets the two face flags to match. The Bundle's "code" is mapped to a result code
 * and its "value" becomes the result. A throwable yields FAIL.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.iotcashier.IotCashierPayAndResultCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class IotCashierPayAndResultAction implements SdkAction {

    @Override
    public OperationResult doAction(JSONObject params) {
        // Starts as SUCCESS, and that stays in place when the service returns a null Bundle, since
        // the mapping below is then skipped.
        OperationResult<IotCashierPayAndResultCode> operationResult = new OperationResult<IotCashierPayAndResultCode>(
        IotCashierPayAndResultCode.SUCCESS, getActionName());
        try {
            // The params object belongs to the caller and is changed here, so the caller sees
            // these keys after the call. put replaces any existing "paymentTag".
            params.put("paymentTag", "iothub_transfer_pay");
            // A caller-supplied "barToken" is kept as is, and the face flags are then left
            // untouched.
            if (!params.has("barToken")) {
                String ftoken = params.optString("ftoken");
                String payCode = params.optString("payCode");
                // optString returns "" for a missing key, so with neither ftoken nor payCode the
                // barToken becomes "" and both face flags are false.
                if (!TextUtils.isEmpty(ftoken)) {
                    params.putOpt("isFace", true);
                    params.putOpt("isFacePay", true);
                    params.putOpt("barToken", ftoken);
                } else {
                    params.putOpt("isFace", false);
                    params.putOpt("isFacePay", false);
                    params.putOpt("barToken", payCode);
                }
            }

            Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_PAYMENT_WITH_RESULT_PAGE",
                                                                                params);
            if (bundle != null) {
                String code = bundle.getString("code");
                if ("SUCCESS".equals(code)) {
                    operationResult.setCode(IotCashierPayAndResultCode.SUCCESS);
                } else if ("FAIL".equals(code)) {
                    operationResult.setCode(IotCashierPayAndResultCode.FAIL);
                } else if ("PARAMS_ILLEGAL".equals(code)) {
                    operationResult.setCode(IotCashierPayAndResultCode.PARAMS_ILLEGAL);
                } else if ("NOT_BIND".equals(code) || "UNBIND".equals(code)) {
                    operationResult.setCode(IotCashierPayAndResultCode.BIND_ERROR);
                } else {
                    operationResult.setCode(IotCashierPayAndResultCode.UNKNOWN);
                }
                // The value is taken for every code, UNKNOWN included.
                String value = bundle.getString("value");
                operationResult.setResult(value);
            }
            // Logs the Bundle's string form, or "ret=null" when no Bundle came back.
            LoggerFactory.getTraceLogger().info("IotCashierPayAndResultAction", "ret=" + bundle);
        } catch (Throwable throwable) {
            // Any throwable, including a JSONException from the puts above, is logged and gives
            // FAIL.
            LoggerFactory.getExceptionLogger().addException("iotcashier", "initError", throwable);
            operationResult.setCode(IotCashierPayAndResultCode.FAIL);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.IOT_CASHIER_PAY_AND_RESULT.getActionName();
    }
}
