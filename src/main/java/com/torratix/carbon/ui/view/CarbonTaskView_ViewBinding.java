/*
 * Binds a CarbonTaskView's task list and title label to its fields, using the view itself as the
 * search root, and nulls both on unbind. Each lookup fails if its id is absent or the view is of
 * another class. unbind throws when called a second time.
 */
package com.torratix.carbon.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.carbon.R;

import butterknife.internal.Utils;

public class CarbonTaskView_ViewBinding implements Unbinder {
  public CarbonTaskView target;

  @UiThread
  public CarbonTaskView_ViewBinding(CarbonTaskView target) {
    this(target, target);
  }

  @UiThread
  public CarbonTaskView_ViewBinding(CarbonTaskView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonTaskView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
