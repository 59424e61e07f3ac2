package rom;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the vendor ROMs whose floating-window permission lives in their own settings page instead of
 * Android's (MIUI, EMUI, Flyme, ColorOS, Funtouch, 360).
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isSpecialRom() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return manufacturer.contains("xiaomi") || manufacturer.contains("huawei") || manufacturer.contains("honor")
                || manufacturer.contains("meizu") || manufacturer.contains("oppo") || manufacturer.contains("vivo")
                || manufacturer.contains("qiku") || manufacturer.contains("360");
    }
}
