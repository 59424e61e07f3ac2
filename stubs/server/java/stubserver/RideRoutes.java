package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The endpoints of riding and searching: the city list, line and stop search by name, search history, the ride tab
 * (nearby stations and their next buses, the favourite lines' next buses, function blocks,
 * banners, notices), the map's nearby stops and place categories, and the answers of AMap's place
 * search and reverse geocoding (asked by stubshadow.ShadowPoiSearch / ShadowGeocodeSearch).
 * Cities, places, blocks and notices come from ride.json; lines and stops from busline.json,
 * the same ones its line screens show. Next buses are computed from each line's timetable and the clock.
 */
public final class RideRoutes {

    static final class Stop {
        String stopId;
        String stopName;
        double lat;
        double lng;
    }

    static final class Direction {
        String routeId;
        String oppositeId;
        JsonObject line;
        List<Stop> stops = new ArrayList<>();

        int firstSecond() {
            return seconds(line.get("firstBus").getAsString());
        }

        int lastSecond() {
            return seconds(line.get("lastBus").getAsString());
        }
    }

    private static final Map<String, Stop> STOPS = new LinkedHashMap<>();
    private static final List<Direction> DIRECTIONS = new ArrayList<>();
    private static String zone = "Asia/Shanghai";
    private static String cityCode = "330100";
    private static String cityName = "杭州";
    private static JsonObject ride;

    /** Search history per user token ("" for a visitor), newest first. */
    static final Map<String, List<Map<String, String>>> HISTORY = new ConcurrentHashMap<>();
    private static final AtomicInteger HISTORY_IDS = new AtomicInteger(1);

    private RideRoutes() {
    }

    public static void register(StubServer s) {
        load();
        s.route("/city/getCities", RideRoutes::cities);
        s.route("/bus/findRouteByName", RideRoutes::findRouteByName);
        s.route("/bus/findStopByNameHz", RideRoutes::findStopByName);
        s.route("/user/history/add", RideRoutes::addHistory);
        s.route("/ride/nearbyStations", RideRoutes::nearbyStations);
        s.route("/ride/stopInfo", RideRoutes::stopInfo);
        s.route("/ride/collectData", RideRoutes::collectData);
        s.route("/ride/diamondKong", r -> list("items", ride.getAsJsonArray("blocks")));
        s.route("/ride/banner", r -> list("items", ride.getAsJsonArray("banners")));
        s.route("/notice/getNoticeWithAdvByCity", RideRoutes::homeNotices);
        s.route("/bus/findMapNearbyStopHz", RideRoutes::mapNearbyStops);
        s.route("/v2/mapSurrounding/getCategory", r -> list("item", ride.getAsJsonArray("mapCategories")));
        s.route("/mapSurrounding/getMapSurroundings", r -> list("items", ride.getAsJsonArray("surroundings")));
        s.route("/mapSurrounding/getMapSurroundingAd", r -> {
            JsonObject answer = ok();
            answer.add("item", ride.get("surroundingAd"));
            return answer;
        });
        s.route("/amap/place", RideRoutes::places);
        s.route("/amap/regeo", RideRoutes::regeo);
    }

    private static synchronized void load() {
        if (ride != null) {
            return;
        }
        ride = StubServer.data("ride.json").getAsJsonObject();
        JsonObject bus = StubServer.data("busline.json").getAsJsonObject();
        if (bus.has("timeZone")) {
            zone = bus.get("timeZone").getAsString();
        }
        cityCode = bus.get("cityCode").getAsString();
        cityName = bus.get("cityName").getAsString();
        for (JsonElement e : bus.getAsJsonArray("stops")) {
            JsonObject o = e.getAsJsonObject();
            Stop stop = new Stop();
            stop.stopId = o.get("stopId").getAsString();
            stop.stopName = o.get("stopName").getAsString();
            stop.lat = o.get("lat").getAsDouble();
            stop.lng = o.get("lng").getAsDouble();
            STOPS.put(stop.stopId, stop);
        }
        for (JsonElement e : bus.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            List<Direction> pair = new ArrayList<>();
            for (JsonElement d : line.getAsJsonArray("directions")) {
                Direction direction = new Direction();
                direction.line = line;
                direction.routeId = d.getAsJsonObject().get("routeId").getAsString();
                for (JsonElement id : d.getAsJsonObject().getAsJsonArray("stops")) {
                    direction.stops.add(STOPS.get(id.getAsString()));
                }
                pair.add(direction);
            }
            for (Direction direction : pair) {
                for (Direction other : pair) {
                    if (other != direction) {
                        direction.oppositeId = other.routeId;
                    }
                }
                DIRECTIONS.add(direction);
            }
        }
    }

