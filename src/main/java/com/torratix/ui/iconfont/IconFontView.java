/*
 * Text view that draws icon glyphs from an asset font. It can add a rounded or oval background
 * fill, colour the glyphs solid or with a gradient, and show a darker overlay while pressed. The
 * constructors read the XML attributes once into resource-id fields and load the typeface.
 * getColor then turns those ids into colours and rebuilds the background. It runs on every size
 * change, on applyTheme and from both setters, so the colours follow theme changes and new ids.
 */
package com.torratix.ui.iconfont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import theme.ColorResolver;
import theme.ThemeAware;

import com.midanor.ui.R;

import theme.ColorUtils;

/**
 * title  图标控件
 * <p>
 *
 */
public class IconFontView extends AppCompatTextView implements ThemeAware {
    public boolean pressEffect;
    public int cornerRadius;
    public int shapeColor;
    public int shapeColorResId;
    public int iconFontColorResId;
    public int iconFontStartColorResId;
    public int iconFontEndColorResId;
    public int viewHeight;
    /**
     * A value of 0 draws a rectangle with cornerRadius and 1 draws an oval; any other value leaves
     * a rectangle whose radius getColor never sets.
     */
    public int iconFontShape;
    public int viewWidth;
    public static final String DEFAULT_FONT_PATH = "iconfont/iconfont.ttf";

    /**
     * One instance serves both as the plain background and as the bottom layer of the pressed
     * state, so colour and shape changes reach both.
     */
    public GradientDrawable backgroundDrawable = new GradientDrawable();

    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // When the view is built in code with no attributes, nothing is read and no typeface is
        // set, so every id stays 0 and getColor only installs an empty background.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconFontView);
            String path = ta.getString(R.styleable.IconFontView_iconPath);
            shapeColorResId = ta.getResourceId(R.styleable.IconFontView_iconFontShapeColor, 0);
            iconFontColorResId = ta.getResourceId(R.styleable.IconFontView_iconFontColor, 0);
            iconFontStartColorResId = ta.getResourceId(R.styleable.IconFontView_iconFontStartColor, 0);
            iconFontEndColorResId = ta.getResourceId(R.styleable.IconFontView_iconFontEndColor, 0);
            cornerRadius = ta.getDimensionPixelSize(R.styleable.IconFontView_iconFontShapeRadius, 0);
            pressEffect = ta.getBoolean(R.styleable.IconFontView_pressEffect, false);
            iconFontShape = ta.getInt(R.styleable.IconFontView_iconFontShape, 0);
            if (iconFontShape == 1) {
                backgroundDrawable.setShape(GradientDrawable.OVAL);
            }
            // An empty or absent iconPath falls back to the default font under assets.
            String fontPath = TextUtils.isEmpty(path) ? DEFAULT_FONT_PATH : path;
            Typeface iconfont = Typeface.createFromAsset(context.getAssets(), fontPath);
            setTypeface(iconfont);
            ta.recycle();
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The measured size is stored first because the gradient built in getColor spans it;
        // before the first size change both values are 0.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        getColor();
    }


    private void getColor() {

        // The resolved id is written back, so later calls resolve from it rather than from the XML
        // value.
        shapeColorResId = ColorResolver.resolve(shapeColorResId);
        if (shapeColorResId != 0) {
            shapeColor = ColorUtils.toColorInt(getContext(), shapeColorResId);
            backgroundDrawable.setColor(shapeColor);
        }

        if (iconFontColorResId != 0) {
            setTextColor(ColorUtils.toColorInt(getContext(), iconFontColorResId));
        }
        // Both ends must be set. The gradient runs diagonally from the top-left corner to
        // (viewWidth, viewHeight) and sits on the text paint, where a shader takes the place of
        // the plain text colour.
        if (iconFontStartColorResId != 0 && iconFontEndColorResId != 0) {
            int startColor = ColorUtils.toColorInt(getContext(), iconFontStartColorResId);
            int endColor = ColorUtils.toColorInt(getContext(), iconFontEndColorResId);
            Shader shader = new LinearGradient(0.0f, 0.0f, viewWidth, viewHeight, startColor, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
        // In the unpressed background, only shape 0 gets the radius; the oval ignores it.
        if (iconFontShape == 0) {
            backgroundDrawable.setCornerRadius(cornerRadius);
        }

        // A new StateListDrawable is built on every call. Its pressed state stacks a translucent
        // black layer over the same background, and its unpressed state shows the background
        // alone.
        if (pressEffect) {
            StateListDrawable effectDrawable = new StateListDrawable();
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (iconFontShape == 1) {
                gradientDrawable.setShape(GradientDrawable.OVAL);
            }
            // The overlay gets the radius whatever the shape, so with shape 0 it matches the
            // rounded corners of the background beneath it.
            gradientDrawable.setCornerRadius(cornerRadius);

            gradientDrawable.setColor(Color.parseColor("#26000000"));
            Drawable[] drawables = {backgroundDrawable, gradientDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
            effectDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
            //未按下
            effectDrawable.addState(new int[]{-android.R.attr.state_pressed}, backgroundDrawable);
            setBackgroundDrawable(effectDrawable);

        } else {
            setBackgroundDrawable(backgroundDrawable);
        }
    }


    @Override
    public void applyTheme() {
        getColor();
    }

    /**
     * Takes effect at once because getColor runs again with the new id.
     */
    public void setIconFontColorResId(int iconFontColorResId) {
        this.iconFontColorResId = iconFontColorResId;
        getColor();
    }

    /**
     * The id set here goes through ColorResolver.resolve in getColor before it is used.
     */
    public void setShapeColorResourceId(int resId) {
        this.shapeColorResId = resId;
        getColor();
    }
}
