/*
 * RecyclerView scroll listener bound to one SearchPositionActivity through its constructor. Both
 * scroll callbacks are native, so the activity reference is the only visible state.
 */
package com.midanor.publictransport.activity;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

class SearchPositionActivity$1 extends RecyclerView.OnScrollListener {
    SearchPositionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7319, 7320, 7321});
    }

    SearchPositionActivity$1(SearchPositionActivity searchPositionActivity) {
        this.activity = searchPositionActivity;
    }

    @Override
    public native void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * newState is one of RecyclerView's scroll states: idle, dragging or settling.
     */
    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
