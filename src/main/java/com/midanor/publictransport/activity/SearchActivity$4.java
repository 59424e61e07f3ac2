/*
 * Second dialog button listener for SearchActivity, built like SearchActivity$3 with its own
 * native onClick and the activity it was constructed with.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SearchActivity$4 implements DialogInterface.OnClickListener {
    SearchActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6214, 6215});
    }

    SearchActivity$4(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public native void onClick(DialogInterface dialogInterface, int which);
}
