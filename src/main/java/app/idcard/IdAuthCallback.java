/*
 * Turns the ID-card authentication reply into one JSON string for the business callback.
 * IdCardVerifier.authenticateIdCard creates one adapter per request. onSuccess takes the parsed
 * IdCardAuthResponse, onError reports a failed request, and handleResult builds the same payload
 * from a response already in hand. Unlike the front-OCR and query paths, id_number is copied as
 * received, with no decryption. Both outcomes reach the caller through callback.onError.
 */
package app.idcard;

import org.json.JSONException;
import org.json.JSONObject;

import app.dalnenia.RealNameVerifyParser;
import app.verifyresult.IdCardAuthResponse;

/**
 * Callback adapter for the ID-card authentication request.
 *
 * Converts the typed {@link IdCardAuthResponse} into a JSON payload and
 * delivers it to the business {@link IdSafeManager.ErrorCallback}: a successful business
 * result emits {ret_code:"90000", request_id, order_id, real_user_id,
 * id_name, id_number}; otherwise {ret_code, ret_msg}.
 */
public final class IdAuthCallback extends RealNameVerifyParser {

    public final IdCardVerifier verifier;
    /**
     * Null means results are silently dropped.
     */
    public final IdSafeManager.ErrorCallback callback;

    public IdAuthCallback(IdCardVerifier verifier, IdSafeManager.ErrorCallback callback) {
        this.verifier = verifier;
        this.callback = callback;
    }

    @Override
    public final void onError() {
        if (callback != null) {
            // Failed request: sends the fixed "900002" network-error JSON.
            callback.onError(IdCardVerifier.onFinish());
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Any other payload type makes this cast throw ClassCastException.
        IdCardAuthResponse respBody = (IdCardAuthResponse) data;
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("request_id", respBody.requestId);
                json.put("order_id", respBody.orderId);
                // real_user_id is included only on success; error payloads carry just ret_code and
                // ret_msg.
                json.put("real_user_id", respBody.realUserId);
                json.put("id_name", respBody.idName);
                json.put("id_number", respBody.idNumber);
            } else {
                // The code is turned into a string to match "90000".
                json.put("ret_code", "" + respBody.getCode());
                json.put("ret_msg", respBody.getMessage());
            }
        } catch (JSONException e) {
            // Logged only; keys already added are still delivered.
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(json.toString());
        }
    }

    /** Build the success/error JSON and dispatch to the callback. */
    public final void handleResult(IdCardAuthResponse respBody) {
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("request_id", respBody.requestId);
                json.put("order_id", respBody.orderId);
                json.put("real_user_id", respBody.realUserId);
                json.put("id_name", respBody.idName);
                json.put("id_number", respBody.idNumber);
            } else {
                json.put("ret_code", "" + respBody.getCode());
                json.put("ret_msg", respBody.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(json.toString());
        }
    }
}
