/*
 * Implements the project's two-action OnViewClickListener for a SearchActivity. onPrimaryClick and
 * onSecondaryClick are both native.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.listener.OnViewClickListener;

class SearchActivity$5 implements OnViewClickListener {
    /**
     * The only Java-side state; both click handlers receive only the View and must reach the
     * activity through this field.
     */
    SearchActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6296, 6297, 6298});
    }

    SearchActivity$5(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public native void onPrimaryClick(View view);

    @Override
    public native void onSecondaryClick(View view);
}
