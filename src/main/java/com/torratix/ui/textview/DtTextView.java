/*
 * Text view whose background, compound drawables, text appearance and text color are reapplied
 * when the theme changes. At construction a BackgroundHelper and a ShapeHelper load from the same
 * attributes, and the overridden setters that take drawable or style ids pass those ids to the
 * matching helper. applyTheme asks both helpers to reapply and then resolves the text color ids
 * again through ColorResolver. When both an enabled and a disabled color are set, they become a
 * ColorStateList that replaces any single text color.
 */
package com.torratix.ui.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import skin.BackgroundHelper;
import theme.ColorResolver;
import skin.ShapeHelper;
import theme.ThemeAware;

import com.midanor.ui.R;

import theme.ColorUtils;

public class DtTextView extends AppCompatTextView implements ThemeAware {


    public DtTextView(Context context) {
        this(context, null);
    }

    public DtTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both helpers are still null while the superclass constructor runs, which is why every
     * forwarding override checks for null.
     */
    public BackgroundHelper backgroundHelper;
    public ShapeHelper textHelper;

    /**
     * Color resource ids, with 0 meaning unset; textColorResId is set only through
     * setTextColorResId.
     */
    public int textColorResId, enableColorResId, unEnableColorResId;

    public DtTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new BackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = ShapeHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtTextView);
            enableColorResId = typedArray.getResourceId(R.styleable.DtTextView_textEnableColor, 0);
            unEnableColorResId = typedArray.getResourceId(R.styleable.DtTextView_textUnEnableColor, 0);
            typedArray.recycle();
        }
        // Runs even without attrs; then every id is 0 and the text color is left as it is.
        getColor();
    }

    /**
     * The single color is applied first, so when both state colors are also set, the
     * ColorStateList below replaces it.
     */
    private void getColor() {
        textColorResId = ColorResolver.checkResourceId(textColorResId);
        if (textColorResId != 0) {
            setTextColor(ColorUtils.getColor(getContext(), textColorResId));
        }
        enableColorResId = ColorResolver.checkResourceId(enableColorResId);
        unEnableColorResId = ColorResolver.checkResourceId(unEnableColorResId);
        // Both ids must be non-zero; an enabled or disabled color set on its own is ignored.
        if (enableColorResId != 0 && unEnableColorResId != 0) {
            int[] colors = new int[2];
            colors[0] = ColorUtils.getColor(getContext(), enableColorResId);
            colors[1] = ColorUtils.getColor(getContext(), unEnableColorResId);
            // A ColorStateList uses the first entry that matches: enabled views take colors[0],
            // and the empty state set at index 1 matches any state, so disabled views take
            // colors[1].
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_enabled};
            states[1] = new int[0];
            ColorStateList colorStateList = new ColorStateList(states, colors);
            setTextColor(colorStateList);
        }
    }

    /**
     * Applies at once, but an enabled/disabled pair, if set, is applied after it and wins.
     */
    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
        getColor();
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The id is forwarded after the superclass has applied it; the null check covers calls
        // made during superclass construction.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(@StyleRes int resId) {
        // Delegating to the two-argument form means the helper is notified through one path only.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int resId) {
        super.setTextAppearance(context, resId);
        if (null != textHelper) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void applyTheme() {
        // Both helpers reapply first and the id-based text colors come last, so those are the
        // final colors set.
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
        getColor();
    }

}
