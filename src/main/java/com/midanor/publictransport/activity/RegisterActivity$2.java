/*
 * TimerTask for RegisterActivity. A Timer runs its native run on the Timer's own background
 * thread, not on the main thread.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

import java.util.TimerTask;

class RegisterActivity$2
  extends TimerTask
{
  RegisterActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{784, 785});
  }

  RegisterActivity$2(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void run();
}
