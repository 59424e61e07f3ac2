/*
 * Binds the share_layout view to the activity's customShareBoard field. unbind clears that field
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.torratix.user.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.user.R;
import com.midanor.socialshare.ui.view.CustomShareBoard;

import butterknife.internal.Utils;

public class ShareScreenShotActivity_ViewBinding implements Unbinder {
  public ShareScreenShotActivity target;

  @UiThread
  public ShareScreenShotActivity_ViewBinding(ShareScreenShotActivity target) {
    // The decor view is used as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareScreenShotActivity_ViewBinding(ShareScreenShotActivity target, View source) {
    this.target = target;

    // Throws when share_layout is missing or is not a CustomShareBoard.
    target.customShareBoard = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'customShareBoard'", CustomShareBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareScreenShotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customShareBoard = null;

  }
}
