/*
 * Holds one collected line's estimate for the target stop, as seconds left and stops left, along
 * with the line name, end and collect flag. It has only plain getters and setters.
 */
package com.torratix.ride_ui.ui.view.bus.bean;

public class StopBean {

    /**
     * 目标站剩余时间（秒）
     */
    private int targetSeconds;
    /**
     * 目标站剩余站点数
     */
    private int targetStopCount;
    private String busLineName;
    private String end;
    private boolean collect;

    public String getBusLineName() {
        return busLineName;
    }

    public String getEnd() {
        return end;
    }

    public int getTargetSeconds() {
        return targetSeconds;
    }

    public int getTargetStopCount() {
        return targetStopCount;
    }


    public boolean isCollect() {
        return collect;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setTargetSeconds(int targetSeconds) {
        this.targetSeconds = targetSeconds;
    }

    public void setTargetStopCount(int targetStopCount) {
        this.targetStopCount = targetStopCount;
    }

    /**
     * The text covers only collect, busLineName and end. targetSeconds and targetStopCount are not
     * included, so a logged instance carries no timing data.
     */
    @Override
    public String toString() {
        return "BusBean{" +
                "collect=" + collect +
                ", busLineName='" + busLineName + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
