/*
 * Image view that fills its image with a solid colour or a diagonal gradient taken from XML colour
 * resources, or shows a bitmap handed in through setDrawableBg. The constructor reads the
 * attribute ids once, and getColor paints on each size change and on applyTheme. Within one pass
 * the steps run in order and each later one replaces the image: solid colour, then gradient, then
 * the supplied bitmap.
 */
package com.torratix.ui.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import theme.ColorResolver;
import theme.ThemeAware;

import com.midanor.ui.R;

import theme.ColorUtils;

public class DtImageView extends AppCompatImageView implements ThemeAware {
    public int bgColorResId;
    public int bgStartColorResId;
    public int bgEndColorResId;
    /**
     * Once set, this bitmap replaces both colour fills. Setting it does not redraw; it appears on
     * the next size change or applyTheme.
     */
    public Bitmap drawableBg;

    public int viewHeight;

    public int viewWidth;

    public DtImageView(Context context) {
        this(context, null);
    }

    public DtImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DtImageView);
            bgColorResId = ta.getResourceId(R.styleable.DtImageView_dtImageViewBgColor, 0);
            bgStartColorResId = ta.getResourceId(R.styleable.DtImageView_dtImageViewBgStartColor, 0);
            bgEndColorResId = ta.getResourceId(R.styleable.DtImageView_dtImageViewBgEndColor, 0);
            ta.recycle();
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // This runs after the size is stored, because getColor does nothing while either dimension
        // is 0.
        getColor();
    }


    private void getColor() {
        // Nothing is drawn until the view has a non-zero size, so a call before layout does
        // nothing and the first onSizeChanged does the painting.
        if (viewWidth != 0 && viewHeight != 0) {
            bgColorResId = ColorResolver.resolve(bgColorResId);
            if (bgColorResId != 0) {
                int bgColor = ColorUtils.toColorInt(getContext(), bgColorResId);
                // Each pass allocates a new ARGB bitmap of the full view size.
                Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(bgColor);
                canvas.drawRect(new RectF(0, 0, viewWidth, viewHeight), paint);
                setImageBitmap(bitmap);
            }
            // Both gradient ids are resolved and written back even when only one is set, but the
            // gradient is drawn only when both are non-zero.
            bgStartColorResId = ColorResolver.resolve(bgStartColorResId);
            bgEndColorResId = ColorResolver.resolve(bgEndColorResId);
            if (bgStartColorResId != 0 && bgEndColorResId != 0) {
                int startColor = ColorUtils.toColorInt(getContext(), bgStartColorResId);
                int endColor = ColorUtils.toColorInt(getContext(), bgEndColorResId);
                // The gradient runs from the top-left corner to the bottom-right corner of the
                // view, across the whole bitmap.
                Shader shader = new LinearGradient(0.0f, 0.0f, viewWidth, viewHeight, startColor, endColor, Shader.TileMode.CLAMP);
                Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setShader(shader);
                canvas.drawRect(new RectF(0, 0, viewWidth, viewHeight), paint);
                setImageBitmap(bitmap);
            }

            if (drawableBg != null) {
                setImageBitmap(drawableBg);
            }
        }

    }


    @Override
    public void applyTheme() {
        getColor();
    }

    public void setDrawableBg(Bitmap drawableBg) {
        this.drawableBg = drawableBg;
    }
}
