package com.torratix.dtcommon.bean;

/**
 * The carbon-coin task page: result, message and the item with the counts and task lists.
 */
public class UserCarbonCoinTaskBean {

    private int result;
    private String message;
    private UserCarbonCoinTaskInfo item;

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

    public UserCarbonCoinTaskInfo getItem() {
        return item;
    }

    public void setItem(UserCarbonCoinTaskInfo item) {
        this.item = item;
    }
}
