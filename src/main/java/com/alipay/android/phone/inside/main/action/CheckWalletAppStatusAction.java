/*
 * Asks TRANSFER_ALIPAY_APP_STATUS_SERVICE for the wallet app's status, passing the caller's scene
 * and ext. It returns the install, versionSupport and hasLogin values as a JSON string.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.transferlogin.CheckWalletAppStatusCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <查询app的各种状态>
 *
 */
public class CheckWalletAppStatusAction implements SdkAction {

    private static final String TAG = "CheckWalletAppStatusAction";

    @Override
    public OperationResult doAction(JSONObject params) {
        LoggerFactory.getTraceLogger().debug(TAG, "transfer login " + " CheckWalletAppStatusAction do actiion");
        // FAILED is kept only when the service call or the code after it throws.
        OperationResult<CheckWalletAppStatusCode> operationResultCode = new OperationResult<>(CheckWalletAppStatusCode.FAILED, getActionName());
        Bundle bundle = new Bundle();
        // params must be non-null, because it is read before the try block; optString tolerates
        // missing keys.
        bundle.putString("scene", params.optString("scene"));
        bundle.putString("ext", params.optString("ext"));

        try {
            Bundle checkWalletAppStatusResult = (Bundle) ServiceExecutor.startServiceForResult("TRANSFER_ALIPAY_APP_STATUS_SERVICE", bundle);
            JSONObject json = new JSONObject();
            // A null reply still reports SUCCESS, with "{}" as the result.
            if (checkWalletAppStatusResult != null) {
                try {
                    // Values are copied as strings. Putting a null value into a JSONObject removes
                    // the key, so a missing entry is absent from the JSON rather than null.
                    json.put("install", checkWalletAppStatusResult.getString("install"));
                    json.put("versionSupport", checkWalletAppStatusResult.getString("versionSupport"));
                    json.put("hasLogin", checkWalletAppStatusResult.getString("hasLogin"));
                } catch (JSONException e) {
                    LoggerFactory.getTraceLogger().error(TAG, "transfer login " + " CheckWalletAppStatusAction JSONException :", e);
                }
            }
            operationResultCode.setResult(json.toString());
            operationResultCode.setCode(CheckWalletAppStatusCode.SUCCESS);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "transfer login " + " CheckWalletAppStatusAction Throwable :", e);
        }

        return operationResultCode;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ALIPAY_CHECK_WALLET_APP_STATUS.getActionName();
    }
}
