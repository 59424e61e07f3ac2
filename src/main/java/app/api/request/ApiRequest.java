/*
 * Base request that carries the common fields of a signed API call: method, version, token, a
 * fixed charset, the HmacSHA256 signature method and the access id taken from the SDK singleton.
 * Callers set method, version and token and then call prepareParams. prepareParams copies those
 * values into the params map along with a fresh timestamp and nonce.
 */
package app.api.request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.idcard.IdSafeSdk;
import app.util.BitmapUtil;

public class ApiRequest {
    public String method;
    public String version;
    /**
     * Read from the SDK singleton once, when the request object is constructed.
     */
    public final String accessId = IdSafeSdk.getInstance().getAccessId();
    public final String charset = ApiRequest.getCharset(); // 默认的加密字符集

    public final String signatureMethod = ApiRequest.getSignatureMethod();
    public String timestamp; // 时间戳
    public String nonce; // 签名随机数

    public String token;

    public Map<String, String> params = new HashMap<>();

    public static String getCharset() {
        return "utf-8";
    }

    public static String getSignatureMethod() {
        return "HmacSHA256";
    }

    public final void prepareParams() {
        // Each call stamps a new timestamp and a new nonce into both the fields and the map, using
        // the device's default time zone. If method, version or token is unset, it goes in as a
        // null value, which HashMap accepts. Only these eight base keys are written, so subclass
        // fields are not added.
        params.put("timestamp", timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis())));
        params.put("access_id", accessId);
        params.put("character", charset);
        params.put("signature_method", signatureMethod);
        params.put("signature_nonce", nonce = BitmapUtil.randomCode());
        params.put("method", method);
        params.put("version", version);
        params.put("token", token);
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final String getAccessId() {
        return accessId;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getMethod() {
        return method;
    }

    public final String getVersion() {
        return version;
    }

    public final String getNonce() {
        return nonce;
    }

    public final Map<String, String> getParams() {
        return params;
    }
}
