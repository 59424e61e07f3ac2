/*
 * A ViewPager whose touch handling can be switched off. With noScroll true it neither consumes nor
 * intercepts touches, so the user cannot swipe between pages. With the default false it behaves as
 * a normal ViewPager.
 */
package com.torratix.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不可滑动的viewpager
 */
public class NoScrollViewPager extends ViewPager {

    public boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning false here also lets child views keep receiving touches while swiping is off.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