    // ---- cities ----

    /**
     * The supported cities; the current city is the nearest one within cityRadiusKm of the point
     * the app sends, none when it is farther from all of them.
     */
    static Object cities(StubServer.Request r) {
        double lat = number(r, "lat");
        double lng = number(r, "lng");
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : ride.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject().deepCopy();
            boolean isHot = city.has("hot") && city.get("hot").getAsBoolean();
            city.remove("hot");
            all.add(city);
            if (isHot) {
                hot.add(city);
            }
            double d = distance(lat, lng, city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble());
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        JsonObject item = new JsonObject();
        boolean located = nearest != null && best <= ride.get("cityRadiusKm").getAsDouble() * 1000;
        item.add("currentCity", located ? nearest : null);
        item.addProperty("currentLocationName", located ? nearest.get("name").getAsString() : null);
        item.add("recommendCities", hot);
        item.add("supportCities", all);
        JsonObject answer = ok();
        answer.add("item", item);
        return answer;
    }

    // ---- search by name ----

    static Object findRouteByName(StubServer.Request r) {
        String name = r.param("routeName", "");
        JsonArray routes = new JsonArray();
        for (Direction d : DIRECTIONS) {
            String routeName = d.line.get("routeName").getAsString();
            if (!name.isEmpty() && (routeName.contains(name) || routeName.replace("路", "").equals(name))) {
                routes.add(route(d));
            }
        }
        JsonArray items = new JsonArray();
        if (routes.size() > 0) {
            JsonObject item = new JsonObject();
            item.add("routes", routes);
            items.add(item);
        }
        return page(items);
    }

