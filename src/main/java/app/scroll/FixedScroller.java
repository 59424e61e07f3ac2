/*
 * Slows ViewPager page changes by replacing the pager's scroller with one whose scrolls all last a
 * set time. Construct it with a context, call setDuration if 1500 ms is not wanted, then call
 * injectInto; startScroll reads the field on every call, so a new value takes effect on the next
 * scroll.
 */
package app.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * @description: 实现轮播图滚动速度变慢、可调整滚动速度的类
 */
public class FixedScroller extends Scroller {


    public int duration = 1500;

    public FixedScroller(Context context) {
        super(context);
    }

    public FixedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public int getScrollDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 忽略传入的时长，始终使用设定的滚动时长
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use Scroller's default duration, so
        // it reads the same field.
        super.startScroll(startX, startY, dx, dy, duration);
    }



    public void injectInto(ViewPager viewpager){
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // On any reflection failure the stack trace is printed and the pager keeps its
            // original scroller, so scrolling stays at the normal speed.
            scrollerField.set(viewpager, this);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
