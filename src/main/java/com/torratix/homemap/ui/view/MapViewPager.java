/*
 * A ViewPager that takes over a gesture when the finger is lifted away from where it went down.
 * The down point is kept in downX/downY, and on the up event a move of more than 10 px on either
 * axis makes the pager intercept, so the child gets a cancel instead of the up and a drag does not
 * count as a tap.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MapViewPager extends ViewPager {

    public static final String TAG = "MapViewPager";
    public static final int TOUCH_SLOP = 10;

    public float downX, downY;

    public MapViewPager(Context context) {
        super(context);
    }

    public MapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float moveX = ev.getX();
                float moveY = ev.getY();

                // Example: down at (100, 200) and up at (105, 212) gives a Y difference of 12,
                // which is over 10, so the event is intercepted.
                if (Math.abs(moveX - downX) > TOUCH_SLOP || Math.abs(moveY - downY) > TOUCH_SLOP) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
