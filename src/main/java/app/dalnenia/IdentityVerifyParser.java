/*
 * Parses the HTTP response of a real-name verification query into an AuthQueryResponse.
 * parseResult fills the shared fields through parseBase from the outer JSON, then the ID number,
 * name, order id and real user id from the nested biz_content JSON.
 */
package app.dalnenia;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

import app.net.parser.ResponseParser;
import app.verifyresult.AuthQueryResponse;

/**
 * ==========================================
 * 描述：实名认证查询认证结果解析器
 * ==========================================
 */

public abstract class IdentityVerifyParser extends ResponseParser {

    /**
     * Final, so the parsing cannot be overridden; id is ignored.
     */
    @Override
    public final Object parseResponse(Response response, int id) throws IOException {
        return parseResult(response);
    }

    public static AuthQueryResponse parseResult(Response response) throws IOException {
        AuthQueryResponse authQueryResponse = new AuthQueryResponse();
        // With a null response or body, the returned object carries no data and no error code.
        if(response != null && response.body() != null) {
            // An IOException from this read is outside the try and reaches the caller.
            String data = response.body().string();
            if(!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    authQueryResponse.parseBase(jsonObject);

                    String result = jsonObject.optString("biz_content");

                    // biz_content is expected to hold JSON text; when it is missing, the nested
                    // fields keep their defaults.
                    if(!TextUtils.isEmpty(result)) {

                        JSONObject json = new JSONObject(result);

                        authQueryResponse.idNumber = json.optString("id_number");
                        authQueryResponse.idName = json.optString("id_name");
                        authQueryResponse.orderId = json.optString("order_id");
                        authQueryResponse.realUserId = json.optString("real_user_id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Replaces any code from parseBase with this one whenever the outer or nested
                    // JSON fails to parse.
                    authQueryResponse.errorCode = "900004";
                    authQueryResponse.errorMessage = "返回数据格式错误";
                }

            } else {
                // Empty body: error code with the message "no data returned".
                authQueryResponse.errorCode = "900003";
                authQueryResponse.errorMessage = "没有返回数据";
            }
        }

        return authQueryResponse;
    }
}
