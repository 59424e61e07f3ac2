package com.torratix.dtcommon.bean;

/**
 * Alipay sign-in parameters: item holds an AlipayUserInfoDetail as JSON.
 */
public class AlipayUserInfo extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
