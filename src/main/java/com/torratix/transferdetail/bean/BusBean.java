package com.torratix.transferdetail.bean;

/**
 * One bus line a transfer step may take, as shown in the line chooser: its name, a description
 * (stops and time) and whether it is the chosen one.
 */
public class BusBean {

    private String busName;
    private String busDesc;
    private boolean choose;

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getBusDesc() {
        return busDesc;
    }

    public void setBusDesc(String busDesc) {
        this.busDesc = busDesc;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
