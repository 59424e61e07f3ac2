package com.torratix.dtcommon.bean;

/**
 * Answer of the withdraw steps (bind state, lock, withdraw ...): result, message and whether the
 * step went through as item.
 */
public class CarbonWithdrawResult {

    private int result;
    private String message;
    private boolean item;

    public CarbonWithdrawResult() {
    }

    public CarbonWithdrawResult(int result, String message, boolean item) {
        this.result = result;
        this.message = message;
        this.item = item;
    }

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

    public boolean isItem() {
        return item;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
