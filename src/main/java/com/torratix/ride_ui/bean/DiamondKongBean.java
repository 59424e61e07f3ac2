package com.torratix.ride_ui.bean;

import java.util.List;

/**
 * The home function blocks the server offers, in its order.
 */
public class DiamondKongBean {
    private int result;
    private String message;
    private List<BlockItem> items;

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

    public List<BlockItem> getItems() {
        return items;
    }

    public void setItems(List<BlockItem> items) {
        this.items = items;
    }
}
