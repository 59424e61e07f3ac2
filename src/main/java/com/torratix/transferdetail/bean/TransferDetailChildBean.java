/*
 * Holds a single title; getTitle turns a null title into an empty string, so callers can show it
 * without a null check.
 */
package com.torratix.transferdetail.bean;

public class TransferDetailChildBean {
    private String title;

    public TransferDetailChildBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
