/*
 * ListView that requests a redraw after every layout pass and ignores IndexOutOfBoundsException
 * while filling accessibility info. Item click listeners are passed through APViewEventHelper
 * before they are registered.
 */
package com.alipay.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Alipay专用的ListView,支持重载.
 *
 */
public class APListView extends ListView implements APViewInterface {

    public APListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APListView(Context context) {
        super(context);
    }

    public APListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // postInvalidate queues a redraw after every layout pass, whether or not anything changed.
        postInvalidate();
    }
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        try {
            // If super throws IndexOutOfBoundsException, info keeps whatever super had filled in
            // before the throw.
            super.onInitializeAccessibilityNodeInfo(info);
        } catch (IndexOutOfBoundsException e) {
            // caught to avoid a crash
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The view holds the listener returned by APViewEventHelper.wrapItemClickListener, not the
        // one passed in.
        super.setOnItemClickListener(APViewEventHelper.wrapItemClickListener(listener));
    }

}
