/*
 * Draws a thin horizontal bar whose length follows a progress value out of 100, filled with a
 * three-stop color gradient. The constructors build the Paint once. setProgerss stores the new
 * value and invalidates the view, and onDraw then scales the bar to the view's current width.
 */
package com.torratix.ride_ui.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 自定义进度条
 */
public class WebViewProgressBar extends View {
    /**
     * These colors feed the gradient stops at positions 0, 0.5 and 1 in initPaint.
     */
    public static final int[] GRADIENT_COLORS = new int[]{0xff7ad237, 0xff8ac14a, 0x35b056};
    public static final int BAR_HEIGHT = 5;

    public Paint paint;

    public int progress = 1;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        // The gradient covers only the first 100 pixels horizontally. MIRROR tiling then reflects
        // it back and forth across wider bars instead of stretching it.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 100f, BAR_HEIGHT, GRADIENT_COLORS,
                new float[]{0, 0.5f, 1}, Shader.TileMode.MIRROR);

        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BAR_HEIGHT);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShader(mLinearGradient);
    }

    public void setProgerss(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision. For a width of 720 and progress 40,
        // the right edge is 720 * 40 / 100 = 288.
        canvas.drawRect(0, 0, getWidth() * progress / 100, BAR_HEIGHT, paint);
    }
}
