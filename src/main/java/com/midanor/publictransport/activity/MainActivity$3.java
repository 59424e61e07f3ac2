/*
 * Positive and negative button callbacks for a dialog, capturing a VersionInfo and a URL at
 * creation so both handlers work with those values.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.bean.VersionInfo;
import com.midanor.publictransport.callback.OnViewClickListener;

class MainActivity$3 implements OnViewClickListener {
    VersionInfo versionInfo;
    String url;
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{19, 20, 21});
    }

    /**
     * The fields are set only here, so later changes to MainActivity's own state do not alter the
     * references this listener holds.
     */
    MainActivity$3(MainActivity activity, VersionInfo versionInfo, String url) {
        this.activity = activity;
        this.versionInfo = versionInfo;
        this.url = url;
    }

    @Override
    public native void onPositiveClick(View view);

    @Override
    public native void onNegativeClick(View view);
}
