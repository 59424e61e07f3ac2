/*
 * Request model for the universal code poll, carrying a code value, an extra info string, and an
 * institution code and type. It extends BaseOpenAuthModel rather than BaseModel. getOperaion ties
 * the request to UNI_CODE_POLL_ACTION and parses the reply content into a UniversalPollCode.
 */
package com.alipay.android.phone.inside.api.model.universalcode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalPollCode;

/**
 * 万能码轮询 的请求对象.
 *
 */
public class UniCodePollModel extends BaseOpenAuthModel<UniversalPollCode> {

    private String codeValue;

    /**
     * Held as one opaque string; this class neither parses nor checks it.
     */
    private String extInfos;

    private String institutionCode;

    private String institutionType;

    @Override
    public IBizOperation<UniversalPollCode> getOperaion() {
        // Each call returns a new operation object with no state of its own, so repeated polls may
        // call it freely.
        return new IBizOperation<UniversalPollCode>() {
            @Override
            public UniversalPollCode parseResultCode(String resultStatus, String resultContent) {
                // The poll result is derived from resultContent only; resultStatus plays no part
                // in it.
                return UniversalPollCode.parse(resultContent);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.UNI_CODE_POLL_ACTION;
            }
        };
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getExtInfos() {
        return extInfos;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public String getInstitutionType() {
        return institutionType;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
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
