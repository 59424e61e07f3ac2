package camera;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the device has a camera at all.
 */
public final class CameraFactory {

    private CameraFactory() {
    }

    public static boolean hasCamera(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
