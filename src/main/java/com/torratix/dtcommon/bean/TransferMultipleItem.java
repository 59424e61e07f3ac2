/*
 * Wraps one row of a transfer results list as a MultiItemEntity. itemType picks the kind of row,
 * and a single payload field carries its data: a BusPath from the map search SDK, a
 * CaoCaoBean.ItemBean or an IflyAdInfoBean. Each typed constructor sets the type and exactly one
 * payload, leaving the others null. The totals and the start and end points are filled in through
 * setters.
 */
package com.torratix.dtcommon.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TransferMultipleItem implements MultiItemEntity {
    public static final int GD_TRANSFER = 1;
    public static final int CC = 2;
    public static final int IFLY = 3;
    public static final int GDT_AD = 4;
    public static final int GD_TRANSFER_METRO = 5;

    private int itemType;
    /**
     * Both totals start at 0 and change only through their setters.
     */
    private int transTotal = 0;
    private int stationTotal = 0;
    private BusPath busPath;

    private CaoCaoBean.ItemBean caoBean;
    private IflyAdInfoBean iflyAdItemInfo;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /**
     * Leaves itemType at 0, which matches none of the constants above. The class has no setter for
     * itemType, so an item built this way keeps type 0.
     */
    public TransferMultipleItem() {

    }

    /**
     * The caller chooses itemType, and nothing checks that it fits the payload; for a BusPath the
     * matching types would be GD_TRANSFER or GD_TRANSFER_METRO.
     */
    public TransferMultipleItem(int itemType, BusPath busPath) {
        this.itemType = itemType;
        this.busPath = busPath;
    }

    public TransferMultipleItem(int itemType, IflyAdInfoBean itemInfo) {
        this.itemType = itemType;
        this.iflyAdItemInfo = itemInfo;
    }

    public TransferMultipleItem(int itemType, CaoCaoBean.ItemBean caoBean) {
        this.itemType = itemType;
        this.caoBean = caoBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getTransTotal() {
        return transTotal;
    }

    public void setTransTotal(int transTotal) {
        this.transTotal = transTotal;
    }

    public int getStationTotal() {
        return stationTotal;
    }

    public void setStationTotal(int stationTotal) {
        this.stationTotal = stationTotal;
    }

    public BusPath getBusPath() {
        return busPath;
    }

    public void setBusPath(BusPath busPath) {
        this.busPath = busPath;
    }

    public CaoCaoBean.ItemBean getCaoBean() {
        return caoBean;
    }

    public void setCaoBean(CaoCaoBean.ItemBean caoBean) {
        this.caoBean = caoBean;
    }

    public IflyAdInfoBean getIflyAdItemInfo() {
        return iflyAdItemInfo;
    }

    public void setIflyAdItemInfo(IflyAdInfoBean iflyAdItemInfo) {
        this.iflyAdItemInfo = iflyAdItemInfo;
    }

    public LatLonPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLonPoint startPoint) {
        this.startPoint = startPoint;
    }

    public LatLonPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLonPoint endPoint) {
        this.endPoint = endPoint;
    }
}
