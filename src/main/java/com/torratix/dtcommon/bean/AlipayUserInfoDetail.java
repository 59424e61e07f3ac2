package com.torratix.dtcommon.bean;

/**
 * The order string handed to Alipay's AuthTask for sign-in.
 */
public class AlipayUserInfoDetail {
    private String infoStr;

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }
}
