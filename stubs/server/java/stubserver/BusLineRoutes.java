package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The bus line endpoints: bus lines, their stops and real-time buses, timetables, notices, stop details,
 * same-stop transfers, scanned stop codes, arrival reminders and error reports. Lines and stops
 * come from busline.json; every bus position and arrival time is computed from a line's schedule
 * (first and last departure, headway, seconds from stop to stop) and the current time, so two
 * calls a minute apart answer differently. Reminders and error reports are kept as state.
 */
public final class BusLineRoutes {

    /** One bus on its way along one direction of a line. */
    static final class Bus {
        final Direction direction;
        final int departure;   // seconds since midnight it left the first stop (may be < 0: yesterday)
        final double elapsed;  // seconds since it left
        final boolean last;

        Bus(Direction direction, int departure, double elapsed, boolean last) {
            this.direction = direction;
            this.departure = departure;
            this.elapsed = elapsed;
            this.last = last;
        }

        /** Index (0-based) of the stop the bus is at or has last passed. */
        int passed() {
            return Math.min((int) (elapsed / direction.line.secondsPerStop), direction.stops.size() - 1);
        }

        /** Part of the way from the passed stop to the next one, 0..1. */
        double fraction() {
            double f = elapsed / direction.line.secondsPerStop - passed();
            return Math.max(0, Math.min(1, f));
        }

        boolean atStop() {
            return fraction() < 0.15 || passed() == direction.stops.size() - 1;
        }

        String busId() {
            int minutes = Math.floorMod(departure / 60, 24 * 60);
            return direction.routeId + "-" + String.format("%02d%02d", minutes / 60, minutes % 60);
        }

        double[] position() {
            Stop a = direction.stops.get(passed());
            Stop b = direction.stops.get(Math.min(passed() + 1, direction.stops.size() - 1));
            double f = fraction();
            return new double[]{a.lat + (b.lat - a.lat) * f, a.lng + (b.lng - a.lng) * f};
        }
    }

    static final class Stop {
        String stopId;
        String stopName;
        double lat;
        double lng;
        String qrcodeNo;
    }

    static final class Line {
        long routeNo;
        String routeName;
        int first;
        int last;
        int interval;
        int secondsPerStop;
        double airPrice;
        String carfare;
        final List<Direction> directions = new ArrayList<>();
        JsonArray notices;
        String firstText;
        String lastText;
    }

    static final class Direction {
        Line line;
        String routeId;
        int index;
        final List<Stop> stops = new ArrayList<>();

        Direction opposite() {
            for (Direction d : line.directions) {
                if (d != this) {
                    return d;
                }
            }
            return null;
        }

        int seqOf(String stopId) {
            return seqWhere(stop -> stop.stopId.equals(stopId));
        }

        /** As seqOf, by the stop's name (a transfer plan names its boarding stop so). */
        int seqOfName(String stopName) {
            return seqWhere(stop -> stop.stopName.equals(stopName));
        }

        private int seqWhere(Predicate<Stop> match) {
            for (int i = 0; i < stops.size(); i++) {
                if (match.test(stops.get(i))) {
                    return i + 1;
                }
            }
            return 0;
        }
    }

    /** An arrival reminder a device set on a stop of a route. */
    static final class Alert {
        int id;
        String deviceId;
        String routeId;
        String stopId;
        int type;
        int preCount;
        String busId;
        boolean fired;
    }

    private static final Map<String, Stop> STOPS = new LinkedHashMap<>();
    private static final List<Line> LINES = new ArrayList<>();
    private static final Map<String, Direction> ROUTES = new LinkedHashMap<>();
    private static ZoneId zone = ZoneId.of("Asia/Shanghai");
    private static String cityCode = "";
    private static String cityName = "";
    private static JsonArray news = new JsonArray();

    private static final Map<Integer, Alert> ALERTS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    /** Devices whose arrival reminder pushes are switched on. */
    private static final Map<String, Boolean> PUSH_ON = new ConcurrentHashMap<>();

    private BusLineRoutes() {
    }

