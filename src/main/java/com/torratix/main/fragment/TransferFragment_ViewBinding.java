/*
 * Fills TransferFragment's view fields with views from its layout by id, then clears them on
 * unbind. Each lookup requires the view to exist, and all but the divider also check its type.
 * Clearing the stored target first makes a second unbind throw IllegalStateException.
 */
package com.torratix.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.main.R;

public class TransferFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind.
   */
  private TransferFragment target;

  @UiThread
  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
    target.mTvMyPosition = Utils.findRequiredViewAsType(source, R.id.tv_myPosition, "field 'mTvMyPosition'", TextView.class);
    target.mTvTerminalPoint = Utils.findRequiredViewAsType(source, R.id.tv_terminalPoint, "field 'mTvTerminalPoint'", TextView.class);
    target.mIvTransfer = Utils.findRequiredViewAsType(source, R.id.iv_transfer, "field 'mIvTransfer'", ImageView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The divider is looked up as a plain View, so only its presence is checked.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderRight = null;
    target.mTvMyPosition = null;
    target.mTvTerminalPoint = null;
    target.mIvTransfer = null;
    target.mRecy = null;
    target.mTvHeaderTitle = null;
    target.mIvBack = null;
    target.mViewDivider = null;
  }
}
