package stubshadow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.StubServer;

/**
 * AMap's search services are servers that can't be reached here: the shadows of the search SDK's
 * classes (ShadowPoiSearch, ShadowGeocodeSearch) ask the stub server instead, through this.
 */
final class AmapSearch {

    private AmapSearch() {
    }

    /** GETs path (no leading slash) with the query params from the stub server, as JSON. */
    static JsonObject get(String path, Map<String, String> params) throws IOException {
        StringBuilder url = new StringBuilder(StubServer.start().baseUrl()).append(path).append('?');
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonElement answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (connection.getResponseCode() >= 400) {
                throw new IOException(answer.toString());
            }
            return answer.getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
