/*
 * Holds the code as the plain string item beside the inherited result and message; it is null
 * until set.
 */
package com.torratix.dtcommon.bean;

/**
 * The user's own invite code.
 */
public class UserInviteCodeInfo extends CommonResult {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
