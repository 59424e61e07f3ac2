/*
 * Draws a vertical bar whose top and bottom can each be rounded into a semicircle, plus up to
 * three dots on its center line at the top, middle and bottom. onSizeChanged rebuilds the bar
 * outline into the shared path on each size change, and onDraw only fills that path and the
 * enabled dots. Colors come from resource ids resolved in getColor during loadAttributes. One
 * Paint is recolored before each shape is drawn.
 */
package com.torratix.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ColorResolver;
import theme.ThemeAware;

import com.midanor.ui.R;

import theme.ColorUtils;

public class ProgressLineView extends View implements ThemeAware {

    public Paint paint;
    public Path path;

    public int width;
    public int height;

    public int progressLineColor;
    public int progressLineColorRes;

    /**
     * Alphas run from 0 to 1 and are scaled by 255 at draw time. They are set only from
     * attributes, so a view built without an AttributeSet keeps them at 0.
     */
    public float progressLineAlpha;

    public int startCircleColor;
    public int startCircleColorRes;
    public int startCircleSize;
    /**
     * startIsCircle both rounds the top of the outline and turns on the top dot; endIsCircle does
     * the same for the bottom, while midIsCircle only turns on the middle dot.
     */
    public boolean startIsCircle;
    public float startCircleAlpha;

    public int midCircleColor;
    public int midCircleColorRes;
    public int midCircleSize;
    public boolean midIsCircle;
    public float midCircleAlpha;

    public int endCircleColor;
    public int endCircleColorRes;
    public int endCircleSize;
    public boolean endIsCircle;
    public float endCircleAlpha;

    /**
     * Half the width: the radius of both end semicircles and the x of every dot.
     */
    public int radius;

    public ProgressLineView(Context context) {
        this(context, null);
    }

    public ProgressLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Each id is overwritten with its resolved id. An id of 0 leaves the matching color field
     * unchanged, which is 0 until a resource is set.
     */
    private void getColor() {
        progressLineColorRes = ColorResolver.resolve(progressLineColorRes);
        if (progressLineColorRes != 0) {
            progressLineColor = ColorUtils.getColor(getContext(), progressLineColorRes);
        }

        startCircleColorRes = ColorResolver.resolve(startCircleColorRes);
        if (startCircleColorRes != 0) {
            startCircleColor = ColorUtils.getColor(getContext(), startCircleColorRes);
        }

        midCircleColorRes = ColorResolver.resolve(midCircleColorRes);
        if (midCircleColorRes != 0) {
            midCircleColor = ColorUtils.getColor(getContext(), midCircleColorRes);
        }
        endCircleColorRes = ColorResolver.resolve(endCircleColorRes);
        if (endCircleColorRes != 0) {
            endCircleColor = ColorUtils.getColor(getContext(), endCircleColorRes);
        }
    }

    public final void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressLineView);
            progressLineColorRes = typedArray.getResourceId(R.styleable.ProgressLineView_progressLineColor, 0);
            startCircleColorRes = typedArray.getResourceId(R.styleable.ProgressLineView_startCircleColor, 0);
            midCircleColorRes = typedArray.getResourceId(R.styleable.ProgressLineView_midCircleColor, 0);
            endCircleColorRes = typedArray.getResourceId(R.styleable.ProgressLineView_endCircleColor, 0);

            startCircleSize = typedArray.getDimensionPixelSize(R.styleable.ProgressLineView_startCircleSize, 0);
            endCircleSize = typedArray.getDimensionPixelSize(R.styleable.ProgressLineView_endCircleSize, 0);
            midCircleSize = typedArray.getDimensionPixelSize(R.styleable.ProgressLineView_midCircleSize, 0);

            startIsCircle = typedArray.getBoolean(R.styleable.ProgressLineView_startIsCircle, false);
            midIsCircle = typedArray.getBoolean(R.styleable.ProgressLineView_midIsCircle, false);
            endIsCircle = typedArray.getBoolean(R.styleable.ProgressLineView_endIsCircle, false);


            startCircleAlpha = typedArray.getFloat(R.styleable.ProgressLineView_startCircleAlpha, 1.0f);
            midCircleAlpha = typedArray.getFloat(R.styleable.ProgressLineView_midCircleAlpha, 1.0f);
            endCircleAlpha = typedArray.getFloat(R.styleable.ProgressLineView_endCircleAlpha, 1.0f);
            progressLineAlpha = typedArray.getFloat(R.styleable.ProgressLineView_progressLineAlpha, 1.0f);
            typedArray.recycle();
        }
        // The paint and path are built here because loadAttributes runs in the constructor, before
        // onSizeChanged fills the path and onDraw uses both.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        getColor();
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setColor replaces the alpha, so each shape sets its alpha after its color.
        paint.setColor(progressLineColor);
        paint.setAlpha((int) (255 * progressLineAlpha));
        canvas.drawPath(path, paint);

        if (startIsCircle) {
            paint.setColor(startCircleColor);
            paint.setAlpha((int) (255 * startCircleAlpha));
            // The top dot sits at the center of the top semicircle. For width 20 and height 100
            // the three dots are at y = 10, 50 and 90.
            canvas.drawCircle(radius, radius, startCircleSize / 2, paint);
        }
        if (midIsCircle) {
            paint.setColor(midCircleColor);
            paint.setAlpha((int) (255 * midCircleAlpha));
            canvas.drawCircle(radius, height / 2, midCircleSize / 2, paint);
        }
        if (endIsCircle) {
            paint.setColor(endCircleColor);
            paint.setAlpha((int) (255 * endCircleAlpha));
            canvas.drawCircle(radius, height - radius, endCircleSize / 2, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        new StringBuilder().append("width->").append(width).append(",height->").append(height);
        // Example: width 20 gives radius 10.
        radius = width / 2;
        new StringBuilder().append("radius->").append(radius);
        // The path is rebuilt from scratch on every size change, so outlines from earlier sizes do
        // not pile up.
        path.reset();
        //开始点
        if (startIsCircle) {
            // Rounded top: the path starts on the left edge at y = radius and arcs from 180
            // degrees, sweeping 180 over the top to (width, radius). Width 20 uses the square (0,
            // 0, 20, 20).
            path.moveTo(0, radius);
            RectF rectF = new RectF(0, 0, width, width);
            path.arcTo(rectF, 180, 180);
        } else {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
        }

        if (endIsCircle) {
            // The right edge runs down to height - radius, then the arc goes from 0 degrees and
            // sweeps 180 through the bottom back to the left edge. Height 100 with width 20 uses
            // the square (0, 80, 20, 100).
            path.lineTo(width,height-radius);
            RectF rectF = new RectF(0,height-width,width,height);
            path.arcTo(rectF,0,180);
        }else{
            // Flat bottom: down to the bottom-right corner, then across to the bottom-left one.
            path.lineTo(width,height);
            path.lineTo(0,height);
        }

        // close adds the left edge back up to the start point.
        path.close();
    }
}
