package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener tied to one MainActivity, whose onClick receives the view that was tapped.
 */
class MainActivity$6 implements View.OnClickListener {
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{192, 193});
    }

    MainActivity$6(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
