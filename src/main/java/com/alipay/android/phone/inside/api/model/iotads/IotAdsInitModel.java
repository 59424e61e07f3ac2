/*
 * Configures an ads init request with one flag, initRpc, and ties it to IOT_ADS_INIT; getOperaion
 * returns an operation that parses the memo into an IotAdsInitCode.
 */
package com.alipay.android.phone.inside.api.model.iotads;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotads.IotAdsInitCode;

public class IotAdsInitModel extends IotAdsBaseModel<IotAdsInitCode> {

    /**
     * Starts true rather than Java's default false, so it stays on unless setInitRpc(false) is
     * called.
     */
    private boolean initRpc = true;

    @Override
    public IBizOperation<IotAdsInitCode> getOperaion() {
        return new IBizOperation<IotAdsInitCode>() {

            @Override
            public IotAdsInitCode parseResultCode(String resultStatus, String memo) {
                return IotAdsInitCode.parse(memo);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_ADS_INIT;
            }
        };
    }

    public boolean isInitRpc() {
        return initRpc;
    }

    public void setInitRpc(boolean initRpc) {
        this.initRpc = initRpc;
    }

}
