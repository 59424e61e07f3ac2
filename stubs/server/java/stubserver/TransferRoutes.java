/*
 * Answers the transfer-planning calls from busline.json and transfer.json, read once when the
 * class loads. busRoute builds every ride between two stops of one line direction through rides().
 * It keeps rides that board within walkRadius of the start, alone when they alight within
 * walkRadius of the end, or paired with a ride on another line that boards at the stop the first
 * one leaves at. path() totals walking (haversine metres over walkSpeed), riding time
 * (secondsPerStop per stop passed) and airPrice fares. The mode picks the sort order, and the
 * first five paths are answered. Custom-bus orders go into ORDERS under ids counting up from 1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Transfer planning and the order bus: AMap's route search replaced by a planner over
 * the stub data's lines and stops (busline.json), the nearest shared-bicycle station, the
 * call-car entry, platform prices of a plan's rides, and custom-bus orders.
 */
public final class TransferRoutes {

    private static final JsonObject LINES = StubServer.data("busline.json").getAsJsonObject();
    private static final JsonObject DATA = StubServer.data("transfer.json").getAsJsonObject();

    /** Custom-bus orders sent, by id. */
    static final Map<Integer, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger ORDER_IDS = new AtomicInteger(1);

    private TransferRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/amap/route/bus", TransferRoutes::busRoute);
        s.route("/amap/route/walk", r -> straightRoute(r, DATA.get("walkSpeed").getAsDouble(), 1.2));
        s.route("/amap/route/ride", r -> straightRoute(r, DATA.get("rideSpeed").getAsDouble(), 1.3));
        s.route("/bicycle/getNearestStation", TransferRoutes::nearestBicycleStation);
        s.route("/bus/getCaocaoUrlInfo", r -> StartRoutes.ok("item", DATA.get("callCar")));
        s.route("/bus/getLinePlatformPrice", TransferRoutes::platformPrice);
        s.route("/custombus/add", TransferRoutes::addCustomBus);
    }

    // ---------------------------------------------------------------- route planning

    /**
     * Plans from (fromLat, fromLng) to (toLat, toLng): every ride on one line direction between a
     * stop within walking distance of the start and one within walking distance of the end, and
     * every ride with one change at a shared stop. Paths are ordered by the strategy (mode): 2
     * fewest changes, 3 least walking, 1 cheapest, else quickest; 5 (no subway) keeps all, as the
     * data has only buses. No path: an empty list.
     */
    static JsonObject busRoute(StubServer.Request r) {
        double[] from = {Double.parseDouble(r.param("fromLat")), Double.parseDouble(r.param("fromLng"))};
        double[] to = {Double.parseDouble(r.param("toLat")), Double.parseDouble(r.param("toLng"))};
        int mode = Integer.parseInt(r.param("mode", "0"));
        double radius = DATA.get("walkRadius").getAsDouble();
        List<JsonObject> paths = new ArrayList<>();
        for (Ride first : rides()) {
            if (first.boardStop == null) {
                continue;
            }
            double walkIn = distance(from, point(first.boardStop));
            if (walkIn > radius) {
                continue;
            }
            double walkOut = distance(point(first.alightStop), to);
            if (walkOut <= radius) {
                paths.add(path(from, to, List.of(first)));
            }
            for (Ride second : rides()) {
                if (second.line == first.line || !second.boardStop.get("stopId").equals(first.alightStop.get("stopId"))) {
                    continue;
                }
                if (distance(point(second.alightStop), to) <= radius) {
                    paths.add(path(from, to, List.of(first, second)));
                }
            }
        }
        Comparator<JsonObject> order;
        switch (mode) {
            case 2:
                order = Comparator.comparingInt((JsonObject p) -> p.getAsJsonArray("rides").size())
                        .thenComparingLong(p -> p.get("duration").getAsLong());
                break;
            case 3:
                order = Comparator.comparingDouble((JsonObject p) -> p.get("walkDistance").getAsDouble());
                break;
            case 1:
                order = Comparator.comparingDouble((JsonObject p) -> p.get("cost").getAsDouble())
                        .thenComparingLong(p -> p.get("duration").getAsLong());
                break;
            default:
                order = Comparator.comparingLong((JsonObject p) -> p.get("duration").getAsLong());
                break;
        }
        paths.sort(order);
        JsonArray list = new JsonArray();
        paths.stream().limit(5).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("from", latLng(from));
        answer.add("to", latLng(to));
        answer.add("paths", list);
        return answer;
    }

    /** One path: walks and rides in order, with its totals. */
    private static JsonObject path(double[] from, double[] to, List<Ride> rides) {
        double walkSpeed = DATA.get("walkSpeed").getAsDouble();
        JsonArray steps = new JsonArray();
        double[] at = from;
        double walkDistance = 0;
        double busDistance = 0;
        long duration = 0;
        double cost = 0;
        for (Ride ride : rides) {
            JsonObject step = new JsonObject();
            double[] board = point(ride.boardStop);
            step.add("walk", walk(at, board, walkSpeed, ride.boardStop.get("stopName").getAsString()));
            walkDistance += distance(at, board);
            duration += Math.round(distance(at, board) / walkSpeed);
            JsonObject line = new JsonObject();
            line.addProperty("id", ride.direction.get("routeId").getAsString());
            line.addProperty("name", ride.line.get("routeName").getAsString() + "(" + ride.terminalNames() + ")");
            line.addProperty("type", "普通公交线路");
            line.add("departure", stop(ride.boardStop));
            line.add("arrival", stop(ride.alightStop));
            JsonArray via = new JsonArray();
            double rideDistance = 0;
            for (int i = 0; i < ride.stops.size(); i++) {
                if (i > 0 && i < ride.stops.size() - 1) {
                    via.add(stop(ride.stops.get(i)));
                }
                if (i > 0) {
                    rideDistance += distance(point(ride.stops.get(i - 1)), point(ride.stops.get(i)));
                }
            }
            line.add("via", via);
            long rideSeconds = (long) (ride.stops.size() - 1) * ride.line.get("secondsPerStop").getAsLong();
            line.addProperty("duration", rideSeconds);
            line.addProperty("distance", Math.round(rideDistance));
            line.addProperty("price", ride.line.get("airPrice").getAsDouble());
            step.add("line", line);
            steps.add(step);
            busDistance += rideDistance;
            duration += rideSeconds;
            cost += ride.line.get("airPrice").getAsDouble();
            at = point(ride.alightStop);
        }
        JsonObject last = new JsonObject();
        last.add("walk", walk(at, to, walkSpeed, "终点"));
        steps.add(last);
        walkDistance += distance(at, to);
        duration += Math.round(distance(at, to) / walkSpeed);
        JsonObject path = new JsonObject();
        path.add("steps", steps);
        JsonArray rideIds = new JsonArray();
        rides.forEach(ride -> rideIds.add(ride.direction.get("routeId").getAsString()));
        path.add("rides", rideIds);
        path.addProperty("walkDistance", Math.round(walkDistance));
        path.addProperty("busDistance", Math.round(busDistance));
        path.addProperty("distance", Math.round(walkDistance + busDistance));
        path.addProperty("duration", duration);
        path.addProperty("cost", cost);
        return path;
    }

    private static JsonObject walk(double[] from, double[] to, double speed, String toName) {
        JsonObject walk = new JsonObject();
        walk.addProperty("toName", toName);
        walk.add("from", latLng(from));
        walk.add("to", latLng(to));
        double d = distance(from, to);
        walk.addProperty("distance", Math.round(d));
        walk.addProperty("duration", Math.round(d / speed));
        return walk;
    }

    /** A walk or ride between two points: the straight leg times a detour factor. */
    static JsonObject straightRoute(StubServer.Request r, double speed, double detour) {
        double[] from = {Double.parseDouble(r.param("fromLat")), Double.parseDouble(r.param("fromLng"))};
        double[] to = {Double.parseDouble(r.param("toLat")), Double.parseDouble(r.param("toLng"))};
        double d = distance(from, to) * detour;
        JsonObject path = new JsonObject();
        path.add("from", latLng(from));
        path.add("to", latLng(to));
        path.addProperty("distance", Math.round(d));
        path.addProperty("duration", Math.round(d / speed));
        JsonArray paths = new JsonArray();
        paths.add(path);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("paths", paths);
        return answer;
    }

    /** Every ride on one line direction from one stop to a later one. */
    private static List<Ride> rides() {
        List<Ride> rides = new ArrayList<>();
        for (JsonElement l : LINES.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject();
            for (JsonElement d : line.getAsJsonArray("directions")) {
                JsonObject direction = d.getAsJsonObject();
                JsonArray ids = direction.getAsJsonArray("stops");
                for (int i = 0; i < ids.size(); i++) {
                    for (int j = i + 1; j < ids.size(); j++) {
                        List<JsonObject> stops = new ArrayList<>();
                        for (int k = i; k <= j; k++) {
                            stops.add(stopById(ids.get(k).getAsString()));
                        }
                        rides.add(new Ride(line, direction, stops));
                    }
                }
            }
        }
        return rides;
    }

    private static final class Ride {
        final JsonObject line;
        final JsonObject direction;
        final List<JsonObject> stops;
        final JsonObject boardStop;
        final JsonObject alightStop;

        Ride(JsonObject line, JsonObject direction, List<JsonObject> stops) {
            this.line = line;
            this.direction = direction;
            this.stops = stops;
            this.boardStop = stops.get(0);
            this.alightStop = stops.get(stops.size() - 1);
        }

        String terminalNames() {
            JsonArray ids = direction.getAsJsonArray("stops");
            return stopById(ids.get(0).getAsString()).get("stopName").getAsString() + "--"
                    + stopById(ids.get(ids.size() - 1).getAsString()).get("stopName").getAsString();
        }
    }

    static JsonObject stopById(String id) {
        for (JsonElement e : LINES.getAsJsonArray("stops")) {
            if (e.getAsJsonObject().get("stopId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no stop " + id);
    }

    private static JsonObject stop(JsonObject stop) {
        JsonObject o = new JsonObject();
        o.addProperty("id", stop.get("stopId").getAsString());
        o.addProperty("name", stop.get("stopName").getAsString());
        o.addProperty("lat", stop.get("lat").getAsDouble());
        o.addProperty("lng", stop.get("lng").getAsDouble());
        return o;
    }

    private static double[] point(JsonObject stop) {
        return new double[]{stop.get("lat").getAsDouble(), stop.get("lng").getAsDouble()};
    }

    private static JsonArray latLng(double[] p) {
        JsonArray a = new JsonArray();
        a.add(p[0]);
        a.add(p[1]);
        return a;
    }

    /** Metres between two {lat, lng} points (haversine). */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- bicycles, call car, prices

    /** The bicycle station nearest (longitude, latitude) within radius, else result 1. */
    static JsonObject nearestBicycleStation(StubServer.Request r) {
        double[] at = {Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude"))};
        double radius = Double.parseDouble(r.param("radius", DATA.get("bicycleRadius").getAsString()));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : DATA.getAsJsonArray("bicycleStations")) {
            JsonObject station = e.getAsJsonObject();
            double d = distance(at, new double[]{station.get("lat").getAsDouble(), station.get("lng").getAsDouble()});
            if (d <= radius && d < bestDistance) {
                best = station;
                bestDistance = d;
            }
        }
        if (best == null) {
            return StartRoutes.fail(1, "附近没有公共自行车点");
        }
        JsonObject item = new JsonObject();
        item.addProperty("deviceId", best.get("deviceId").getAsString());
        item.addProperty("deviceName", best.get("deviceName").getAsString());
        item.addProperty("address", best.get("address").getAsString());
        item.addProperty("coordinate", best.get("lng").getAsDouble() + "," + best.get("lat").getAsDouble());
        item.addProperty("distance", Math.round(bestDistance));
        item.addProperty("rentCount", best.get("rentCount").getAsInt());
        item.addProperty("restoreCount", best.get("restoreCount").getAsInt());
        return StartRoutes.ok("item", item);
    }

    /** The fare of a plan's rides ("list": JSON of {amapId, ...}), from each line's fare. */
    static JsonObject platformPrice(StubServer.Request r) {
        JsonArray rides = JsonParser.parseString(r.param("list", "[]")).getAsJsonArray();
        if (rides.size() == 0) {
            return StartRoutes.fail(1, "缺少乘车信息");
        }
        double total = 0;
        for (JsonElement e : rides) {
            String routeId = e.getAsJsonObject().get("amapId").getAsString();
            JsonObject line = lineOfRoute(routeId);
            if (line == null) {
                return StartRoutes.fail(1, "未知线路 " + routeId);
            }
            total += line.get("airPrice").getAsDouble();
        }
        JsonObject item = new JsonObject();
        item.addProperty("platformPrice", String.format("%.1f元", total));
        return StartRoutes.ok("item", item);
    }

    static JsonObject lineOfRoute(String routeId) {
        for (JsonElement l : LINES.getAsJsonArray("lines")) {
            for (JsonElement d : l.getAsJsonObject().getAsJsonArray("directions")) {
                if (d.getAsJsonObject().get("routeId").getAsString().equals(routeId)) {
                    return l.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- order bus

    /**
     * A custom-bus order: signed in, both places with their points, the two times, boarding and
     * alighting places and times distinct. It is kept and answered with its id.
     */
    static JsonObject addCustomBus(StubServer.Request r) {
        JsonObject user = UserRoutes.signedIn();
        if (user == null) {
            return StartRoutes.fail(-108, "登录已失效，请重新登录");
        }
        String[] required = {"upAddress", "downAddress", "upTime", "downTime", "upLat", "upLng", "downLat", "downLng"};
        for (String name : required) {
            if (r.param(name, "").isEmpty()) {
                return StartRoutes.fail(1, "缺少参数 " + name);
            }
        }
        if (r.param("upAddress").equals(r.param("downAddress"))) {
            return StartRoutes.fail(1, "上车点和下车点不能相同");
        }
        if (r.param("upTime").equals(r.param("downTime"))) {
            return StartRoutes.fail(1, "上车时间和下车时间不能相同");
        }
        JsonObject order = new JsonObject();
        int id = ORDER_IDS.getAndIncrement();
        order.addProperty("id", id);
        order.addProperty("userId", user.get("userId").getAsInt());
        for (String name : new String[]{"upAddress", "downAddress", "upTime", "downTime", "backTime"}) {
            order.addProperty(name, r.param(name, ""));
        }
        ORDERS.put(id, order);
        return StartRoutes.ok("item", order);
    }

    /** The orders sent so far, oldest first (for tests). */
    public static List<JsonObject> orders() {
        Map<Integer, JsonObject> sorted = new LinkedHashMap<>();
        ORDERS.keySet().stream().sorted().forEach(k -> sorted.put(k, ORDERS.get(k)));
        return new ArrayList<>(sorted.values());
    }
}
