/*
 * Two-action OnViewClickListener for SearchPositionActivity. Primary and secondary clicks each go
 * to their own native method, which reaches the activity through the field set by the constructor.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class SearchPositionActivity$3 implements OnViewClickListener {
    SearchPositionActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7621, 7622, 7623});
    }

    SearchPositionActivity$3(SearchPositionActivity searchPositionActivity) {
        this.activity = searchPositionActivity;
    }

    @Override
    public native void onPrimaryClick(View view);

    @Override
    public native void onSecondaryClick(View view);
}
