/*
 * Binds BuslineDetailBottom's five controls to its fields, sends their clicks to onViewClicked,
 * and undoes both on unbind. The constructor looks up each id in the source view, casts it to the
 * field's type and keeps the view so unbind can remove its click listener. The calls must come in
 * order: construct once, then unbind once, since a second unbind throws.
 */
package com.torratix.core.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class BuslineDetailBottom_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where it also serves as the marker that bindings are gone.
   */
  private BuslineDetailBottom target;

  private View transferView;

  private View refreshView;

  private View busPayView;

  private View remindView;

  private View commitErrorView;

  @UiThread
  public BuslineDetailBottom_ViewBinding(BuslineDetailBottom target) {
    // The target serves as its own source, so ids are searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public BuslineDetailBottom_ViewBinding(final BuslineDetailBottom target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is missing, so
    // the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "field 'mTvTransfer' and method 'onViewClicked'");
    target.mTvTransfer = Utils.castView(view, R.id.tv_transfer, "field 'mTvTransfer'", TextView.class);
    transferView = view;
    // The debouncing listener suppresses a rapid second click. It passes the clicked view on, so
    // onViewClicked can dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bus_pay, "field 'mIvBusPay' and method 'onViewClicked'");
    target.mIvBusPay = Utils.castView(view, R.id.iv_bus_pay, "field 'mIvBusPay'", ImageView.class);
    busPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onViewClicked'");
    target.mTvRemind = Utils.castView(view, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_error, "field 'mTvCommitError' and method 'onViewClicked'");
    target.mTvCommitError = Utils.castView(view, R.id.tv_commit_error, "field 'mTvCommitError'", TextView.class);
    commitErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailBottom target = this.target;
    // Because the target field doubles as the bound flag, a second unbind fails here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTransfer = null;
    target.mTvRefresh = null;
    target.mIvBusPay = null;
    target.mTvRemind = null;
    target.mTvCommitError = null;

    // Removing the listeners means the views no longer hold callbacks into the unbound target.
    transferView.setOnClickListener(null);
    transferView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    busPayView.setOnClickListener(null);
    busPayView = null;
    remindView.setOnClickListener(null);
    remindView = null;
    commitErrorView.setOnClickListener(null);
    commitErrorView = null;
  }
}
