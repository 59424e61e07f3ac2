/*
 * Wraps one MapSurroundings.ItemBean with a view-type number so a multi-layout list adapter can
 * pick the row layout through getItemType.
 */
package com.torratix.homemap.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <p>
 * 地图周边多布局列表的条目
 */
public class MapPeripheryMultipleItem implements MultiItemEntity {
    /**
     * The one view-type value declared here; the constructor still accepts any int.
     */
    public static final int DEFAULT = 1;

    private int itemType;
    private MapSurroundings.ItemBean item;

    public MapPeripheryMultipleItem(int itemType, MapSurroundings.ItemBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    public MapSurroundings.ItemBean getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
