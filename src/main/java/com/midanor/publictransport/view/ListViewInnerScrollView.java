/*
 * A ListView sized to its full content height, so it can sit inside a scrolling parent instead of
 * scrolling itself.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewInnerScrollView extends ListView {

    public ListViewInnerScrollView(Context context) {
        super(context);
    }

    public ListViewInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInnerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec.
        // With AT_MOST, ListView measures every item and takes their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
