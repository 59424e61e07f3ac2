/*
 * Runnable bound to one SearchActivity through its constructor; its run body is native, so the
 * activity reference is all the state visible here.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class SearchActivity$1 implements Runnable {
    /**
     * Set only in the constructor shown here, and null if a caller passes null.
     */
    SearchActivity activity;

    static {
        fixHelper.fixfunc(new int[]{6595, 6596});
    }

    SearchActivity$1(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public native void run();
}
