/*
 * View touch listener holding the ChangeLoginPasswordActivity it was created for; onTouch returns
 * true to consume the event or false to let the view handle it.
 */
package com.midanor.publictransport.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class ChangeLoginPasswordActivity$1 implements View.OnTouchListener {
    ChangeLoginPasswordActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4777, 4778});
    }

    ChangeLoginPasswordActivity$1(ChangeLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
