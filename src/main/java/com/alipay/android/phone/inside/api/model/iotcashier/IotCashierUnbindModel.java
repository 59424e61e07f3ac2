/*
 * Request model for the cashier unbind action, shaped like the bind model. getOperaion ties it to
 * IOT_CASHIER_UNBIND and maps the result code to an IotCashierUnbindCode, and countDownTime is
 * carried as a plain setting.
 */
package com.alipay.android.phone.inside.api.model.iotcashier;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotcashier.IotCashierUnbindCode;

/**
 * 【IOT收银解绑】接口参数模型
 */
@Deprecated
public class IotCashierUnbindModel extends IotCashierBaseModel<IotCashierUnbindCode> {

    // 倒计时时长
    private int countDownTime;

    @Override
    public IBizOperation<IotCashierUnbindCode> getOperaion() {
        // A new operation object is created on every call and holds no state.
        return new IBizOperation<IotCashierUnbindCode>() {

            @Override
            public IotCashierUnbindCode parseResultCode(String resultStatus, String resultCode) {
                // The code is parsed from resultCode alone; resultStatus is not consulted.
                return IotCashierUnbindCode.parse(resultCode);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_CASHIER_UNBIND;
            }
        };
    }

    /**
     * 获取 倒计时时长
     * @return 倒计时时长
     */
    public int getCountDownTime() {
        // Stays 0 until set, because an int field defaults to zero.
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
