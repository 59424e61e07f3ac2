package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The icons of the home page, by place.
 */
public class HomeIcon extends CommonResult {
    private List<MainIcon.ItemBean> item;

    public List<MainIcon.ItemBean> getItem() {
        return item;
    }

    public void setItem(List<MainIcon.ItemBean> item) {
        this.item = item;
    }
}
