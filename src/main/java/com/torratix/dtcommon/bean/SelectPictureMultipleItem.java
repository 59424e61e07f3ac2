package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the picture picker grid: type 1 a chosen picture (path), type 2 the add button.
 */
public class SelectPictureMultipleItem implements MultiItemEntity {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_ADD = 2;

    private final int itemType;
    private String path;

    public SelectPictureMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public SelectPictureMultipleItem(int itemType, String path) {
        this.itemType = itemType;
        this.path = path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
