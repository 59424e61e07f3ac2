/*
 * A ListView that measures itself at the full height of all its rows, so a parent receives the
 * whole list height rather than a scrolling window.
 */
package com.torratix.error_correction.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewInnerScrollView extends ListView {

    public ListViewInnerScrollView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInnerScrollView(Context context) {
        super(context);
    }

    /**
     * 高度按全部条目测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 fits the size field.
        // With AT_MOST the list reports the summed height of its rows, up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
