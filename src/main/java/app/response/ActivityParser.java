/*
 * Turns an HTTP response into a BusInfoHolder. The holder's fromJson reads the top-level JSON,
 * then the string under "biz_content" is parsed again as its own JSON object and copied into one
 * BusInfo. A null response or body returns an empty holder. An empty body or any parse failure
 * sets sub-result "10000" and a message instead of throwing.
 */
package app.response;

import android.text.TextUtils;

import app.bus.model2.BusInfoHolder;

import app.net.parser.ResponseParser;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ActivityParser extends ResponseParser<BusInfoHolder> {

    @Override
    public BusInfoHolder parseResponse(Response response, int retry) throws Exception {

        BusInfoHolder busInfoHolder = new BusInfoHolder();
        if (response == null || response.body() == null) {
            return busInfoHolder;
        }

        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            String apiCode = "10000";
            busInfoHolder.setSubResult(apiCode);
            busInfoHolder.setSubMessage("没有返回数据");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                busInfoHolder.fromJson(jsonObject);

                // optString yields "" for a missing key, so an absent biz_content leaves BusInfo
                // unset without error.
                String result = jsonObject.optString("biz_content");
                if (!TextUtils.isEmpty(result)) {

                    JSONObject bizContent = new JSONObject(result);

                    BusInfoHolder.BusInfo busInfo = busInfoHolder.new BusInfo();
                    // Each setter takes the key shown whatever its name, e.g. "icon" fills
                    // lineName and "link" fills lineDirection.
                    busInfo.setFareType(bizContent.optInt("id"));
                    busInfo.setLineName(bizContent.optString("icon"));
                    busInfo.setLineDirection(bizContent.optString("link"));
                    busInfo.setLineDescription(bizContent.optString("describe"));

                    busInfoHolder.setBusInfo(busInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();

                String apiCode = "10000";
                busInfoHolder.setSubResult(apiCode);
                // Values that fromJson set before the failure stay on the holder alongside this
                // code.
                busInfoHolder.setSubMessage("返回数据格式错误");
            }
        }

        return busInfoHolder;
    }
}