    static Object findStopByName(StubServer.Request r) {
        String name = r.param("stopName", "");
        Map<String, JsonArray> byName = new LinkedHashMap<>();
        for (Stop stop : STOPS.values()) {
            if (!name.isEmpty() && stop.stopName.contains(name)) {
                byName.computeIfAbsent(stop.stopName, k -> new JsonArray()).add(stop(stop));
            }
        }
        JsonArray items = new JsonArray();
        byName.forEach((stopName, stops) -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", stopName);
            item.add("stops", stops);
            items.add(item);
        });
        return page(items);
    }

    // ---- history ----

    /** Keeps one history row for the user the token names (a visitor's under ""). */
    static Object addHistory(StubServer.Request r) {
        String content = r.param("content");
        if (content == null || content.isEmpty()) {
            return error(1, "content is required");
        }
        Map<String, String> row = new LinkedHashMap<>(r.params);
        int id = HISTORY_IDS.getAndIncrement();
        row.put("id", String.valueOf(id));
        HISTORY.computeIfAbsent(r.param("token", ""), k -> new CopyOnWriteArrayList<>()).add(0, row);
        JsonObject answer = ok();
        answer.addProperty("item", id);
        return answer;
    }

    // ---- ride tab ----

    /** The count stations (stops grouped by name) within radius metres of the point, nearest first, each with its lines. */
    static Object nearbyStations(StubServer.Request r) {
        double lat = number(r, "lat");
        double lng = number(r, "lng");
        double radius = number(r, "radius", 1000);
        int count = Math.max(1, (int) number(r, "count", 16));
        Map<String, List<Stop>> byName = new LinkedHashMap<>();
        for (Stop stop : STOPS.values()) {
            byName.computeIfAbsent(stop.stopName, k -> new ArrayList<>()).add(stop);
        }
        List<JsonObject> stations = new ArrayList<>();
        byName.forEach((name, stops) -> {
            JsonObject station = new JsonObject();
            StringBuilder ids = new StringBuilder();
            double nearest = Double.MAX_VALUE;
            JsonArray routes = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (Stop stop : stops) {
                ids.append(ids.length() > 0 ? "," : "").append(stop.stopId);
                nearest = Math.min(nearest, distance(lat, lng, stop.lat, stop.lng));
                for (Direction d : DIRECTIONS) {
                    String routeName = d.line.get("routeName").getAsString();
                    if (d.stops.contains(stop) && !seen.contains(routeName)) {
                        seen.add(routeName);
                        routes.add(routeName);
                    }
                }
            }
            station.addProperty("stopId", ids.toString());
            station.addProperty("stopName", name);
            station.addProperty("distance", Math.round(nearest));
            station.addProperty("type", 0);
            station.add("stopRoutes", routes);
            stations.add(station);
        });
        stations.removeIf(o -> o.get("distance").getAsDouble() > radius);
        stations.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(stations.size(), count); i++) {
            items.add(stations.get(i));
        }
        JsonObject answer = page(items);
        answer.addProperty("total", stations.size());
        return answer;
    }

    /** For each stop id asked for (ids joined with commas): every line calling there and its next buses. */
    static Object stopInfo(StubServer.Request r) {
        String ids = r.param("stopId", "");
        JsonArray items = new JsonArray();
        for (String id : ids.split(",")) {
            Stop stop = STOPS.get(id.trim());
            if (stop == null) {
                continue;
            }
            JsonArray routes = new JsonArray();
            for (Direction d : DIRECTIONS) {
                int index = d.stops.indexOf(stop);
                if (index < 0) {
                    continue;
                }
                routes.add(bus(d, index, stop));
            }
            JsonObject item = new JsonObject();
            item.addProperty("stopId", stop.stopId);
            item.add("routes", routes);
            items.add(item);
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The ride tab's notice strip: the notices of the lines' city (the call names no city). */
    static Object homeNotices(StubServer.Request r) {
        JsonArray notices = new JsonArray();
        for (JsonElement e : ride.getAsJsonArray("notices")) {
            if (cityCode.equals(e.getAsJsonObject().get("city").getAsString())) {
                notices.add(e.deepCopy());
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("city", cityCode);
        item.add("notices", notices);
        JsonObject answer = ok();
        answer.add("item", item);
        return answer;
    }

    /**
     * Next buses of favourite lines. Each list names line@direction:stopName entries, joined with
     * commas; line is the line number (routeNo) or, for metro lines, the line name.
     */
    static Object collectData(StubServer.Request r) {
        JsonArray items = new JsonArray();
        for (String key : new String[]{"routeAndStopIds", "sbRouteAndStopNames", "dtRouteAndStopNames", "routeIdAndStopNames"}) {
            String value = r.param(key, "");
            for (String entry : value.split(",")) {
                int at = entry.indexOf('@');
                int colon = entry.indexOf(':');
                if (at < 0 || colon < at) {
                    continue;
                }
                String line = entry.substring(0, at);
                String direction = entry.substring(at + 1, colon);
                String stopName = entry.substring(colon + 1);
                Direction d = find(line, direction);
                if (d == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("routeId", Long.parseLong(d.routeId));
                item.addProperty("stopName", stopName);
                JsonArray buses = new JsonArray();
                for (int i = 0; i < d.stops.size(); i++) {
                    if (d.stops.get(i).stopName.equals(stopName)) {
                        buses = nextBuses(d, i, 2);
                    }
                }
                item.addProperty("noBusDesc", buses.size() == 0 ? "暂无车辆" : "");
                item.add("buses", buses);
                items.add(item);
            }
        }
        JsonObject answer = ok();
        answer.add("item", items);
        return answer;
    }

    // ---- map ----

    /** Stops within radius metres (default 1000) of the point, nearest first, with their lines. */
    static Object mapNearbyStops(StubServer.Request r) {
        double lat = number(r, "lat");
        double lng = number(r, "lng");
        double radius = number(r, "radius", 1000);
        List<Stop> near = new ArrayList<>();
        for (Stop stop : STOPS.values()) {
            if (distance(lat, lng, stop.lat, stop.lng) <= radius) {
                near.add(stop);
            }
        }
        near.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
        JsonArray stopRoutes = new JsonArray();
        for (Stop stop : near) {
            JsonObject entry = new JsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("stopId", stop.stopId);
            s.addProperty("stopName", stop.stopName);
            s.addProperty("lat", stop.lat);
            s.addProperty("lng", stop.lng);
            s.addProperty("cityCode", cityCode);
            s.addProperty("userDistance", Math.round(distance(lat, lng, stop.lat, stop.lng)));
            entry.add("stop", s);
            JsonArray routes = new JsonArray();
            for (Direction d : DIRECTIONS) {
                if (d.stops.contains(stop)) {
                    JsonObject route = new JsonObject();
                    route.addProperty("routeId", d.routeId);
                    route.addProperty("routeName", d.line.get("routeName").getAsString());
                    routes.add(route);
                }
            }
            entry.add("routes", routes);
            stopRoutes.add(entry);
        }
        JsonArray items = new JsonArray();
        if (stopRoutes.size() > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("favorite", false);
            item.add("stopRoutes", stopRoutes);
            items.add(item);
        }
        return page(items);
    }

    // ---- AMap place search and reverse geocoding ----

    /**
     * Places matching keywords (in the name or the type) in a city; with location and radius,
     * only those within radius metres, nearest first, each with its distance.
     */
    static Object places(StubServer.Request r) {
        String keywords = r.param("keywords", "");
        String city = r.param("city", "");
        String location = r.param("location", "");
        double radius = number(r, "radius", 0);
        int pageSize = Math.max(1, (int) number(r, "pageSize", 20));
        // AMap numbers pages from 1
        int pageNum = Math.max(1, (int) number(r, "pageNum", 1)) - 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ride.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject().deepCopy();
            boolean nameMatch = keywords.isEmpty() || poi.get("name").getAsString().contains(keywords)
                    || poi.get("type").getAsString().contains(keywords);
            boolean cityMatch = city.isEmpty() || city.equals(poi.get("cityCode").getAsString())
                    || city.equals(poi.get("citycode").getAsString());
            if (!nameMatch) {
                continue;
            }
            if (!location.isEmpty()) {
                String[] p = location.split(",");
                double d = distance(Double.parseDouble(p[0]), Double.parseDouble(p[1]),
                        poi.get("lat").getAsDouble(), poi.get("lng").getAsDouble());
                if (radius > 0 && d > radius) {
                    continue;
                }
                poi.addProperty("distance", Math.round(d));
            } else if (!cityMatch) {
                continue;
            }
            found.add(poi);
        }
        if (!location.isEmpty()) {
            found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        }
        JsonArray pois = new JsonArray();
        for (int i = pageNum * pageSize; i < Math.min(found.size(), (pageNum + 1) * pageSize); i++) {
            pois.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.add("pois", pois);
        return answer;
    }

    /** The address of a point: its city and district and the nearest place. */
    static Object regeo(StubServer.Request r) {
        double lat = number(r, "lat");
        double lng = number(r, "lng");
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : ride.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            double d = distance(lat, lng, poi.get("lat").getAsDouble(), poi.get("lng").getAsDouble());
            if (d < best) {
                best = d;
                nearest = poi;
            }
        }
        JsonObject answer = new JsonObject();
        if (nearest == null) {
            return answer;
        }
        String city = "";
        for (JsonElement e : ride.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(nearest.get("cityCode").getAsString())) {
                city = e.getAsJsonObject().get("name").getAsString() + "市";
            }
        }
        // The province is 浙江省 for every point in this stub, unlike AMap's reverse geocoding, which
        // gives the province the point lies in; formatAddress below starts with the same fixed
        // name.
        answer.addProperty("province", "浙江省");
        answer.addProperty("city", city);
        answer.addProperty("district", nearest.get("adname").getAsString());
        answer.addProperty("adCode", nearest.get("adcode").getAsString());
        answer.addProperty("cityCode", nearest.get("citycode").getAsString());
        answer.addProperty("formatAddress", "浙江省" + city + nearest.get("adname").getAsString()
                + nearest.get("name").getAsString() + "附近");
        answer.add("nearest", nearest);
        return answer;
    }

    // ---- computing ----

    /** A line's direction by the number {@link #direction} gives it. */
    static Direction find(String line, String direction) {
        int index;
        try {
            index = Integer.parseInt(direction) - 4;
        } catch (NumberFormatException e) {
            index = 0;
        }
        List<Direction> matching = new ArrayList<>();
        for (Direction d : DIRECTIONS) {
            String routeNo = d.line.get("routeNo").getAsString();
            String routeName = d.line.get("routeName").getAsString();
            if (line.equals(routeNo) || line.equals(routeName) || line.equals(d.routeId)) {
                matching.add(d);
            }
        }
        if (matching.isEmpty()) {
            return null;
        }
        return matching.get(Math.min(Math.max(index, 0), matching.size() - 1));
    }

    /** The next count buses reaching stop index of d (departures every intervalMinutes between first and last bus). */
    static JsonArray nextBuses(Direction d, int index, int count) {
        int now = LocalTime.now(ZoneId.of(zone)).toSecondOfDay();
        int perStop = d.line.get("secondsPerStop").getAsInt();
        int interval = d.line.get("intervalMinutes").getAsInt() * 60;
        JsonArray buses = new JsonArray();
        for (int departure = d.firstSecond(); departure <= d.lastSecond() && buses.size() < count; departure += interval) {
            int arrival = departure + index * perStop;
            if (arrival < now || departure > now + 3 * 3600) {
                continue;
            }
            int seconds = arrival - now;
            int passed = Math.max(0, Math.min(index, (now - departure) / perStop));
            JsonObject bus = new JsonObject();
            bus.addProperty("busId", Long.parseLong(d.routeId) * 10000 + departure / 60);
            bus.addProperty("busDesc", departure > now ? "未发车" : "");
            bus.addProperty("targetSeconds", seconds);
            bus.addProperty("targetStopCount", departure > now ? index : index - passed);
            bus.addProperty("targetDistance", (departure > now ? index : index - passed) * 600);
            buses.add(bus);
        }
        return buses;
    }

    static JsonObject route(Direction d) {
        JsonObject o = new JsonObject();
        o.addProperty("routeId", d.routeId);
        o.addProperty("oppositeId", d.oppositeId);
        o.addProperty("routeName", d.line.get("routeName").getAsString());
        o.addProperty("routeNo", d.line.get("routeNo").getAsLong());
        o.addProperty("origin", d.stops.get(0).stopName);
        o.addProperty("terminal", d.stops.get(d.stops.size() - 1).stopName);
        o.addProperty("firstBus", d.line.get("firstBus").getAsString());
        o.addProperty("lastBus", d.line.get("lastBus").getAsString());
        o.addProperty("airPrice", d.line.get("airPrice").getAsDouble());
        o.addProperty("carfare", d.line.get("carfare").getAsString());
        o.addProperty("stationCnt", d.stops.size());
        o.addProperty("direction", direction(d));
        o.addProperty("type", 0);
        o.addProperty("cityName", cityName);
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (Stop s : d.stops) {
            ids.append(ids.length() > 0 ? "," : "").append(s.stopId);
            names.append(names.length() > 0 ? "," : "").append(s.stopName);
        }
        o.addProperty("allStopId", ids.toString());
        o.addProperty("allStopName", names.toString());
        return o;
    }

    static JsonObject stop(Stop stop) {
        JsonObject o = new JsonObject();
        o.addProperty("stopId", stop.stopId);
        o.addProperty("stopName", stop.stopName);
        o.addProperty("lat", stop.lat);
        o.addProperty("lng", stop.lng);
        o.addProperty("cityName", cityName);
        JsonArray routes = new JsonArray();
        for (Direction d : DIRECTIONS) {
            if (d.stops.contains(stop)) {
                routes.add(route(d));
            }
        }
        o.add("routeInfos", routes);
        return o;
    }

    static JsonObject bus(Direction d, int index, Stop stop) {
        JsonObject o = new JsonObject();
        o.addProperty("stopId", stop.stopId);
        o.addProperty("stopName", stop.stopName);
        o.addProperty("routeId", Long.parseLong(d.routeId));
        o.addProperty("routeNo", d.line.get("routeNo").getAsLong());
        o.addProperty("routeName", d.line.get("routeName").getAsString());
        o.addProperty("origin", d.stops.get(0).stopName);
        o.addProperty("terminal", d.stops.get(d.stops.size() - 1).stopName);
        o.addProperty("direction", direction(d));
        o.addProperty("type", 0);
        JsonArray buses = nextBuses(d, index, 2);
        o.add("nextBusList", buses);
        o.add("nextBus", buses.size() > 0 ? buses.get(0) : null);
        o.addProperty("noBusDesc", buses.size() == 0 ? "暂无车辆" : "");
        return o;
    }

    /** A bus line's direction as the app numbers them (type 0): 4 the first listed in the data, 5 the other. */
    static int direction(Direction d) {
        int index = 0;
        for (Direction other : DIRECTIONS) {
            if (other == d) {
                break;
            }
            if (other.line == d.line) {
                index++;
            }
        }
        return 4 + index;
    }

    static int seconds(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double number(StubServer.Request r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " is required");
        }
        return Double.parseDouble(value);
    }

    static double number(StubServer.Request r, String name, double fallback) {
        String value = r.param(name);
        return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("message", "success");
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject page(JsonArray items) {
        JsonObject o = ok();
        o.addProperty("total", items.size());
        o.addProperty("pageCount", 1);
        o.add("items", items);
        return o;
    }

    static JsonObject list(String key, JsonArray items) {
        JsonObject o = ok();
        o.add(key, items);
        return o;
    }
}
