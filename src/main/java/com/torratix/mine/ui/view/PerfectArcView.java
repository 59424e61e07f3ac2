/*
 * Draws a filled panel whose bottom edge bows out along a very large circle. onSizeChanged sizes
 * the circle, the rectangles and the gradients from the view's dimensions. onDraw first paints
 * that circle into an offscreen layer, then paints either a bitmap or two gradient-filled
 * rectangles with SRC_ATOP, so they show only where the circle was painted. readAttributes runs
 * before onSizeChanged because the colors it reads are baked into arcGradient there, and
 * setGradientColors replaces them at runtime.
 */
package com.torratix.mine.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.torratix.mine.R;

import display.DensityUtil2;

public class PerfectArcView extends View {

    public LinearGradient arcGradient;
    public LinearGradient rectGradient;

    public int height;
    public int width;
    public float radius;

    public Point center;
    /**
     * Inset horizontally by padding and spanning the full height; it holds the rounded gradient
     * panel or the bitmap.
     */
    public RectF arcRect = new RectF();
    public RectF bottomRect = new RectF();
    public Paint paint;

    /**
     * SRC_ATOP keeps the destination's alpha, so later draws are clipped to the circle drawn
     * first.
     */
    public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    public Bitmap bitmap;
    public int  padding   = DensityUtil2.dp2px(getContext(), 15.0F);
    public int  startColor;
    public int  endColor;
    public boolean showImage = false;
    public PerfectArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public final void init() {
        // Renders this view in software, where the paint's xfermode is applied to each draw.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.FF3F4F8));
        paint.setStyle(Paint.Style.FILL);   //实心矩形

        paint.setAntiAlias(true);
        center = new Point();
    }

    public final void readAttributes(AttributeSet attrs){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PerfectArcView);
        startColor = array.getColor(R.styleable.PerfectArcView_p_arc_startColor, getResources().getColor(R.color.start_color));
        endColor = array.getColor(R.styleable.PerfectArcView_p_arc_endColor, getResources().getColor(R.color.end_color));
        showImage = array.getBoolean(R.styleable.PerfectArcView_p_arc_showImage, false);

    }

    public void setGradientColors(@ColorInt int startColor, @ColorInt  int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.showImage = false;
        // This is a vertical gradient down the centre line, built from the current width and
        // height. onSizeChanged later rebuilds arcGradient as a diagonal gradient from the same
        // stored colors.
        arcGradient = new LinearGradient(width/2, 0,width /2, height, this.startColor, this.endColor, Shader.TileMode.MIRROR);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offscreen layer makes SRC_ATOP composite against the circle alone rather than
        // against what is already behind the view; restoreToCount merges the layer back.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(center.x, center.y, radius, paint);
        paint.setXfermode(xfermode);
        if (showImage) {
            if(bitmap != null) {
                canvas.drawBitmap(bitmap, null, arcRect, paint);
            }
        } else {
            paint.setShader(rectGradient);
            canvas.drawRect(bottomRect, paint);
            paint.setShader(arcGradient);
            canvas.drawRoundRect(arcRect, 25, 25,  paint);
        }

        // Clearing the xfermode lets the next frame's circle draw normally; the shader set last
        // stays on the paint.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    public void setImageUrl(String url){

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = getHeight();
        width = getWidth();
        // The circle's bottom point sits at y = height. With width 1000, radius is 2000 and
        // center.y is height - 2000, so at the left and right edges the circle ends about 64 px
        // above the bottom, giving a shallow downward curve.
        radius = 2 * width;
        arcRect.left = padding;
        arcRect.top = 0;
        arcRect.right = width - padding;
        arcRect.bottom = height;

        bottomRect.left = 0;
        // This is the lower 70 percent of the view: for height 200 the rectangle starts at y = 60,
        // matching where rectGradient starts.
        bottomRect.top = height * 3/10;
        bottomRect.right = width;
        bottomRect.bottom = height;


        center.x = width / 2;
        center.y = height - 2 * width;

        arcGradient = new LinearGradient(0, height,width , 0, startColor, endColor, Shader.TileMode.MIRROR);
        rectGradient = new LinearGradient(0, height * 3/10, 0, height, getResources().getColor(R.color.start_color2), getResources().getColor(R.color.end_color2), Shader.TileMode.MIRROR);
    }

}
