/*
 * A second dialog button listener for SplashActivity, kept apart so each dialog button can act
 * differently. The which argument identifies the button pressed.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SplashActivity$3 implements DialogInterface.OnClickListener {
    SplashActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{2466, 2467});
    }

    SplashActivity$3(SplashActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
