package com.torratix.ride.ride_service.bean;

/**
 * The home screen's icon set: item is the address of the icons to show.
 */
public class HomeIcon {
    private int result;
    private String message;
    private String item;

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

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
