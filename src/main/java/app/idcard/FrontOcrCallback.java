/*
 * Turns the front-side OCR reply into one JSON string for the business callback.
 * IdCardVerifier.recognizeFrontOcr creates one adapter per request. onSuccess takes the parsed
 * IdCardBackResponse, onError reports a failed request, and handleResult builds the same payload
 * from a response already in hand. The id number arrives AES-encrypted. It is decrypted with the
 * key of the shared AesCipher instance, the same key recognizeFrontOcr uses to encrypt the image.
 * All outcomes go through callback.onError and differ only by ret_code.
 */
package app.idcard;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AesCipher;
import app.dalnenia.IdCardParser;
import app.verifyresult.IdCardBackResponse;

/**
 * Callback adapter for the front-side OCR request.
 *
 * Converts the typed {@link IdCardBackResponse} into a JSON payload and
 * delivers it to the business {@link IdSafeManager.ErrorCallback}: the
 * success JSON is {ret_code:"90000", order_id, request_id, id_name,
 * id_number, nation, gender, birthday, age, address}; otherwise {ret_code, ret_msg}.
 */
public final class FrontOcrCallback extends IdCardParser {

    public final IdCardVerifier verifier;
    /**
     * When null, results are dropped.
     */
    public final IdSafeManager.ErrorCallback callback;

    public FrontOcrCallback(IdCardVerifier verifier, IdSafeManager.ErrorCallback callback) {
        this.verifier = verifier;
        this.callback = callback;
    }

    @Override
    public final void onError() {
        // A network failure yields the fixed "900002" error JSON from IdCardVerifier.onFinish.
        if (callback != null) {
            callback.onError(IdCardVerifier.onFinish());
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast fails with ClassCastException for any other payload type.
        IdCardBackResponse respBody = (IdCardBackResponse) data;
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("order_id", respBody.orderId);
                json.put("request_id", respBody.requestId);
                json.put("id_name", respBody.idName);
                // Decrypted here so the caller receives the plain id number; the other fields pass
                // through unchanged.
                json.put("id_number", AesCipher.decryptAes(respBody.idNumber, AesCipher.getInstance().key));
                json.put("nation", respBody.nation);
                json.put("gender", respBody.gender);
                json.put("birthday", respBody.birthday);
                json.put("age", respBody.age);
                json.put("address", respBody.address);
            } else {
                // Adding "" makes ret_code a string, matching "90000".
                json.put("ret_code", "" + respBody.getCode());
                json.put("ret_msg", respBody.getMessage());
            }
        } catch (JSONException e) {
            // A failure is only logged; the partly filled object, with whatever keys were added
            // before it, is still sent.
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(json.toString());
        }
    }

    /** Build the success/error JSON and dispatch to the callback. */
    public final void handleResult(IdCardBackResponse respBody) {
        JSONObject json = new JSONObject();
        try {
            if (respBody.isSuccess()) {
                json.put("ret_code", "90000");
                json.put("order_id", respBody.orderId);
                json.put("request_id", respBody.requestId);
                json.put("id_name", respBody.idName);
                // Same decryption as in onSuccess, using the shared AesCipher key.
                json.put("id_number", AesCipher.decryptAes(respBody.idNumber, AesCipher.getInstance().key));
                json.put("nation", respBody.nation);
                json.put("gender", respBody.gender);
                json.put("birthday", respBody.birthday);
                json.put("age", respBody.age);
                json.put("address", respBody.address);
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
