/*
 * Holds a bar token and a face flag for a pay prepare request and links them to
 * IOT_ADS_PAY_PREPARE; the operation from getOperaion turns the memo into an IotAdsPayPrepareCode.
 */
package com.alipay.android.phone.inside.api.model.iotads;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotads.IotAdsPayPrepareCode;

public class IotAdsPayPrepareModel extends IotAdsBaseModel<IotAdsPayPrepareCode> {

    private String barToken;
    /**
     * Defaults to false; its getter is isFace and its setter is setFace, which follows JavaBean
     * boolean naming.
     */
    private boolean isFace;

    public String getBarToken() {
        return barToken;
    }

    @Override
    public IBizOperation<IotAdsPayPrepareCode> getOperaion() {
        return new IBizOperation<IotAdsPayPrepareCode>() {

            @Override
            public IotAdsPayPrepareCode parseResultCode(String resultStatus, String memo) {
                // Only memo is parsed; resultStatus is ignored.
                return IotAdsPayPrepareCode.parse(memo);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_ADS_PAY_PREPARE;
            }
        };
    }

    public boolean isFace() {
        return isFace;
    }

    public void setBarToken(String barToken) {
        this.barToken = barToken;
    }

    public void setFace(boolean isFace) {
        this.isFace = isFace;
    }

}
