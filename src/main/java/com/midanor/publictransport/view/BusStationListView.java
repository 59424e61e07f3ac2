/*
 * A ListView that cannot be dragged to scroll. Down, up and other events still reach ListView, so
 * taps and item clicks keep working.
 */
package com.midanor.publictransport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class BusStationListView extends ListView {

    public BusStationListView(Context context) {
        super(context);
    }

    public BusStationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusStationListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true without calling super means the ListView never sees the move and never
        // scrolls from it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
