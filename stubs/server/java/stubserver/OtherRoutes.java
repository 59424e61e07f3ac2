package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The advert calls: whether the splash advert may be skipped, and the advert the
 * server names for an advert type (/v2/ad/getAdInfo?type=...), the first one of that type whose
 * from..to days hold today. Answers come from stubs/server/data/other.json in the app's envelope
 * {"result":0,"message":"",...}.
 */
public final class OtherRoutes {

    private static final JsonObject DATA = StubServer.data("other.json").getAsJsonObject();

    private OtherRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/app/getSkipAdvert", r -> ok("item", DATA.get("skipAdvert")));
        s.route("/v2/ad/getAdInfo", r -> {
            String type = r.param("type", "");
            if (type.isEmpty()) {
                return fail(-1, "广告类型为空");
            }
            return ok("item", advertFor(type, LocalDate.now()));
        });
    }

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

    /** The advert of that type shown on that day, without its days; null when there is none. */
    static JsonElement advertFor(String type, LocalDate day) {
        for (JsonElement e : DATA.getAsJsonArray("adverts")) {
            JsonObject advert = e.getAsJsonObject();
            if (!type.equals(advert.get("type").getAsString())) {
                continue;
            }
            LocalDate from = LocalDate.parse(advert.get("from").getAsString());
            LocalDate to = LocalDate.parse(advert.get("to").getAsString());
            if (!day.isBefore(from) && !day.isAfter(to)) {
                JsonObject item = advert.deepCopy();
                item.remove("from");
                item.remove("to");
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }
}
