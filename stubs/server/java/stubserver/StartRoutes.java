package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calls the app makes while it starts: global settings, the start page, the
 * version check, tab and home icons, time settings, skins, cities near a place, and the
 * registration of an install. Answers come from stubs/server/data/start.json in the app's
 * envelope {"result":0,"message":"",...}.
 */
public final class StartRoutes {

    private static final JsonObject DATA = StubServer.data("start.json").getAsJsonObject();

    /** Global settings an operator has changed since the start, by main type: the new config text. */
    static final Map<String, String> CONFIG_CHANGES = new ConcurrentHashMap<>();

    /** Fields of today's start page an operator has changed since the start: the new values. */
    static final Map<String, String> START_PAGE_CHANGES = new ConcurrentHashMap<>();

    /** Installs registered through user/appident/add, by device id. */
    static final Map<String, Map<String, String>> IDENTS = new ConcurrentHashMap<>();

    private StartRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/app/getGlobalConfig", r -> ok("items", globalConfig()));
        s.route("/app/getStartPage", r -> ok("item", startPageChanged(startPageFor(LocalDate.now()))));
        s.route("/app/checkNewVersion", r -> {
            JsonElement newer = newerVersion(r.param("userVersion", ""));
            return newer.isJsonNull() ? fail(-1, "已是最新版本") : ok("item", newer);
        });
        s.route("/iconConfig/getIconConfigList", r -> ok("item", DATA.get("mainIcons")));
        s.route("/app/getHomeIcon", r -> ok("item", DATA.get("homeIcons")));
        s.route("/app/getTimeSetting", r -> {
            JsonElement value = DATA.getAsJsonObject("timeSettings").get(r.param("type", ""));
            return ok("item", value == null ? JsonNull.INSTANCE : value);
        });
        s.route("/skin/getSkinInfo", r -> ok("item", DATA.get("skin")));
        s.route("/city/getCities", r -> ok("item", cities(r.param("lat"), r.param("lng"))));
        s.route("/user/appident/add", r -> {
            String device = r.param("deviceId", "");
            if (device.isEmpty()) {
                return fail(-1, "设备id为空!");
            }
            IDENTS.put(device, new LinkedHashMap<>(r.params));
            return ok("item", JsonNull.INSTANCE);
        });
    }

    /** Changes one global setting, as the operator would; the app gets it with its next fetch. */
    public static void setConfig(String mainType, String config) {
        CONFIG_CHANGES.put(mainType, config);
    }

    /** Back to the settings of start.json. */
    public static void resetConfig() {
        CONFIG_CHANGES.clear();
    }

    /** Changes a field of today's start page (imageType: which kind of advert), as the operator would. */
    public static void setStartPage(String field, String value) {
        START_PAGE_CHANGES.put(field, value);
    }

    /** Back to the start pages of start.json. */
    public static void resetStartPage() {
        START_PAGE_CHANGES.clear();
    }

    /** A start page with the operator's changes. */
    static JsonElement startPageChanged(JsonElement page) {
        if (page.isJsonObject()) {
            START_PAGE_CHANGES.forEach((field, value) -> page.getAsJsonObject().addProperty(field, value));
        }
        return page;
    }

    /** The settings of start.json with the operator's changes. */
    static JsonArray globalConfig() {
        JsonArray items = DATA.getAsJsonArray("globalConfig").deepCopy();
        for (JsonElement e : items) {
            String changed = CONFIG_CHANGES.get(e.getAsJsonObject().get("mainType").getAsString());
            if (changed != null) {
                e.getAsJsonObject().addProperty("config", changed);
            }
        }
        return items;
    }

    /** {"result":0,"message":"", key: value}. */
    static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.addProperty("message", "");
        answer.add(key, value == null ? JsonNull.INSTANCE : value);
        return answer;
    }

    static JsonObject fail(int result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }

    /** The first start page whose from..to days hold the day, else null (no start page). */
    static JsonElement startPageFor(LocalDate day) {
        for (JsonElement e : DATA.getAsJsonArray("startPages")) {
            JsonObject page = e.getAsJsonObject();
            LocalDate from = LocalDate.parse(page.get("from").getAsString());
            LocalDate to = LocalDate.parse(page.get("to").getAsString());
            if (!day.isBefore(from) && !day.isAfter(to)) {
                JsonObject item = page.deepCopy();
                item.remove("from");
                item.remove("to");
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The latest version when it is newer than the user's (dotted numbers), else null. */
    static JsonElement newerVersion(String userVersion) {
        JsonObject latest = DATA.getAsJsonObject("latestVersion");
        return compareVersions(latest.get("version").getAsString(), userVersion) > 0
                ? latest.deepCopy() : JsonNull.INSTANCE;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The supported cities, nearest to (lat, lng) first; the nearest is the current city. Without
     * a place the first city of the data is.
     */
    static JsonObject cities(String lat, String lng) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("cities")) {
            all.add(e.getAsJsonObject());
        }
        if (lat != null && lng != null && !lat.isEmpty() && !lng.isEmpty()) {
            double la = Double.parseDouble(lat);
            double ln = Double.parseDouble(lng);
            all.sort(Comparator.comparingDouble(c -> distance(la, ln,
                    c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble())));
        }
        JsonObject item = new JsonObject();
        item.add("currentCity", all.isEmpty() ? JsonNull.INSTANCE : all.get(0).deepCopy());
        item.addProperty("currentLocationName", all.isEmpty() ? "" : all.get(0).get("name").getAsString());
        JsonArray recommend = new JsonArray();
        JsonArray support = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (i < 2) {
                recommend.add(all.get(i).deepCopy());
            }
            support.add(all.get(i).deepCopy());
        }
        item.add("recommendCities", recommend);
        item.add("supportCities", support);
        return item;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
