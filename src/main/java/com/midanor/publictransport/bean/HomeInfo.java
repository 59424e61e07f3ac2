/*
 * Pairs one nearby-stop entry with a favourite flag. The constructor stores the given reference as
 * it is, so later changes to that entry show through here.
 */
package com.midanor.publictransport.bean;

import com.ali.fixHelper;

public class HomeInfo {

    public NearbyStopInfo.ItemsBean itemsBean;

    public boolean isFavourit;

    static {
        fixHelper.fixfunc(new int[]{4881, 1});
    }

    public HomeInfo(NearbyStopInfo.ItemsBean itemsBean, boolean isfav) {
        this.itemsBean = itemsBean;
        this.isFavourit = isfav;
    }

}
