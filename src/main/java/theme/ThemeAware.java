package theme;

/**
 * A view that redraws its colours from their resource ids when the app's theme (skin) changes.
 */
public interface ThemeAware {
    void applyTheme();
}
