/*
 * A Handler that keeps an UpdateActivity for its native handleMessage. Its implicit no-argument
 * super constructor binds it to the Looper of the thread that creates it.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class UpdateHandler extends Handler {
    UpdateActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7611, 7612});
    }

    UpdateHandler(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message msg);
}
