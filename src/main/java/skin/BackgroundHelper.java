/*
 * Resource ids are stored first, by loadFromAttributes or onSetBackgroundResource, and applySkin
 * then resolves the stored id. That id passes through ColorResolver and becomes either a solid
 * colour or a drawable. Both entry points end in applySkin, so the background is set as soon as an
 * id is known.
 */
package skin;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import theme.ColorResolver;
import theme.ColorUtils;

/**
 * Keeps the resource id of a view's background (from its attributes or setBackgroundResource) and
 * sets it again on applySkin, so it follows the current theme.
 */
public class BackgroundHelper {

    private static final int[] ATTRS = {android.R.attr.background};

    public final View view;
    public int backgroundResId;

    public BackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // Only a present attribute overwrites the field, so an id recorded earlier survives a
        // layout without a background.
        if (a.hasValue(0)) {
            backgroundResId = a.getResourceId(0, 0);
        }
        a.recycle();
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        // A framework id becomes 0 and is stored as 0, so this and every later call leave the
        // background untouched.
        backgroundResId = ColorResolver.checkResourceId(backgroundResId);
        if (backgroundResId == 0) {
            return;
        }
        String type = view.getResources().getResourceTypeName(backgroundResId);
        // Colour resources go through setBackgroundColor; any other type, such as a drawable or
        // selector, is loaded as a drawable.
        if ("color".equals(type)) {
            view.setBackgroundColor(ColorUtils.getColor(view.getContext(), backgroundResId));
        } else {
            // setBackground can replace the view's padding with the drawable's own, as a
            // nine-patch does, so the padding is saved first and restored afterwards.
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            view.setBackground(ColorUtils.getDrawable(view.getContext(), backgroundResId));
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
