/*
 * Request model for the account-uniformity open-auth action. It carries the bound account UID and
 * supplies the operation that names its action and decodes its result.
 */
package com.alipay.android.phone.inside.api.model.account;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.account.OAuthAccountUniformityCode;

public class OAuthAccountUniformityModel extends BaseOpenAuthModel<OAuthAccountUniformityCode> {
    /**
     * 绑定的支付宝账号
     */
    private String mcBindAlipayUid;

    public String getMcBindAlipayUid() {
        return mcBindAlipayUid;
    }

    public void setMcBindAlipayUid(String mcBindAlipayUid) {
        this.mcBindAlipayUid = mcBindAlipayUid;
    }

    /**
     * Returns a new anonymous operation on each call. It maps results by passing only resultMsg to
     * OAuthAccountUniformityCode.parse and ignores resultCode.
     */
    @Override
    public IBizOperation<OAuthAccountUniformityCode> getOperaion() {
        return new IBizOperation<OAuthAccountUniformityCode>() {
            @Override
            public OAuthAccountUniformityCode parseResultCode(String resultCode, String resultMsg) {
                return OAuthAccountUniformityCode.parse(resultMsg);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.OAUTH_ACCOUNT_UNIFORMITY;
            }
        };
    }

}
