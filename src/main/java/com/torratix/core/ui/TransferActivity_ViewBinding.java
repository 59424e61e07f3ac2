/*
 * Looks up the seven views of TransferActivity by id in a given root view, assigns them to its
 * fields and clears them again on unbind. Each lookup passes the id, a field description and the
 * expected class. The views must already exist when binding runs, and unbind may be called only
 * once per binding.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.d;

import com.torratix.core.R;
import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.dtcommon.ui.view.MultiStateView;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    target.mIvBack = d.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHeaderTitle = d.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mHtvFast = d.b(source, R.id.htv_fast, "field 'mHtvFast'", HeaderTabView.class);
    target.mHtvLessTrans = d.b(source, R.id.htv_lessTrans, "field 'mHtvLessTrans'", HeaderTabView.class);
    target.mHtvLessWalk = d.b(source, R.id.htv_lessWalk, "field 'mHtvLessWalk'", HeaderTabView.class);
    target.mStateView = d.b(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mRecyTrans = d.b(source, R.id.recy_trans, "field 'mRecyTrans'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHeaderTitle = null;
    target.mHtvFast = null;
    target.mHtvLessTrans = null;
    target.mHtvLessWalk = null;
    target.mStateView = null;
    target.mRecyTrans = null;
  }
}
