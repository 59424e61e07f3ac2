/*
 * Builds signed JSON request bodies. Each sign method puts a request-specific biz_content JSON
 * string into params and lets the request fill its own parameters. appendSignature then copies
 * biz_content into the request's parameter map, signs the canonical string from buildSignString
 * with HMAC-SHA256, and adds the signature and the request's metadata fields. Any failure inside a
 * sign method is printed and makes its result an empty string.
 */
package support;

import app.api.SignParams;

import picker.model.EmptyPickerItem;
import picker.model.PickerItem;
import picker.model.UserPickerItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class ApiSigner {

    public static String signUserRequest(UserPickerItem request) {
        Assertions.checkNotNull(request);

        String paramJson = "";
        JSONObject params = new JSONObject();
        try {
            JSONObject bizParam = new JSONObject();
            bizParam.put("user_id", request.getUserId());
            params.put("biz_content", bizParam.toString());
            // add rest parameters
            request.fillParams();
            // append sign
            appendSignature(params, request);
            paramJson = params.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This stays empty when anything in the try block throws, including the RuntimeException
        // from appendSignature, so callers must treat "" as failure.
        return paramJson;
    }

    public static String signCardRequest(PickerItem request) {
        Assertions.checkNotNull(request);

        String paramJson = "";
        JSONObject params = new JSONObject();
        try {
            JSONObject bizParam = new JSONObject();
            bizParam.put("card_no", request.getLabel());
            bizParam.put("user_id", request.getUserId());
            // payment_channel is sent only when it is non-zero, so 0 leaves the field out of
            // biz_content entirely.
            if (request.getPaymentChannel() !=0) {
                bizParam.put("payment_channel", request.getPaymentChannel());
            }
            params.put("biz_content", bizParam.toString());
            // add rest parameters
            request.fillParams();
            // append sign
            appendSignature(params, request);
            paramJson = params.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paramJson;
    }

    public static String signSimpleRequest(EmptyPickerItem request) {
        Assertions.checkNotNull(request);

        String paramJson = "";
        JSONObject params = new JSONObject();
        try {
            JSONObject bizParam = new JSONObject();
            bizParam.put("user_id", request.getUserId());
            params.put("biz_content", bizParam.toString());
            // add rest parameters
            request.fillParams();
            // append sign
            appendSignature(params, request);
            paramJson = params.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paramJson;
    }

    public static void appendSignature(JSONObject params, SignParams signParams) {
        try {
            // Putting biz_content after fillParams overwrites any value already in the map.
            // optString reads the same text that goes into the body, so the signed string matches
            // what is sent.
            signParams.getParams().put("biz_content", params.optString("biz_content"));
            // A null token or one shorter than 16 characters throws here; the error is printed and
            // rethrown, so the caller does not receive a JSON without the signature.
            String token = signParams.getToken();
            // the HMAC key is the last 16 characters of the token
            params.put("signature", HmacSigner.hmacSha256(buildSignString(signParams.getParams()), token.substring(token.length() - 16)));
            params.put("timestamp", signParams.getTimestamp());
            params.put("access_id", signParams.getAccessId());
            params.put("character", signParams.getCharset());
            params.put("signature_nonce", signParams.getNonce());
            params.put("signature_method", signParams.getSignatureMethod());
            params.put("method", signParams.getMethod());
            params.put("version", signParams.getVersion());
            params.put("token", signParams.getToken());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static String buildSignString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        // Keys are sorted so the string does not depend on map order. Each key and value is
        // encoded, the pairs are joined as key=value with '&', and the whole result is encoded
        // once more. Example: {b="x y", a="1"} gives a=1&b=x%20y, which then becomes
        // a%3D1%26b%3Dx%2520y.
        final String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder signStringBuilder = new StringBuilder();
        StringBuilder signedStringBuilder = new StringBuilder();
        for (String key : keys) {
            signedStringBuilder.append(urlEncode(key));
            signedStringBuilder.append("=");
            // A null value makes urlEncode return null, which StringBuilder appends as the text
            // "null".
            signedStringBuilder.append(urlEncode(params.get(key)));
            signedStringBuilder.append("&");
        }
        String signString = signedStringBuilder.toString();
        // Drops the trailing '&' that the loop leaves after the last pair.
        signString = signString.substring(0, signedStringBuilder.length() - 1);
        signStringBuilder.append(urlEncode(signString));
        return signStringBuilder.toString();
    }

    public static String urlEncode(String raw) {
        String encoded = null;
        try {
            if (raw != null) {
                // URLEncoder writes a space as '+', leaves '*' as is and encodes '~'. The
                // replacements turn these into %20, %2A and '~'. A literal '+' in the input was
                // already encoded to %2B, so it is untouched.
                encoded = URLEncoder.encode(raw, "UTF-8")
                        .replace("+", "%20")
                        .replace("*", "%2A")
                        .replace("%7E", "~");
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return encoded;
    }
}
