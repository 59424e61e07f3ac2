/*
 * Two converters between the search SDK's LatLonPoint and the map SDK's LatLng, copying latitude
 * and longitude unchanged either way; null in gives null out.
 */
package app.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts between the search service's points and the map's.
 */
public final class LatLngUtil {

    /**
     * Private, so the class is used only through its static helpers.
     */
    private LatLngUtil() {
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return latLng == null ? null : new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
