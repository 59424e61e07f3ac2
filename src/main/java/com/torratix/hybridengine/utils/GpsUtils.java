package com.torratix.hybridengine.utils;

/**
 * Converts coordinates between the map systems the navigation apps use.
 */
public class GpsUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 (AMap) to BD-09 (Baidu): {lat, lng}. */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }
}
