package com.torratix.dtcommon.bean;

public class BuslineRouteRealInfo {
    private int result;
    private String message;
    private boolean item;  // whether the line has a counterpart to change to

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
