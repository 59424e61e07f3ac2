/*
 * Handler tied to one LostAndFoundActivity. Its implicit super call uses Handler's no-argument
 * constructor, so messages run on the Looper of the thread that built it.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class LostAndFoundActivity$1 extends Handler {
    LostAndFoundActivity activity;

    static {
        fixHelper.fixfunc(new int[]{15573, 15574});
    }

    LostAndFoundActivity$1(LostAndFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message msg);
}
