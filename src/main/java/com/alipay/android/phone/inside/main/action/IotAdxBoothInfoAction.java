/*
 * Calls the plugin service "IOT_ADX_BOOTH_INFO" through the key "IOT_ADS_PLUGIN_ADX_BOOTH_INFO"
 * with the caller's JSON. The Bundle's boolean "success" is mapped to SUCCESS or FAILED, and its
 * "result" and "subcode" strings are wrapped into one JSON-shaped result. Any throwable, including
 * one from a null Bundle, gives FAILED with no result set.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.iotadx.IotAdxResultCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class IotAdxBoothInfoAction implements SdkAction {

    @Override
    public OperationResult<IotAdxResultCode> doAction(JSONObject params) {
        // The initial SUCCESS is always overwritten: by the success flag when the call returns, or
        // by FAILED in the catch.
        OperationResult<IotAdxResultCode> operationResult = new OperationResult<IotAdxResultCode>(
            IotAdxResultCode.SUCCESS, getActionName());
        try {
            Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_ADX_BOOTH_INFO",
                params);
            // A missing "success" key counts as failure.
            boolean success = bundle.getBoolean("success", false);
            String result = bundle.getString("result", "{}");
            String subcode = bundle.getString("subcode", "{}");
            if (success) {
                operationResult.setCode(IotAdxResultCode.SUCCESS);
            } else {
                operationResult.setCode(IotAdxResultCode.FAILED);
            }
            // Both strings are spliced in raw, not quoted, so they must already be JSON text; with
            // both keys absent the result is {"result":{},"subcode":{}}.
            operationResult.setResult("{\"result\":" + result + ",\"subcode\":" + subcode + "}");
        } catch (Throwable throwable) {
            operationResult.setCode(IotAdxResultCode.FAILED);
            LoggerFactory.getExceptionLogger().addException("main", "IotAdxBoothInfoActionEx", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.IOT_ADX_BOOTH_INFO.getActionName();
    }
}
