/*
 * Exposes the identity checks (token lookup, front and back ID-card OCR, face comparison, and name
 * and number authentication) through one shared instance. init runs first: it validates the
 * config, passes the app context and config to IdSafeSdk, and clears the cached front image. Each
 * network method builds a request object with a method name and version "1.0.0". RequestSigner
 * turns the request into a body, which is enqueued on an HttpRequest from AppExecutors with a
 * callback bound to IdCardVerifier. recognizeIdCardFront stores its encrypted image in
 * BitmapUtil.cachedPath, and compareFace later sends that value as the front image.
 */
package app.idcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.api.ApiError;
import app.api.request.FaceCompareRequest;
import app.api.request.IdCardAuthRequest;
import app.api.request.IdCardBackOcrRequest;
import app.api.request.IdCardFrontOcrRequest;
import network.AppExecutors;
import app.net.http.HttpRequest;
import app.util.AesCipher;
import app.util.BitmapUtil;
import support.Assertions;
import app.util.RequestSigner;

public class IdSafeManager {

    /**
     * Eagerly created shared instance; getInstance always returns this same object.
     */
    @SuppressLint("StaticFieldLeak")
    public static final IdSafeManager INSTANCE = new IdSafeManager();

    public static IdSafeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context, IdSafeConfigBuilder configBuilder) {

        Assertions.checkNotNullWithMessage(context, "context id null");
        Assertions.checkNotNullWithMessage(configBuilder, "configBuilder id null");
        // Validation runs before any state is handed to IdSafeSdk.
        configBuilder.validate();

        IdSafeSdk.getInstance().init(context);
        IdSafeSdk.getInstance().applyConfig(configBuilder);

        // Drops the encrypted front image kept from an earlier recognizeIdCardFront, so a re-init
        // does not carry it into a later compareFace.
        BitmapUtil.cachedPath = null;  //清空缓存
    }

    /**
     * Passes token and uid to IdCardVerifier.queryAuth; fetchToken below does the same with an
     * empty uid.
     */
    public void fetchUidToken(String token, String uid, final ErrorCallback errorCallback) {
        Assertions.checkNotEmpty(token, "token is null");
        Assertions.checkNotEmpty(token, "uid is null");
        IdCardVerifier.getInstance().queryAuth(token, uid, errorCallback);
    }

    public void fetchToken(String token, final ErrorCallback errorCallback) {
        Assertions.checkNotEmpty(token, "token is null");
        IdCardVerifier.getInstance().queryAuth(token, "", errorCallback);
    }

    /**
     * Sends the face image only if it decodes to at most 480x640 pixels and its file is at most
     * 500 KB. Otherwise errorCallback gets the format error and nothing is sent. For example, a
     * 480x640 file of 320 KB passes, while a 481x640 image or a 600 KB file fails.
     */
    public void compareFace(String faceImagePath, String photoName, String token, ErrorCallback errorCallback) {
        Assertions.checkNotEmpty(faceImagePath, "image path is null");
        Assertions.checkNotEmpty(token, "token is null");

        // 校验图片格式
        boolean isValidate = false;
        Bitmap tempBitmap = BitmapFactory.decodeFile(faceImagePath);
        int maxWidth = 480;
        int maxHeight = 640;
        if (tempBitmap != null && tempBitmap.getWidth() <= maxWidth && tempBitmap.getHeight() <= maxHeight) {
            // The check bitmap is recycled once the dimensions pass; the image is decoded again
            // below for encoding.
            tempBitmap.recycle();

            long maxSize = 500;
            long faceImageSizeKb = BitmapUtil.fileSizeKb(new File(faceImagePath));
            if (faceImageSizeKb <= maxSize) {
                isValidate = true;
            }
        }

        if (!isValidate) {
            ApiError apiError = new ApiError("200000", "\u56fe\u7247\u683c\u5f0f\u4e0d\u6b63\u786e");
            if (errorCallback != null) {
                // Only the description text reaches the callback; with a null callback the error
                // is dropped.
                errorCallback.onError(apiError.description);
            }
            return;
        }

        Bitmap faceBitmap = BitmapFactory.decodeFile(faceImagePath);
        IdCardVerifier verifier = IdCardVerifier.getInstance();
        String url = "" + BitmapUtil.getQrGatewayUrl();
        FaceCompareRequest request = new FaceCompareRequest();
        request.faceImage = BitmapUtil.bitmapToBase64(faceBitmap);
        // Encrypted front image cached by recognizeIdCardFront; it is null if that has not run
        // since init.
        request.frontImage = BitmapUtil.cachedPath;
        request.method = "IdSafeService.faceCompare";
        request.version = "1.0.0";
        request.photoName = photoName;
        request.token = token;
        String body = RequestSigner.signFaceCompare(request);
        HttpRequest httpRequest = AppExecutors.getInstance().createRequest(url);
        httpRequest.body = body;
        // The request is enqueued asynchronously, and results go to FaceCompareCallback with the
        // verifier and error callback.
        httpRequest.build().enqueue(new FaceCompareCallback(verifier, errorCallback));
    }

    /**
     * 证件识别
     */
    public void recognizeIdCardFront(String frontImagePath, String token, ErrorCallback errorCallback) {
        Assertions.checkNotEmpty(frontImagePath, "image path is null");
        Assertions.checkNotEmpty(token, "token is null");
        try {
            // An IllegalArgumentException thrown here, or by encryption or signing below, is
            // caught at the end, and its message is sent to errorCallback.
            Bitmap frontBitmap = BitmapUtil.loadValidatedBitmap(frontImagePath);
            IdCardVerifier verifier = IdCardVerifier.getInstance();
            String url = "" + BitmapUtil.getQrGatewayUrl();
            IdCardFrontOcrRequest request = new IdCardFrontOcrRequest();
            AesCipher aesCipher = AesCipher.getInstance();
            // the encrypted front image is kept for the later face comparison
            BitmapUtil.cachedPath = request.image = AesCipher.encrypt(BitmapUtil.bitmapToBase64(frontBitmap), aesCipher.key);
            request.method = "IdSafeService.idCardFrontOCR";
            request.version = "1.0.0";
            request.token = token;
            String body = RequestSigner.signIdCardFrontOcr(request);
            HttpRequest httpRequest = AppExecutors.getInstance().createRequest(url);
            httpRequest.body = body;
            httpRequest.build().enqueue(new FrontOcrCallback(verifier, errorCallback));
        } catch (IllegalArgumentException e) {
            ApiError apiError = new ApiError("200000", e.getMessage());
            if (errorCallback != null) {
                errorCallback.onError(apiError.description);
            }
        }
    }

    /**
     * 证件识别
     */
    public void recognizeIdCardBack(String backImagePath, String vin, String token, ErrorCallback errorCallback) {

        Assertions.checkNotEmpty(backImagePath, "image path is null");
        Assertions.checkNotEmpty(token, "token is null");

        try {
            Bitmap backBitmap = BitmapUtil.loadValidatedBitmap(backImagePath);
            IdCardVerifier verifier = IdCardVerifier.getInstance();
            String url = "" + BitmapUtil.getQrGatewayUrl();
            IdCardBackOcrRequest request = new IdCardBackOcrRequest();
            // Unlike the front image, the back image is sent as plain Base64 and is not cached.
            request.image = BitmapUtil.bitmapToBase64(backBitmap);
            request.method = "IdSafeService.idCardBackOCR";
            request.version = "1.0.0";
            // vin is passed through unchecked and may be null.
            request.vin = vin;
            request.token = token;
            String body = RequestSigner.signIdCardBackOcr(request);
            HttpRequest httpRequest = AppExecutors.getInstance().createRequest(url);
            httpRequest.body = body;
            httpRequest.build().enqueue(new BackOcrCallback(verifier, errorCallback));
        } catch (IllegalArgumentException e) {
            ApiError apiError = new ApiError("200000", e.getMessage());
            if (errorCallback != null) {
                errorCallback.onError(apiError.description);
            }
        }
    }

    /**
     * Sends no image, only the name and certificate number with the token.
     */
    public void idCardAuth(String name, String certNum, String token, ErrorCallback errorCallback) {
        Assertions.checkNotEmpty(name, "name is null");
        Assertions.checkNotEmpty(certNum, "cardNo  is null");
        Assertions.checkNotEmpty(token, "token is null");

        IdCardVerifier verifier = IdCardVerifier.getInstance();
        String url = "" + BitmapUtil.getQrGatewayUrl();
        IdCardAuthRequest request = new IdCardAuthRequest();
        request.method = "IdSafeService.idCardAuth";
        request.version = "1.0.0";
        request.name = name;
        request.cardNo = certNum;
        request.token = token;
        String body = RequestSigner.signIdCardAuth(request);
        HttpRequest httpRequest = AppExecutors.getInstance().createRequest(url);
        httpRequest.body = body;
        httpRequest.build().enqueue(new IdAuthCallback(verifier, errorCallback));
    }

    /**
     * For local validation failures it is called on the caller's thread and no request is made.
     */
    public interface ErrorCallback {
        void onError(String errorMessage);
    }
}
