package com.midanor.publictransport.activity;

import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

/**
 * Keeps the SearchActivity it was created for and receives the RecyclerView scroll callbacks. Both
 * callback bodies are native, so the activity reference is the only state visible here.
 */
class SearchActivity$2 extends RecyclerView.OnScrollListener {
    SearchActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6661, 6662, 6663});
    }

    SearchActivity$2(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * RecyclerView calls this with the pixel offset of each scroll step; dy is positive when
     * content moves up toward later rows.
     */
    @Override
    public native void onScrolled(RecyclerView recyclerView, int dx, int dy);

    @Override
    public native void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
