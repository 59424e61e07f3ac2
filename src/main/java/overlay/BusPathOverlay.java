package overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one transit plan on an AMap: start and end markers with their names, each walk as a grey
 * line and each ride as a blue line through its stops, with a marker where it boards.
 */
public class BusPathOverlay {

    private final AMap aMap;
    private final BusPath busPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final String startName;
    private final String endName;
    /**
     * These lists hold what this overlay has put on the map and are all that removeFromMap clears.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();

    public BusPathOverlay(AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end,
                          String startName, String endName) {
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = start;
        this.end = end;
        this.startName = startName;
        this.endName = endName;
    }

    public void addToMap() {
        // With no map or no path nothing is drawn, not even the start and end markers.
        if (aMap == null || busPath == null) {
            return;
        }
        addMarker(start, startName, BitmapDescriptorFactory.HUE_GREEN);
        addMarker(end, endName, BitmapDescriptorFactory.HUE_RED);
        // Each step can add a walk, a ride or both, in the step's own order.
        for (BusStep step : busPath.getSteps()) {
            RouteBusWalkItem walk = step.getWalk();
            if (walk != null && walk.getSteps() != null) {
                for (WalkStep walkStep : walk.getSteps()) {
                    addLine(walkStep.getPolyline(), Color.GRAY);
                }
            }
            if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                // Only the first bus line of a step is drawn; any other lines in that step are not
                // shown.
                RouteBusLineItem line = step.getBusLines().get(0);
                addLine(line.getPolyline(), Color.parseColor("#008EFF"));
                // A ride without a departure station is drawn without a boarding marker.
                if (line.getDepartureBusStation() != null) {
                    addMarker(line.getDepartureBusStation().getLatLonPoint(),
                            line.getDepartureBusStation().getBusStationName(), BitmapDescriptorFactory.HUE_AZURE);
                }
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        markers.clear();
        lines.clear();
    }

    private void addMarker(LatLonPoint point, String title, float hue) {
        // A null point, such as a missing start or end, adds no marker.
        if (point == null) {
            return;
        }
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(point.getLatitude(), point.getLongitude()))
                .title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue)));
        // Only markers the map actually returned are recorded for removal.
        if (marker != null) {
            markers.add(marker);
        }
    }

    private void addLine(List<LatLonPoint> points, int color) {
        // A line needs at least two points, so a null, empty or single-point list draws nothing.
        if (points == null || points.size() < 2) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        Polyline line = aMap.addPolyline(new PolylineOptions().addAll(latLngs).color(color).width(18f));
        // Only lines the map actually returned are recorded for removal.
        if (line != null) {
            lines.add(line);
        }
    }
}
