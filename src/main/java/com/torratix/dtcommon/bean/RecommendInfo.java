/*
 * Pairs a bus line id with a long count. The constructor takes count first and buslineId second,
 * the reverse of the field order, so callers must pass the arguments in that order.
 */
package com.torratix.dtcommon.bean;

public class RecommendInfo {
    private String buslineId;
    private long count;

    public RecommendInfo(long count, String buslineId) {
        this.count = count;
        this.buslineId = buslineId;
    }

    public String getBuslineId() {
        return buslineId;
    }

    public void setBuslineId(String buslineId) {
        this.buslineId = buslineId;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
