/*
 * Carries an activeToken for a merchant query and links it to IOT_FTF_PAY_QUERY_MERCHANT; the
 * operation from getOperaion converts the result string into an IotFtfPayQueryMerchantCode.
 */
package com.alipay.android.phone.inside.api.model.ftfpay;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.ftfpay.IotFtfPayQueryMerchantCode;

public class IotFtfPayQueryMerchantModel extends IotFtfPayBaseModel<IotFtfPayQueryMerchantCode> {

    /**
     * Starts null, and because it is public it can be set directly as well as through
     * setActiveToken.
     */
    public String activeToken;

    public String getActiveToken() {
        return activeToken;
    }

    @Override
    public IBizOperation<IotFtfPayQueryMerchantCode> getOperaion() {
        return new IBizOperation<IotFtfPayQueryMerchantCode>() {
            @Override
            public IotFtfPayQueryMerchantCode parseResultCode(String resultStatus, String result) {
                // The status argument goes unused; the code depends on result alone.
                return IotFtfPayQueryMerchantCode.parse(result);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_FTF_PAY_QUERY_MERCHANT;
            }

        };
    }

    public void setActiveToken(String activeToken) {
        this.activeToken = activeToken;
    }
}
