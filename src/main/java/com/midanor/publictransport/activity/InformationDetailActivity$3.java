/*
 * Key listener tied to one InformationDetailActivity, letting that screen react to hardware keys
 * pressed while the watched view has focus.
 */
package com.midanor.publictransport.activity;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

class InformationDetailActivity$3 implements View.OnKeyListener {
    InformationDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{986, 987});
    }

    InformationDetailActivity$3(InformationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true marks the key event as consumed, so it goes no further to other handlers.
     */
    @Override
    public native boolean onKey(View view, int keyCode, KeyEvent event);
}
