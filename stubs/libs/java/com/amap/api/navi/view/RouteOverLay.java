/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves in a form that
 * runs here: only the members the app calls. The "device" (position, voice) and the renderer are
 * plain: routes are straight legs between the points asked for.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;

/** Holds what a route overlay would draw; the plain renderer draws nothing. */
public class RouteOverLay {
    private final AMapNaviPath path;
    private RouteOverlayOptions options;
    private Bitmap start;
    private Bitmap wayPoint;
    private Bitmap end;
    private boolean trafficLine = true;
    private boolean onMap;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        start = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayPoint = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        end = bitmap;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return options;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    /** Puts the route on the map; the plain renderer only marks it as shown. */
    public void addToMap() {
        onMap = true;
    }
}
