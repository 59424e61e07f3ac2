/*
 * Thin wrappers over ContextCompat that turn a resource id into a colour int, a ColorStateList or
 * a Drawable for the given context, so lookups behave the same across platform versions.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours and drawables of the current theme by resource id.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Gives the same result as getColor; it is only a second name for it.
     */
    public static int toColorInt(Context context, int resId) {
        return getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
