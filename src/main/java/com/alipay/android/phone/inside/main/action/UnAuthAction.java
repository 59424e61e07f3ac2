/*
 * Runs the BARCODE_PLUGIN_UN_AUTH service with the caller's parameters and, when it reports
 * SUCCESS, deletes the seed held by OtpSeedOpProvider. Every outcome, including bad input and
 * exceptions, is mapped onto a PayCodeUnAuthCode.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.code.PayCodeUnAuthCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.main.action.provider.OtpSeedOpProvider;

import org.json.JSONObject;

public class UnAuthAction implements SdkAction {
    @SuppressWarnings("rawtypes")
    @Override
    public OperationResult doAction(JSONObject params) {
        // The initial SUCCESS is overwritten on every return path below.
        OperationResult result = new OperationResult(PayCodeUnAuthCode.SUCCESS, getActionName());
        try {
            boolean isOpenAuthLogin = params.optBoolean("isOpenAuthLogin", false);
            // Only when isOpenAuthLogin is true must both alipayUserId and authToken be non-empty;
            // otherwise PARAMS_ILLEGAL is returned before the service is called.
            if (isOpenAuthLogin) {
                String alipayUserId = params.optString("alipayUserId");
                String authToken = params.optString("authToken");

                if (TextUtils.isEmpty(alipayUserId) || TextUtils.isEmpty(authToken)) {
                    result.setCode(PayCodeUnAuthCode.PARAMS_ILLEGAL);
                    return result;
                }
            }

            // The whole params object goes to the service, not a subset; a null bundle back makes
            // getString throw, which ends in FAILED through the catch.
            Bundle unAuthAction = (Bundle)ServiceExecutor.startServiceForResult(
                    "BARCODE_PLUGIN_UN_AUTH", params);
            String resultCode = unAuthAction.getString("resultCode");
            if (TextUtils.equals(resultCode, "SUCCESS")) {
                OtpSeedOpProvider otpSeedOpProvider = new OtpSeedOpProvider();
                // The deletion outcome is only logged as a behavior event; the code is SUCCESS
                // whether or not the seed was removed.
                boolean isSuccess = otpSeedOpProvider.deleteSeed();
                LoggerFactory.getBehaviorLogger().add("barcode", BehaviorType.EVENT, "UnAuthDeleteSeed").
                        param1(String.valueOf(isSuccess));
                result.setCode(PayCodeUnAuthCode.SUCCESS);
            } else if (TextUtils.equals(resultCode, "FAILED")) {
                result.setCode(PayCodeUnAuthCode.FAILED);
            } else {
                result.setCode(PayCodeUnAuthCode.FAILED);
            }
        } catch (Exception e) {
            LoggerFactory.getExceptionLogger().addException("barcode", "UnAuthEx", e);
            result.setCode(PayCodeUnAuthCode.FAILED);
        }
        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.UN_AUTH.getActionName();
    }
}
