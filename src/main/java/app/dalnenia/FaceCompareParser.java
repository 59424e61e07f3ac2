/*
 * Turns an HTTP response from a face comparison call into a FaceCompareResponse. parseResponse
 * hands off to the static parseResult. parseResult reads the body, lets parseBase fill the shared
 * fields from the outer JSON, then fills the comparison fields from the nested biz_content JSON.
 */
package app.dalnenia;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

import app.net.parser.ResponseParser;
import app.verifyresult.FaceCompareResponse;

/**
 * ==========================================
 * 描述：人脸比较解析器
 * ==========================================
 */

public abstract class FaceCompareParser extends ResponseParser {

    /**
     * Final, so subclasses cannot change the parsing, and the id argument plays no part in the
     * result.
     */
    @Override
    public final Object parseResponse(Response response, int id) throws IOException {
        return parseResult(response);
    }

    public static FaceCompareResponse parseResult(Response response) throws IOException {
        FaceCompareResponse faceCompareResponse = new FaceCompareResponse();
        // A null response or body yields a blank result with no error code set.
        if (response != null && response.body() != null) {
            // The body can be read only once; it is read outside the try, so an IOException
            // reaches the caller instead of becoming an error code.
            String data = response.body().string();
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    faceCompareResponse.parseBase(jsonObject);

                    // optString gives an empty string when biz_content is absent, which skips the
                    // nested fields without any error.
                    String result = jsonObject.optString("biz_content");

                    if(!TextUtils.isEmpty(result)) {

                        JSONObject json = new JSONObject(result);

                        faceCompareResponse.similarity = json.optString("similarity");
                        faceCompareResponse.orderId = json.optString("order_id");
                        faceCompareResponse.serialNumber = json.optString("serial_number");
                        faceCompareResponse.suggestResult = json.optString("suggest_result");
                        // opt keeps the raw value, such as a nested object or a number, and gives
                        // null when the key is missing.
                        faceCompareResponse.thresholds = json.opt("thresholds");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    faceCompareResponse.errorCode = "900004";
                    faceCompareResponse.errorMessage = "返回数据格式错误";
                }

            } else {
                faceCompareResponse.errorCode = "900003";
                faceCompareResponse.errorMessage = "没有返回数据";
            }
        }

        return faceCompareResponse;
    }
}
