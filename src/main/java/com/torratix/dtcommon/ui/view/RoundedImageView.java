package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torratix.dtcommon.R;

import com.makeramen.roundedimageview.RoundedDrawable;

/**
 * Image view that wraps its image, and optionally its background, in a RoundedDrawable and pushes
 * corner radius, border, oval and scale type into it whenever one of them changes.
 */
public class RoundedImageView extends AppCompatImageView {

    public static final String TAG = "RoundedImageView";

    public static final float DEFAULT_CORNER_RADIUS = 0;// 圆角半径
    public static final float DEFAULT_BORDER_WIDTH = 0;// 边框宽度

    /**
     * Indexed by the value of the android:scaleType attribute, so the order must follow that enum:
     * matrix, fitXY, fitStart, fitCenter, fitEnd, center, centerCrop, centerInside.
     */
    public static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE};

    public float mCornerRadius = DEFAULT_CORNER_RADIUS;// 圆角半径
    public float mBorderWidth = DEFAULT_BORDER_WIDTH;// 边框宽度
    public Drawable mDrawable;//图片
    public Drawable mBackgroundDrawable;//背景
    public ColorStateList mBorderColors = ColorStateList.valueOf(-16777216);// 边框颜色
    public ScaleType mScaleType;// 缩放类型
    public boolean mOval = false;// 指定是否展示成圆形边框(默认false)
    public boolean mMutateBackground = false;
    public int mResId;

    /**
     * Reads no attributes; fields keep their initializer values.
     */
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        // -1 means the attribute is absent; any other value is a position in SCALE_TYPES.
        int index = a.getInt(R.styleable.RoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
        }

        // -1 marks an unset dimension; negative results fall back to the defaults below.
        mCornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_corner_radius, -1);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_border_width, -1);

        if (mCornerRadius < 0) {
            mCornerRadius = DEFAULT_CORNER_RADIUS;
        }

        if (mBorderWidth < 0) {
            mBorderWidth = DEFAULT_BORDER_WIDTH;
        }

        mBorderColors = a.getColorStateList(R.styleable.RoundedImageView_border_color);
        if (mBorderColors == null) {
            mBorderColors = ColorStateList.valueOf(-16777216);
        }

        mMutateBackground = a.getBoolean(R.styleable.RoundedImageView_mutate_background, false);
        mOval = a.getBoolean(R.styleable.RoundedImageView_oval, false);

        // Re-applies the final attribute values to any image already set, and wraps the background
        // only when mutate_background is true.
        refreshDrawable();
        updateBackgroundDrawable(true);

        a.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraw so a ColorStateList border picks the color for the new state.
        invalidate();
    }

    /**
     * Return the current scale type in use by this ImageView.
     */
    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Return the mode in use by this ImageView to compute the background.
     *
     * @see #setMutateBackground(boolean)
     */
    public boolean isMutateBackground() {
        return mMutateBackground;
    }

    /**
     * Return whether the drawable will be drawn as a oval.
     */
    public boolean isOval() {
        return mOval;
    }

    /**
     * Copies the current settings onto a RoundedDrawable, or recursively onto every layer of a
     * LayerDrawable; null and other drawable types are left untouched.
     */
    public final void applyAttributes(Drawable drawable) {
        if (null == drawable) return;

        if (drawable instanceof RoundedDrawable) {
            ((RoundedDrawable) drawable)
                    .setScaleType(mScaleType)
                    .setCornerRadius(mCornerRadius)
                    .setBorderWidth(mBorderWidth)
                    .setBorderColor(mBorderColors)
                    .setOval(mOval);
        } else if (drawable instanceof LayerDrawable) {
            // loop through layers and set drawable attrs
            LayerDrawable ld = ((LayerDrawable) drawable);
            int layers = ld.getNumberOfLayers();
            for (int i = 0; i < layers; i++) {
                Drawable d = ld.getDrawable(i);
                applyAttributes(d);
            }
        }
    }

    public final void refreshDrawable() {
        applyAttributes(mDrawable);
    }

    public final Drawable getDrawableFromResource() {
        final Resources r = getResources();
        if (r == null) return null;

        Drawable d = null;
        if (mResId != 0) {
            try {
                // On failure the id is reset to 0 so the lookup is not retried, and the image
                // becomes whatever toRoundedDrawable returns for null.
                d = r.getDrawable(mResId);
            } catch (Exception e) {
                d = null;
                new StringBuilder().append("Unable to find resource: ").append(mResId);
                // Don't try again.
                mResId = 0;
            }
        }

        return RoundedDrawable.fromDrawable(d);
    }

    /**
     * Returns the currently set border color as an int.
     */
    public int getBorderColor() {
        // Only the default color of the list, not the state-specific ones.
        return mBorderColors.getDefaultColor();
    }

    /**
     * Returns the currently set border color as a ColorStateList.
     */
    public ColorStateList getBorderColors() {
        return mBorderColors;
    }

    /**
     * Returns the currently set border width.
     */
    public float getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Returns the currently set corner radius.
     */
    public float getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * Does nothing unless mMutateBackground is set. createNew wraps the current background again;
     * false only re-applies the settings to the one already held.
     */
    public final void updateBackgroundDrawable(boolean createNew) {
        if (mMutateBackground) {
            if (createNew) {
                mBackgroundDrawable = RoundedDrawable.fromDrawable(mBackgroundDrawable);
            }
            applyAttributes(mBackgroundDrawable);
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable drawable) {
        // The wrapped drawable, not the argument, is what reaches the superclass.
        mBackgroundDrawable = drawable;
        updateBackgroundDrawable(true);
        super.setBackgroundDrawable(mBackgroundDrawable);
    }

    @Override
    public void setBackground(Drawable BackgroundDrawable) {
        // Routed through setBackgroundDrawable so both entry points wrap the background the same
        // way.
        setBackgroundDrawable(BackgroundDrawable);
    }

    /**
     * Set a color as the background border.
     *
     * @param color The background border color.
     */
    public void setBorderColor(int color) {
        setBorderColor(ColorStateList.valueOf(color));
    }

    /**
     * Control whether the background will be mutated during
     * computation for rounded corners and borders.
     *
     * @param mutate Whether to mutate the background during drawable
     *               computation.
     */
    public void setMutateBackground(boolean mutate) {
        if (mMutateBackground == mutate) return;
        mMutateBackground = mutate;
        updateBackgroundDrawable(true);
        invalidate();
    }

    /**
     * The oval mode to draw the drawable as a oval shape or the default rect shape.
     *
     * @param oval Whether to draw the drawable as a oval.
     */
    public void setOval(boolean oval) {
        this.mOval = oval;
        refreshDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    /**
     * Set a dimension resource as the corner radius.
     *
     * @param radius The dimension resource to apply to the four corners.
     */
    public void setCornerRadius(int radius) {
        setCornerRadius(getResources().getDimension(radius));
    }

    /**
     * Set a dimension resource as the background border.
     *
     * @param borderWidth The dimension resource to set for the border
     */
    public void setBorderWidth(int borderWidth) {
        setBorderWidth(getResources().getDimension(borderWidth));
    }

    /**
     * Set the width of the background border.
     *
     * @param borderWidth The width in pixels.
     */
    public void setBorderWidth(float borderWidth) {
        if (mBorderWidth == borderWidth) return;

        mBorderWidth = borderWidth;
        refreshDrawable();
        updateBackgroundDrawable(false);
        invalidate();
    }

    /**
     * @see ImageView#setImageBitmap(Bitmap)
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // Cleared so a later setImageResource with the previous id is not skipped by its equality
        // check.
        mResId = 0;
        mDrawable = RoundedDrawable.fromBitmap(bm);
        refreshDrawable();
        super.setImageDrawable(mDrawable);
    }

    /**
     * @see ImageView#setImageDrawable(Drawable)
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        mResId = 0;
        mDrawable = RoundedDrawable.fromDrawable(drawable);
        refreshDrawable();
        super.setImageDrawable(mDrawable);
    }

    /**
     * @see ImageView#setImageResource(int)
     */
    @Override
    public void setImageResource(int resId) {
        // Repeating the current id is a no-op.
        if (mResId != resId) {
            mResId = resId;
            mDrawable = getDrawableFromResource();
            refreshDrawable();
            super.setImageDrawable(mDrawable);
        }
    }

    /**
     * @see ImageView#setImageURI(Uri)
     */
    @Override
    public void setImageURI(Uri uri) {
        // Resolves the URI into a plain drawable before it is re-wrapped below.
        super.setImageURI(uri);
        // this call the overridden method which handles the drawable attrs
        setImageDrawable(getDrawable());
    }

    public void setBorderColor(ColorStateList colors) {
        // Null colors fall back to the same default as construction; invalidation is only needed
        // when a border is actually drawn (width > 0).
        if (mBorderColors.equals(colors)) return;

        mBorderColors = (colors != null) ? colors : ColorStateList.valueOf(-16777216);
        refreshDrawable();
        updateBackgroundDrawable(false);
        if (mBorderWidth > 0) {
            invalidate();
        }
    }

    public void setCornerRadius(float radius) {
        if (mCornerRadius == radius) return;

        mCornerRadius = radius;
        refreshDrawable();
        updateBackgroundDrawable(false);

    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mScaleType != scaleType) {
            mScaleType = scaleType;

            // Every type except MATRIX is handled inside RoundedDrawable via mScaleType, so the
            // ImageView itself only stretches the drawable to its bounds with FIT_XY.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }
            refreshDrawable();
            updateBackgroundDrawable(false);

            invalidate();
        }
    }

}