    public static void register(StubServer s) {
        load();
        s.route("/bus/getBusPositionByRouteIdHz", BusLineRoutes::linePositions);
        s.route("/bus/getBusPositionByRouteIdAndShowPosHz", BusLineRoutes::linePositions);
        s.route("/bus/getNewBusPositionByRouteNoHz", BusLineRoutes::linePositions);
        s.route("/bus/getNextBusByRouteStopIdHz", BusLineRoutes::nextBusOnRoute);
        s.route("/bus/getNewNextBusByRouteNoStopIdHz", BusLineRoutes::nextBusOnRoute);
        s.route("/bus/getNextBusByRouteIdsAndStopIdHz", BusLineRoutes::nextBusOnRoutes);
        s.route("/bus/getTimetableByRouteId", BusLineRoutes::timetable);
        s.route("/bus/getNewTimetableByRouteNo", r -> ok());
        s.route("/bus/getExistRouteRel", BusLineRoutes::routeRel);
        s.route("/bus/getRouteActivity", r -> ok("item", new JsonObject()));
        s.route("/Pay/getPayUrl", r -> ok("item", new JsonObject()));
        s.route("/announcement/getAnnouncementByRouteNew", BusLineRoutes::notices);
        s.route("/announcement/getAnnouncementById", BusLineRoutes::information);
        s.route("/announcementNews/getAnnouncementNews", r -> {
            JsonObject item = new JsonObject();
            item.add("news", news);
            return ok("item", item);
        });
        s.route("/bus/getNextBusByStopName", BusLineRoutes::station);
        s.route("/bus/getNextBusByStopNameHz", BusLineRoutes::station);
        s.route("/bus/getNextBusByStopIdHz", BusLineRoutes::station);
        s.route("/bus/getSpecialRouteRelNextBus", BusLineRoutes::sameStop);
        s.route("/bus/getNextBusAndStopByStopIdHz", BusLineRoutes::sameStop);
        s.route("/bus/getNextBusAndStopByStopId", BusLineRoutes::sameStop);
        s.route("/bus/getQrcodeStopByQrcodeNo", BusLineRoutes::scan);
        s.route("/bus/getQrcodeStopActivity", r -> ok("item", new JsonArray()));
        s.route("/user/alert/add", BusLineRoutes::addAlert);
        s.route("/user/alert/delete", BusLineRoutes::deleteAlert);
        s.route("/user/alert/getUserPushSwitchByDeviceId", BusLineRoutes::pushSwitch);
        s.route("/user/alert/updateUserIsPush", BusLineRoutes::updatePush);
        s.route("/user/feedback/addCorrection", BusLineRoutes::addCorrection);
    }

    // ---------------------------------------------------------------- data

