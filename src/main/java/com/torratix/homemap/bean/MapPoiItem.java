/*
 * Holds one sub-category: its name plus the type and expand state described above. Both type and
 * expand start at their Java defaults, 0 and false.
 */
package com.torratix.homemap.bean;

/**
 * A sub-category; type 1 is the "more" toggle, expand is its state.
 */
public class MapPoiItem {
    private String categoryName;
    /**
     * Defaults to 0, so an item is an ordinary sub-category unless type is set to 1.
     */
    private int type;
    private boolean expand;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
