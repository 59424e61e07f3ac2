/*
 * Divider view that paints its background from a color resource passed through ColorResolver, and
 * repaints when the theme changes or a new color is set.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ColorResolver;
import theme.ThemeAware;

import com.torratix.dtcommon.R;

import theme.ColorUtils;

/**
 * 类描述：分割线
 */
public class DTDivider extends View implements ThemeAware {

    public int dividerColor = R.color.CE5E5E5;

    public DTDivider(Context context) {
        this(context,null);
    }

    public DTDivider(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DTDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }
    public final void applyColor() {

        // The resolved value is written back to dividerColor, so later calls start from it; a
        // result of 0 leaves the background unchanged.
        dividerColor = ColorResolver.resolve(dividerColor);
        if (dividerColor != 0) {
            setBackgroundColor(ColorUtils.getColor(getContext(),dividerColor));
        }
    }

    /**
     * Expects the same kind of value as the default, a color resource id.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyColor();
    }

    @Override
    public void applyTheme() {
        applyColor();
    }
}
