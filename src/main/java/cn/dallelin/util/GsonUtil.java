/*
 * Converts between objects and JSON through one shared Gson instance. It also makes deep copies by
 * serializing an object and parsing the text back, parses JSON into a String-to-String map, and
 * parses into an org.json JSONObject.
 */
package cn.dallelin.util;

import cn.dallelin.bean.response.ResponsePair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    private static Gson gson = new Gson();

    /**
     * The copy holds only what Gson serializes, so transient fields come back at their defaults.
     */
    public static <T> T clone(T tData, TypeToken<T> token) {
        String json = GsonUtil.toJson(tData);
        return fromJson(json, token);
    }

    public static <T> T clone(T tData, final Class<T> cls) {
        String json = GsonUtil.toJson(tData);
        return fromJson(json, cls);
    }

    public static <T> T fromJson(String json, final Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(final String json, final TypeToken<T> token) {
        return gson.fromJson(json, token.getType());
    }

    public static JSONObject fromJson(String json, String s, Class<ResponsePair> responsePairClass) {
        // Blank input returns null. Malformed text is rethrown as Gson's JsonSyntaxException, the
        // same type the Gson-based overloads throw.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static HashMap<String, String> st2Map(String json) {
        return fromJson(json, (new TypeToken<HashMap<String, String>>() {
        }));
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

}
