/*
 * Request model for the certify open-auth action. It holds the auth URL and supplies the operation
 * that pairs the action with a result decoder.
 */
package com.alipay.android.phone.inside.api.model.accountopenauth;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.accountopenauth.ACertifyOAuthCode;

/**
 * A自登授权
 */
public class ACertifyOAuthModel extends BaseOpenAuthModel<ACertifyOAuthCode>{
    /**
     * A自登地址
     */
    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    /**
     * A fresh operation is built on each call, and its parseResultCode ignores resultStatus and
     * decodes only resultMsg through ACertifyOAuthCode.parse.
     */
    @Override
    public IBizOperation<ACertifyOAuthCode> getOperaion() {
        return new IBizOperation<ACertifyOAuthCode>() {
            @Override
            public ACertifyOAuthCode parseResultCode(String resultStatus, String resultMsg) {
                return ACertifyOAuthCode.parse(resultMsg);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.ALIPAY_CERTIFY_OAUTH;
            }
        };
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }
}
