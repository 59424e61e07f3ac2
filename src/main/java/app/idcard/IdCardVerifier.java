/*
 * Sends identity-verification requests to one gateway URL: back and front OCR of an ID card, name
 * authentication, auth lookup and face comparison. Each method fills a request object, signs it
 * into a body with RequestSigner, sets that body on an HttpRequest from AppExecutors and enqueues
 * a callback adapter. Results never come back as return values, only as a JSON string through
 * IdSafeManager.ErrorCallback. recognizeFrontOcr and compareFace share state through the static
 * BitmapUtil.cachedPath, so a face comparison depends on a front OCR having been sent first. Every
 * request uses version "1.0.0" and a method name of the form IdSafeService.x.
 */
package app.idcard;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.request.CityRequest;
import app.api.request.KeywordRequest;
import app.api.request.RouteStopRequest;
import app.api.request.StopRouteRequest;
import app.api.request.TripRequest;
import app.util.AesCipher;
import app.util.BitmapUtil;
import app.util.RequestSigner;
import app.dalnenia.IdentityVerifyParser;
import network.AppExecutors;
import app.net.http.HttpRequest;
import app.api.ApiError;
import app.verifyresult.AuthQueryResponse;

/**
 * Facade for identity-verification API calls.
 *
 * Each method builds a signed JSON body, wraps it in an {@link HttpRequest}
 * obtained from {@link AppExecutors}, and sends the call so the response
 * is dispatched to a callback adapter that turns it into a JSON string for
 * the business callback ({@link IdSafeManager.ErrorCallback}).
 *
 * @see AppExecutors
 */
public class IdCardVerifier {

    /**
     * Holds the single shared facade once getInstance has run; it is null until then.
     */
    public static IdCardVerifier instance;

