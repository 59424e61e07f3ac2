/*
 * Builds signed request strings: a sorted, percent-encoded query and an HMAC-SHA256 signature over
 * it, encoded in Base64. buildSignString produces the canonical text (method, the encoded "/",
 * then the whole query encoded again) that hmacSha256Sign signs with the configured share key plus
 * "&". buildQueryString gives the same sorted, encoded pairs without the outer encoding.
 */
package app.util2;

import android.util.Base64;

import app.analytics.AppConfig;
import app.codec.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    public static final String CHARSET = "UTF-8";

    /**
     * 生成签名
     *
     * @param signString 需要签名的字符串
     * @return 签名结果
     */
    public static String hmacSha256Sign(String signString) {

        // The signing key is the share key with a trailing "&" appended.
        String signKey = AppConfig.getInstance().getShareKey() + "&";

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey.getBytes(CHARSET), "HmacSHA256"));
            byte[] bs = mac.doFinal(signString.getBytes(CHARSET));
            return new String(Base64Codec.encode(bs));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // On any failure the unsigned input string is returned in place of a signature.
        return signString;
    }


    /**
     * 构建请求参数
     *
     * @param params 请求参数
     * @return 请求参数
     */
    public static String buildQueryString(Map<String, String> params) {
        // Keys are sorted in natural String order, so the same map always yields the same text
        // whatever its iteration order.
        String[] keyArray = params.keySet().toArray(new String[0]);
        Arrays.sort(keyArray);

        StringBuilder signBuilder = new StringBuilder();
        for (String key : keyArray) {
            signBuilder.append("&")
                    .append(urlEncode(key)).append("=")
                    .append(urlEncode(params.get(key)));
        }
        // substring(1) drops the leading "&", so {b=2, a=1} gives "a=1&b=2". An empty map leaves
        // the builder empty, and substring(1) then throws StringIndexOutOfBoundsException.
        return signBuilder.toString().substring(1);
    }

    /**
     * 构建签名字符串
     *
     * @param method 请求方法
     * @param params 请求参数
     * @return 签名字符串
     */
    public static String buildSignString(String method, Map<String, String> params) {

        String[] keyArray = params.keySet().toArray(new String[0]);
        Arrays.sort(keyArray);

        StringBuilder signBuilder = new StringBuilder();
        // Example: GET with {a=1, b="x y"} gives "GET&%2F&" followed by the encoded query
        // "a%3D1%26b%3Dx%2520y", since the joined pairs are encoded a second time.
        signBuilder.append(method).append("&")
                .append(urlEncode("/")).append("&");

        StringBuilder paramsBuilder = new StringBuilder();
        for (String key : keyArray) {
            paramsBuilder.append("&")
                    .append(urlEncode(key)).append("=")
                    .append(urlEncode(params.get(key)));
        }
        signBuilder.append(urlEncode(paramsBuilder.toString().substring(1)));

        return signBuilder.toString();
    }

    /**
     * URL编码
     *
     * @param value 源字符串
     * @return URL编码后的字符串
     */
    public static String urlEncode(String value) {

        String encoded = null;

        try {
            if (value != null) {
                encoded = URLEncoder.encode(value, CHARSET);
                // Converts URLEncoder's form encoding to RFC 3986 style: a space becomes %20
                // instead of +, * becomes %2A, and ~ stays literal.
                encoded = encoded.replace("+", "%20");
                encoded = encoded.replace("*", "%2A");
                encoded = encoded.replace("%7E", "~");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A null value comes back as null, and an encoding failure returns the raw text.
        return encoded == null ? value : encoded;
    }

    public static String base64Decode(String src) {

        // Decodes with Base64.DEFAULT. Both the input bytes and the resulting string use the
        // platform default charset.
        byte[] decoded = Base64.decode(src.getBytes(), Base64.DEFAULT);
        return new String(decoded);
    }

}
