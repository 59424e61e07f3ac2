/*
 * Pairs a stop's id with its name as two strings with plain accessors; both stay null until set,
 * and nothing checks that they belong together.
 */
package com.torratix.dtcommon.bean;

public class SimpleStopBean {
    private String stopId;
    private String stopName;

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }
}
