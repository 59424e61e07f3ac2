/*
 * A second touch listener bound to a ChangeLoginPasswordActivity; returning true from onTouch
 * consumes the MotionEvent, while false passes it on to the view.
 */
package com.midanor.publictransport.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class ChangeLoginPasswordActivity$2 implements View.OnTouchListener {
    ChangeLoginPasswordActivity activity;

    static {
        fixHelper.fixfunc(new int[]{5680, 5681});
    }

    ChangeLoginPasswordActivity$2(ChangeLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
