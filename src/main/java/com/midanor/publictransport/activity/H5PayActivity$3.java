/*
 * Key listener for H5PayActivity; onKey fires for both key-down and key-up, and returning true
 * consumes the event so default handling is skipped.
 */
package com.midanor.publictransport.activity;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

class H5PayActivity$3 implements View.OnKeyListener {
    H5PayActivity activity;

    // 由 fixHelper 恢复本类 native 方法的实现
    static {
        fixHelper.fixfunc(new int[]{11202, 11203});
    }

    H5PayActivity$3(H5PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean onKey(View v, int keyCode, KeyEvent event);
}
