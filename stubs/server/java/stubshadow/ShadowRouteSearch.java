package stubshadow;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AMap's route search (RouteSearch: bus, walk and ride) answered by the stub server's planner
 * (/amap/route/bus, /amap/route/walk, /amap/route/ride in TransferRoutes), built into the SDK's
 * own result objects. The async calls answer the listener on the main thread, as the SDK does.
 */
@Implements(RouteSearch.class)
public class ShadowRouteSearch {

    private RouteSearch.OnRouteSearchListener listener;

    @Implementation
    protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected BusRouteResult calculateBusRoute(RouteSearch.BusRouteQuery query) throws AMapException {
        Map<String, String> params = points(query.getFromAndTo());
        // Only the mode and city are sent, so the query's night flag is ignored.
        params.put("mode", String.valueOf(query.getMode()));
        params.put("city", query.getCity() == null ? "" : query.getCity());
        JsonObject answer = ask("amap/route/bus", params);
        BusRouteResult result = new BusRouteResult();
        result.setBusQuery(query);
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        List<BusPath> paths = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("paths")) {
            paths.add(busPath(e.getAsJsonObject()));
        }
        result.setPaths(paths);
        return result;
    }

    @Implementation
    protected void calculateBusRouteAsyn(final RouteSearch.BusRouteQuery query) {
        new Thread(() -> {
            BusRouteResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = calculateBusRoute(query);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final BusRouteResult answer = result;
            final int answerCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onBusRouteSearched(answer, answerCode);
                }
            });
        }).start();
    }

    @Implementation
    protected WalkRouteResult calculateWalkRoute(RouteSearch.WalkRouteQuery query) throws AMapException {
        // Only the first path is kept, and it gets a single straight step from start to end, where
        // AMap gives the road's own steps and polyline.
        JsonObject path = ask("amap/route/walk", points(query.getFromAndTo())).getAsJsonArray("paths").get(0).getAsJsonObject();
        WalkPath walkPath = new WalkPath();
        walkPath.setDistance(path.get("distance").getAsFloat());
        walkPath.setDuration(path.get("duration").getAsLong());
        walkPath.setSteps(new ArrayList<>(Arrays.asList(walkStep(query.getFromAndTo().getFrom(),
                query.getFromAndTo().getTo(), walkPath.getDistance(), walkPath.getDuration()))));
        WalkRouteResult result = new WalkRouteResult();
        result.setWalkQuery(query);
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        result.setPaths(new ArrayList<>(Arrays.asList(walkPath)));
        return result;
    }

    @Implementation
    protected void calculateWalkRouteAsyn(final RouteSearch.WalkRouteQuery query) {
        new Thread(() -> {
            WalkRouteResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = calculateWalkRoute(query);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final WalkRouteResult answer = result;
            final int answerCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onWalkRouteSearched(answer, answerCode);
                }
            });
        }).start();
    }

    @Implementation
    protected RideRouteResult calculateRideRoute(RouteSearch.RideRouteQuery query) throws AMapException {
        // Only the first path is kept and it has no steps, unlike AMap's ride paths, which carry
        // the road's steps.
        JsonObject path = ask("amap/route/ride", points(query.getFromAndTo())).getAsJsonArray("paths").get(0).getAsJsonObject();
        RidePath ridePath = new RidePath();
        ridePath.setDistance(path.get("distance").getAsFloat());
        ridePath.setDuration(path.get("duration").getAsLong());
        RideRouteResult result = new RideRouteResult();
        result.setRideQuery(query);
        result.setStartPos(query.getFromAndTo().getFrom());
        result.setTargetPos(query.getFromAndTo().getTo());
        result.setPaths(new ArrayList<>(Arrays.asList(ridePath)));
        return result;
    }

    @Implementation
    protected void calculateRideRouteAsyn(final RouteSearch.RideRouteQuery query) {
        new Thread(() -> {
            RideRouteResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = calculateRideRoute(query);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final RideRouteResult answer = result;
            final int answerCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onRideRouteSearched(answer, answerCode);
                }
            });
        }).start();
    }

    private static Map<String, String> points(RouteSearch.FromAndTo fromAndTo) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("fromLat", String.valueOf(fromAndTo.getFrom().getLatitude()));
        params.put("fromLng", String.valueOf(fromAndTo.getFrom().getLongitude()));
        params.put("toLat", String.valueOf(fromAndTo.getTo().getLatitude()));
        params.put("toLng", String.valueOf(fromAndTo.getTo().getLongitude()));
        return params;
    }

    private static JsonObject ask(String path, Map<String, String> params) throws AMapException {
        try {
            return AmapSearch.get(path, params);
        } catch (Exception e) {
            // Every failure becomes the same client network error, including the server's error
            // answers, where AMap reports the service's own error code.
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
        }
    }

    private static BusPath busPath(JsonObject o) {
        BusPath path = new BusPath();
        path.setCost(o.get("cost").getAsFloat());
        path.setWalkDistance(o.get("walkDistance").getAsFloat());
        path.setBusDistance(o.get("busDistance").getAsFloat());
        path.setDistance(o.get("distance").getAsFloat());
        path.setDuration(o.get("duration").getAsLong());
        List<BusStep> steps = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("steps")) {
            JsonObject s = e.getAsJsonObject();
            BusStep step = new BusStep();
            JsonObject w = s.getAsJsonObject("walk");
            if (w != null && w.get("distance").getAsFloat() > 0) {
                RouteBusWalkItem walk = new RouteBusWalkItem();
                LatLonPoint from = point(w.getAsJsonArray("from"));
                LatLonPoint to = point(w.getAsJsonArray("to"));
                walk.setOrigin(from);
                walk.setDestination(to);
                walk.setDistance(w.get("distance").getAsFloat());
                walk.setDuration(w.get("duration").getAsLong());
                // Each walk leg is one straight step from the leg's start to its end, not the
                // road's turns.
                WalkStep walkStep = walkStep(from, to, walk.getDistance(), walk.getDuration());
                walkStep.setAssistantAction("到达" + w.get("toName").getAsString());
                walk.setSteps(new ArrayList<>(Arrays.asList(walkStep)));
                step.setWalk(walk);
            }
            if (s.has("line")) {
                JsonObject l = s.getAsJsonObject("line");
                RouteBusLineItem line = new RouteBusLineItem();
                line.setBusLineId(l.get("id").getAsString());
                line.setBusLineName(l.get("name").getAsString());
                line.setBusLineType(l.get("type").getAsString());
                line.setDepartureBusStation(station(l.getAsJsonObject("departure")));
                line.setArrivalBusStation(station(l.getAsJsonObject("arrival")));
                List<BusStationItem> via = new ArrayList<>();
                // The line's polyline is just its stations joined in order, not the road the bus
                // follows as in AMap's results.
                List<LatLonPoint> polyline = new ArrayList<>();
                polyline.add(line.getDepartureBusStation().getLatLonPoint());
                for (JsonElement v : l.getAsJsonArray("via")) {
                    BusStationItem station = station(v.getAsJsonObject());
                    via.add(station);
                    polyline.add(station.getLatLonPoint());
                }
                polyline.add(line.getArrivalBusStation().getLatLonPoint());
                line.setPassStations(via);
                line.setPassStationNum(via.size());
                line.setPolyline(polyline);
                line.setDuration(l.get("duration").getAsFloat());
                line.setDistance(l.get("distance").getAsFloat());
                line.setBasicPrice(l.get("price").getAsFloat());
                // The total price is the same as the basic price.
                line.setTotalPrice(l.get("price").getAsFloat());
                step.setBusLines(new ArrayList<>(Arrays.asList(line)));
            }
            steps.add(step);
        }
        path.setSteps(steps);
        return path;
    }

    private static WalkStep walkStep(LatLonPoint from, LatLonPoint to, float distance, long duration) {
        WalkStep step = new WalkStep();
        step.setDistance(distance);
        step.setDuration(duration);
        step.setInstruction("步行" + Math.round(distance) + "米");
        step.setAction("直行");
        step.setAssistantAction("到达目的地");
        step.setPolyline(new ArrayList<>(Arrays.asList(from, to)));
        return step;
    }

    private static BusStationItem station(JsonObject o) {
        BusStationItem station = new BusStationItem();
        station.setBusStationId(o.get("id").getAsString());
        station.setBusStationName(o.get("name").getAsString());
        station.setLatLonPoint(new LatLonPoint(o.get("lat").getAsDouble(), o.get("lng").getAsDouble()));
        return station;
    }

    private static LatLonPoint point(JsonArray a) {
        return new LatLonPoint(a.get(0).getAsDouble(), a.get(1).getAsDouble());
    }
}
