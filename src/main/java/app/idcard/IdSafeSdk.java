/*
 * Holds SDK-wide state in one shared instance: the application context and a copy of the config
 * values. IdSafeManager.init fills it by calling init and then applyConfig, and the fields stay
 * null or 0 until then.
 */
package app.idcard;

import android.annotation.SuppressLint;
import android.content.Context;

public class IdSafeSdk {

    @SuppressLint("StaticFieldLeak")
    public static final IdSafeSdk INSTANCE = new IdSafeSdk();

    public Context appContext;
    public String uid;
    public String accessId;
    public int environment;
    public String aesKey;

    public static IdSafeSdk getInstance() {
        return INSTANCE;
    }

    public void applyConfig(IdSafeConfigBuilder builder) {
        this.uid = builder.getUid();
        this.accessId = builder.getAccessId();
        this.environment = builder.getEnvironment();
        this.aesKey = builder.getAesKey();
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not held by the static instance.
        this.appContext = context.getApplicationContext();
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAesKey() {
        return aesKey;
    }

    public Context getContext() {
        return appContext;
    }

    public int getEnvironment() {
        return environment;
    }

    public String getUid() {
        return uid;
    }
}
