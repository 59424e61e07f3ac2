/*
 * Turns the back-side OCR reply into one JSON string and passes it to the business callback.
 * IdCardVerifier.recognizeBackOcr creates one adapter per request. The parser base calls onSuccess
 * with the parsed result, or onError when the request fails, and handleResult builds the same
 * payload from a result already in hand. Every outcome, success included, reaches the caller
 * through callback.onError, so the caller tells them apart by ret_code.
 */
package app.idcard;

import org.json.JSONException;
import org.json.JSONObject;

import app.dalnenia.IdCardBackParser;
import app.verifyresult.IdCardBackResult;

/**
 * Callback adapter for the back-side OCR request.
 *
 * Converts the typed {@link IdCardBackResult} into a JSON payload and
 * delivers it to the business {@link IdSafeManager.ErrorCallback}: success is
 * {ret_code:"90000", order_id, request_id, issuing_authority, validity_period,
 * validity_period_expired}; otherwise {ret_code, ret_msg}.
 */
public final class BackOcrCallback extends IdCardBackParser {

    /**
     * Facade that created this adapter; set once in the constructor.
     */
    public final IdCardVerifier verifier;
    /**
     * May be null; every result is then dropped without notice.
     */
    public final IdSafeManager.ErrorCallback callback;

    public BackOcrCallback(IdCardVerifier verifier, IdSafeManager.ErrorCallback callback) {
        this.verifier = verifier;
        this.callback = callback;
    }

    @Override
    public final void onError() {
        if (callback != null) {
            // Sends the fixed network-error JSON with ret_code "900002" built by
            // IdCardVerifier.onFinish.
            callback.onError(IdCardVerifier.onFinish());
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Precondition: the parser must hand over an IdCardBackResult, or this cast throws
        // ClassCastException.
        IdCardBackResult respBody = (IdCardBackResult) data;
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                // A null field is left out of the payload, since org.json's put with a null value
                // removes the key.
                json.put("order_id", respBody.orderId);
                json.put("request_id", respBody.requestId);
                json.put("issuing_authority", respBody.issuingAuthority);
                json.put("validity_period", respBody.validityPeriod);
                json.put("validity_period_expired", respBody.validityPeriodExpired);
            } else {
                // Prefixing "" makes ret_code a string, as in the success case; for example, code
                // 1001 becomes "1001".
                json.put("ret_code", "" + respBody.getCode());
                json.put("ret_msg", respBody.getMessage());
            }
        } catch (JSONException e) {
            // A failed put is only logged, and whatever keys were added before it are still sent
            // below.
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(json.toString());
        }
    }

    /** Build the success/error JSON and dispatch to the callback. */
    public final void handleResult(IdCardBackResult respBody) {
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("order_id", respBody.orderId);
                json.put("request_id", respBody.requestId);
                json.put("issuing_authority", respBody.issuingAuthority);
                json.put("validity_period", respBody.validityPeriod);
                json.put("validity_period_expired", respBody.validityPeriodExpired);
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