    public static IdCardVerifier getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (IdCardVerifier.class) {
                if (instance == null) {
                    instance = new IdCardVerifier();
                }
            }
        }
        return instance;
    }

    /** Network-error payload delivered to the callback when a request fails. */
    public static String onFinish() {
        // Builds a fresh ApiError on each call with ret_code "900002"; every adapter's onError
        // sends this string.
        return new ApiError("900002", "网络异常").json;
    }

    /** Network-error payload used as callback.onError(...) string. */
    public static String getNetworkErrorMessage() {
        // Returns the same payload as onFinish.
        return new ApiError("900002", "网络异常").json;
    }

    /** 扫描反面识别 */
    public final void recognizeBackOcr(Bitmap bitmap, String outOrderId, String recognizeOrderId,
                                       IdSafeManager.ErrorCallback callback) {
        // Concatenating with "" gives a String URL; all five methods post to this same gateway and
        // differ only in the body.
        String url = "" + BitmapUtil.getQrGatewayUrl();
        RouteStopRequest requestBody = new RouteStopRequest();
        // The RouteStopRequest fields carry other values here: routeId holds the Base64 image,
        // stopName the outer order id and token the recognize order id.
        requestBody.routeId = BitmapUtil.bitmapToBase64(bitmap);
        requestBody.method = "IdSafeService.idCardBackOCR";
        requestBody.version = "1.0.0";
        requestBody.stopName = outOrderId;
        requestBody.token = recognizeOrderId;
        // Signing happens after every field is set, so any change to the request object must come
        // before this call.
        String body = RequestSigner.buildIdCardBackBody(requestBody);
        HttpRequest request = AppExecutors.getInstance().newRequest(url);
        request.body = body;
        // The adapter receives this facade and the caller's callback; the method returns without
        // waiting for the reply.
        request.send().enqueue(new BackOcrCallback(this, callback));
    }

    /** 扫描正面识别 */
    public final void recognizeFrontOcr(Bitmap bitmap, String recognizeOrderId,
                                        IdSafeManager.ErrorCallback callback) {
        String url = "" + BitmapUtil.getQrGatewayUrl();
        CityRequest requestBody = new CityRequest();
        AesCipher aes = AesCipher.getInstance();
        // The Base64 image is AES-encrypted with the shared key before sending; FrontOcrCallback
        // later decrypts the id number with the same key.
        String encryptedName = AesCipher.encryptAes(BitmapUtil.bitmapToBase64(bitmap), aes.key);
        requestBody.cityCode = encryptedName;
        // cached so the face-compare request can send the same encrypted image
        BitmapUtil.cachedPath = encryptedName;
        requestBody.method = "IdSafeService.idCardFrontOCR";
        requestBody.version = "1.0.0";
        requestBody.token = recognizeOrderId;
        String body = RequestSigner.buildIdCardFrontBody(requestBody);
        HttpRequest request = AppExecutors.getInstance().newRequest(url);
        request.body = body;
        request.send().enqueue(new FrontOcrCallback(this, callback));
    }

    /** 实名验证 (个人) */
    public final void authenticateIdCard(String outOrderId, String recognizeOrderId, String name,
                                         IdSafeManager.ErrorCallback callback) {
        String url = "" + BitmapUtil.getQrGatewayUrl();
        // StopRouteRequest carries outOrderId in stopName, recognizeOrderId in routeId and the
        // person's name in token.
        StopRouteRequest requestBody = new StopRouteRequest();
        requestBody.method = "IdSafeService.idCardAuth";
        requestBody.version = "1.0.0";
        requestBody.stopName = outOrderId;
        requestBody.routeId = recognizeOrderId;
        requestBody.token = name;
        String body = RequestSigner.buildIdCardAuthBody(requestBody);
        HttpRequest request = AppExecutors.getInstance().newRequest(url);
        request.body = body;
        request.send().enqueue(new IdAuthCallback(this, callback));
    }

    /** 实名信息查询 */
    public final void queryAuth(String outOrderId, String keyword, IdSafeManager.ErrorCallback callback) {
        String url = "" + BitmapUtil.getQrGatewayUrl();
        KeywordRequest requestBody = new KeywordRequest();
        requestBody.method = "IdSafeService.queryAuth";
        requestBody.version = "1.0.0";
        // token carries outOrderId, and keyword is sent as given.
        requestBody.token = outOrderId;
        requestBody.keyword = keyword;
        String body = RequestSigner.buildUserBody(requestBody);
        HttpRequest request = AppExecutors.getInstance().newRequest(url);
        request.body = body;
        // Anonymous adapter that captures callback; unlike the named adapter classes, its
        // onSuccess delegates to handleResult.
        request.send().enqueue(new IdentityVerifyParser() {
            @Override
            public final void onError() {
                IdSafeManager.ErrorCallback cb = callback;
                if (cb != null) {
                    cb.onError(IdCardVerifier.onFinish());
                }
            }

            @Override
            public final void onSuccess(Object data) {
                handleResult((AuthQueryResponse) data);
            }

            /** Build the success/error JSON and dispatch to the callback. */
            public final void handleResult(AuthQueryResponse data) {
                JSONObject json = new JSONObject();
                try {
                    if (data.isSuccess()) {
                        json.put("ret_code", "90000");
                        json.put("order_id", data.orderId);
                        json.put("request_id", data.requestId);
                        AesCipher.getInstance();
                        // Here the id number is decrypted with the key supplied by IdSafeSdk.
                        json.put("id_number", AesCipher.decryptAes(data.idNumber, IdSafeSdk.getInstance().getAesKey()));
                        json.put("id_name", data.idName);
                        json.put("real_user_id", data.realUserId);
                    } else {
                        json.put("ret_code", "" + data.getCode());
                        json.put("ret_msg", data.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null callback means the result is dropped.
                IdSafeManager.ErrorCallback cb = callback;
                if (cb != null) {
                    cb.onError(json.toString());
                }
            }
        });
    }

    /** 人脸比对 */
    public final void compareFace(Bitmap bitmap, String outOrderId, String recognizeOrderId,
                                  IdSafeManager.ErrorCallback callback) {
        // Must run after recognizeFrontOcr for the same order; otherwise direction gets whatever
        // cachedPath last held.
        String url = "" + BitmapUtil.getQrGatewayUrl();
        TripRequest requestBody = new TripRequest();
        // routeId holds the Base64 face image, stopName the outer order id and token the recognize
        // order id.
        requestBody.routeId = BitmapUtil.bitmapToBase64(bitmap);
        // `direction` carries the encrypted front image cached by recognizeFrontOcr.
        requestBody.direction = BitmapUtil.cachedPath;
        requestBody.method = "IdSafeService.faceCompare";
        requestBody.version = "1.0.0";
        requestBody.stopName = outOrderId;
        requestBody.token = recognizeOrderId;
        String body = RequestSigner.buildFaceCompareBody(requestBody);
        HttpRequest request = AppExecutors.getInstance().newRequest(url);
        request.body = body;
        // Enqueues FaceCompareCallback, which reports similarity, suggest_result and thresholds.
        request.send().enqueue(new FaceCompareCallback(this, callback));
    }
}
