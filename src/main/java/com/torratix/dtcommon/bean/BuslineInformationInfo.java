/*
 * Wraps one InformationInfo.ItemsBean as item, reusing that nested type beside the inherited
 * result and message.
 */
package com.torratix.dtcommon.bean;

public class BuslineInformationInfo extends CommonResult {
    private InformationInfo.ItemsBean item;

    public InformationInfo.ItemsBean getItem() {
        return item;
    }

    public void setItem(InformationInfo.ItemsBean item) {
        this.item = item;
    }
}
