/*
 * Initialises two plugin services in turn, first "IOT_ADS_PLUGIN_INIT" and then
 * "IOT_PAY_PLUGIN_INIT", giving both the same caller JSON. It reports SUCCESS only when each
 * returned Bundle carries the code "SUCCESS". Any other code, or a throwable from either call,
 * gives FAIL.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.iotcashier.IotCashierInitCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class IotCashierInitAction implements SdkAction {

    @Override
    public OperationResult doAction(JSONObject params) {
        OperationResult<IotCashierInitCode> operationResult = new OperationResult<IotCashierInitCode>(
            IotCashierInitCode.SUCCESS, getActionName());
        try {
            // Both calls run before either code is checked, so the pay plugin is started even when
            // the ads plugin did not report success. A throwable from this first call skips the
            // second call.
            Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult("IOT_ADS_PLUGIN_INIT", params);
            Bundle returnBundle = (Bundle) ServiceExecutor.startServiceForResult("IOT_PAY_PLUGIN_INIT", params);
            String adsInitResult = bundle.getString("code");
            String payInitResult = returnBundle.getString("code");
            // Comparing from the literal side means a null code simply fails the test. A null
            // Bundle throws on the reads above instead, and the catch handles it.
            if ("SUCCESS".equals(payInitResult) && "SUCCESS".equals(adsInitResult)) {
                operationResult.setCode(IotCashierInitCode.SUCCESS);
            } else {
                operationResult.setCode(IotCashierInitCode.FAIL);
            }
        } catch (Throwable throwable) {
            operationResult.setCode(IotCashierInitCode.FAIL);
            LoggerFactory.getExceptionLogger().addException("iotcashier", "initError", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.IOT_CASHIER_INIT.getActionName();
    }
}
