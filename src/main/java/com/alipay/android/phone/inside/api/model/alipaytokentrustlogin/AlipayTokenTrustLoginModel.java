/*
 * Holds the inputs for a token-based trust login request and ties them to one action. Callers fill
 * the four string fields through the setters. getOperaion then hands back an operation that names
 * ALIPAY_TOKEN_TRUST_LOGIN as its action and turns the memo returned by the call into an
 * AlipayTokenTrustLoginCode. The fields start null, and nothing here checks them before they are
 * read.
 */
package com.alipay.android.phone.inside.api.model.alipaytokentrustlogin;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.alipaytokentrustlogin.AlipayTokenTrustLoginCode;

public class AlipayTokenTrustLoginModel extends BaseOpenAuthModel<AlipayTokenTrustLoginCode> {
    private String alipayUid;

    private String openAuthFrom;
    private String openAuthToken;
    private String openAuthUserId;


    public String getAlipayUid() {
        return alipayUid;
    }

    public String getOpenAuthFrom() {
        return openAuthFrom;
    }

    public String getOpenAuthToken() {
        return openAuthToken;
    }

    public String getOpenAuthUserId() {
        return openAuthUserId;
    }

    @Override
    public IBizOperation<AlipayTokenTrustLoginCode> getOperaion() {
        // A new anonymous operation is built on every call, so no operation object is shared
        // between requests.
        return new IBizOperation<AlipayTokenTrustLoginCode>() {

            @Override
            public AlipayTokenTrustLoginCode parseResultCode(String resultStatus, String memo) {
                // Only the memo decides the code; resultStatus is passed in but never read.
                return AlipayTokenTrustLoginCode.parse(memo);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.ALIPAY_TOKEN_TRUST_LOGIN;
            }
        };
    }

    public void setAlipayUid(String alipayUid) {
        this.alipayUid = alipayUid;
    }

    public void setOpenAuthFrom(String openAuthFrom) {
        this.openAuthFrom = openAuthFrom;
    }

    public void setOpenAuthToken(String openAuthToken) {
        this.openAuthToken = openAuthToken;
    }

    public void setOpenAuthUserId(String openAuthUserId) {
        this.openAuthUserId = openAuthUserId;
    }


}
