/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves in a form that
 * runs here: only the members the app calls. The "device" (position, voice) and the renderer are
 * plain: routes are straight legs between the points asked for.
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();

    void onMapTypeChanged(int mapType);

    void onNaviViewShowMode(int showMode);
}
