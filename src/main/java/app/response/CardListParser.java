/*
 * Builds a LineStations from an HTTP response whose "biz_content" holds a JSON array encoded as a
 * string. fromJson reads the top level, then each array element becomes one Station, added in
 * array order. A null response or body returns an empty object. An empty body or any parse error,
 * including a biz_content that is not an array, sets sub-result "10000" and a message.
 */
package app.response;

import android.text.TextUtils;

import app.bus.model2.LineStations;

import app.net.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CardListParser extends ResponseParser<LineStations> {

    @Override
    public LineStations parseResponse(Response response, int retry) throws Exception {

        LineStations lineStations = new LineStations();
        if (response == null || response.body() == null) {
            return lineStations;
        }

        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            String apiCode = "10000";
            lineStations.setSubResult(apiCode);
            lineStations.setSubMessage("没有返回数据");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                lineStations.fromJson(jsonObject);

                String result = jsonObject.optString("biz_content");
                if (!TextUtils.isEmpty(result)) {

                    // The list is attached only when the array has elements, so "[]" leaves
                    // stations unset rather than empty.
                    List<LineStations.Station> stations = new ArrayList<>();

                    JSONArray array = new JSONArray(result);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws if an element is not an object, which jumps to
                            // the catch and drops every station built so far.
                            JSONObject cardJson = array.getJSONObject(i);

                            LineStations.Station station = lineStations.new Station();
                            station.setStationName(cardJson.optString("card_no"));
                            station.setStationCode(cardJson.optString("logo_img_url"));
                            station.setStationAddress(cardJson.optString("card_type_id"));
                            // account_type is read with optInt, so a missing or non-numeric value
                            // becomes a sequence of 0.
                            station.setSequence(cardJson.optInt("account_type"));
                            station.setStationId(cardJson.optString("card_type_list_img_url"));

                            stations.add(station);
                        }
                        lineStations.setStations(stations);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                String apiCode = "10000";
                lineStations.setSubResult(apiCode);
                lineStations.setSubMessage("返回数据格式错误");
            }
        }

        return lineStations;
    }
}
