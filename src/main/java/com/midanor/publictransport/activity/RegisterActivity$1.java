/*
 * Handler for RegisterActivity. Its no-argument super constructor binds it to the constructing
 * thread's Looper, and the native handleMessage runs there.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class RegisterActivity$1
  extends Handler
{
  RegisterActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{882, 883});
  }

  RegisterActivity$1(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void handleMessage(Message message);
}
