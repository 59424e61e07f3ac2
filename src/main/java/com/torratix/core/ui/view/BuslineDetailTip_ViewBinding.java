/*
 * Binds the tip image of BuslineDetailTip to its field and clears it on unbind. No clicks are
 * handled.
 */
package com.torratix.core.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class BuslineDetailTip_ViewBinding implements Unbinder {
  private BuslineDetailTip target;

  @UiThread
  public BuslineDetailTip_ViewBinding(BuslineDetailTip target) {
    this(target, target);
  }

  @UiThread
  public BuslineDetailTip_ViewBinding(BuslineDetailTip target, View source) {
    this.target = target;

    // Throws if iv_tip is missing or is not an ImageView.
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailTip target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTip = null;
  }
}
