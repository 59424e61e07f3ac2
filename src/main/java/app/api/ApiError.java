package app.api;

import org.json.JSONObject;

/**
 * An error of the real-name SDK as the callers receive it: a code and a message, and the same
 * as a JSON text {"ret_code":..,"ret_msg":..} (description, json) for the error callbacks.
 */
public class ApiError {
    public String code;
    public String message;
    public String description;
    public String json;

    public ApiError() {
        this("", "");
    }

    public ApiError(String code, String message) {
        this.code = code;
        this.message = message;
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("ret_code", code);
            errorJson.put("ret_msg", message);
        } catch (Exception ignored) {
        }
        this.description = errorJson.toString();
        this.json = this.description;
    }
}
