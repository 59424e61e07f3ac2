/*
 * A ViewPager that keeps the final UP of a leftward swipe from itself and its children.
 */
package com.torratix.stationdetail.ui.view;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BusStationViewPager extends ViewPager {
    PointF startPoint;
    PointF endPoint;
    private float lastX;
    private float lastY;

    public BusStationViewPager(Context context) {
        super(context);
    }

    public BusStationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // lastX and lastY are updated only after these checks. So the start point is the
            // previous event's position, and the end point is the last move before the lift.
            startPoint = new PointF(lastX, lastY);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            endPoint = new PointF(lastX, lastY);
            float direction = endPoint.x - startPoint.x;
            // For example, from (200, 100) to (100, 200): dx is -100 and dy is 100, tan(-1) is
            // about -1.56, its absolute value exceeds 1 and dx is negative, so the UP is consumed.
            // With dy 0 the ratio is infinite, tan gives NaN and the test fails.
            if (Math.abs(Math.tan((endPoint.x - startPoint.x) / (endPoint.y - startPoint.y))) > 1 && direction < 0)  //左滑
            {
                // Returning true without calling super means the pager never receives this UP.
                return true;
            }
        }

        lastX = event.getX();
        lastY = event.getY();
        return super.dispatchTouchEvent(event);
    }
}
