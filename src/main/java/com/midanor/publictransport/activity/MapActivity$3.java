/*
 * Dialog button listener tied to one MapActivity. Its onClick body is native, and the Java code
 * only stores the activity passed to the constructor.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class MapActivity$3 implements DialogInterface.OnClickListener {
      MapActivity activity;

      // Hands this class's methods over to the hot-fix helper.
      static {
          fixHelper.fixfunc(new int[]{6302, 6303});
      }

      MapActivity$3(MapActivity activity) {
          this.activity = activity;
      }

      @Override
      public native void onClick(DialogInterface dialog, int which);
  }
