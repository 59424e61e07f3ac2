package skin;

/**
 * Stand-in for the skin-loader library's skin manager (the library is not served by any
 * registry), under the name the app's code uses. No library skin is ever loaded here (the app's
 * own skins go through SkinController), so restoring the default theme has nothing to drop.
 */
public final class ActivityResultListener {

    private static final ActivityResultListener INSTANCE = new ActivityResultListener();

    private ActivityResultListener() {
    }

    public static ActivityResultListener getInstance() {
        return INSTANCE;
    }

    public void restoreDefaultTheme() {
    }
}
