/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi), which no registry serves in a form that
 * runs here: only the members the app calls. The "device" (position, voice) and the renderer are
 * plain: routes are straight legs between the points asked for.
 */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/** A calculated route: its points and length in metres (straight legs). */
public class AMapNaviPath {
    private final List<NaviLatLng> coordList = new ArrayList<>();

    public AMapNaviPath(NaviLatLng... points) {
        for (NaviLatLng p : points) {
            coordList.add(p);
        }
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.isEmpty() ? null : coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.isEmpty() ? null : coordList.get(coordList.size() - 1);
    }

    public int getAllLength() {
        double total = 0;
        for (int i = 1; i < coordList.size(); i++) {
            total += distance(coordList.get(i - 1), coordList.get(i));
        }
        return (int) Math.round(total);
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
