package com.midanor.publictransport.activity;

import com.ali.fixHelper;

/**
 * Holds the activity strongly for as long as this task is queued or held somewhere.
 */
class MapActivity$2 implements Runnable {
      MapActivity activity;

      // Hands this class's methods over to the hot-fix helper.
      static {
          fixHelper.fixfunc(new int[]{7081, 7082});
      }

      MapActivity$2(MapActivity activity) {
          this.activity = activity;
      }

      @Override
      public native void run();
  }
