/*
 * Holds one category of places: its id, its name, its colour string and its sub-categories. The
 * fields are plain values with no checks, and list is null until set.
 */
package com.torratix.homemap.bean;

import java.util.List;

/**
 * One category of places and its sub-categories; color is the icon colour (#RRGGBB).
 */
public class PoiInfo {
    private int id;
    private String categoryName;
    /**
     * A string that is stored unparsed; turning it into a colour is left to the caller.
     */
    private String color;
    /**
     * The sub-category list is returned as stored, not copied.
     */
    private List<MapPoiItem> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<MapPoiItem> getList() {
        return list;
    }

    public void setList(List<MapPoiItem> list) {
        this.list = list;
    }
}
