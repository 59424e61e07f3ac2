/*
 * Checks that the Alipay app on the device is installed, correctly signed and at least a required
 * version, and only then asks the plugin service "UNICODE_PLUGIN_SERVICE_AUTH" to authorize. The
 * service's Bundle reply is turned into an OperationResult. The minimum version comes from
 * getAlipayMinVersion, and a failed wallet check is translated by adapterWalletStatus. The service
 * is never started when the wallet check fails.
 */
package com.alipay.android.phone.inside.main.action;

import android.os.Bundle;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalAuthCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.wallet.api.ApkVerifyTool;
import com.alipay.android.phone.inside.wallet.api.WalletStatusEnum;

import org.json.JSONObject;

public class UniCodeAuthAction implements SdkAction {
    private static final String   TAG                        = UniCodeAuthAction.class.getSimpleName();

    /**
     * Maps a failed wallet status to the matching auth code; any status other than the three
     * listed leaves the code at SUCCESS.
     */
    private UniversalAuthCode adapterWalletStatus(WalletStatusEnum wse) {
        UniversalAuthCode code = UniversalAuthCode.SUCCESS;
        switch (wse) {
            case NOT_INSTALL:
                code = UniversalAuthCode.ALIPAY_NOT_INSTALL;
                break;
            case SIGN_ERROR:
                code = UniversalAuthCode.ALIPAY_SIGN_ERROR;
                break;
            case VERSION_UNMATCH:
                code = UniversalAuthCode.ALIPAY_VERSION_UNMATCH;
                break;
        }
        LoggerFactory.getTraceLogger().info(TAG, "UniCodeAuthAction::adapterWalletStatus > code:" + code.getValue());
        return code;
    }

    @Override
    public OperationResult<UniversalAuthCode> doAction(JSONObject actionParam) {
        // Starts as SUCCESS, so a service reply whose resultCode parses to null keeps SUCCESS
        // while its result string is still attached.
        OperationResult<UniversalAuthCode> result = new OperationResult<UniversalAuthCode>(
            UniversalAuthCode.SUCCESS, getActionName());
        int alipayMinVersion = getAlipayMinVersion(actionParam);

        WalletStatusEnum walletStatus = ApkVerifyTool.checkAlipayStatus(LauncherApplication.getInstance(),
            alipayMinVersion);
        if (walletStatus != WalletStatusEnum.SUCCESS) {
            result.setCode(adapterWalletStatus(walletStatus));
        } else {
            try {
                Bundle bundle = (Bundle) ServiceExecutor.startServiceForResult(
                    "UNICODE_PLUGIN_SERVICE_AUTH", actionParam);
                // A missing "resultCode" reads as 0 and is handed to parse like any other value.
                int resultCode = bundle.getInt("resultCode", 0);
                String extra = bundle.getString("result");
                UniversalAuthCode codeEnum = UniversalAuthCode.parse(resultCode);
                if (codeEnum != null) {
                    result.setCode(codeEnum);
                }
                result.setResult(extra);
            } catch (Throwable e) {
                result.setCode(UniversalAuthCode.FAILURE);
                LoggerFactory.getTraceLogger().print(TAG, e);
            }

        }
        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.UNI_CODE_AUTH_ACTION.getActionName();
    }

    /**
     * Fallback minimum version, used when the caller gives none or a non-positive one.
     */
    private static final int ALIPAY_MIN_VERSION_FOR_CHECK = 121;

    private int getAlipayMinVersion(JSONObject actionParam){
        // An absent "minVersionCode" reads as "0" and so falls back too: "0" or "-5" gives 121,
        // while "150" gives 150.
        String minVersionCodeStr = actionParam.optString("minVersionCode", "0");
        int minVersionCode = Integer.parseInt(minVersionCodeStr);
        if(minVersionCode <= 0){
            minVersionCode = ALIPAY_MIN_VERSION_FOR_CHECK;
        }
        return minVersionCode;
    }
}
