/*
 * Turns the face-compare reply into one JSON string for the business callback.
 * IdCardVerifier.compareFace creates one adapter per request. onSuccess receives the parsed
 * FaceCompareResponse, onError covers a failed request, and handleResult builds the same payload
 * from a response already at hand. Success and failure both go through callback.onError and differ
 * only by ret_code, which is "90000" on success.
 */
package app.idcard;

import org.json.JSONException;
import org.json.JSONObject;

import app.dalnenia.FaceCompareParser;
import app.verifyresult.FaceCompareResponse;

/**
 * Callback adapter for the face-compare request.
 *
 * Converts the typed {@link FaceCompareResponse} into a JSON payload and
 * delivers it to the business {@link IdSafeManager.ErrorCallback}:
 * success is {ret_code:"90000", request_id, order_id, similarity,
 * suggest_result, thresholds}; otherwise {ret_code, ret_msg}.
 */
public final class FaceCompareCallback extends FaceCompareParser {

    public final IdCardVerifier verifier;
    /**
     * Null is allowed; results are then discarded.
     */
    public final IdSafeManager.ErrorCallback callback;

    public FaceCompareCallback(IdCardVerifier verifier, IdSafeManager.ErrorCallback callback) {
        this.verifier = verifier;
        this.callback = callback;
    }

    @Override
    public final void onError() {
        if (callback != null) {
            // Failed request: sends the fixed network-error JSON with ret_code "900002".
            callback.onError(IdCardVerifier.onFinish());
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Throws ClassCastException if the parser passes anything other than a
        // FaceCompareResponse.
        FaceCompareResponse respBody = (FaceCompareResponse) data;
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("request_id", respBody.requestId);
                json.put("order_id", respBody.orderId);
                // similarity, suggest_result and thresholds are copied as given; a null field is
                // left out, since put with null removes the key.
                json.put("similarity", respBody.similarity);
                json.put("suggest_result", respBody.suggestResult);
                json.put("thresholds", respBody.thresholds);
            } else {
                // Concatenating with "" keeps ret_code a string, just as "90000" is on success.
                json.put("ret_code", "" + respBody.getCode());
                json.put("ret_msg", respBody.getMessage());
            }
        } catch (JSONException e) {
            // Only logged; any keys put before the failure are still delivered.
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(json.toString());
        }
    }

    /** Build the success/error JSON and dispatch to the callback. */
    public final void handleResult(FaceCompareResponse respBody) {
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("request_id", respBody.requestId);
                json.put("order_id", respBody.orderId);
                json.put("similarity", respBody.similarity);
                json.put("suggest_result", respBody.suggestResult);
                json.put("thresholds", respBody.thresholds);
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
