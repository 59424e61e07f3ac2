package com.torratix.dtcommon.bean;

/**
 * Answer of the withdraw steps (bind state, lock, withdraw ...): result, message and whether the
 * step went through as item.
 */
public class CarbonWithdrawResult extends CommonResult {
    private boolean item;

    public CarbonWithdrawResult() {
    }

    public CarbonWithdrawResult(int result, String message, boolean item) {
        setResult(result);
        setMessage(message);
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
