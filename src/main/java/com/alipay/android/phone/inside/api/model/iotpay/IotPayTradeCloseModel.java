/*
 * Models a request to close an IoT pay order, holding the external order number and a close
 * reason. getOperaion links the request to the IOT_PAY_TRADE_CLOSE action and turns the reply's
 * result code into an IotPayTradeCloseCode.
 */
package com.alipay.android.phone.inside.api.model.iotpay;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.iotpay.IotPayTradeCloseCode;

/**
 * IOT 订单关闭
 */
public class IotPayTradeCloseModel extends IotPayBaseModel<IotPayTradeCloseCode> {

    @Override
    public IBizOperation<IotPayTradeCloseCode> getOperaion() {
        // A new anonymous operation is built on each call and holds no state, so callers may cache
        // it or fetch it again.
        return new IBizOperation<IotPayTradeCloseCode>() {
            @Override
            public ActionEnum getAction() {
                return ActionEnum.IOT_PAY_TRADE_CLOSE;
            }

            @Override
            public IotPayTradeCloseCode parseResultCode(String resultStatus, String resultCode) {
                // Only resultCode is parsed and resultStatus is ignored, so replies with the same
                // code but different statuses give the same value.
                return IotPayTradeCloseCode.parse(resultCode);
            }
        };
    }

    /**
     * Both fields start as null, and the setters store any value, null included, without checks.
     */
    private String outOrderNo; // 外部订单号
    private String reason;// 关闭原因
    public String getOutOrderNo() {
        return outOrderNo;
    }
    public String getReason() {
        return reason;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
