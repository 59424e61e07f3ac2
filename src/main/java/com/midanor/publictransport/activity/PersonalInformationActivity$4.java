/*
 * Item-click listener for an AlertView, like PersonalInformationActivity$3 but holding only the
 * owning PersonalInformationActivity and no options array; onItemClick is native.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;
import com.bigkoo.alertview.OnItemClickListener;

class PersonalInformationActivity$4
  implements OnItemClickListener
{
  PersonalInformationActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{4239, 4240});
  }

  PersonalInformationActivity$4(PersonalInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void onItemClick(Object item, int position);
}
