package stubshadow;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Stand-in for the device's GPS receiver (a Robolectric shadow of LocationManager): while the
 * system properties location.latitude and location.longitude are set (WGS-84, as a receiver
 * reads them), every listener registered for GPS updates gets that fix once a second. AMap's
 * location client (the real package) makes its own fix from it.
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {

    private boolean feeding;

    @Implementation
    @Override
    protected void requestLocationUpdates(String provider, long minTime, float minDistance,
            LocationListener listener, Looper looper) {
        super.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
        if (LocationManager.GPS_PROVIDER.equals(provider) && !feeding) {
            feeding = true;
            feed();
        }
    }

    private void feed() {
        String lat = System.getProperty("location.latitude");
        String lng = System.getProperty("location.longitude");
        if (lat == null || lng == null || getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
            feeding = false;
            return;
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(lat));
        fix.setLongitude(Double.parseDouble(lng));
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        simulateLocation(fix);
        new Handler(Looper.getMainLooper()).postDelayed(this::feed, 1000);
    }
}
