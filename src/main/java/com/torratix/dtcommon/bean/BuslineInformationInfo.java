package com.torratix.dtcommon.bean;

public class BuslineInformationInfo {
    private int result;
    private String message;
    private InformationInfo.ItemsBean item;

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

    public InformationInfo.ItemsBean getItem() {
        return item;
    }

    public void setItem(InformationInfo.ItemsBean item) {
        this.item = item;
    }
}
