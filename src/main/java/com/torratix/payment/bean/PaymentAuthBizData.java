package com.torratix.payment.bean;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * The signed biz data the server gives for starting the Alipay bus-code authorisation.
 */
public class PaymentAuthBizData extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
