/*
 * Reports whether the device's location providers are switched on, checking GPS alone or GPS and
 * network together through the system LocationManager.
 */
package app.permission3;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    // GPS定位能力是否打开
    public static boolean isGpsEnabled(Context context) {
        // Uses the application context, so any Context passed in gives the same result.
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // GPS 或网络定位任一打开即可
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

}
