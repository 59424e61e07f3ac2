package rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The vendor ROMs' floating-window ("auto start") permission of the float view.
 */
public final class AutoStartPermission {

    private AutoStartPermission() {
    }

    /** Whether the app may draw over other apps. */
    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants it. */
    public static void applyPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
