/*
 * A LinearLayoutManager whose smooth scrolls run at a settable pace: smoothScrollToPosition builds
 * a LinearSmoothScroller that asks this manager for the scroll direction and takes its time per
 * pixel from scrollSpeed, which the two setters rewrite using the screen density.
 */
package com.torratix.core.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

// 重写LinearLayoutManager，设置 RecyclerView的滚动速度
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private Context context;

    /**
     * This starting value is not multiplied by density, so until a setter runs, a density-3 screen
     * gets 0.03 / 3 = 0.01 ms per pixel.
     */
    private float scrollSpeed = 0.03f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the manager so the scroller knows in which direction the
                        // target lies.
                        return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(
                                targetPosition);
                    }

                    // 返回：滑过1px时经历的时间(ms)。
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Dividing by density cancels the setters' multiplication.
                        return scrollSpeed / displayMetrics.density;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setFastScrollSpeed() {
        // 0.3 × density / density gives 0.3 ms per pixel, ten times the time per pixel of
        // setSlowScrollSpeed, so a 1000 px scroll takes about 300 ms instead of 30.
        scrollSpeed = 0.3f * context.getResources().getDisplayMetrics().density;
    }

    public void setSlowScrollSpeed() {
        scrollSpeed = 0.03f * context.getResources().getDisplayMetrics().density;
    }
}
