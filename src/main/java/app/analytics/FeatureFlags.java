package app.analytics;

/**
 * Process-wide page flags shared by the web pages (hybridengine) and the map pages: a page sets one,
 * another reads it and resets it.
 */
public final class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public boolean backRefreshPending;
    public boolean brightnessChanged;
    public boolean goBack;
    public boolean goingBack;
    public boolean needRefresh;
    public boolean needReload;
    public boolean pendingWhiteUrlCheck;
    public boolean pullRefreshDisabled;
    public boolean rightViewCustomized;
    public boolean searchTipShowing;
    public boolean searchTipShown;
    public boolean webGoBack;
    public boolean whiteUrlLoading;

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }
}
