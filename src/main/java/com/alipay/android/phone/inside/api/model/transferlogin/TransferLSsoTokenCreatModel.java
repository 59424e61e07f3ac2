/*
 * Models a request to create a single sign-on token, carrying a type, a url, a phone token and an
 * ext string. getOperaion ties the request to the ALIPAY_TRANSFER_SSOTOKEN_CREAT action and parses
 * the reply's result code into an SsoTokenCreatCode.
 */
package com.alipay.android.phone.inside.api.model.transferlogin;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.transferlogin.SsoTokenCreatCode;

/**
 * 创建单点登录令牌
 */
public class TransferLSsoTokenCreatModel extends BaseModel<SsoTokenCreatCode> {
    @Override
    public IBizOperation<SsoTokenCreatCode> getOperaion() {
        // Each call builds a new stateless anonymous operation, so nothing is shared between
        // calls.
        return new IBizOperation<SsoTokenCreatCode>() {
            @Override
            public ActionEnum getAction() {
                return ActionEnum.ALIPAY_TRANSFER_SSOTOKEN_CREAT;
            }

            @Override
            public SsoTokenCreatCode parseResultCode(String resultStatus, String resultCode) {
                // resultStatus is dropped here, and only resultCode decides the returned code.
                return SsoTokenCreatCode.parse(resultCode);
            }
        };
    }
    /**
     * None of the four fields is checked or defaulted, so any that are not set stay null.
     */
    private String type;
    private String url;
    private String ext;
    private String phoneToken;
    public String getExt() {
        return ext;
    }
    public String getPhoneToken() {
        return phoneToken;
    }
    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }
    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
