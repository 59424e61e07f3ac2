/*
 * Text view that paints its own rounded, optionally stroked background from a GradientDrawable,
 * using fill, disabled-fill, stroke and text colors given as resource ids. Construction reads the
 * XML attributes, then getColor replaces each id with what ColorResolver.checkResourceId returns
 * and loads a color for each non-zero result. applyDrawable pushes those colors, the alpha, the
 * stroke and the corner radius into the shared gradientDrawable and sets it as the background. It
 * runs on size change, enable change, theme change and setShapeColor, so the background first
 * appears once the view has a size.
 */
package com.torratix.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import theme.ColorResolver;
import skin.ShapeHelper;
import theme.ThemeAware;

import com.midanor.ui.R;

import theme.ColorUtils;

public class DtShapeTextView extends AppCompatTextView implements ThemeAware {

    /**
     * Fallback passed to TypedArray when the stroke width, shape type or radius attribute is
     * absent.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolved ARGB colors; each keeps its previous value (0 at first) until its matching resource
     * id resolves to non-zero in getColor.
     */
    public int shapeColor, unEnableColor, textColor;
    /**
     * Corner radius actually drawn; onSizeChanged recomputes it from radius or from half the
     * height.
     */
    public float cornerRadius;
    public int strokeColor;
    public int strokeWidth;
    public int shapeType;
    /**
     * Fill alpha as a fraction; applyDrawable multiplies it by 255 and truncates, so 1.0 gives 255
     * and 0.5 gives 127.
     */
    public float colorAlpha;
    /**
     * Corner radius in pixels from XML; 0 means onSizeChanged uses half the height instead.
     */
    public int radius;

    /**
     * A single drawable reused for every update; applyDrawable changes it in place and assigns it
     * as the background again.
     */
    public GradientDrawable gradientDrawable = new GradientDrawable();

    public ShapeHelper shapeHelper;

    /**
     * Color resource ids; 0 means unset and leaves the matching color field unchanged.
     */
    public int shapeColorResId, unEnableColorResId, textColorResId, strokeColorResId;

    public DtShapeTextView(Context context) {
        this(context, null);
    }

    /**
     * Each id is written back after the check, so later calls start from the returned id. Only the
     * text color is applied here; the other three colors take effect at the next applyDrawable.
     */
    private void getColor() {
        shapeColorResId = ColorResolver.checkResourceId(shapeColorResId);
        if (shapeColorResId != 0) {
            shapeColor = ColorUtils.getColor(getContext(), shapeColorResId);
        }
        unEnableColorResId = ColorResolver.checkResourceId(unEnableColorResId);
        if (unEnableColorResId != 0) {
            unEnableColor = ColorUtils.getColor(getContext(), unEnableColorResId);
        }
        strokeColorResId = ColorResolver.checkResourceId(strokeColorResId);
        if (strokeColorResId != 0) {
            strokeColor = ColorUtils.getColor(getContext(), strokeColorResId);
        }
        textColorResId = ColorResolver.checkResourceId(textColorResId);
        if (textColorResId != 0) {
            textColor = ColorUtils.getColor(getContext(), textColorResId);
            setTextColor(textColor);
        }
    }


    public DtShapeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtShapeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // shapeHelper must exist before initAttributes runs; applyTheme and setTextAppearance
        // forward to it later.
        shapeHelper = ShapeHelper.create(this);
        shapeHelper.loadFromAttributes(attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Without attrs (the one-argument constructor) every field keeps its Java default, so
            // colorAlpha stays 0 rather than the 1.0 attribute default, and the fill alpha becomes
            // 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtShapeTextView);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DtShapeTextView_shapeStrokeWidth, DEFAULT_VALUE);
            shapeColorResId = typedArray.getResourceId(R.styleable.DtShapeTextView_shapeColor, 0);
            unEnableColorResId = typedArray.getResourceId(R.styleable.DtShapeTextView_shapeUnEnableColor, 0);
            strokeColorResId = typedArray.getResourceId(R.styleable.DtShapeTextView_shapeStrokeColor, 0);
            shapeType = typedArray.getInt(R.styleable.DtShapeTextView_shapeType, DEFAULT_VALUE);
            colorAlpha = typedArray.getFloat(R.styleable.DtShapeTextView_shapeColorAlpha, 1.0f);
            radius = typedArray.getDimensionPixelSize(R.styleable.DtShapeTextView_shapeRadius, DEFAULT_VALUE);
            // Recycling hands the TypedArray back, so it must come after the last read.
            typedArray.recycle();
        }
        // Runs even without attrs; then every id is 0 and no color is loaded.
        getColor();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void applyDrawable() {
        // Only shapeType 0 sets a type here; any other value leaves the drawable's type as it was.
        if (this.shapeType == 0) {
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        }
        // The fill follows the enabled state at call time, so setEnabled must run this again after
        // changing it.
        gradientDrawable.setColor(isEnabled() ? shapeColor : unEnableColor);
        gradientDrawable.setAlpha((int) (colorAlpha * 255));
        // cornerRadius is 0 until the first onSizeChanged, so a call before layout gives square
        // corners.
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void applyTheme() {
        // The helper reapplies first, and then the colors are resolved again for the current theme
        // before the drawable is rebuilt from them.
        if (shapeHelper != null) {
            shapeHelper.applySkin();
        }
        getColor();
        applyDrawable();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredHeight = getMeasuredHeight();
        // Example: height 48 with radius 0 gives cornerRadius 24, fully rounded ends; radius 8
        // gives 8 whatever the height.
        this.cornerRadius = radius != 0 ? radius : 1f * measuredHeight / 2f;
        applyDrawable();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Field initializers run only after the superclass constructor returns, so
        // gradientDrawable is null if that constructor calls setEnabled; this guard skips the
        // drawable work in that case.
        if (gradientDrawable == null) {
            return;
        }
        getColor();
        applyDrawable();
    }

    @Override
    public void setTextAppearance(@StyleRes int resId) {
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int resId) {
        super.setTextAppearance(context, resId);
        if (null != shapeHelper) {
            shapeHelper.onSetTextAppearance(context, resId);
        }
    }

    /**
     * Stores the id and redraws at once, unlike the setters below.
     */
    public void setShapeColor(int shapeColorResId) {
        this.shapeColorResId = shapeColorResId;
        getColor();
        applyDrawable();
    }

    /**
     * Only stores the id; it is read at the next getColor, run by applyTheme, setEnabled or
     * setShapeColor.
     */
    public void setShapeTextResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }

    /**
     * Only stores the value; it is applied at the next applyDrawable.
     */
    public void setShapeColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
    }

    public void setShapeStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Only stores the id; the color is loaded at the next getColor and drawn at the next
     * applyDrawable.
     */
    public void setShapeStrokeColorResourceId(int strokeColorResId) {
        this.strokeColorResId = strokeColorResId;
    }
}
