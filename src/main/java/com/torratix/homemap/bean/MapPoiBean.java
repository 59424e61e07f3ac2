package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * The categories of places on the map.
 */
public class MapPoiBean extends CommonResult {
    private List<PoiInfo> item;

    public List<PoiInfo> getItem() {
        return item;
    }

    public void setItem(List<PoiInfo> item) {
        this.item = item;
    }
}
