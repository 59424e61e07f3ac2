/*
 * A second DialogInterface listener for PersonalInformationActivity, separate from
 * PersonalInformationActivity$7. Its onClick is native and receives the dialog plus the which
 * code.
 */
package com.midanor.publictransport.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PersonalInformationActivity$8
  implements DialogInterface.OnClickListener
{
  PersonalInformationActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{13156, 13157});
  }

  PersonalInformationActivity$8(PersonalInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void onClick(DialogInterface dialog, int which);
}
