/*
 * Pairs a PayBusEquity.ItemBean with an int item type that getItemType reports, so an adapter
 * using MultiItemEntity can tell rows apart.
 */
package com.torratix.payment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PaymentMultipleItem implements MultiItemEntity {
    /**
     * One type value callers can use, though the constructor accepts any int.
     */
    public static final int DEFAULT = 1;
    private int itemType;
    private PayBusEquity.ItemBean itemBean;

    public PaymentMultipleItem(int itemType, PayBusEquity.ItemBean itemBean) {
        this.itemType = itemType;
        this.itemBean = itemBean;
    }

    public PayBusEquity.ItemBean getItemBean() {
        return itemBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
