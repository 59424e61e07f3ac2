/*
 * Holds a percentage and a list of strings. percent stays a String, so any numeric use needs
 * parsing by the caller, and both fields are null until they are set.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class WhiteListBean {

    private String percent;
    private List<String> whiteList;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }
}
