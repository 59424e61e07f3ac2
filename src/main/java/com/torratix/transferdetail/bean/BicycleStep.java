/*
 * Carries one shared-bicycle leg as plain data: two walk segments in the map library's route
 * types, the borrow and return stations, and the ride's distance and time. Setters fill it and
 * getters read it back unchanged. The nested station bean turns its coordinate text into a map
 * point on demand.
 */
package com.torratix.transferdetail.bean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteBusWalkItem;

/**
 * A shared-bicycle leg of a plan: the walk to the station where a bicycle is borrowed, the ride,
 * and the walk on from the station where it is returned.
 */
public class BicycleStep {

    /**
     * The walk that reaches the borrow station. It is null until setWalkToBorrowStation is called,
     * and nothing here checks it.
     */
    private RouteBusWalkItem walkToBorrowStation;
    /**
     * The walk that leaves the return station. It is likewise null until set.
     */
    private RouteBusWalkItem walkLeaveReturnStation;
    private BicycleStationBean bicycleBorrowStation;
    private BicycleStationBean bicycleReturnStation;
    /**
     * Both numbers are stored as given. The class does no conversion and no check of units or
     * sign.
     */
    private float rideBicycleDistance;
    private long rideBicycleCostTime;

    public RouteBusWalkItem getWalkToBorrowStation() {
        return walkToBorrowStation;
    }

    public void setWalkToBorrowStation(RouteBusWalkItem walkToBorrowStation) {
        this.walkToBorrowStation = walkToBorrowStation;
    }

    public RouteBusWalkItem getWalkLeaveReturnStation() {
        return walkLeaveReturnStation;
    }

    public void setWalkLeaveReturnStation(RouteBusWalkItem walkLeaveReturnStation) {
        this.walkLeaveReturnStation = walkLeaveReturnStation;
    }

    public BicycleStationBean getBicycleBorrowStation() {
        return bicycleBorrowStation;
    }

    public void setBicycleBorrowStation(BicycleStationBean bicycleBorrowStation) {
        this.bicycleBorrowStation = bicycleBorrowStation;
    }

    public BicycleStationBean getBicycleReturnStation() {
        return bicycleReturnStation;
    }

    public void setBicycleReturnStation(BicycleStationBean bicycleReturnStation) {
        this.bicycleReturnStation = bicycleReturnStation;
    }

    public float getRideBicycleDistance() {
        return rideBicycleDistance;
    }

    public void setRideBicycleDistance(float rideBicycleDistance) {
        this.rideBicycleDistance = rideBicycleDistance;
    }

    public long getRideBicycleCostTime() {
        return rideBicycleCostTime;
    }

    public void setRideBicycleCostTime(long rideBicycleCostTime) {
        this.rideBicycleCostTime = rideBicycleCostTime;
    }

    /**
     * A bicycle station as the server sends it; coordinate is "longitude,latitude".
     */
    public static class BicycleStationBean {
        /**
         * The class has only getters for these fields, and nothing in it assigns them, so they
         * hold whatever the object was built with.
         */
        private String deviceId;
        private String deviceName;
        private String address;
        private String coordinate;
        private float distance;
        private int rentCount;
        private int restoreCount;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getAddress() {
            return address;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public float getDistance() {
            return distance;
        }

        public int getRentCount() {
            return rentCount;
        }

        public int getRestoreCount() {
            return restoreCount;
        }

        /** The station's point, from coordinate ("longitude,latitude"). */
        public LatLonPoint getLatLonPoint() {
            // For coordinate "1.5,2.5" the split gives ["1.5","2.5"]. LatLonPoint takes latitude
            // first, so index 1 goes first, giving latitude 2.5 and longitude 1.5. A null
            // coordinate throws NullPointerException, text without a comma throws
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            String[] lngLat = coordinate.split(",");
            return new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        }
    }
}
