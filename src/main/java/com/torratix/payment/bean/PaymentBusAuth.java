package com.torratix.payment.bean;

/**
 * An Alipay result as JSON: the result field holds "key=value&..." pairs.
 */
public class PaymentBusAuth {
    private String resultStatus;
    private String memo;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
