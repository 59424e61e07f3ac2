/*
 * Holds process-wide gateway settings in one shared instance. accessId and timeout are copied from
 * a GatewayRequest through applyConfig, while the token and context are set separately. setContext
 * stores only the application context, so passing an Activity does not keep that Activity
 * referenced.
 */
package app.qrcode.gateway;

import android.annotation.SuppressLint;
import android.content.Context;

public class GatewayConfig {

    /**
     * The lint warning for a static Context is silenced because setContext keeps only the
     * application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static final GatewayConfig INSTANCE = new GatewayConfig();
    public Context context;
    public String accessId;
    public String token;
    public int timeout;

    /**
     * Copies accessId and timeout only; the token is left untouched.
     */
    public void applyConfig(GatewayRequest config) {
        this.accessId = config.getAccessId();
        this.timeout = config.getTimeout();
    }

    public static GatewayConfig getInstance() {
        return INSTANCE;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getToken() {
        return token;
    }

    public Context getContext() {
        return context;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
