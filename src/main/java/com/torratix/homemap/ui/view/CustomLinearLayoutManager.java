/*
 * LinearLayoutManager whose scrolling can be switched off at run time through setScrollable.
 */
package com.torratix.homemap.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    // when false, the list cannot be scrolled in either direction
    public boolean scrollable = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling needs both the flag and the base manager's own orientation check, so a
        // vertical list never scrolls horizontally even when the flag is true.
        return scrollable && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable && super.canScrollVertically();
    }
    public boolean getScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
