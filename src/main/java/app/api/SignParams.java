/*
 * Collects the parameters for a signed gateway call. Callers set method, version and token, then
 * fillParams writes them into params together with a fresh timestamp and nonce and the fixed
 * access id, charset and signature method. secret, expiry and userId are held alongside, but
 * fillParams does not place them in params.
 */
package app.api;

import app.qrcode.gateway.GatewayConfig;
import support.DateFormatter;
import support.NonceUtils;

import java.util.HashMap;
import java.util.Map;

public class SignParams {
    public String timestamp;
    public final String charset;
    public String nonce;
    public String token;
    public String secret;
    /**
     * Read from the GatewayConfig singleton once, when the object is constructed.
     */
    public final String accessId = GatewayConfig.getInstance().getAccessId();
    public String method;
    public String version;
    public final String signatureMethod;
    /**
     * fillParams writes into this same map, so repeated calls overwrite the same keys and keep any
     * entries callers added.
     */
    public Map<String, String> params = new HashMap<>();
    public int expiry;
    /** The user the request is for (biz_content user_id). */
    public String userId;

    public SignParams() {
        charset = "utf-8";
        signatureMethod = "HmacSHA256";
    }

    public void fillParams() {
        // Each call replaces timestamp and nonce, so getTimestamp and getNonce match only the most
        // recent fill.
        timestamp = DateFormatter.formatDefault(System.currentTimeMillis());

        params.put("timestamp", timestamp);
        params.put("access_id", accessId);
        // The charset is stored under the key character, not charset.
        params.put("character", charset);
        params.put("signature_method", signatureMethod);
        nonce = NonceUtils.generate();
        params.put("signature_nonce", nonce);

        // These read the fields at call time, so setMethod, setVersion and setToken must come
        // first; any that were never set go in as null values, which HashMap accepts.
        params.put("method", getMethod());
        params.put("version", getVersion());
        params.put("token", getToken());
    }

    public String getAccessId() {
        return accessId;
    }

    public String getCharset() {
        return "utf-8";
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getExpiry() {
        return expiry;
    }

    public String getSignatureMethod() {
        return "HmacSHA256";
    }

    public String getNonce() {
        return nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getVersion() {
        return version;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
