package com.torratix.dtcommon.bean;

/**
 * One nearby entry; type is the HomeNearbyStopMultipleItem view type.
 */
public class NearbyBean {
    private int type;
    private NearbyStopRouteBean object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NearbyStopRouteBean getObject() {
        return object;
    }

    public void setObject(NearbyStopRouteBean object) {
        this.object = object;
    }
}
