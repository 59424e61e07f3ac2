/*
 * Per-entry click listener for SearchActivity. The constructor captures the activity, a list
 * position and a Parcelable item, so each instance is tied to one entry. The native click handlers
 * receive only a View, so these fields hold the entry's data.
 */
package com.midanor.publictransport.activity;

import android.os.Parcelable;
import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class SearchActivity$6 implements OnViewClickListener {
    /**
     * Set only in the constructor shown here. If rows shift after the listener is built, this
     * stored index can differ from the entry's current row.
     */
    int position;
    SearchActivity activity;
    Parcelable item;

    static {
        fixHelper.fixfunc(new int[]{6320, 6321, 6322});
    }

    SearchActivity$6(SearchActivity searchActivity, int position, Parcelable item) {
        this.activity = searchActivity;
        this.position = position;
        this.item = item;
    }

    @Override
    public native void onPrimaryClick(View view);

    @Override
    public native void onSecondaryClick(View view);
}
