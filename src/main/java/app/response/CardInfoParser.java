/*
 * Builds a LineDetail from an HTTP response. fromJson reads the top-level JSON, then the
 * "biz_content" string is parsed as a nested object whose card fields fill the detail's line
 * fields. A null response or body gives an empty LineDetail. An empty body or malformed JSON sets
 * sub-result "10000" with a message rather than throwing.
 */
package app.response;

import android.text.TextUtils;

import app.bus.model2.LineDetail;

import app.net.parser.ResponseParser;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class CardInfoParser extends ResponseParser<LineDetail> {

    @Override
    public LineDetail parseResponse(Response response, int retry) throws Exception {

        LineDetail lineDetail = new LineDetail();
        if (response == null || response.body() == null) {
            return lineDetail;
        }

        // string() reads the whole body, and OkHttp lets a body be consumed only once, so it is
        // read just here.
        final String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            String apiCode = "10000";
            lineDetail.setSubResult(apiCode);
            lineDetail.setSubMessage("没有返回数据");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                lineDetail.fromJson(jsonObject);

                String result = jsonObject.optString("biz_content");
                if (!TextUtils.isEmpty(result)) {

                    JSONObject bizContent = new JSONObject(result);

                    // Card keys land in line-named fields, e.g. "card_no" becomes startStation and
                    // "card_code" becomes endStation; optString gives "" and optInt 0 for missing
                    // keys.
                    lineDetail.setStartStation(bizContent.optString("card_no"));
                    lineDetail.setLineName(bizContent.optString("name"));
                    lineDetail.setLineCode(bizContent.optString("logo_img_url"));
                    lineDetail.setEndStation(bizContent.optString("card_code"));

                    lineDetail.setLineStatus(bizContent.optInt("state"));
                    lineDetail.setStationCount(bizContent.optInt("status"));
                }
            } catch (Exception e) {
                e.printStackTrace();

                String apiCode = "10000";
                lineDetail.setSubResult(apiCode);
                lineDetail.setSubMessage("返回数据格式错误");
            }
        }

        return lineDetail;
    }
}
