/*
 * Handler tied to PersonalInformationActivity. Built through Handler's no-argument constructor, it
 * binds to the Looper of the constructing thread, and the native handleMessage runs there.
 */
package com.midanor.publictransport.activity;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class PersonalInformationActivity$6
  extends Handler
{
  PersonalInformationActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{13292, 13293});
  }

  PersonalInformationActivity$6(PersonalInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void handleMessage(Message message);
}
