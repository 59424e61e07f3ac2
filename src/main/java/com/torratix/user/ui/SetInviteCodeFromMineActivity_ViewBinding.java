/*
 * Finds the four views SetInviteCodeFromMineActivity binds and assigns them to its fields; each
 * must exist with the expected type or construction fails. No click listeners are attached here,
 * since the activity registers its own in initOnClick, and unbind only nulls the fields, throwing
 * if called a second time.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import butterknife.internal.Utils;

public class SetInviteCodeFromMineActivity_ViewBinding implements Unbinder {
  public SetInviteCodeFromMineActivity target;

  @UiThread
  public SetInviteCodeFromMineActivity_ViewBinding(SetInviteCodeFromMineActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInviteCodeFromMineActivity_ViewBinding(SetInviteCodeFromMineActivity target,
      View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'mTvInviteDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInviteCodeFromMineActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mEtInviteCode = null;
    target.mTvInvite = null;
    target.mTvInviteDesc = null;
  }
}
