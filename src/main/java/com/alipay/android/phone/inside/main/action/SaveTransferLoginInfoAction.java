/*
 * Copies the login info and invalid time from the JSON parameter into a Bundle and hands it to the
 * service registered as TRANSFER_TOKEN_SAVE_SERVICE. The action reports success only when that
 * call returns without throwing.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.transferlogin.SaveTransferLoginInfoCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

/**
 * 保存转入登录信息（loginInfo 及失效时间）
 */
public class SaveTransferLoginInfoAction implements SdkAction {

    private final static String TAG = "SaveTransferLoginInfoAction";

    @Override
    public OperationResult doAction(JSONObject passParam) {
        LoggerFactory.getTraceLogger().debug(TAG, "transfer login  SaveTransferLoginInfoAction do actiion");
        // Starts as FAILED, so any path that skips the SUCCESS assignment returns failure.
        OperationResult result = new OperationResult<>(SaveTransferLoginInfoCode.FAILED, getActionName());

        Bundle params = new Bundle();
        // Missing keys are not rejected; the opt getters pass library defaults to the service
        // instead.
        params.putString("loginInfo", passParam.optString("loginInfo"));
        params.putLong("invalidTime", passParam.optLong("invalidTime"));

        try {
            // The service's returned value is discarded, so success means only that nothing was
            // thrown.
            ServiceExecutor.startServiceForResult("TRANSFER_TOKEN_SAVE_SERVICE", params);
            result.setCode(SaveTransferLoginInfoCode.SUCCESS);
        } catch (Throwable e) {
            // Catching Throwable keeps any service error inside this action and leaves the FAILED
            // code.
            LoggerFactory.getTraceLogger().error(TAG, "transfer login  SaveTransferLoginInfoAction Throwable e:", e);
        }
        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_TRANSFER_SAVE_LOGININFO.getActionName();
    }
}
