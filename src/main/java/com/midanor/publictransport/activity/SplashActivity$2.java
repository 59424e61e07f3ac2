/*
 * A dialog button listener holding its SplashActivity. Its which argument is the pressed button's
 * id, such as DialogInterface.BUTTON_POSITIVE, or an item index.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class SplashActivity$2 implements DialogInterface.OnClickListener {
    SplashActivity val$a;

    static {
        fixHelper.fixfunc(new int[]{2691, 2692});
    }

    SplashActivity$2(SplashActivity this$0) {
        val$a = this$0;
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
