/*
 * Per-entry click listener for SearchPositionActivity. The constructor fixes the activity, a
 * position and a Parcelable item, so each instance stands for one entry. The native handlers
 * receive only the View, so these fields carry the entry's data.
 */
package com.midanor.publictransport.activity;

import android.os.Parcelable;
import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class SearchPositionActivity$4 implements OnViewClickListener {
    /**
     * Assigned only in the constructor shown, so it keeps the index from creation time even if the
     * list later changes.
     */
    int position;
    SearchPositionActivity activity;
    Parcelable item;

    static {
        fixHelper.fixfunc(new int[]{7629, 7630, 7631});
    }

    SearchPositionActivity$4(SearchPositionActivity searchPositionActivity, int position, Parcelable item) {
        this.activity = searchPositionActivity;
        this.position = position;
        this.item = item;
    }

    @Override
    public native void onPrimaryClick(View view);

    @Override
    public native void onSecondaryClick(View view);
}
