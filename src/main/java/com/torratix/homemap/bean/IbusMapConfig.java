/*
 * Holds the settings for one map screen: a SearchLocationInfo position, a POI search keyword, and
 * flags for showing a tip and enabling gestures, all null or false until assigned.
 */
package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.SearchLocationInfo;

/**
 * <p>
 * 地图的配置项
 */

public class IbusMapConfig {
    private SearchLocationInfo mLatLng;
    private String poiSearchKey;
    private boolean showTip;
    private boolean gesturesEnabled;

    public IbusMapConfig() {

    }

    public String getPoiSearchKey() {
        return poiSearchKey;
    }

    public SearchLocationInfo getmLatLng() {
        return mLatLng;
    }

    public boolean isGesturesEnabled() {
        return gesturesEnabled;
    }

    public boolean isShowTip() {
        return showTip;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a setter chain and must
     * be called on its own.
     */
    public void setGesturesEnabled(boolean gesturesEnabled) {
        this.gesturesEnabled = gesturesEnabled;
    }

    public IbusMapConfig setPoiSearchKey(String poiSearchKey) {
        this.poiSearchKey = poiSearchKey;
        return this;
    }

    public IbusMapConfig setShowTip(boolean showTip) {
        this.showTip = showTip;
        return this;
    }

    public IbusMapConfig setmLatLng(SearchLocationInfo mLatLng) {
        this.mLatLng = mLatLng;
        return this;
    }
}
