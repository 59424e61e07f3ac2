/*
 * Carries an activeToken for a bind request and links it to IOT_FTF_PAY_BIND; getOperaion returns
 * an operation that names that action and builds an IotFtfPayBindCode from the result string.
 */
package com.alipay.android.phone.inside.api.model.ftfpay;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.ftfpay.IotFtfPayBindCode;

public class IotFtfPayBindModel extends IotFtfPayBaseModel<IotFtfPayBindCode> {

    /**
     * Starts null, and because it is public it can be changed directly as well as through
     * setActiveToken.
     */
    public String activeToken;

    public String getActiveToken() {
        return activeToken;
    }

    @Override
    public IBizOperation<IotFtfPayBindCode> getOperaion() {
        return new IBizOperation<IotFtfPayBindCode>() {

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_FTF_PAY_BIND;
            }

            @Override
            public IotFtfPayBindCode parseResultCode(String resultStatus, String result) {
                // resultStatus is ignored; the code comes only from result.
                return IotFtfPayBindCode.parse(result);
            }

        };
    }

    public void setActiveToken(String activeToken) {
        this.activeToken = activeToken;
    }
}
