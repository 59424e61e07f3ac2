/*
 * Handles left and right clicks reported through OnViewClickListener, with one native method for
 * each side, for the PersonalInformationActivity stored at construction.
 */
package com.midanor.publictransport.activity;

import android.view.View;

import com.ali.fixHelper;
import com.midanor.publictransport.callback.OnViewClickListener;

class PersonalInformationActivity$2
  implements OnViewClickListener
{
  PersonalInformationActivity activity;

  static
  {
    // Runs once at class load, ahead of the constructor and both click methods.
    fixHelper.fixfunc(new int[]{4292, 4293, 4294});
  }

  PersonalInformationActivity$2(PersonalInformationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public native void onLeftClick(View view);
  
  @Override
  public native void onRightClick(View view);
}
