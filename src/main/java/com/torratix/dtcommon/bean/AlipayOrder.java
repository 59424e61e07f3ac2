package com.torratix.dtcommon.bean;

/**
 * A signed Alipay order string from the server: result, message and the order string as item.
 */
public class AlipayOrder extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
