/*
 * Passes a scheme URL from the caller's JSON to the TRANSFER_START_ALIPAY_SERVICE service through
 * a blocking ServiceExecutor call. It turns the service's reply into a StartAlipaySchemeCode
 * result, which stays FAILED unless the reply confirms success.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.transferlogin.StartAlipaySchemeCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

public class StartAlipaySchemeAction implements SdkAction {
    private static final String TAG = "StartAlipaySchemeAction";

    @SuppressWarnings("rawtypes")
    @Override
    public OperationResult doAction(JSONObject params) {
        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  StartAlipaySchemeAction do actiion");
        final OperationResult operationResult = new OperationResult(StartAlipaySchemeCode.FAILED, this
                .getActionName());

        // startAlipayScheme
        final Bundle in = new Bundle();
        // optString yields an empty string when schemeUrl is absent, so the bundle carries the key
        // even then.
        in.putString("schemeUrl", params.optString("schemeUrl"));
        try {
            Bundle out = (Bundle)ServiceExecutor.startServiceForResult("TRANSFER_START_ALIPAY_SERVICE", in);
            // Only an exact "YES" under result counts as success; a null bundle, a missing key or
            // any other text leaves FAILED in place.
            if (out != null && "YES".equals(out.getString("result"))) {
                operationResult.setCode(StartAlipaySchemeCode.SUCCESS);
            }
        } catch (Throwable throwable) {
            // Any throwable from the service call or the cast is logged and swallowed, so the
            // caller gets FAILED instead of an exception.
            LoggerFactory.getTraceLogger().error(TAG, "transfer login  StartAlipaySchemeAction Throwable e:", throwable);
        }
        return operationResult;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TRANSFER_START_SCHEME.getActionName();
    }
}
