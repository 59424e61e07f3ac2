/*
 * Carries one change of collect state: the bus item, whether it is now collected, and a source
 * code. CollectionActivity fills one after a removal and posts it on the "collect_state_change"
 * LiveDataBus channel.
 */
package com.torratix.ride_ui.ui.view.bus.bean;

import com.torratix.dtcommon.bean.BusBean;

public class CollectWrap {

    /**
     * 是否收藏
     */
    private boolean colllect;
    private BusBean busBean;
    /**
     * 消息来源
     * 1: 从收藏页返回
     */
    private int from;

    public BusBean getBusBean() {
        return busBean;
    }

    public int getFrom() {
        return from;
    }

    public boolean isColllect() {
        return colllect;
    }

    public void setBusBean(BusBean busBean) {
        this.busBean = busBean;
    }

    public void setColllect(boolean colllect) {
        this.colllect = colllect;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
