/*
 * Takes over a ViewPager's internal scroller so that every scroll the pager starts runs for the
 * duration held here, whatever length the pager asks for. Create it, optionally call setDuration,
 * then call injectInto; the field is read at each startScroll, so a change applies from the next
 * scroll.
 */
package app.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * @description: 实现轮播图滑动速度变慢、可调整滑动速度类
 */
public class FixedScroller extends Scroller {


    /**
     * Milliseconds used for every scroll, 1500 by default.
     */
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

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void injectInto(ViewPager viewpager){
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // Swaps this instance into the pager's private field by reflection; if that fails, the
            // exception is only printed and the pager keeps its own scroller.
            scrollerField.set(viewpager, this);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
