package app.verifyresult;

import org.json.JSONObject;

/**
 * The fields every real-name (IdSafeService) answer carries: code and message, the request id,
 * and an error code/message the parsers set when the answer can't be read. Code "10000" is
 * success.
 */
public class VerifyResult {
    public static final String CODE_SUCCESS = "10000";

    public String code;
    public String message;
    public String requestId;
    public String errorCode;
    public String errorMessage;

    /** Reads code, message and request_id of an answer. */
    public void parseBase(JSONObject json) {
        code = json.optString("code");
        message = json.optString("message", json.optString("msg"));
        requestId = json.optString("request_id");
    }

    public boolean isSuccess() {
        return (errorCode == null || errorCode.isEmpty()) && CODE_SUCCESS.equals(code);
    }

    /** The error code when one was set, else the answer's code. */
    public String getCode() {
        return errorCode != null && !errorCode.isEmpty() ? errorCode : code;
    }

    public String getMessage() {
        return errorCode != null && !errorCode.isEmpty() ? errorMessage : message;
    }
}
