/*
 * Models one row of a multi-type list for the detail page. It implements the
 * BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-item adapter can choose the
 * row layout from getItemType. A row is built either around a SchemeBusStep or around a position
 * string. It may also carry start and end strings, a bicycle step, a visibility key and two
 * bicycle flags, all set through plain setters.
 */
package com.torratix.transferdetail.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * desc   :用于详情页面的实体bean
 */
public class TransferDetailMultiBean implements MultiItemEntity {

    /**
     * Row type codes 0 to 7, each distinct; the one passed to a constructor or setItemType is what
     * getItemType reports.
     */
    public static final int TYPE_START = 0;//起点
    public static final int TYPE_WALK = 1;//步行
    public static final int TYPE_BUS = 2;//公交
    public static final int TYPE_WALK_ARRIVE = 3;//到达
    public static final int TYPE_SAME_STATION_WALK = 4;//同站步行
    public static final int TYPE_END = 5;
    public static final int TYPE_NORMAL = 6;
    public static final int TYPE_BICYCLE = 7;

    private int itemType;
    private String positionContent;
    /**
     * Public as well as reachable through its getter and setter; it stays null for rows built with
     * the position-string constructor.
     */
    public SchemeBusStep schemeBusStep;
    private String start;
    private String end;
    private BicycleStep bicycleStep;
    private String visibleKey;
    /**
     * By default the bicycle option is hidden yet marked as selected, so showing it takes only
     * setBicycleVisible(true).
     */
    private boolean isBicycleVisible = false;//是否展示单车模式
    private boolean isBicycleMode = true;//是否默认选中单车模式

    public TransferDetailMultiBean(int itemType, SchemeBusStep busSchemeStep) {
        this.itemType = itemType;
        this.schemeBusStep = busSchemeStep;
    }

    /**
     * Leaves schemeBusStep, start, end and bicycleStep null.
     */
    public TransferDetailMultiBean(int itemType, String positionContent) {
        this.positionContent = positionContent;
        this.itemType = itemType;
    }

    public BicycleStep getBicycleStep() {
        return bicycleStep;
    }

    public String getEnd() {
        return end;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPositionContent() {
        return positionContent;
    }

    public SchemeBusStep getSchemeBusStep() {
        return schemeBusStep;
    }

    public String getStart() {
        return start;
    }

    public String getVisibleKey() {
        return visibleKey;
    }

    public boolean isBicycleMode() {
        return isBicycleMode;
    }

    public boolean isBicycleVisible() {
        return isBicycleVisible;
    }

    public void setBicycleMode(boolean bicycleMode) {
        isBicycleMode = bicycleMode;
    }

    public void setBicycleStep(BicycleStep bicycleStep) {
        this.bicycleStep = bicycleStep;
    }

    public void setBicycleVisible(boolean bicycleVisible) {
        isBicycleVisible = bicycleVisible;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPositionContent(String positionContent) {
        this.positionContent = positionContent;
    }

    public void setSchemeBusStep(SchemeBusStep schemeBusStep) {
        this.schemeBusStep = schemeBusStep;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setVisibleKey(String visibleKey) {
        this.visibleKey = visibleKey;
    }
}
