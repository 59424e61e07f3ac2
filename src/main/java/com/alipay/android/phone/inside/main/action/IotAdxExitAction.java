/*
 * Sends the caller's JSON to the plugin service "IOT_ADS_PLUGIN_ADX_EXIT" and reports its outcome.
 * The Bundle's "success" flag picks SUCCESS or FAILED, and its "result" and "subcode" text are
 * joined into one JSON-shaped string. A throwable anywhere in the call or the read-back is logged
 * and reported as FAILED.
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

public class IotAdxExitAction implements SdkAction {

    @Override
    public OperationResult<IotAdxResultCode> doAction(JSONObject params) {
        OperationResult<IotAdxResultCode> operationResult = new OperationResult<IotAdxResultCode>(
            IotAdxResultCode.SUCCESS, getActionName());
        try {
            Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_ADX_EXIT", params);
            // Defaults to false, so a Bundle without the key is treated as failure.
            boolean success = bundle.getBoolean("success", false);
            // The "{}" defaults keep the combined string well-formed JSON when either key is
            // absent.
            String result = bundle.getString("result", "{}");
            String subcode = bundle.getString("subcode", "{}");
            if (success) {
                operationResult.setCode(IotAdxResultCode.SUCCESS);
            } else {
                operationResult.setCode(IotAdxResultCode.FAILED);
            }
            // Values go in as raw JSON: result {"x":1} with no subcode gives
            // {"result":{"x":1},"subcode":{}}.
            operationResult.setResult("{\"result\":" + result + ",\"subcode\":" + subcode + "}");
        } catch (Throwable throwable) {
            operationResult.setCode(IotAdxResultCode.FAILED);
            LoggerFactory.getExceptionLogger().addException("main", "IotAdxExitActionEx", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.IOT_ADX_EXIT.getActionName();
    }
}
