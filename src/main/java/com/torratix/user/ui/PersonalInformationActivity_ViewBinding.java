/*
 * Looks up the activity's ten view fields by id from a root view, checks each view's type, and
 * sets them all back to null on unbind.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;
import com.torratix.user.ui.view.PersonalEntryView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private PersonalInformationActivity target;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the whole window decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is missing or its
    // view has another type.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mPevPhoto = Utils.findRequiredViewAsType(source, R.id.pev_photo, "field 'mPevPhoto'", PersonalEntryView.class);
    target.mPevAuth = Utils.findRequiredViewAsType(source, R.id.pev_auth, "field 'mPevAuth'", PersonalEntryView.class);
    target.mPevNickname = Utils.findRequiredViewAsType(source, R.id.pev_nickname, "field 'mPevNickname'", PersonalEntryView.class);
    target.mPevSex = Utils.findRequiredViewAsType(source, R.id.pev_sex, "field 'mPevSex'", PersonalEntryView.class);
    target.mPevAge = Utils.findRequiredViewAsType(source, R.id.pev_age, "field 'mPevAge'", PersonalEntryView.class);
    target.mPevPhone = Utils.findRequiredViewAsType(source, R.id.pev_phone, "field 'mPevPhone'", PersonalEntryView.class);
    target.mPevHome = Utils.findRequiredViewAsType(source, R.id.pev_home, "field 'mPevHome'", PersonalEntryView.class);
    target.mPevWork = Utils.findRequiredViewAsType(source, R.id.pev_work, "field 'mPevWork'", PersonalEntryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls hit the check above.
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mPevPhoto = null;
    target.mPevAuth = null;
    target.mPevNickname = null;
    target.mPevSex = null;
    target.mPevAge = null;
    target.mPevPhone = null;
    target.mPevHome = null;
    target.mPevWork = null;
  }
}
