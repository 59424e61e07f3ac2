package theme;

/**
 * Checks resource ids before a themed view resolves them: 0 stays 0 (nothing set), and a
 * framework id (package 0x01) is not themed and gives 0, so the view keeps what it has.
 */
public final class ColorResolver {

    public static final int INVALID_ID = 0;
    private static final int SYSTEM_ID_PREFIX = 0x1;

    private ColorResolver() {
    }

    public static int checkResourceId(int resId) {
        if ((resId >>> 24) == SYSTEM_ID_PREFIX) {
            return INVALID_ID;
        }
        return resId;
    }

    public static int resolve(int resId) {
        return checkResourceId(resId);
    }

    public static int resolveResId(int resId) {
        return checkResourceId(resId);
    }

    public static int resolveColor(int resId) {
        return checkResourceId(resId);
    }
}
