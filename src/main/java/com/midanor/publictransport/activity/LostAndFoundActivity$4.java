/*
 * Runnable bound to a single LostAndFoundActivity instance, set in the constructor and never
 * replaced afterwards by this class.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class LostAndFoundActivity$4 implements Runnable {
    LostAndFoundActivity activity;

    static {
        fixHelper.fixfunc(new int[]{15345, 15346});
    }

    LostAndFoundActivity$4(LostAndFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
