/*
 * Wraps one ResultCode and a data string into a single response and renders it as a JSON object
 * with result, code and message keys. A null resultCode reads as an empty code and an empty
 * message.
 */
package app.response2;

import org.json.JSONObject;

/**
 * 返回的公共包装类.
 */
public class ApiResponse<T extends ResultCode> {

    /**
     * 返回码.
     */
    public T resultCode;

    /**
     * 返回的数据.
     */
    public String data = "";

    /**
     * 编码Key常量.
     */
    public static final String KEY_CODE = "code";

    /**
     * 消息的Key常量.
     */
    public static final String KEY_MESSAGE = "message";

    /**
     * 返回的数据Key常量.
     */
    public static final String KEY_RESULT = "result";

    /**
     * Data keeps its default empty string when only a code is given.
     */
    public ApiResponse(final T resultCode) {
        this.resultCode = resultCode;
    }

    public ApiResponse(final T resultCode, final String data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public T getResultCode() {
        return resultCode;
    }

    public String getCode() {
        return resultCode == null ? "" : resultCode.getCode();
    }

    public String getMessage() {
        return resultCode == null ? "" : resultCode.getMessage();
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Keys are put in the order result, code, message, and any exception is swallowed, so the
     * string holds whatever keys were set before it failed. With org.json, a null data value adds
     * no result key.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_RESULT, getData());
            jsonObject.put(KEY_CODE, getCode());
            jsonObject.put(KEY_MESSAGE, getMessage());
        } catch (Throwable ignored) {
        }
        return jsonObject.toString();
    }
}
