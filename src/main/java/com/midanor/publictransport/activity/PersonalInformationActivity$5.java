/*
 * Runnable that carries one string together with the owning PersonalInformationActivity. Both are
 * fixed at construction, and run is native.
 */
package com.midanor.publictransport.activity;

import com.ali.fixHelper;

class PersonalInformationActivity$5
  implements Runnable
{
  String text;
  PersonalInformationActivity activity;

  static
  {
    fixHelper.fixfunc(new int[]{4209, 4210});
  }

  PersonalInformationActivity$5(PersonalInformationActivity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }
  
  @Override
  public native void run();
}
