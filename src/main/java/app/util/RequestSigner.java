/*
 * The public methods each name the request's fields under biz_content keys and pass them, as key
 * then value, to one private sign method, which does all the work. Each returns the finished JSON
 * text, ready to be sent as a request body.
 */
package app.util;

import org.json.JSONObject;

import java.util.Map;

import app.api.request.ApiRequest;
import app.api.request.CityRequest;
import app.api.request.FaceCompareRequest;
import app.api.request.IdCardAuthRequest;
import app.api.request.IdCardBackOcrRequest;
import app.api.request.IdCardFrontOcrRequest;
import app.api.request.KeywordRequest;
import app.api.request.RouteStopRequest;
import app.api.request.StopRouteRequest;
import app.api.request.TripRequest;
import support.ApiSigner;
import support.HmacSigner;

/**
 * Builds the signed JSON body of a real-name (IdSafeService) gateway request: the call's own
 * fields as the biz_content JSON text, the common fields of the request, and an HmacSHA256
 * signature over all of them keyed with the last 16 characters of the token.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    /**
     * Front of the ID card: biz_content holds only the picture.
     */
    public static String signIdCardFrontOcr(IdCardFrontOcrRequest request) {
        return sign(request, "image", request.image);
    }

    public static String signIdCardBackOcr(IdCardBackOcrRequest request) {
        return sign(request, "image", request.image, "vin", request.vin);
    }

    /**
     * Name and ID number checked against each other.
     */
    public static String signIdCardAuth(IdCardAuthRequest request) {
        return sign(request, "name", request.name, "cardNo", request.cardNo);
    }

    /**
     * Live face picture compared with the card's front picture.
     */
    public static String signFaceCompare(FaceCompareRequest request) {
        return sign(request, "image", request.faceImage, "front_image", request.frontImage,
                "photo_name", request.photoName);
    }

    public static String buildIdCardFrontBody(CityRequest request) {
        return sign(request, "image", request.cityCode);
    }

    public static String buildIdCardBackBody(RouteStopRequest request) {
        return sign(request, "image", request.routeId, "out_order_id", request.stopName);
    }

    public static String buildIdCardAuthBody(StopRouteRequest request) {
        return sign(request, "out_order_id", request.stopName, "recognize_order_id", request.routeId);
    }

    public static String buildUserBody(KeywordRequest request) {
        return sign(request, "uid", request.keyword);
    }

    public static String buildFaceCompareBody(TripRequest request) {
        return sign(request, "image", request.routeId, "front_image", request.direction,
                "out_order_id", request.stopName);
    }

    /**
     * bizPairs alternate key and value; an odd last element has no partner and the loop's i + 1
     * bound drops it.
     */
    private static String sign(ApiRequest request, String... bizPairs) {
        JSONObject body = new JSONObject();
        try {
            JSONObject biz = new JSONObject();
            for (int i = 0; i + 1 < bizPairs.length; i += 2) {
                // A null value goes in as "", so the key is still sent.
                biz.put(bizPairs[i], bizPairs[i + 1] == null ? "" : bizPairs[i + 1]);
            }
            // prepareParams must run before params is read, since it fills the request's common
            // fields into that map.
            request.prepareParams();
            Map<String, String> params = request.params;
            // biz_content joins the params map itself, not only the body, so the signature below
            // covers it.
            params.put("biz_content", biz.toString());
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.put(e.getKey(), e.getValue());
            }
            String token = request.getToken();
            // A 20-character token gives its characters 4 to 19; a token of 16 or fewer is used
            // whole, and null gives "".
            String key = token == null ? "" : token.length() > 16 ? token.substring(token.length() - 16) : token;
            body.put("signature", HmacSigner.hmacSha256(ApiSigner.buildSignString(params), key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
