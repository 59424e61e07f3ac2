/*
 * Pairs a bus id with a latitude, a longitude, a SmoothMoveMarker and a needDelete flag. Identity
 * rests on busId alone: equals and hashCode ignore the coordinates, the marker and the flag. A
 * HashSet or HashMap key of CbMarker therefore holds at most one entry per bus id.
 */
package com.torratix.dtcommon.bean;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

public class CbMarker {

    private String busId;
    private double lat;
    private double lng;
    private boolean needDelete;
    private SmoothMoveMarker marker;

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }

    public SmoothMoveMarker getSmoothMoveMarker() {
        return marker;
    }

    public void setSmoothMoveMarker(SmoothMoveMarker marker) {
        this.marker = marker;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return busId != null ? busId.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CbMarker)) {
            return false;
        }

        CbMarker other = (CbMarker) o;

        // Two null ids count as equal, and a null id never equals a non-null one; for example,
        // null against "12" gives false.
        boolean result = false;
        if (busId != null) {
            result = busId.equals(other.busId);
        } else {
            if (other.busId == null) {
                result = true;
            }
        }

        return result;
    }
}
