/*
 * Dialog button listener tied to the SearchActivity passed to its constructor. The native onClick
 * receives the dialog and the which value Android reports for the pressed button.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SearchActivity$3 implements DialogInterface.OnClickListener {
    SearchActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6720, 6721});
    }

    SearchActivity$3(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public native void onClick(DialogInterface dialogInterface, int which);
}
