/*
 * Holds the common status fields of a gateway JSON reply. fromJson copies them from a JSONObject,
 * and isSuccess and isTokenExpired classify the reply by its result codes.
 */
package app.api;

import org.json.JSONObject;

public class ApiResponse {
    public String message;
    public String code; // 接口返回的结果代码
    public String subMessage;
    public String subResult;
    public int retryFlag;
    public String requestId;

    /**
     * A null object leaves every field as it was. For absent keys optString gives an empty string
     * and optInt gives 0, so a parsed reply carries those defaults rather than null.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            setRequestId(jsonObject.optString("request_id"));
            // The JSON key result is stored in code, which both isSuccess and isTokenExpired read.
            setCode(jsonObject.optString("result"));
            setSubResult(jsonObject.optString("sub_result"));
            setMessage(jsonObject.optString("message"));
            setSubMessage(jsonObject.optString("sub_message"));
            setRetryFlag(jsonObject.optInt("retry_flag"));
        }
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCode() {
        return code;
    }

    public int getRetryFlag() {
        return retryFlag;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getSubResult() {
        return subResult;
    }

    /**
     * Both codes must match: result 0000 with sub_result 0001 is not a success, and neither is a
     * reply that was never parsed.
     */
    public boolean isSuccess() {
        return "0000".equals(code) && "0000".equals(subResult);
    }

    public boolean isTokenExpired() {
        return "200006".equals(code);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRetryFlag(int retryFlag) {
        this.retryFlag = retryFlag;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setSubResult(String subResult) {
        this.subResult = subResult;
    }
}
