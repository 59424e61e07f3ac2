/*
 * Resource ids are recorded by loadFromAttributes and the setter hooks, then applySkin resolves
 * each one through ColorResolver and sets the colours and drawables on the view. Ids that come out
 * as 0 are skipped, so whatever the view already shows stays.
 */
package skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import theme.ColorResolver;
import theme.ColorUtils;

/**
 * Keeps the resource ids of a text view's text colours and compound drawables (from its
 * attributes, text appearance and setters) and sets them again on applySkin, so they follow the
 * current theme.
 */
public class ShapeHelper {

    /**
     * Index 0 is the text colour, 1 the hint colour and 2 the text appearance; readTextAppearance
     * reuses this array, so the first two indexes mean the same there.
     */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.textAppearance};

    public final TextView view;
    public int textColorResId;
    public int textColorHintResId;
    public int drawableLeftResId;
    public int drawableTopResId;
    public int drawableRightResId;
    public int drawableBottomResId;
    public int drawableStartResId;
    public int drawableEndResId;

    public ShapeHelper(TextView view) {
        this.view = view;
    }

    public static ShapeHelper create(TextView view) {
        return new ShapeHelper(view);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // The appearance is read before the view's own attributes, so an explicit textColor wins.
        // For example, an appearance giving colour A and an attribute giving B leaves B.
        int appearance = a.getResourceId(2, 0);
        if (appearance != 0) {
            readTextAppearance(context, appearance);
        }
        if (a.hasValue(0)) {
            textColorResId = a.getResourceId(0, 0);
        }
        if (a.hasValue(1)) {
            textColorHintResId = a.getResourceId(1, 0);
        }
        // Unlike the setter hooks, this does not call applySkin, so the recorded colours reach the
        // view only when applySkin runs later.
        a.recycle();
    }

    private void readTextAppearance(Context context, int resId) {
        // Here the array is read from the style resource itself, and its index 2 is ignored.
        TypedArray a = context.obtainStyledAttributes(resId, ATTRS);
        if (a.hasValue(0)) {
            textColorResId = a.getResourceId(0, 0);
        }
        if (a.hasValue(1)) {
            textColorHintResId = a.getResourceId(1, 0);
        }
        a.recycle();
    }

    public void onSetTextAppearance(Context context, int resId) {
        readTextAppearance(context, resId);
        applySkin();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        drawableLeftResId = left;
        drawableTopResId = top;
        drawableRightResId = right;
        drawableBottomResId = bottom;
        // Clearing start and end makes applySkin take the absolute left/right branch; the relative
        // setter clears left and right for the same reason.
        drawableStartResId = 0;
        drawableEndResId = 0;
        applySkin();
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        drawableStartResId = start;
        drawableTopResId = top;
        drawableEndResId = end;
        drawableBottomResId = bottom;
        drawableLeftResId = 0;
        drawableRightResId = 0;
        applySkin();
    }

    public void applySkin() {
        Context context = view.getContext();
        // A framework id is stored back as 0, so later calls skip it as well.
        textColorResId = ColorResolver.checkResourceId(textColorResId);
        if (textColorResId != 0) {
            view.setTextColor(ColorUtils.getColorStateList(context, textColorResId));
        }
        textColorHintResId = ColorResolver.checkResourceId(textColorHintResId);
        if (textColorHintResId != 0) {
            view.setHintTextColor(ColorUtils.getColorStateList(context, textColorHintResId));
        }
        // Start/end wins whenever either is set, and top and bottom are shared by both branches.
        // When all six ids are 0, the existing compound drawables are kept.
        if (drawableStartResId != 0 || drawableEndResId != 0) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(drawableStartResId),
                    drawable(drawableTopResId), drawable(drawableEndResId), drawable(drawableBottomResId));
        } else if (drawableLeftResId != 0 || drawableTopResId != 0 || drawableRightResId != 0 || drawableBottomResId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable(drawableLeftResId),
                    drawable(drawableTopResId), drawable(drawableRightResId), drawable(drawableBottomResId));
        }
    }

    /**
     * Returns null for 0 or a framework id, which leaves that side without a drawable.
     */
    private android.graphics.drawable.Drawable drawable(int resId) {
        resId = ColorResolver.checkResourceId(resId);
        return resId == 0 ? null : ColorUtils.getDrawable(view.getContext(), resId);
    }
}
