/*
 * Request model for refunding an IOT pay trade. The caller sets the merchant order number, and
 * getOperaion binds the request to IOT_PAY_TRADE_REFUND and converts the returned result code into
 * an IotPayTradeRefundCode.
 */
package com.alipay.android.phone.inside.api.model.iotpay;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotpay.IotPayTradeRefundCode;

/**
 * 【IOT支付交易退款】接口参数模型
 */
public class IotPayTradeRefundModel extends IotPayBaseModel<IotPayTradeRefundCode> {

    // 商户系统的订单号
    private String outOrderNo;

    @Override
    public IBizOperation<IotPayTradeRefundCode> getOperaion() {
        // Each call returns a new operation instance that keeps no state.
        return new IBizOperation<IotPayTradeRefundCode>() {

            @Override
            public IotPayTradeRefundCode parseResultCode(String resultStatus, String resultCode) {
                // Only resultCode feeds the parse; resultStatus does not affect the result.
                return IotPayTradeRefundCode.parse(resultCode);
            }

            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_PAY_TRADE_REFUND;
            }
        };
    }

    /**
     * 获取 商户系统的订单号
     * @return 商户系统的订单号
     */
    public String getOutOrderNo() {
        // Returns null until setOutOrderNo has been called.
        return outOrderNo;
    }

    /**
     * 设置 商户系统的订单号
     * @param outOrderNo 商户系统的订单号
     */
    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }
}
