/*
 * Draws a filled triangle pointing down, up, right or left inside the view's bounds, using a
 * single paint color. Color and direction come from XML attributes at construction. onSizeChanged
 * rebuilds the path from the current size and mode, and onDraw only fills that path. The margin
 * setters require the view's layout params to be RelativeLayout params.
 */
package com.torratix.ui.triangle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.midanor.ui.R;

public class TriangleView extends View {

    public static final int MODE_DOWN = 0;//向下
    public static final int MODE_UP = 1; //向上
    public static final int MODE_RIGHT = 2; //向右
    public static final int MODE_LEFT = 3; //向左
    /**
     * Used when the triangleColor attribute is absent.
     */
    public int defaultColor = Color.parseColor("#FFFFFF");
    /**
     * Stays 0, a fully transparent ARGB value, when the view is built without attributes.
     */
    public int color;
    /**
     * Compared against the MODE constants; any other value leaves the path empty, so nothing is
     * drawn.
     */
    public int mode; //三角形朝向，默认向下

    public Path path;
    public Paint paint;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
            color = typedArray.getColor(R.styleable.TriangleView_triangleColor, defaultColor);
            mode = typedArray.getColor(R.styleable.TriangleView_triangleMode, 0);
            typedArray.recycle();
        }
        // Path and paint are created even with null attrs, because onSizeChanged and onDraw use
        // them without checks.
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint takes the color once; a later write to the color field does not reach it.
        paint.setColor(color);
    }

    //设定三角形距离左上的距离
    public void setLeftAndTopMargin(int left, int top) {
        // The cast throws ClassCastException unless the layout params are
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
    }

    //设定三角形距离右上的距离
    public void setRightAndTopMargin(int right, int top) {
        // Same cast requirement as setLeftAndTopMargin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.rightMargin = right;
        params.topMargin = top;
        setLayoutParams(params);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Resetting drops the previous triangle, so a resize does not add a second outline to the
        // path.
        path.reset();
        switch (mode) {
            case MODE_UP:
                // Example for MODE_UP with width 20 and height 10: apex at (10,0), base from
                // (0,10) to (20,10); integer division puts the apex at x 10 for width 21 too.
                path.moveTo(width / 2, 0);
                path.lineTo(0, height);
                path.lineTo(width, height);
                break;
            case MODE_DOWN:
                path.moveTo(0, 0);
                path.lineTo(width / 2, height);
                path.lineTo(width, 0);
                break;
            case MODE_RIGHT:
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height / 2);
                break;
            case MODE_LEFT:
                path.moveTo(0, height / 2);
                path.lineTo(width, 0);
                path.lineTo(width, height);
                break;
        }
        // Closing adds the third edge back to the starting point.
        path.close();
    }
}
