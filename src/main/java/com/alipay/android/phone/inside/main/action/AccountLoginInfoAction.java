/*
 * An SDK action that ignores its JSON parameter and returns the app's login configuration string
 * as the result of an OperationResult, registered under the account login info action name.
 */
package com.alipay.android.phone.inside.main.action;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.common.info.AppInfo;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;

import org.json.JSONObject;

public class AccountLoginInfoAction implements SdkAction {

    @Override
    public OperationResult doAction(JSONObject param) {
        return getLoginInfo();
    }

    private OperationResult getLoginInfo() {
        // Starts with a null code and an empty action name, and only the result is filled in.
        OperationResult result = new OperationResult<>(null, "");
        String loginConfig = AppInfo.getInstance().getLoginConfig();
        result.setResult(loginConfig);
        return result;
    }

    @Override
    public String getActionName() {
        return ActionEnum.ACCOUNT_LOGIN_INFO_ACTION.getActionName();
    }

}
