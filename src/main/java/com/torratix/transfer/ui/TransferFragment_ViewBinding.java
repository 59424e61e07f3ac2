/*
 * Binds TransferFragment's six view fields to views found by id under a given root view, and
 * clears them again on unbind.
 */
package com.torratix.transfer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torratix.transfer.R;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;
import com.torratix.ui.iconfont.IconFontView;

public class TransferFragment_ViewBinding implements Unbinder {
  public TransferFragment target;

  @UiThread
  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all six.
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_headerRight, "field 'mTvHeaderRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mStartAndEndPointsView = Utils.findRequiredViewAsType(source, R.id.startAndEndPointsView, "field 'mStartAndEndPointsView'", StartAndEndPointsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFragment target = this.target;
    if (target == null) {
      // A second unbind lands here because the first one nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment's view fields are null, which its null checks on mTvHeaderRight,
    // mIfvBack and mStartAndEndPointsView allow for.
    target.mTvHeaderRight = null;
    target.mRecyclerView = null;
    target.mTvHeaderTitle = null;
    target.mIfvBack = null;
    target.mViewDivider = null;
    target.mStartAndEndPointsView = null;
  }
}
