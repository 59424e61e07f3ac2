/*
 * Pairs two BlockItem lists, one to be used and one to be discarded. Both are null until set, and
 * the setters store the given list references.
 */
package com.torratix.ride_ui.bean;

import java.util.List;

public class CompareData {

    // 准备使用的数据
    private List<BlockItem> use;

    // 准备废弃的数据
    private List<BlockItem> unuse;

    public List<BlockItem> getUnuse() {
        return unuse;
    }

    public List<BlockItem> getUse() {
        return use;
    }

    public void setUnuse(List<BlockItem> unuse) {
        this.unuse = unuse;
    }

    public void setUse(List<BlockItem> use) {
        this.use = use;
    }
}
