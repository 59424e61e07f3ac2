package app.common;

/**
 * Marks a screen on which the float view is left exactly as it is (neither removed nor shown
 * again) when the screen comes to the front.
 */
public interface FloatViewExcludedPage {
}
