/*
 * Dialog button listener for PersonalInformationActivity. The native onClick gets the
 * DialogInterface and the which code of the pressed button or item.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PersonalInformationActivity$7
  implements DialogInterface.OnClickListener
{
  PersonalInformationActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{13237, 13238});
  }

  PersonalInformationActivity$7(PersonalInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void onClick(DialogInterface dialog, int which);
}
