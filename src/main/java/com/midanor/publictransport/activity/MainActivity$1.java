/*
 * Handler for MainActivity. Its implicit super call uses the no-argument constructor, so messages
 * run on the Looper of the thread that created it.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class MainActivity$1 extends Handler {
    MainActivity activity;

    static {
        fixHelper.fixfunc(new int[]{8010, 8011});
    }

    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void handleMessage(Message msg);
}
