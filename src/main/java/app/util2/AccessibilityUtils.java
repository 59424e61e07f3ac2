/*
 * Every helper here goes back to one of three setters: the description, the screen-reader
 * importance, or the accessibility focus. Most public methods are just other names for one of
 * them, so a change to a base method reaches all of its aliases.
 */
package app.util2;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * What screen readers (TalkBack) read and where their focus goes. Every method takes a null view
 * and then does nothing (list rows may not be laid out yet).
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    // ----- what is read for a view

    public static void setContentDescription(View view, CharSequence text) {
        // A null view is skipped, as the class comment says.
        if (view != null) {
            view.setContentDescription(text);
        }
    }

    /**
     * These six methods only forward to setContentDescription, so each one replaces the text read
     * for the view. None of them makes a spoken announcement of its own.
     */
    public static void setAccessibilityLabel(View view, CharSequence text) {
        setContentDescription(view, text);
    }

    public static void setAccessibilityText(View view, CharSequence text) {
        setContentDescription(view, text);
    }

    public static void setAccessibilityDescription(View view, CharSequence text) {
        setContentDescription(view, text);
    }

    public static void setDescription(View view, CharSequence text) {
        setContentDescription(view, text);
    }

    public static void announce(View view, CharSequence text) {
        setContentDescription(view, text);
    }

    public static void announceText(View view, CharSequence text) {
        setContentDescription(view, text);
    }

    // ----- whether a screen reader stops on a view

    public static void setImportantForAccessibility(View view, boolean important) {
        if (view != null) {
            // NO leaves the view's children reachable by the screen reader; only
            // setAccessibilityEnabled hides them as well.
            view.setImportantForAccessibility(important ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Aliases of setImportantForAccessibility; setViewEnabled changes what the screen reader sees,
     * not whether the view is enabled.
     */
    public static void setAccessible(View view, boolean accessible) {
        setImportantForAccessibility(view, accessible);
    }

    public static void setAccessibilityFocusable(View view, boolean focusable) {
        setImportantForAccessibility(view, focusable);
    }

    public static void setFocusableState(View view, boolean focusable) {
        setImportantForAccessibility(view, focusable);
    }

    public static void setFocusableForTalkBack(View view, boolean focusable) {
        setImportantForAccessibility(view, focusable);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setImportantForAccessibility(view, enabled);
    }

    public static void enableAccessibility(View view) {
        setImportantForAccessibility(view, true);
    }

    /** false hides the view and everything in it (maps, marquees) from screen readers. */
    public static void setAccessibilityEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setImportantForAccessibility(enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Alias of setAccessibilityEnabled, so false hides the descendants too.
     */
    public static void setEnabledForAccessibility(View view, boolean enabled) {
        setAccessibilityEnabled(view, enabled);
    }

    /**
     * Changes ordinary input focus, not the screen reader's.
     */
    public static void setFocusable(View view, boolean focusable) {
        if (view != null) {
            view.setFocusable(focusable);
        }
    }

    /** Rows of the list are read one by one. */
    public static void setupRecyclerView(View recyclerView) {
        if (recyclerView != null) {
            // AUTO lets the system decide whether the list itself is read, so its rows keep their
            // own settings.
            recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    // ----- moving the screen reader's focus

    public static void focus(View view) {
        if (view != null) {
            // Asks the view to take accessibility focus; there are no arguments, hence the null
            // bundle.
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    /**
     * Three aliases of focus.
     */
    public static void requestFocus(View view) {
        focus(view);
    }

    public static void requestAccessibilityFocus(View view) {
        focus(view);
    }

    public static void requestFocusForAccessibility(View view) {
        focus(view);
    }

    public static void setAccessibilityFocus(View view, boolean focus) {
        // false does nothing, so focus already on the view is not cleared.
        if (focus) {
            focus(view);
        }
    }

    public static void focusView(View view, boolean focus) {
        setAccessibilityFocus(view, focus);
    }
}
