package com.torratix.buslinedetail.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    //控制平滑滑动速度
    public float scrollSpeed = 0.03F; // ms per px
    public Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call, so a speed setter affects only scrolls started
        // after it.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; a larger value scrolls slower. At density 3 this is 0.01
                // by default, 0.3 after setSlowSpeed and 0.03 after setFastSpeed, because the
                // setters multiply by density first.
                return (float) (scrollSpeed / displayMetrics.density);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSlowSpeed(){
        scrollSpeed = context.getResources().getDisplayMetrics().density * 0.3F; // ms per px
    }

    public void setFastSpeed(){
        scrollSpeed = context.getResources().getDisplayMetrics().density * 0.03F; // ms per px
    }
}
