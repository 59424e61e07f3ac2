/*
 * Builds a StopList from an HTTP response whose "biz_content" is a string holding a JSON array.
 * fromJson reads the top level, then each element becomes one StopItem in array order. A null
 * response or body returns an empty StopList. An empty body or a parse failure sets sub-result
 * "10000" and a message instead of throwing.
 */
package app.response;

import android.text.TextUtils;

import app.bus.model2.StopList;

import app.net.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NoticeListParser extends ResponseParser<StopList> {

    @Override
    public StopList parseResponse(Response response, int retry) throws Exception {

        StopList stopList = new StopList();
        if (response == null || response.body() == null) {
            return stopList;
        }

        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            String apiCode = "10000";
            stopList.setSubResult(apiCode);
            stopList.setSubMessage("没有返回数据");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                stopList.fromJson(jsonObject);

                String result = jsonObject.optString("biz_content");
                if (!TextUtils.isEmpty(result)) {

                    List<StopList.StopItem> stops = new ArrayList<>();

                    JSONArray array = new JSONArray(result);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // A non-object element throws, so the catch runs and none of the items
                            // are attached.
                            JSONObject noticeJson = array.getJSONObject(i);

                            StopList.StopItem stopItem = stopList.new StopItem();
                            // Keys feed differently named fields: "jump_url" becomes stopName,
                            // "id" becomes stopAddress and "content" becomes stopId.
                            stopItem.setStopName(noticeJson.optString("jump_url"));
                            stopItem.setStopAddress(noticeJson.optString("id"));
                            stopItem.setStopId(noticeJson.optString("content"));

                            stops.add(stopItem);
                        }
                        // Skipped for an empty array, leaving stops unset.
                        stopList.setStops(stops);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                String apiCode = "10000";
                stopList.setSubResult(apiCode);
                stopList.setSubMessage("返回数据格式错误");
            }
        }

        return stopList;
    }
}
