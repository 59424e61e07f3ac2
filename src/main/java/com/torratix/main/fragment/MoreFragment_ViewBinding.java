/*
 * Fills MoreFragment's view fields with views from its inflated layout and clears them again on
 * unbind. The constructor looks up each required view by id, checks its type and assigns it to the
 * matching package-visible field. unbind nulls the stored target before clearing the fields, so a
 * second call throws.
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

import com.torratix.dtcommon.ui.view.MiddleEntryView;
import com.torratix.main.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what marks the bindings as cleared.
   */
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type, naming the field from the quoted text.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'mIvUserIcon'", ImageView.class);
    target.mTvLoginAndReg = Utils.findRequiredViewAsType(source, R.id.tv_loginAndReg, "field 'mTvLoginAndReg'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mEntryGreenShop = Utils.findRequiredViewAsType(source, R.id.entry_green_shop, "field 'mEntryGreenShop'", MiddleEntryView.class);
    target.mEntryCarbonTask = Utils.findRequiredViewAsType(source, R.id.entry_carbon_task, "field 'mEntryCarbonTask'", MiddleEntryView.class);
    target.mTvUnLoginDes = Utils.findRequiredViewAsType(source, R.id.tv_unLoginDes, "field 'mTvUnLoginDes'", TextView.class);
    target.mIvCarbon = Utils.findRequiredViewAsType(source, R.id.iv_carbon, "field 'mIvCarbon'", ImageView.class);
    target.mRecyMore = Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'mRecyMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mTvLoginAndReg = null;
    target.mTvSign = null;
    target.mEntryGreenShop = null;
    target.mEntryCarbonTask = null;
    target.mTvUnLoginDes = null;
    target.mIvCarbon = null;
    target.mRecyMore = null;
  }
}
