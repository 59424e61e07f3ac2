package app.permission;

import java.util.List;

/**
 * The callbacks of a runtime permission request.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** The denied permissions, and whether one of them was denied for good. */
    public interface PermissionCallback {
        void onResult(List<DeniedPermission> deniedList, boolean hasPermanentlyDenied);
    }

    /** Told when every permission was granted. */
    public interface GrantCallback {
        void onGranted();
    }
}
