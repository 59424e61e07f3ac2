/*
 * Turns an HTTP response from an ID card front-side recognition call into an IdCardBackResponse.
 * parseResponse delegates to the static parseResult. parseResult passes the outer JSON to
 * parseBase and then copies the holder's number, name, nation, gender, birthday, age and address
 * from the nested biz_content JSON.
 */
package app.dalnenia;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

import app.net.parser.ResponseParser;
import app.verifyresult.IdCardBackResponse;

/**
 * ==========================================
 * 描述：身份证正面识别结果解析器
 * ==========================================
 */

public abstract class IdCardParser extends ResponseParser {

    /**
     * Final; the id argument is not used.
     */
    @Override
    public final Object parseResponse(Response response, int id) throws IOException {
        return parseResult(response);
    }

    public static IdCardBackResponse parseResult(Response response) throws IOException {
        IdCardBackResponse idCardBackResponse = new IdCardBackResponse();
        // If the response or its body is null, the caller gets a result with no fields and no
        // error code.
        if (response != null && response.body() != null) {
            // This is the single read of the body, and it sits outside the try, so an IOException
            // is thrown to the caller.
            String data = response.body().string();
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    idCardBackResponse.parseBase(jsonObject);

                    String result = jsonObject.optString("biz_content");

                    // An absent biz_content gives "" from optString, so only the base fields are
                    // filled.
                    if(!TextUtils.isEmpty(result)) {

                        JSONObject json = new JSONObject(result);

                        // Each value is read with optString, so missing keys give "" and
                        // non-string values become text; an age of 30 in the JSON is stored as
                        // "30".
                        idCardBackResponse.idNumber = json.optString("id_number");
                        idCardBackResponse.orderId = json.optString("order_id");
                        idCardBackResponse.serialNumber = json.optString("serial_number");
                        idCardBackResponse.idName = json.optString("id_name");
                        idCardBackResponse.nation = json.optString("nation");
                        idCardBackResponse.gender = json.optString("gender");
                        idCardBackResponse.birthday = json.optString("birthday");
                        idCardBackResponse.age = json.optString("age");
                        idCardBackResponse.address = json.optString("address");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Paired with the message "returned data format error"; it replaces any code
                    // parseBase set, as when biz_content is not valid JSON.
                    idCardBackResponse.errorCode = "900004";
                    idCardBackResponse.errorMessage = "返回数据格式错误";
                }

            } else {
                // Paired with the message "no data returned", used when the body is present but
                // empty.
                idCardBackResponse.errorCode = "900003";
                idCardBackResponse.errorMessage = "没有返回数据";
            }
        }

        return idCardBackResponse;
    }
}
