/*
 * Extends the AMap BusStep with display state for one step of a transit plan: a current line
 * number, a list of TransLineBean, walk start and end strings, a metro flag and two expand flags.
 * The constructor copies the bus lines, walk, railway and taxi of a given step through the
 * matching getters and setters. A null step gives a step with those parts left unset. Every added
 * field is only stored and returned here.
 */
package com.torratix.transferdetail.bean;

import com.amap.api.services.route.BusStep;

import java.util.List;

/**
 * BusStep的重写 主要目的是为了表现自定义类型
 */
public class SchemeBusStep extends BusStep {

    /**
     * Defaults to 0 until setCurBusLine is called.
     */
    private int curBusLine;
    private List<TransLineBean> mTransLineBeans;

    private String walkStart;
    private String walkend;

    /**
     * The metro flag and both expand flags default to false.
     */
    private boolean metroLine;

    private boolean arrowExpend;
    private boolean otherLineArrowExpend;

    public SchemeBusStep(BusStep busStep){
        if(busStep != null){
            this.setBusLines(busStep.getBusLines());
            this.setWalk(busStep.getWalk());
            this.setRailway(busStep.getRailway());
            this.setTaxi(busStep.getTaxi());
        }
    }

    public int getCurBusLine() {
        return curBusLine;
    }

    public List<TransLineBean> getTransLineBeans() {
        return mTransLineBeans;
    }

    public String getWalkStart() {
        return walkStart;
    }

    public String getWalkend() {
        return walkend;
    }

    public boolean isArrowExpend() {
        return arrowExpend;
    }

    public boolean isOtherLineArrowExpend() {
        return otherLineArrowExpend;
    }

    public boolean isMetroLine() {
        return metroLine;
    }

    public void setArrowExpend(boolean arrowExpend) {
        this.arrowExpend = arrowExpend;
    }

    public void setOtherLineArrowExpend(boolean otherLineArrowExpend) {
        this.otherLineArrowExpend = otherLineArrowExpend;
    }

    public void setCurBusLine(int curBusLine) {
        this.curBusLine = curBusLine;
    }

    public void setMetroLine(boolean metroLine) {
        this.metroLine = metroLine;
    }

    public void setTransLineBeans(List<TransLineBean> transLineBeans) {
        mTransLineBeans = transLineBeans;
    }

    public void setWalkStart(String walkStart) {
        this.walkStart = walkStart;
    }

    public void setWalkend(String walkend) {
        this.walkend = walkend;
    }
}
