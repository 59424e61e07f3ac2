/*
 * Describes a bind-status check request: the caller sets checkLocalOnly, and getOperaion returns
 * an operation that names IOT_FTF_PAY_CHECK_BIND and parses the result string into an
 * IotFtfPayCheckBindCode.
 */
package com.alipay.android.phone.inside.api.model.ftfpay;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.ftfpay.IotFtfPayCheckBindCode;

public class IotFtfPayCheckBindModel extends IotFtfPayBaseModel<IotFtfPayCheckBindCode> {

    /**
     * Defaults to false, so isCheckLocalOnly reports false unless the setter has been called with
     * true.
     */
    private boolean checkLocalOnly;

    @Override
    public IBizOperation<IotFtfPayCheckBindCode> getOperaion() {
        return new IBizOperation<IotFtfPayCheckBindCode>() {

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_FTF_PAY_CHECK_BIND;
            }

            @Override
            public IotFtfPayCheckBindCode parseResultCode(String resultStatus, String result) {
                // Only result feeds the parse; resultStatus is not read.
                return IotFtfPayCheckBindCode.parse(result);
            }

        };
    }

    public boolean isCheckLocalOnly() {
        return checkLocalOnly;
    }

    public void setCheckLocalOnly(boolean checkLocalOnly) {
        this.checkLocalOnly = checkLocalOnly;
    }
}
