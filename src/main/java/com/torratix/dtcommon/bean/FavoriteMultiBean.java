/*
 * List entry for a multi-type adapter. getItemType tells the adapter which layout to use, and
 * TYPE_EMPTY and TYPE_FAVORITE are the defined values.
 */
package com.torratix.dtcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FavoriteMultiBean implements MultiItemEntity {
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_FAVORITE = 2;
    private FavouritInfo.ItemsBean favoriteItem;
    private int itemType;
    private boolean showDivider;

    public FavoriteMultiBean(FavouritInfo.ItemsBean favoriteItem, int itemType) {
        this.favoriteItem = favoriteItem;
        this.itemType = itemType;
    }

    /**
     * Leaves favoriteItem null, for example for a TYPE_EMPTY placeholder; the type is not checked
     * against the constants.
     */
    public FavoriteMultiBean(int itemType) {
        this.itemType = itemType;
    }

    public FavouritInfo.ItemsBean getFavoriteItem() {
        return favoriteItem;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
