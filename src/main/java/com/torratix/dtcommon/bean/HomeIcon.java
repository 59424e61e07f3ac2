package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The icons of the home page, by place.
 */
public class HomeIcon {
    private int result;
    private String message;
    private List<MainIcon.ItemBean> item;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MainIcon.ItemBean> getItem() {
        return item;
    }

    public void setItem(List<MainIcon.ItemBean> item) {
        this.item = item;
    }
}
