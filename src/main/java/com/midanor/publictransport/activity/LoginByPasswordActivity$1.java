/*
 * Touch listener tied to one LoginByPasswordActivity, whose PhoneEditText that class hands out
 * through access$4500.
 */
package com.midanor.publictransport.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class LoginByPasswordActivity$1 implements View.OnTouchListener {
    LoginByPasswordActivity activity;

    static {
        fixHelper.fixfunc(new int[]{17674, 17675});
    }

    LoginByPasswordActivity$1(LoginByPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true consumes the touch event; returning false lets the view handle it as usual.
     */
    @Override
    public native boolean onTouch(View view, MotionEvent event);
}
