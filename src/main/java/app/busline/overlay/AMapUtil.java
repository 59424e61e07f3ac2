/*
 * Turns a list of search-service LatLonPoints into map LatLngs, copying latitude and longitude
 * point by point in order.
 */
package app.busline.overlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the search SDK's points into the map SDK's.
 */
public class AMapUtil {

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<>();
        // Null input gives an empty list instead of null, so callers can loop over the result
        // without checking it.
        if (shapes == null) {
            return lineShapes;
        }
        for (LatLonPoint point : shapes) {
            lineShapes.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return lineShapes;
    }
}
