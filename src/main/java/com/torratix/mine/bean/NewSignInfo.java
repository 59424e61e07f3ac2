package com.torratix.mine.bean;

import com.torratix.dtcommon.bean.CommonResult;

/**
 * The user's latest sign-in records and rewards.
 */
public class NewSignInfo extends CommonResult {
    private UserSignInfo item;

    public UserSignInfo getItem() {
        return item;
    }

    public void setItem(UserSignInfo item) {
        this.item = item;
    }
}
