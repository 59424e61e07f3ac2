/*
 * Connects CarbonTipView's fields to the views in its layout and clears them again: the
 * constructor assigns each of the four fields from the source view, and unbind nulls them.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.Utils;

public class CarbonTipView_ViewBinding implements Unbinder {
  public CarbonTipView target;

  @UiThread
  public CarbonTipView_ViewBinding(CarbonTipView target) {
    // The target itself serves as the source, so views are searched among its own children.
    this(target, target);
  }

  @UiThread
  public CarbonTipView_ViewBinding(CarbonTipView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
    // the message.
    target.mTvCarbonCount = Utils.findRequiredViewAsType(source, R.id.tv_carbon_count, "field 'mTvCarbonCount'", TextView.class);
    target.mTvCarbonDes = Utils.findRequiredViewAsType(source, R.id.tv_carbon_des, "field 'mTvCarbonDes'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonTipView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarbonCount = null;
    target.mTvCarbonDes = null;
    target.mRlRoot = null;
    target.mLlBg = null;
  }
}
