package com.torratix.dtcommon.bean;

/**
 * One row of a line's timetable: the first and the last bus.
 */
public class BusLineInfo {
    private String firstBus;
    private String lastBus;

    public String getFirstBus() {
        return firstBus;
    }

    public void setFirstBus(String firstBus) {
        this.firstBus = firstBus;
    }

    public String getLastBus() {
        return lastBus;
    }

    public void setLastBus(String lastBus) {
        this.lastBus = lastBus;
    }

    public BusLineInfo() {
    }

    public BusLineInfo(String firstBus, String lastBus) {
        this.firstBus = firstBus;
        this.lastBus = lastBus;
    }
}
