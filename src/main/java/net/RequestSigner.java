/*
 * Fills a request parameter map with common fields (device uuid, access id, timestamp, city code,
 * login token, app package, platform), then adds an HMAC-SHA256 signature over the map. Each field
 * is added only when absent, so caller-supplied values win.
 */
package net;

import com.torratix.dtcommon.app.BaseApplication;

import java.util.Map;

import app.analytics.AppConfig;
import app.analytics.CityLocation;

import app.util2.DeviceUtils;
import app.util2.PrefsUtils;
import app.util2.SignUtils;

public class RequestSigner {
    public static final String METHOD_POST = "POST";

    /**
     * Mutates the given map in place, so it must be writable.
     */
    public static void sign(Map<String, String> requestParamsMap) {
        //uuid 唯一标识
        if (!requestParamsMap.containsKey("uuid")) {
            requestParamsMap.put("uuid", DeviceUtils.getUuid());
        }
        //接入方ID
        if (!requestParamsMap.containsKey("access_id")) {
            requestParamsMap.put("access_id", AppConfig.getInstance().getPlatformName());
        }
        //时间戳
        if (!requestParamsMap.containsKey("timestamp")) {
            // Epoch milliseconds as a decimal string.
            requestParamsMap.put("timestamp", System.currentTimeMillis() + "");
        }
        //当前城市code
        if (!requestParamsMap.containsKey("city")) {
            requestParamsMap.put("city", CityLocation.getInstance().getCityCode());
        }
        //用户登录票据
        if (!requestParamsMap.containsKey("token")) {
            // With no stored token the key is still added, with an empty string.
            String token = PrefsUtils.getString("user_token", "");
            requestParamsMap.put("token", token);
        }

        if (!requestParamsMap.containsKey("appSource")) {
            requestParamsMap.put("appSource", BaseApplication.getAppPackage());
        }

        if (!requestParamsMap.containsKey("platform")) {
            requestParamsMap.put("platform", "Android");
        }

        //签名
        String signature = SignUtils.hmacSha256Sign(SignUtils.buildSignString(METHOD_POST, requestParamsMap));
        // The signature is computed after the defaults are filled, always with method POST; a
        // caller-supplied signature is kept and the computed one discarded.
        if (!requestParamsMap.containsKey("signature")) {
            requestParamsMap.put("signature", signature);
        }
    }
}
