/*
 * Builds a RouteInfo from an HTTP response. The "biz_content" string is parsed as an object whose
 * "describe" becomes the route id, and its "channels" array becomes RouteStop entries in array
 * order. fromJson reads the top level first. A null response or body returns an empty RouteInfo.
 * An empty body or malformed JSON sets sub-result "10000" with a message.
 */
package app.response;

import android.text.TextUtils;

import app.bus.model2.RouteInfo;

import app.net.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ChannelListParser extends ResponseParser<RouteInfo> {

    @Override
    public RouteInfo parseResponse(Response response, int retry) throws Exception {

        RouteInfo routeInfo = new RouteInfo();
        if (response == null || response.body() == null) {
            return routeInfo;
        }

        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            routeInfo.setSubResult("10000");
            routeInfo.setSubMessage("没有返回数据");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                routeInfo.fromJson(jsonObject);

                String result = jsonObject.optString("biz_content");
                if (!TextUtils.isEmpty(result)) {

                    List<RouteInfo.RouteStop> stations = new ArrayList<>();

                    JSONObject bizContent = new JSONObject(result);

                    // The route id is set even when "channels" is absent or empty.
                    routeInfo.setRouteId(bizContent.optString("describe"));

                    // optJSONArray returns null when the key is missing or not an array, hence the
                    // null check; in that case, or for an empty array, routeStops stay unset.
                    JSONArray array = bizContent.optJSONArray("channels");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject channelJson = array.getJSONObject(i);

                            RouteInfo.RouteStop station = routeInfo.new RouteStop();
                            station.setOrder(channelJson.optInt("id"));
                            station.setStopName(channelJson.optString("name"));
                            station.setStopCode(channelJson.optString("icon"));
                            station.setDistance(channelJson.optInt("orders"));
                            station.setStopAddress(channelJson.optString("describe"));
                            // optBoolean defaults to false, so a channel without "selected" or
                            // "enabled" gets false for active and favorite.
                            station.setActive(channelJson.optBoolean("selected"));
                            station.setFavorite(channelJson.optBoolean("enabled"));
                            station.setNote(channelJson.optString("url"));

                            stations.add(station);
                        }
                        routeInfo.setRouteStops(stations);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                routeInfo.setSubResult("10000");
                routeInfo.setSubMessage("返回数据格式错误");
            }
        }

        return routeInfo;
    }
}
