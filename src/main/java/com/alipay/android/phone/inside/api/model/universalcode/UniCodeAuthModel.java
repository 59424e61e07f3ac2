/*
 * Models a universal code authorization request that carries auth business data, the participant's
 * type and identifier, and a data token. Its operation binds the request to the
 * UNI_CODE_AUTH_ACTION action and converts the reply's result code into a UniversalAuthCode.
 */
package com.alipay.android.phone.inside.api.model.universalcode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalAuthCode;

/**
 * 通用码授权
 */
public class UniCodeAuthModel extends BaseOpenAuthModel<UniversalAuthCode> {

    @Override
    public IBizOperation<UniversalAuthCode> getOperaion() {
        // The anonymous operation is rebuilt on each call and captures no fields of the model.
        return new IBizOperation<UniversalAuthCode>() {
            @Override
            public ActionEnum getAction() {
                return ActionEnum.UNI_CODE_AUTH_ACTION;
            }

            @Override
            public UniversalAuthCode parseResultCode(String resultStatus, String resultCode) {
                // Only resultCode feeds the parse, so a differing resultStatus never changes the
                // returned value.
                return UniversalAuthCode.parse(resultCode);
            }
        };
    }

    /**
     * Fields default to null, and their setters store values as given without checks.
     */
    private String authBizData;

    private String institutionType;// 参与方类型

    private String institutionCode;// 参与方标识

    /**
     * Unlike the capture and gen models, this one carries a data token and auth business data
     * instead of extInfos.
     */
    private String dataToken;

    public String getAuthBizData() {
        return authBizData;
    }

    public String getDataToken() {
        return dataToken;
    }
    public String getInstitutionCode() {
        return institutionCode;
    }
    public String getInstitutionType() {
        return institutionType;
    }
    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    public void setDataToken(String dataToken) {
        this.dataToken = dataToken;
    }
    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public void setInstitutionType(String institutionType) {
        this.institutionType = institutionType;
    }
}
