/*
 * Binds six views of the invite screen to the activity's fields. Each lookup throws if its view is
 * missing or of the wrong type. No click listeners are set here; the activity registers them
 * itself in initOnClick. unbind nulls all six fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

import butterknife.internal.Utils;

public class ShowInviteCodeActivity_ViewBinding implements Unbinder {
  public ShowInviteCodeActivity target;

  @UiThread
  public ShowInviteCodeActivity_ViewBinding(ShowInviteCodeActivity target) {
    // The decor view is used as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowInviteCodeActivity_ViewBinding(ShowInviteCodeActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mTvBack'", IconFontView.class);
    target.mTvCopyCode = Utils.findRequiredViewAsType(source, R.id.tv_copy_code, "field 'mTvCopyCode'", TextView.class);
    target.mTvDownImage = Utils.findRequiredViewAsType(source, R.id.tv_down_image, "field 'mTvDownImage'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvInviteNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_title, "field 'mTvInviteNickName'", TextView.class);
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowInviteCodeActivity target = this.target;
    // target is cleared before the fields, so any repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvCopyCode = null;
    target.mTvDownImage = null;
    target.mTvInviteCode = null;
    target.mTvInviteNickName = null;
    target.mClTop = null;

  }
}
