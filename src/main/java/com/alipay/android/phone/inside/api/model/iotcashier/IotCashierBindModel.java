/*
 * Request model for the cashier bind action. getOperaion ties the request to IOT_CASHIER_BIND and
 * maps the returned result code to an IotCashierBindCode, while countDownTime is carried as a
 * plain setting.
 */
package com.alipay.android.phone.inside.api.model.iotcashier;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotcashier.IotCashierBindCode;

/**
 * 【IOT收银绑定】接口参数模型
 */
@Deprecated
public class IotCashierBindModel extends IotCashierBaseModel<IotCashierBindCode> {

    // 倒计时时长
    private int countDownTime;

    @Override
    public IBizOperation<IotCashierBindCode> getOperaion() {
        // Each call builds a fresh operation object that keeps no state of its own.
        return new IBizOperation<IotCashierBindCode>() {

            @Override
            public IotCashierBindCode parseResultCode(String resultStatus, String resultCode) {
                // Only resultCode decides the returned code; resultStatus takes no part.
                return IotCashierBindCode.parse(resultCode);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_CASHIER_BIND;
            }
        };
    }

    /**
     * 获取 倒计时时长
     * @return 倒计时时长
     */
    public int getCountDownTime() {
        // Reads 0 until setCountDownTime is called, since an int field starts at zero.
        return countDownTime;
    }

    /**
     * 设置 倒计时时长
     * @param countDownTime 倒计时时长
     */
    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }
}
