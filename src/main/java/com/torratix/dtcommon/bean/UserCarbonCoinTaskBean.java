package com.torratix.dtcommon.bean;

/**
 * The carbon-coin task page: result, message and the item with the counts and task lists.
 */
public class UserCarbonCoinTaskBean extends CommonResult {
    private UserCarbonCoinTaskInfo item;

    public UserCarbonCoinTaskInfo getItem() {
        return item;
    }

    public void setItem(UserCarbonCoinTaskInfo item) {
        this.item = item;
    }
}
