/*
 * Mutable holder for an order id, order text, redirect URL and a cancel flag; the constructor
 * fills all four and plain setters can replace each one later.
 */
package com.torratix.dtcommon.bean;

public class AlipayOrderInfo {
    private String mOrderId;
    private String mOrderInfor;
    private String mRedirectUrl;
    private boolean misCancelDo;

    /**
     * The parameters are not in field order: the order text comes first and the id third, so
     * callers must pass them in that sequence.
     */
    public AlipayOrderInfo(String orderInfor, String redirectUrl, String orderId, boolean isCancelDo) {
        mOrderInfor = orderInfor;
        mRedirectUrl = redirectUrl;
        mOrderId = orderId;
        misCancelDo = isCancelDo;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getOrderInfor() {
        return mOrderInfor;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public boolean isMisCancelDo() {
        return misCancelDo;
    }

    public void setMisCancelDo(boolean misCancelDo) {
        this.misCancelDo = misCancelDo;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setOrderInfor(String orderInfor) {
        mOrderInfor = orderInfor;
    }

    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }
}
