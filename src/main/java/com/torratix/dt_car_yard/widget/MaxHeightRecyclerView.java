/*
 * A RecyclerView whose height can be capped: when maxHeight is positive, onMeasure rewrites the
 * parent's height constraint before normal RecyclerView measurement runs, so the list wraps its
 * content but never grows past the cap.
 */
package com.torratix.dt_car_yard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Height limit in pixels; zero or negative, the default, leaves measurement untouched.
     */
    public int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Cap the measured height at maxHeight when one is set
        if (maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > maxHeight)) {
            // Example: with maxHeight 400 and a parent offering EXACTLY 600, the spec becomes
            // AT_MOST 400; a parent offering 300 is already under the cap and is left alone.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Takes effect on the next measure pass; no relayout is requested here.
     */
    public void setMaxHeight(int maxHeightView) {
        this.maxHeight = maxHeightView;
    }
}
