/*
 * Gathers the settings for a default result page request, namely a bar token, a timeout and a
 * double-display flag, and binds them to IOT_ADS_RESULT_PAGE_DEFAULT. getOperaion returns an
 * operation that parses the memo into an IotAdsDefaultPageCode.
 */
package com.alipay.android.phone.inside.api.model.iotads;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotads.IotAdsDefaultPageCode;

public class IotAdsDefaultPageModel extends IotAdsBaseModel<IotAdsDefaultPageCode> {
    private String barToken;
    /**
     * No unit is given here, and it stays 0 until setTimeout is called; this class accepts any
     * int, including negative values.
     */
    private int timeout;
    /**
     * The explicit false is the same as Java's default for a boolean field.
     */
    private boolean doubleDisplays = false;

    public String getBarToken() {
        return barToken;
    }

    @Override
    public IBizOperation<IotAdsDefaultPageCode> getOperaion() {
        return new IBizOperation<IotAdsDefaultPageCode>() {

            @Override
            public IotAdsDefaultPageCode parseResultCode(String resultStatus, String memo) {
                return IotAdsDefaultPageCode.parse(memo);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_ADS_RESULT_PAGE_DEFAULT;
            }
        };
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isDoubleDisplays() {
        return doubleDisplays;
    }

    public void setBarToken(String barToken) {
        this.barToken = barToken;
    }

    public void setDoubleDisplays(boolean doubleDisplays) {
        this.doubleDisplays = doubleDisplays;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
