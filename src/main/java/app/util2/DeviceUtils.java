package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Identifies this installation to the servers: the system's ANDROID_ID, and a random id made once
 * and kept in the settings file.
 */
public final class DeviceUtils {

    private static final String KEY_UUID = "device_uuid";

    private DeviceUtils() {
    }

    public static String getDeviceId() {
        return getDeviceId(AppUtils.getAppContext());
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getUuid() : id;
    }

    public static String getUuid() {
        String uuid = PrefsUtils.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtils.putString(KEY_UUID, uuid);
        }
        return uuid;
    }
}
