/*
 * Parses the HTTP response of a real-name verification call into an IdCardAuthResponse. The static
 * parseResult fills the shared fields through parseBase from the outer JSON, then the real user
 * id, order id, ID number and name from the nested biz_content JSON.
 */
package app.dalnenia;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

import app.net.parser.ResponseParser;
import app.verifyresult.IdCardAuthResponse;

/**
 * ==========================================
 * 描述：实名认证结果解析器
 * ==========================================
 */

public abstract class RealNameVerifyParser extends ResponseParser {

    /**
     * Final; id has no effect and parsing goes straight to parseResult.
     */
    @Override
    public final Object parseResponse(Response response, int id) throws IOException {
        return parseResult(response);
    }

    public static IdCardAuthResponse parseResult(Response response) throws IOException {
        IdCardAuthResponse idCardAuthResponse = new IdCardAuthResponse();
        // Null response or body leaves the result empty and without an error code.
        if (response != null && response.body() != null) {
            // The body is consumed here, outside the try, so an IOException propagates.
            String data = response.body().string();
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    idCardAuthResponse.parseBase(jsonObject);

                    String result = jsonObject.optString("biz_content");

                    // Skipped when biz_content is missing, as optString then gives "".
                    if(!TextUtils.isEmpty(result)) {

                        JSONObject json = new JSONObject(result);

                        // optString yields "" for any missing key, so fields are never null after
                        // this point.
                        idCardAuthResponse.realUserId = json.optString("real_user_id");
                        idCardAuthResponse.orderId = json.optString("order_id");
                        idCardAuthResponse.idNumber = json.optString("id_number");
                        idCardAuthResponse.idName = json.optString("id_name");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the try, such as malformed JSON, overrides an earlier code
                    // from parseBase.
                    idCardAuthResponse.errorCode = "900004";
                    idCardAuthResponse.errorMessage = "返回数据格式错误";
                }

            } else {
                idCardAuthResponse.errorCode = "900003";
                idCardAuthResponse.errorMessage = "没有返回数据";
            }
        }

        return idCardAuthResponse;
    }
}
