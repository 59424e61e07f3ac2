/*
 * Reacts to a tap on an AlertView item through the native onItemClick. It keeps both the owning
 * PersonalInformationActivity and the options string array it was given.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class PersonalInformationActivity$3
  implements OnItemClickListener
{
  String[] options;
  PersonalInformationActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{4262, 4263});
  }

  PersonalInformationActivity$3(PersonalInformationActivity activity, String[] options)
  {
    this.activity = activity;
    this.options = options;
  }
  
  @Override
  public native void onItemClick(Object item, int position);
}
