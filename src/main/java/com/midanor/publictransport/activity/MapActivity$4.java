/*
 * Second dialog button listener bound to a MapActivity. It keeps the activity in a package-visible
 * field and leaves its onClick handling to a native body.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class MapActivity$4 implements DialogInterface.OnClickListener {
      MapActivity activity;

      // Hands this class's methods over to the hot-fix helper.
      static {
          fixHelper.fixfunc(new int[]{6270, 6271});
      }

      MapActivity$4(MapActivity activity) {
          this.activity = activity;
      }

      @Override
      public native void onClick(DialogInterface dialog, int which);
  }
