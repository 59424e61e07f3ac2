/*
 * Holds two icon strings, promotion and description text, a replace-all flag, and two string lists
 * for bus ids and route numbers, each with a plain getter and setter; nothing is validated or
 * derived.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * description:加载线路和车辆参数，及替换标记
 */

public class BusMarkBean {
    /**
     * iconL : string
     * iconS : string
     * promotion : string
     * desc : string
     * replaceAllBus : true
     * busIds : ["string"]
     * routeNos : ["string"]
     */

    private String iconL;
    private String iconS;
    private String promotion;
    private String desc;
    /**
     * A primitive boolean, so it reads false until it is set, even when the key is absent.
     */
    private boolean replaceAllBus;
    /**
     * Both lists are kept by reference and stay null until set; route numbers are held as strings
     * here, not as numbers.
     */
    private List<String> busIds;
    private List<String> routeNos;

    public List<String> getBusIds() {
        return busIds;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconL() {
        return iconL;
    }

    public String getIconS() {
        return iconS;
    }

    public String getPromotion() {
        return promotion;
    }

    public List<String> getRouteNos() {
        return routeNos;
    }

    public boolean isReplaceAllBus() {
        return replaceAllBus;
    }

    public void setBusIds(List<String> busIds) {
        this.busIds = busIds;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconL(String iconL) {
        this.iconL = iconL;
    }

    public void setIconS(String iconS) {
        this.iconS = iconS;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setReplaceAllBus(boolean replaceAllBus) {
        this.replaceAllBus = replaceAllBus;
    }

    public void setRouteNos(List<String> routeNos) {
        this.routeNos = routeNos;
    }
}
