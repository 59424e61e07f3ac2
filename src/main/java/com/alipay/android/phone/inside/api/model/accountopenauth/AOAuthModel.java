/*
 * Request model for the ALIPAY_OAUTH action. It carries an auth URL and the phone number used for
 * it, plus the operation that identifies the action and decodes results.
 */
package com.alipay.android.phone.inside.api.model.accountopenauth;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.accountopenauth.AOAuthCode;

/**
 * A登授权
 */
public class AOAuthModel extends BaseOpenAuthModel<AOAuthCode>{

    /**
     * A登地址
     */
    private String authUrl;


    /**
     * A登授权使用的手机号
     */
    private String phoneNumber;


    public String getAuthUrl() {
        return authUrl;
    }

    /**
     * Each call builds a new operation whose parseResultCode discards resultStatus and passes only
     * resultMsg to AOAuthCode.parse.
     */
    @Override
    public IBizOperation<AOAuthCode> getOperaion() {
        return new IBizOperation<AOAuthCode>() {
            @Override
            public AOAuthCode parseResultCode(String resultStatus, String resultMsg) {
                return AOAuthCode.parse(resultMsg);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.ALIPAY_OAUTH;
            }
        };
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getPhoneNumber() {

        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
