// Stand-in for the Alipay inside SDK, which no registry serves: only the members this app's code
// calls.
package com.alipay.android.phone.inside.api.model.account;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.buscode.AccountLogoutCode;

public class AccountLogoutModel extends BaseOpenAuthModel<AccountLogoutCode> {

    @Override
    public IBizOperation<AccountLogoutCode> getOperaion() {
        return new IBizOperation<AccountLogoutCode>() {
            @Override
            public AccountLogoutCode parseResultCode(String resultStatus, String resultContent) {
                return AccountLogoutCode.parse(resultStatus);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.ACCOUNT_LOGOUT;
            }
        };
    }
}
