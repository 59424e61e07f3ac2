/*
 * Models a universal code capture request that carries extension info and the participant's type
 * and identifier. getOperaion pairs the request with the UNI_CODE_CAPTURE_ACTION action and turns
 * the reply's result code into a UniversalCaptureCode.
 */
package com.alipay.android.phone.inside.api.model.universalcode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalCaptureCode;

/**
 * Its fields match UniCodeGenModel field for field, and only the action and the result code type
 * differ.
 */
public class UniCodeCaptureModel extends BaseOpenAuthModel<UniversalCaptureCode> {
    @Override
    public IBizOperation<UniversalCaptureCode> getOperaion() {
        // A new stateless operation is created on every call.
        return new IBizOperation<UniversalCaptureCode>() {
            @Override
            public ActionEnum getAction() {
                return ActionEnum.UNI_CODE_CAPTURE_ACTION;
            }

            @Override
            public UniversalCaptureCode parseResultCode(String resultStatus, String resultCode) {
                // resultStatus goes unused, so the mapping rests entirely on resultCode.
                return UniversalCaptureCode.parse(resultCode);
            }
        };
    }
    /**
     * All three fields start as null, and their setters take any string without checks.
     */
    private String extInfos;// 扩展信息

    private String institutionType;// 参与方类型

    private String institutionCode;// 参与方标识

    public String getExtInfos() {
        return extInfos;
    }
    public String getInstitutionCode() {
        return institutionCode;
    }
    public String getInstitutionType() {
        return institutionType;
    }
    public void setExtInfos(String extInfos) {
        this.extInfos = extInfos;
    }
    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public void setInstitutionType(String institutionType) {
        this.institutionType = institutionType;
    }

}