    private static synchronized void load() {
        if (!LINES.isEmpty()) {
            return;
        }
        JsonObject data = StubServer.data("busline.json").getAsJsonObject();
        zone = ZoneId.of(data.get("timeZone").getAsString());
        cityCode = data.get("cityCode").getAsString();
        cityName = data.get("cityName").getAsString();
        news = data.getAsJsonArray("news");
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonObject o = e.getAsJsonObject();
            Stop stop = new Stop();
            stop.stopId = o.get("stopId").getAsString();
            stop.stopName = o.get("stopName").getAsString();
            stop.lat = o.get("lat").getAsDouble();
            stop.lng = o.get("lng").getAsDouble();
            stop.qrcodeNo = o.get("qrcodeNo").getAsString();
            STOPS.put(stop.stopId, stop);
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject o = e.getAsJsonObject();
            Line line = new Line();
            line.routeNo = o.get("routeNo").getAsLong();
            line.routeName = o.get("routeName").getAsString();
            line.firstText = o.get("firstBus").getAsString();
            line.lastText = o.get("lastBus").getAsString();
            line.first = LocalTime.parse(line.firstText).toSecondOfDay();
            line.last = LocalTime.parse(line.lastText).toSecondOfDay();
            line.interval = o.get("intervalMinutes").getAsInt() * 60;
            line.secondsPerStop = o.get("secondsPerStop").getAsInt();
            line.airPrice = o.get("airPrice").getAsDouble();
            line.carfare = o.get("carfare").getAsString();
            line.notices = o.getAsJsonArray("notices");
            int index = 0;
            for (JsonElement d : o.getAsJsonArray("directions")) {
                Direction direction = new Direction();
                direction.line = line;
                direction.index = index++;
                direction.routeId = d.getAsJsonObject().get("routeId").getAsString();
                for (JsonElement id : d.getAsJsonObject().getAsJsonArray("stops")) {
                    direction.stops.add(STOPS.get(id.getAsString()));
                }
                line.directions.add(direction);
                ROUTES.put(direction.routeId, direction);
            }
            LINES.add(line);
        }
    }

    /** Error reports received so far, oldest first (for tests). */
    public static List<Map<String, String>> reports() {
        return Collections.unmodifiableList(REPORTS);
    }

    /** Reminders set now, as "routeId/stopId/type" (for tests). */
    public static List<String> alerts() {
        List<String> list = new ArrayList<>();
        for (Alert a : ALERTS.values()) {
            list.add(a.routeId + "/" + a.stopId + "/" + a.type);
        }
        return list;
    }

    /**
     * The arrival pushes due now, as the server sends them through the push channel (payload of
     * a reminder push, alertType "custom"): one per reminder whose bus is at most preCount stops
     * from its stop (boarding: any bus; alighting: the bus it was set on), each sent once.
     */
    public static synchronized List<String> duePushes() {
        List<String> pushes = new ArrayList<>();
        for (Alert a : ALERTS.values()) {
            Direction d = direction(a.routeId);
            if (a.fired || d == null) {
                continue;
            }
            int seq = d.seqOf(a.stopId);
            for (Bus bus : coming(d, seq)) {
                int away = seq - (bus.passed() + 1);
                boolean mine = a.type == 1 || bus.busId().equals(a.busId);
                if (mine && away <= a.preCount) {
                    a.fired = true;
                    JsonObject push = new JsonObject();
                    push.addProperty("routeId", Long.parseLong(d.routeId));
                    push.addProperty("routeName", d.line.routeName);
                    push.addProperty("title", a.type == 1 ? "上车提醒" : "下车提醒");
                    String stopName = d.stops.get(seq - 1).stopName;
                    push.addProperty("body", d.line.routeName + (away == 0 ? "已到达" : "还有" + away + "站到达") + stopName);
                    push.addProperty("info", push.get("body").getAsString());
                    push.addProperty("sound", a.type == 1 ? "getup" : "getoff");
                    push.addProperty("alertType", "custom");
                    pushes.add(push.toString());
                    break;
                }
            }
        }
        return pushes;
    }

    /** The buses of a direction at this moment, from its schedule. */
    static List<Bus> buses(Direction direction) {
        double now = ZonedDateTime.now(zone).toLocalTime().toNanoOfDay() / 1e9;
        Line line = direction.line;
        double travel = (double) (direction.stops.size() - 1) * line.secondsPerStop;
        List<Bus> buses = new ArrayList<>();
        for (int day = -1; day <= 0; day++) {
            for (int dep = line.first; dep <= line.last; dep += line.interval) {
                int departure = dep + day * 86400;
                double elapsed = now - departure;
                if (elapsed >= 0 && elapsed <= travel) {
                    buses.add(new Bus(direction, departure, elapsed, dep + line.interval > line.last));
                }
            }
        }
        return buses;
    }

    /** Buses still to reach stop seq (1-based), soonest first. */
    static List<Bus> coming(Direction direction, int seq) {
        List<Bus> coming = new ArrayList<>();
        for (Bus bus : buses(direction)) {
            int passed = bus.passed() + 1;
            if (passed < seq || (passed == seq && bus.atStop())) {
                coming.add(bus);
            }
        }
        coming.sort(Comparator.comparingDouble(b -> -b.elapsed));
        return coming;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Along-route distance from a bus to stop seq (1-based). */
    static double distanceTo(Bus bus, int seq) {
        double[] at = bus.position();
        List<Stop> stops = bus.direction.stops;
        int next = Math.min(bus.passed() + 1, stops.size() - 1);
        if (seq - 1 <= bus.passed()) {
            return 0;
        }
        double d = meters(at[0], at[1], stops.get(next).lat, stops.get(next).lng);
        for (int i = next; i < seq - 1; i++) {
            d += meters(stops.get(i).lat, stops.get(i).lng, stops.get(i + 1).lat, stops.get(i + 1).lng);
        }
        return d;
    }

    // ---------------------------------------------------------------- JSON pieces

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("message", "ok");
        return o;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", -1);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject routeJson(Direction d) {
        Line line = d.line;
        Direction op = d.opposite();
        JsonObject route = new JsonObject();
        route.addProperty("routeId", d.routeId);
        route.addProperty("oppositeId", op == null ? "" : op.routeId);
        route.addProperty("routeName", line.routeName);
        route.addProperty("routeNo", line.routeNo);
        route.addProperty("origin", d.stops.get(0).stopName);
        route.addProperty("terminal", d.stops.get(d.stops.size() - 1).stopName);
        // times as the app reads them, HH:mm:ss
        route.addProperty("firstBus", line.firstText + ":00");
        route.addProperty("lastBus", line.lastText + ":00");
        route.addProperty("airPrice", line.airPrice);
        route.addProperty("carfare", line.carfare);
        // 4 is the up direction, 5 the down one, as the app tells them apart
        route.addProperty("direction", 4 + d.index);
        route.addProperty("stationCnt", d.stops.size());
        route.addProperty("hasGps", true);
        route.addProperty("regular", true);
        route.addProperty("favorite", false);
        route.addProperty("cityCode", Integer.parseInt(cityCode));
        route.addProperty("cityName", cityName);
        route.addProperty("amapId", d.routeId);
        route.addProperty("amapName", line.routeName);
        route.addProperty("eggType", 0);
        double length = 0;
        for (int i = 0; i + 1 < d.stops.size(); i++) {
            Stop a = d.stops.get(i);
            Stop b = d.stops.get(i + 1);
            length += meters(a.lat, a.lng, b.lat, b.lng);
        }
        route.addProperty("distance", Math.round(length));
        return route;
    }

    static JsonObject stopJson(Stop stop, Direction d, double userLat, double userLng) {
        JsonObject o = new JsonObject();
        o.addProperty("stopId", stop.stopId);
        o.addProperty("staId", stop.stopId);
        o.addProperty("allStopId", stop.stopId);
        o.addProperty("stopName", stop.stopName);
        o.addProperty("allStopName", stop.stopName);
        o.addProperty("amapId", stop.stopId);
        o.addProperty("amapName", stop.stopName);
        o.addProperty("cityCode", Integer.parseInt(cityCode));
        o.addProperty("cityName", cityName);
        o.addProperty("lat", stop.lat);
        o.addProperty("lng", stop.lng);
        o.addProperty("favorite", false);
        if (d != null) {
            o.addProperty("routeId", d.routeId);
            o.addProperty("routeNoNameTag", d.line.routeName);
        }
        if (userLat != 0 || userLng != 0) {
            o.addProperty("userDistance", Math.round(meters(userLat, userLng, stop.lat, stop.lng)));
        }
        return o;
    }

    static JsonObject busJson(Bus bus, int seq) {
        List<Stop> stops = bus.direction.stops;
        double[] at = bus.position();
        int passed = bus.passed() + 1;
        int next = Math.min(passed + 1, stops.size());
        JsonObject o = new JsonObject();
        o.addProperty("busId", bus.busId());
        o.addProperty("busNo", bus.busId());
        o.addProperty("busPlate", "浙A" + bus.busId().replace("-", ""));
        o.addProperty("lat", at[0]);
        o.addProperty("lng", at[1]);
        o.addProperty("passedSeqNo", passed);
        o.addProperty("nextSeqNo", next);
        o.addProperty("nextStation", stops.get(next - 1).stopName);
        o.addProperty("nextDistance", Math.round(distanceTo(bus, next)));
        o.addProperty("isArrive", bus.atStop());
        o.addProperty("lastBus", bus.last);
        o.addProperty("type", 0);
        if (seq > 0) {
            int count = passed == seq ? 0 : seq - passed;
            double seconds = Math.max(0, (seq - 1) * (double) bus.direction.line.secondsPerStop - bus.elapsed);
            o.addProperty("targetStopCount", count);
            o.addProperty("targetSeconds", Math.round(seconds));
            o.addProperty("targetDistance", Math.round(distanceTo(bus, seq)));
        }
        return o;
    }

    static String noBusText(Line line) {
        int now = ZonedDateTime.now(zone).toLocalTime().toSecondOfDay();
        if (now < line.first) {
            return "首班" + line.firstText + "发车";
        }
        if (now > line.last) {
            return "末班车已发出";
        }
        return "等待发车";
    }

    static Alert alertOf(String deviceId, String routeId, String stopId) {
        for (Alert a : ALERTS.values()) {
            if (a.deviceId.equals(deviceId) && a.routeId.equals(routeId) && (stopId == null || a.stopId.equals(stopId))) {
                return a;
            }
        }
        return null;
    }

    /** Next buses at stop seq of a direction, with the device's reminder there. */
    static JsonObject nextBusesJson(Direction d, int seq, String deviceId) {
        Stop stop = d.stops.get(seq - 1);
        List<Bus> coming = coming(d, seq);
        JsonArray buses = new JsonArray();
        for (int i = 0; i < Math.min(3, coming.size()); i++) {
            buses.add(busJson(coming.get(i), seq));
        }
        JsonObject o = new JsonObject();
        o.addProperty("routeId", d.routeId);
        o.addProperty("amapRouteId", d.routeId);
        o.addProperty("seqNo", seq);
        o.addProperty("stopId", stop.stopId);
        o.addProperty("staId", stop.stopId);
        o.addProperty("stopName", stop.stopName);
        o.add("buses", buses);
        if (coming.isEmpty()) {
            o.addProperty("noBusDesc", noBusText(d.line));
        }
        Alert alert = alertOf(deviceId, d.routeId, stop.stopId);
        o.addProperty("alert", alert != null);
        o.addProperty("alertId", alert == null ? 0 : alert.id);
        o.addProperty("alertType", alert == null ? 0 : alert.type);
        o.addProperty("preCount", alert == null ? 0 : alert.preCount);
        return o;
    }

    static JsonArray stopsJson(Direction d, String deviceId) {
        List<Bus> buses = buses(d);
        JsonArray stops = new JsonArray();
        for (int i = 0; i < d.stops.size(); i++) {
            Stop stop = d.stops.get(i);
            JsonObject o = new JsonObject();
            JsonObject routeStop = stopJson(stop, d, 0, 0);
            routeStop.addProperty("seqNo", i + 1);
            routeStop.addProperty("metroTrans", false);
            routeStop.addProperty("metroLines", "");
            Alert alert = alertOf(deviceId, d.routeId, stop.stopId);
            routeStop.addProperty("alert", alert != null);
            routeStop.addProperty("alertType", alert == null ? 0 : alert.type);
            o.add("routeStop", routeStop);
            o.add("stop", stopJson(stop, d, 0, 0));
            o.addProperty("routeId", d.routeId);
            o.addProperty("seqNo", i + 1);
            o.addProperty("stopId", stop.stopId);
            o.addProperty("stopName", stop.stopName);
            o.addProperty("alert", alert != null);
            o.addProperty("alertType", alert == null ? 0 : alert.type);
            JsonArray here = new JsonArray();
            for (Bus bus : buses) {
                if (bus.passed() == i) {
                    here.add(busJson(bus, 0));
                }
            }
            o.add("buses", here);
            stops.add(o);
        }
        return stops;
    }

    /** The stop of d nearest to the user (1-based), the first stop when the user is unknown. */
    static int nearestSeq(Direction d, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return 1;
        }
        int best = 1;
        double bestMeters = Double.MAX_VALUE;
        for (int i = 0; i < d.stops.size(); i++) {
            double m = meters(lat, lng, d.stops.get(i).lat, d.stops.get(i).lng);
            if (m < bestMeters) {
                bestMeters = m;
                best = i + 1;
            }
        }
        return best;
    }

    /** A direction of a line as the app's RoutesBean, with the next buses at stop seq. */
    static JsonObject routesJson(Direction d, int seq, String deviceId, double userLat, double userLng) {
        JsonObject o = new JsonObject();
        o.add("route", routeJson(d));
        o.add("stops", stopsJson(d, deviceId));
        JsonObject next = nextBusesJson(d, seq, deviceId);
        o.add("nextBuses", next);
        o.add("buses", next.getAsJsonArray("buses"));
        o.add("station", stopJson(d.stops.get(seq - 1), d, userLat, userLng));
        o.addProperty("nextStation", d.stops.get(Math.min(seq, d.stops.size() - 1)).stopName);
        if (next.has("noBusDesc")) {
            o.addProperty("noBusDesc", next.get("noBusDesc").getAsString());
        }
        return o;
    }

    static double number(StubServer.Request r, String name) {
        try {
            return Double.parseDouble(r.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Direction direction(String routeId) {
        return routeId == null ? null : ROUTES.get(routeId.trim());
    }

    /** Directions named by routeId ("id" or "id,opId"), amapRouteId or routeNo (+direction). */
    static List<Direction> directions(StubServer.Request r) {
        List<Direction> found = new ArrayList<>();
        String ids = r.param("routeId", r.param("amapRouteId", r.param("routeIds")));
        if (ids != null) {
            for (String id : ids.split(",")) {
                Direction d = direction(id);
                if (d != null && !found.contains(d)) {
                    found.add(d);
                }
            }
        } else if (r.param("routeNo") != null) {
            for (Line line : LINES) {
                if (String.valueOf(line.routeNo).equals(r.param("routeNo"))) {
                    int dir = (int) number(r, "direction") - 4;
                    found.add(line.directions.get(Math.max(0, Math.min(dir, line.directions.size() - 1))));
                }
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- handlers

    /** BuslineDetailInfo: the named directions with their stops and buses. */
    static Object linePositions(StubServer.Request r) {
        List<Direction> found = directions(r);
        if (found.isEmpty()) {
            return fail("线路不存在");
        }
        double lat = number(r, "userLat");
        double lng = number(r, "userLng");
        String deviceId = r.param("deviceId", "");
        JsonArray items = new JsonArray();
        // one item per line, holding the directions asked for
        Map<Line, JsonArray> byLine = new LinkedHashMap<>();
        for (Direction d : found) {
            int seq = r.param("stopId") != null && d.seqOf(r.param("stopId")) > 0 ? d.seqOf(r.param("stopId"))
                    : nearestSeq(d, lat, lng);
            JsonObject routes = routesJson(d, seq, deviceId, lat, lng);
            markFavourite(routes.getAsJsonObject("route"), UserRoutes.user(r));
            byLine.computeIfAbsent(d.line, k -> new JsonArray()).add(routes);
        }
        for (Map.Entry<Line, JsonArray> e : byLine.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("routeName", e.getKey().routeName);
            item.add("routes", e.getValue());
            items.add(item);
        }
        return ok("items", items);
    }

    /**
     * A line favourite (type 1) the signed-in user keeps for this direction, found by its
     * routeId: the route says so and carries the favourite's id, which the app deletes it by.
     */
    static void markFavourite(JsonObject route, JsonObject user) {
        if (user == null) {
            return;
        }
        for (JsonElement e : user.getAsJsonArray("favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("type").getAsInt() == 1 && f.has("routeId")
                    && f.get("routeId").getAsString().equals(route.get("routeId").getAsString())) {
                route.addProperty("favorite", true);
                route.addProperty("favoriteId", f.get("id").getAsInt());
            }
        }
    }

    /** NextBusByRouteStopIdInfo: next buses of one direction at one stop, with its stops. */
    static Object nextBusOnRoute(StubServer.Request r) {
        List<Direction> found = directions(r);
        if (found.isEmpty()) {
            return fail("线路不存在");
        }
        Direction d = found.get(0);
        int seq = d.seqOf(r.param("stopId", ""));
        if (seq == 0) {
            seq = d.seqOfName(r.param("stopName", ""));
        }
        if (seq == 0) {
            return fail("站点不在线路上");
        }
        return ok("item", nextItem(d, seq, r.param("deviceId", "")));
    }

    static JsonObject nextItem(Direction d, int seq, String deviceId) {
        JsonObject item = new JsonObject();
        item.addProperty("routeId", d.routeId);
        item.add("nextBuses", nextBusesJson(d, seq, deviceId));
        item.add("stops", stopsJson(d, deviceId));
        return item;
    }

    /** NextBusByRouteStopIdInfo with items: several directions at one stop. */
    static Object nextBusOnRoutes(StubServer.Request r) {
        JsonArray items = new JsonArray();
        for (Direction d : directions(r)) {
            int seq = d.seqOf(r.param("stopId", ""));
            if (seq > 0) {
                items.add(nextItem(d, seq, r.param("deviceId", "")));
            }
        }
        return ok("items", items);
    }

    /** TimetableInfo: every departure of the line from its first stop. */
    static Object timetable(StubServer.Request r) {
        Direction d = direction(r.param("routeId"));
        if (d == null) {
            return fail("线路不存在");
        }
        StringBuilder times = new StringBuilder();
        for (int dep = d.line.first; dep <= d.line.last; dep += d.line.interval) {
            if (times.length() > 0) {
                times.append(',');
            }
            times.append(String.format("%02d:%02d", dep / 3600, dep / 60 % 60));
        }
        JsonObject item = new JsonObject();
        item.addProperty("timetable", times.toString());
        item.addProperty("schedDescription", "");
        return ok("item", item);
    }

    /** BuslineRouteRealInfo: whether the line (routeNo) runs in both directions. */
    static Object routeRel(StubServer.Request r) {
        boolean both = false;
        for (Line line : LINES) {
            if (String.valueOf(line.routeNo).equals(r.param("routeNo"))) {
                both = line.directions.size() > 1;
            }
        }
        JsonObject o = ok();
        o.addProperty("item", both);
        return o;
    }

    /** BuslineNoticeInfo: the line's notices. */
    static Object notices(StubServer.Request r) {
        Line line = null;
        String key = r.param("routeNo", r.param("routeId", ""));
        for (Line l : LINES) {
            if (String.valueOf(l.routeNo).equals(key)) {
                line = l;
            }
        }
        if (line == null && direction(key) != null) {
            line = direction(key).line;
        }
        if (line == null) {
            return fail("线路不存在");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", (int) line.routeNo);
        JsonArray notices = new JsonArray();
        for (JsonElement e : line.notices) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("id", n.get("announceId").getAsInt());
            notices.add(n);
        }
        item.add("notices", notices);
        return ok("item", item);
    }

    static Object information(StubServer.Request r) {
        String id = r.param("id", "");
        for (Line line : LINES) {
            for (JsonElement e : line.notices) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("announceId").getAsString().equals(id)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", n.get("announceId").getAsInt());
                    item.addProperty("title", n.get("title").getAsString());
                    item.addProperty("content", n.get("content").getAsString());
                    // The notice page shows the abstract and the time the notice came out.
                    item.addProperty("abstractInfo", n.get("content").getAsString());
                    item.add("createTime", n.get("createTime"));
                    item.addProperty("h5", "");
                    return ok("item", item);
                }
            }
        }
        return fail("公告不存在");
    }

    static List<Direction> through(Stop stop) {
        List<Direction> list = new ArrayList<>();
        for (Direction d : ROUTES.values()) {
            if (d.seqOf(stop.stopId) > 0) {
                list.add(d);
            }
        }
        return list;
    }

    static Stop stopOf(StubServer.Request r) {
        String id = r.param("stopId");
        if (id != null && STOPS.containsKey(id)) {
            return STOPS.get(id);
        }
        String name = r.param("stopName", r.param("name", ""));
        for (Stop stop : STOPS.values()) {
            if (stop.stopName.equals(name)) {
                return stop;
            }
        }
        return null;
    }

    /** The lines through a stop with their next buses there. */
    static JsonObject stopWithRoutes(Stop stop, String deviceId, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.add("stop", stopJson(stop, null, lat, lng));
        JsonArray routes = new JsonArray();
        for (Direction d : through(stop)) {
            routes.add(routesJson(d, d.seqOf(stop.stopId), deviceId, lat, lng));
        }
        o.add("routes", routes);
        o.addProperty("routeCount", routes.size());
        o.addProperty("stopId", stop.stopId);
        o.addProperty("stopName", stop.stopName);
        return o;
    }

    /** BusStationInfo: a stop by name or id. */
    static Object station(StubServer.Request r) {
        Stop stop = stopOf(r);
        if (stop == null) {
            return fail("站点不存在");
        }
        JsonObject item = new JsonObject();
        item.addProperty("stopName", stop.stopName);
        JsonArray stops = new JsonArray();
        stops.add(stopWithRoutes(stop, r.param("deviceId", ""), number(r, "userLat"), number(r, "userLng")));
        item.add("stops", stops);
        JsonArray items = new JsonArray();
        items.add(item);
        return ok("items", items);
    }

    /** SameStopTransDetailInfo: the other lines at the stop of a route, for changing there. */
    static Object sameStop(StubServer.Request r) {
        Stop stop = stopOf(r);
        List<Direction> from = directions(r);
        if (stop == null && !from.isEmpty()) {
            stop = from.get(0).stops.get(0);
        }
        if (stop == null) {
            return fail("站点不存在");
        }
        double lat = number(r, "userLat");
        double lng = number(r, "userLng");
        JsonObject item = new JsonObject();
        JsonObject stopJson = stopJson(stop, null, lat, lng);
        stopJson.addProperty("snippet", "");
        stopJson.addProperty("suffix", "");
        stopJson.addProperty("stopCollect", false);
        stopJson.addProperty("cityCode", cityCode);
        item.add("stop", stopJson);
        JsonArray stopInfoList = new JsonArray();
        stopInfoList.add(stopJson);
        item.add("stopInfoList", stopInfoList);
        JsonArray routes = new JsonArray();
        for (Direction d : through(stop)) {
            if (from.stream().anyMatch(f -> f.line == d.line)) {
                continue;
            }
            routes.add(routesJson(d, d.seqOf(stop.stopId), r.param("deviceId", ""), lat, lng));
        }
        item.add("routes", routes);
        item.addProperty("routeCount", routes.size());
        return ok("item", item);
    }

    /** ScanDetailInfos: the stop a printed stop code stands for. */
    static Object scan(StubServer.Request r) {
        String code = r.param("qrcodeNo", "");
        JsonArray items = new JsonArray();
        for (Stop stop : STOPS.values()) {
            if (stop.qrcodeNo.equals(code)) {
                JsonObject item = new JsonObject();
                item.addProperty("stopName", stop.stopName);
                JsonArray stops = new JsonArray();
                stops.add(stopWithRoutes(stop, "", 0, 0));
                item.add("stops", stops);
                items.add(item);
            }
        }
        return ok("items", items);
    }

    /** AlertInfo: sets a reminder on a stop (type 1 boarding, 2 alighting). */
    static Object addAlert(StubServer.Request r) {
        Direction d = direction(r.param("routeId"));
        String stopId = r.param("stopId", "");
        String deviceId = r.param("deviceId", "");
        int type;
        try {
            type = Integer.parseInt(r.param("type", ""));
        } catch (NumberFormatException e) {
            return fail("提醒类型错误");
        }
        if (d == null || d.seqOf(stopId) == 0) {
            return fail("站点不在线路上");
        }
        if (type != 1 && type != 2) {
            return fail("提醒类型错误");
        }
        Alert old = alertOf(deviceId, d.routeId, null);
        if (old != null) {
            ALERTS.remove(old.id);
        }
        Alert alert = new Alert();
        alert.id = NEXT_ID.getAndIncrement();
        alert.deviceId = deviceId;
        alert.routeId = d.routeId;
        alert.stopId = stopId;
        alert.type = type;
        alert.preCount = (int) number(r, "preCount");
        alert.busId = r.param("busId", "");
        ALERTS.put(alert.id, alert);
        JsonObject item = new JsonObject();
        item.addProperty("id", alert.id);
        item.addProperty("type", alert.type);
        item.addProperty("preCount", alert.preCount);
        return ok("item", item);
    }

    static Object deleteAlert(StubServer.Request r) {
        int id;
        try {
            id = Integer.parseInt(r.param("alertId", ""));
        } catch (NumberFormatException e) {
            return fail("提醒不存在");
        }
        if (ALERTS.remove(id) == null) {
            return fail("提醒不存在");
        }
        return ok();
    }

    /** BaseResponse of DevicePushStatusModel: whether the device gets reminder pushes. */
    static Object pushSwitch(StubServer.Request r) {
        JsonObject item = new JsonObject();
        item.addProperty("carPush", PUSH_ON.getOrDefault(r.param("deviceId", ""), false) ? 1 : 0);
        item.addProperty("otherPush", 0);
        return ok("item", item);
    }

    /** Switches a device's pushes: messageType 0 is the arrival reminder push, isPush 0 or 1. */
    static Object updatePush(StubServer.Request r) {
        String push = r.param("isPush", "");
        if (!"0".equals(r.param("messageType", "")) || (!"0".equals(push) && !"1".equals(push))) {
            return fail("参数错误");
        }
        PUSH_ON.put(r.param("deviceId", ""), "1".equals(push));
        return ok();
    }

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--",
            Pattern.DOTALL);

    /** CommonResult: an error report; the kind of error and its description are required. */
    static Object addCorrection(StubServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>(r.params);
        Matcher m = PART.matcher(r.body);
        while (m.find()) {
            fields.putIfAbsent(m.group(1), m.group(2));
        }
        String content = fields.getOrDefault("content", "").trim();
        if (fields.getOrDefault("mainType", "").isEmpty()) {
            return fail("请选择报错类型");
        }
        if (content.isEmpty()) {
            return fail("请填写问题描述");
        }
        REPORTS.add(fields);
        return ok();
    }
}
