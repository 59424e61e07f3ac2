/*
 * ImageView that clips its drawing to a rounded rectangle whose four corner radii are set in dp
 * through setCornerRadii; onDraw rebuilds the clip path at the current size on every draw and then
 * lets the image draw inside it.
 */
package com.torratix.dtcommon.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util2.AppUtils;

/**
 * 类描述：换油站点、加油站点背景显示自定义ImageView
 */
public class ChangeGasStationImageView extends AppCompatImageView {

    /**
     * Reused across draws; left and top stay 0 while right and bottom follow the view size.
     */
    public RectF bounds = new RectF(0, 0, 0, 0);
    public Path clipPath = new Path();
    /**
     * Eight pixel values, an x and a y radius per corner clockwise from top left; must be set
     * before the first draw, since onDraw passes it to addRoundRect.
     */
    public float[] cornerRadii;

    public ChangeGasStationImageView(Context context) {
        super(context);
    }

    public void setCornerRadii(int topLeftDpVal, int topRightDpVal, int bottomRightDpVal, int bottomLeftDpVal) {
        // For example, 8 dp becomes AppUtils.dpToPx(8) pixels, used for both radii so each corner
        // is circular.
        float topLeftPxVal = AppUtils.dpToPx(topLeftDpVal);
        float topRightPxVal = AppUtils.dpToPx(topRightDpVal);
        float bottomRightPxVal = AppUtils.dpToPx(bottomRightDpVal);
        float bottomLeftPxVal = AppUtils.dpToPx(bottomLeftDpVal);

        cornerRadii = new float[]{
                topLeftPxVal, topLeftPxVal,     // Top left radius in px
                topRightPxVal, topRightPxVal,   // Top right radius in px
                bottomRightPxVal, bottomRightPxVal,   // Bottom right radius in px
                bottomLeftPxVal, bottomLeftPxVal  // Bottom left radius in px
        };
    }

    @Override
    public void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        // 裁剪区域与视图大小一致
        bounds.right = width;
        bounds.bottom = height;

        // Resetting drops the previous draw's rectangle so shapes do not accumulate in the path.
        clipPath.reset();

        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //android 26及以上走这段代码
            canvas.clipPath(clipPath);
        } else {
            //android 26以下走这段代码
            canvas.clipPath(clipPath);
        }
        // Drawing happens after the clip, so the image is confined to the rounded shape.
        super.onDraw(canvas);
    }

    public ChangeGasStationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ChangeGasStationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
