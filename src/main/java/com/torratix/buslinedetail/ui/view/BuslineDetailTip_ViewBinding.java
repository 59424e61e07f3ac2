/*
 * Assigns the three tip images of BuslineDetailTip by id and nulls them on unbind. The
 * one-argument form searches the tip view itself, into which its layout was inflated.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;

import butterknife.internal.Utils;

public class BuslineDetailTip_ViewBinding implements Unbinder {
  public BuslineDetailTip target;

  @UiThread
  public BuslineDetailTip_ViewBinding(BuslineDetailTip target) {
    this(target, target);
  }

  @UiThread
  public BuslineDetailTip_ViewBinding(BuslineDetailTip target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or the view is not an
    // ImageView.
    target.mIvTipOne = Utils.findRequiredViewAsType(source, R.id.iv_tip_one, "field 'mIvTipOne'", ImageView.class);
    target.mIvTipTwo = Utils.findRequiredViewAsType(source, R.id.iv_tip_two, "field 'mIvTipTwo'", ImageView.class);
    target.mIvTipThree = Utils.findRequiredViewAsType(source, R.id.iv_tip_three, "field 'mIvTipThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailTip target = this.target;
    // Fails on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTipOne = null;
    target.mIvTipTwo = null;
    target.mIvTipThree = null;
  }
}
