/*
 * Positive and negative button callbacks tied to one MainActivity and one URL fixed at
 * construction; unlike MainActivity$3, it carries no VersionInfo.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.callback.OnViewClickListener;

class MainActivity$4 implements OnViewClickListener {
    String url;
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{94, 95, 96});
    }

    MainActivity$4(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public native void onPositiveClick(View view);

    @Override
    public native void onNegativeClick(View view);
}
