package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * A second click listener for MainActivity, separate from MainActivity$6, holding only the
 * activity reference.
 */
class MainActivity$7 implements View.OnClickListener {
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{270, 271});
    }

    MainActivity$7(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
