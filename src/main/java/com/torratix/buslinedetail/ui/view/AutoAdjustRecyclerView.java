/*
 * RecyclerView that can scroll horizontally to bring a chosen item toward its centre. It uses a
 * smooth scroll when the item has a laid-out view and a direct jump otherwise.
 */
package com.torratix.buslinedetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoAdjustRecyclerView extends RecyclerView {
    public AutoAdjustRecyclerView(Context context) {
        this(context, null);
    }

    public AutoAdjustRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdjustRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 定位
     *
     * @param position 要定位的item位置
     */
    public void centerItem(int position) {
        // item可见时平滑滚动到中间附近，否则直接跳转并带偏移
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager is handled, and any other manager makes this a no-op. So does
        // a position outside 0..itemCount-1, which covers every position on an empty list.
        if (layoutManager instanceof LinearLayoutManager) {
            if (position < 0 || position >= layoutManager.getItemCount()) {
                return;
            }
            View mIndicatorImageView = layoutManager.findViewByPosition(position);
            if (mIndicatorImageView == null) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 50);
            } else {
                int moveStep = mIndicatorImageView.getLeft();
                int width = mIndicatorImageView.getWidth();
                // Scrolls by left + 3/4 of the item width − half the list width, which brings the
                // point three quarters across the item to the list's centre. For example, a list
                // 1000 px wide with an item at left 700 and width 200 gives 700 − 500 + 150 = 350.
                this.smoothScrollBy(moveStep - this.getWidth() / 2 + width * 3 / 4, 0);
            }
        }
    }
}
