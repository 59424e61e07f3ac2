/*
 * Draws a filled circle that fits the shorter side of the view, with a smaller centered dot on top
 * of it, each with its own color and alpha. Colors are given as resource ids, passed through
 * ColorResolver and turned into paint colors in getColor. getColor runs at construction, from
 * setPointColor and from applyTheme, and the last two then post a redraw. onSizeChanged stores the
 * measured size and radius that onDraw reads, so no circle is drawn before the first layout.
 */
package com.torratix.ui.point;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import theme.ColorResolver;
import theme.ThemeAware;

import com.midanor.ui.R;

import theme.ColorUtils;

public class DtPointView extends View implements ThemeAware {

    /**
     * Outer circle color used when no point color resource is given.
     */
    public static int defaultPointColor = Color.parseColor("#F85151");

    /**
     * Default dot diameter in dp; TabView converts it with dp2px for its own dot size.
     */
    public static int defaultPointSize = 6;

    public Paint pointPaint = new Paint();
    public Paint insidePaint = new Paint();
    /**
     * 默认圆点颜色
     */
    public int pointColor = defaultPointColor;
    public int pointColorRes;
    /**
     * 圆心颜色
     */
    public int insidePointColor;
    public int insidePointColorRes;
    /**
     * 半径
     */
    public int radius;
    /**
     * 内部圆心的宽度
     */
    public int insidePointWidth;
    /**
     * 宽度
     */
    public int width;
    /**
     * 高度
     */
    public int height;

    public float pointAlpha = 1.0f;

    public float insidePointAlpha = 1.0f;

    public DtPointView(Context context) {
        this(context, null);
    }

    public DtPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Each resource id is overwritten with its resolved id and kept, so a later theme change
     * resolves from the stored value. An id of 0 skips that paint and leaves its previous color.
     * setAlpha must follow setColor because setColor also replaces the alpha; a pointAlpha of 0.5
     * gives (int) 127.5 = 127.
     */
    private void getColor() {
        pointColorRes = ColorResolver.resolve(pointColorRes);
        if (pointColorRes != 0) {
            pointColor = ColorUtils.getColor(getContext(), pointColorRes);
            pointPaint.setColor(pointColor);
            pointPaint.setAlpha((int) (pointAlpha * 255));
        }

        insidePointColorRes = ColorResolver.resolve(insidePointColorRes);
        if (insidePointColorRes != 0) {
            insidePointColor = ColorUtils.getColor(getContext(), insidePointColorRes);
            insidePaint.setColor(insidePointColor);
            insidePaint.setAlpha((int) (insidePointAlpha * 255));
        }
    }

    /**
     * Runs from the constructor. The outer paint gets pointColor before getColor, so without a
     * color resource the circle still uses defaultPointColor.
     */
    public final void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtPointView);
            pointColorRes = typedArray.getResourceId(R.styleable.DtPointView_pointColor, 0);
            insidePointWidth = typedArray.getDimensionPixelSize(R.styleable.DtPointView_insidePointWidth, 0);
            insidePointColorRes = typedArray.getResourceId(R.styleable.DtPointView_insidePointColor, 0);
            pointAlpha = typedArray.getFloat(R.styleable.DtPointView_pointAlpha, 1.0f);
            insidePointAlpha = typedArray.getFloat(R.styleable.DtPointView_insidePointAlpha, 1.0f);
            typedArray.recycle();
        }

        pointPaint.setAntiAlias(true);
        insidePaint.setAntiAlias(true);
        pointPaint.setColor(pointColor);
        getColor();
    }

    public void setPointColor(int resId) {
        pointColorRes = resId;
        getColor();
        postInvalidate();
    }

    @Override
    public void applyTheme() {
        getColor();
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画圆点
        RectF rectF = new RectF(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
        canvas.drawArc(rectF, 0, 360, true, pointPaint);

        //画内部点
        rectF = new RectF(width / 2 - insidePointWidth / 2, height / 2 - insidePointWidth / 2, width / 2 + insidePointWidth / 2, height / 2 + insidePointWidth / 2);
        canvas.drawArc(rectF, 0, 360, true, insidePaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The radius uses the shorter side so the circle never overflows either dimension.
        radius = Math.min(width, height) / 2;

    }
}
