package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * One nearby entry of the home list: its row type and the ids of the stops it stands for.
 */
public class NearbyStopRouteBean {
    private int type;
    private List<Integer> stopIds;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getStopIds() {
        return stopIds;
    }

    public void setStopIds(List<Integer> stopIds) {
        this.stopIds = stopIds;
    }
}
