package com.torratix.ride_ui.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * The home function blocks the server offers, in its order.
 */
public class DiamondKongBean extends CommonResult {
    private List<BlockItem> items;

    public List<BlockItem> getItems() {
        return items;
    }

    public void setItems(List<BlockItem> items) {
        this.items = items;
    }
}
