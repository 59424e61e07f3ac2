package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * A plain Handler bound to the creating thread's looper; queued messages keep the activity
 * reachable until they are handled.
 */
class MapActivity$1 extends Handler {
      MapActivity activity;

      // Hands this class's methods over to the hot-fix helper.
      static {
          fixHelper.fixfunc(new int[]{7132, 7133});
      }

      MapActivity$1(MapActivity activity) {
          this.activity = activity;
      }

      @Override
      public native void handleMessage(Message msg);
  }
