package app.util2;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import app.analytics.AppConfig;
import app.common.HomePushHandler;
import app.push.PushManager2;

/**
 * Starts the outside SDKs that may run only after the user accepted the agreement: the splash
 * calls initSdks then, and initPush where the phone permission is granted (settings and the line
 * reminder call initPush again once the user allows push).
 */
public class AppInit {

    /** Analytics (Umeng), with the flavour's key and channel. */
    public static void initSdks(Context context) {
        Context app = context.getApplicationContext();
        AppConfig config = AppConfig.getInstance();
        UMConfigure.setLogEnabled(config.isDebug());
        UMConfigure.init(app, config.getAppKey(), config.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Push (Umeng push with the app's message and click handlers); HomePushHandler takes the
     * device token and the pushes' page hooks.
     */
    public static void initPush(Context context) {
        PushManager2.init(context.getApplicationContext(), new HomePushHandler());
    }
}
