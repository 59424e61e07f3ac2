/*
 * Horizontally scrolling list that, given an item position, smooth-scrolls so that either the last
 * visible item or the item after it moves toward the right edge. The scroll distance is padded by
 * an offset read from that item's wire view.
 */
package com.torratix.core.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.torratix.core.R;
import com.torratix.dtcommon.utils.AppUtils;

/**
 * TODO: 将recyclerview滚动到到指定position
 */

public class AutoAdjustRecyclerView extends RecyclerView {

    /**
     * Horizontal padding added to each scroll distance. It starts as 16dp in pixels and is
     * overwritten with the right edge of the latest wire view found, so the value carries over
     * into later calls.
     */
    private int wireOffset = AppUtils.dp2px(16.0F);

    public AutoAdjustRecyclerView(Context context) {
        this(context, null);
    }

    public AutoAdjustRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdjustRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void smoothScrollToWire(int currentPosition) {
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager can report the last visible position, so with any other
        // layout manager, or none, the call does nothing.
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        //如果到头了就滚到自己的最右边
        if (currentPosition == ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()) {
            // A view that is not laid out yet makes the call return without scrolling.
            View view = layoutManager.findViewByPosition(currentPosition);
            if (view == null) {
                return;
            }
            View wire = view.findViewById(R.id.iv_wire);
            if (wire != null) {
                // getRight is measured within the wire's own parent, not within the list.
                wireOffset = wire.getRight();
            }
            int left = view.getLeft();
            // Example: list width 1080, item left 900 and wireOffset 40 give dx = 1080 - 900 + 40
            // = 220. Only horizontal scrolling is requested.
            smoothScrollBy(getWidth() - left + wireOffset, 0);
            return;
        }
        //到了滚到下一个车的最右边
        View view = layoutManager.findViewByPosition(currentPosition + 1);
        if (view == null) {
            return;
        }
        View wire = view.findViewById(R.id.iv_wire);
        if (wire != null) {
            wireOffset = wire.getRight();
        }
        // Example: next item right 1200, list width 1080 and wireOffset 40 give dx = 160, which
        // leaves that item's right edge at 1040, 40px inside the list.
        smoothScrollBy(view.getRight() - getWidth() + wireOffset, 0);
    }
}
