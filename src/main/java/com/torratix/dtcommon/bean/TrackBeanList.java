/*
 * Wraps a list of TrackBean in one object. The constructor and the setter keep the caller's list
 * reference as it is, so later changes to that list show through here.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class TrackBeanList {
    private List<TrackBean> trackBeanList;

    public TrackBeanList(List<TrackBean> trackBeanList) {
        this.trackBeanList = trackBeanList;
    }

    public List<TrackBean> getTrackBeanList() {
        return trackBeanList;
    }

    public void setTrackBeanList(List<TrackBean> trackBeanList) {
        this.trackBeanList = trackBeanList;
    }
}
