/*
 * Listens for the date picked in a TimePickerView. onTimeSelect is native, and the owning
 * PersonalInformationActivity is kept in a field that the constructor sets once.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class PersonalInformationActivity$1
  implements TimePickerView.OnTimeSelectListener
{
  PersonalInformationActivity activity;

  static
  {
    // Runs fixHelper.fixfunc once, when the class first loads, before any instance is built.
    fixHelper.fixfunc(new int[]{3993, 3994});
  }

  PersonalInformationActivity$1(PersonalInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void onTimeSelect(Date date);
}
