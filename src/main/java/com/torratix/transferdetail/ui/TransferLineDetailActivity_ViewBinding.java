/*
 * Binds the activity's seven view fields to views found by id under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as that root. Each lookup is
 * required, so a missing or wrongly typed view fails during binding rather than later. unbind
 * nulls every field and the stored activity, and a second call throws IllegalStateException.
 */
package com.torratix.transferdetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.transferdetail.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.indicator.IndicatorView;

import butterknife.internal.Utils;

public class TransferLineDetailActivity_ViewBinding implements Unbinder {
  public TransferLineDetailActivity activity;

  @UiThread
  public TransferLineDetailActivity_ViewBinding(TransferLineDetailActivity target) {
    // The decor view is the window's top-level view, so it contains every view inflated from the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferLineDetailActivity_ViewBinding(TransferLineDetailActivity activity, View source) {
    this.activity = activity;

    activity.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    activity.mIfvRight = Utils.findRequiredViewAsType(source, R.id.ifv_right, "field 'mIfvRight'", IconFontView.class);
    activity.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    activity.mItemRv = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mItemRv'", RecyclerView.class);
    activity.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'mIndicatorView'", IndicatorView.class);
    activity.mTransferRv = Utils.findRequiredViewAsType(source, R.id.recy_transfer, "field 'mTransferRv'", RecyclerView.class);
    activity.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferLineDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored activity before the fields is what makes a repeated unbind hit the check
    // above.
    this.activity = null;

    activity.mIfvBack = null;
    activity.mIfvRight = null;
    activity.mTvHeaderTitle = null;
    activity.mItemRv = null;
    activity.mIndicatorView = null;
    activity.mTransferRv = null;
    activity.mIvRefresh = null;
  }
}
