/*
 * Wraps a PayBusEquity.ItemBean with a view type, so a multi-type list adapter can pick a row
 * layout through the MultiItemEntity getItemType method. Both values are set only in the
 * constructor; DEFAULT (0x1) is the one type constant declared here.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PaymentMultipleItem implements MultiItemEntity {

    public static final int DEFAULT = 0x1;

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
