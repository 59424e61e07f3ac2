/*
 * Attaches ButterKnife debouncing click listeners to the delete and login views of a
 * HomeUnLoginTipView, and both listeners call its onViewClicked. Only the two views are kept, so
 * that unbind can detach their listeners; no fields of the target are assigned.
 */
package com.torratix.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.main.R;

public class HomeUnLoginTipView_ViewBinding implements Unbinder {
  private HomeUnLoginTipView target;

  /**
   * Kept only so that unbind can remove the listener. loginView plays the same role for the login
   * text.
   */
  private View deleteView;

  private View loginView;

  @UiThread
  public HomeUnLoginTipView_ViewBinding(HomeUnLoginTipView target) {
    this(target, target);
  }

  @UiThread
  public HomeUnLoginTipView_ViewBinding(final HomeUnLoginTipView target, View source) {
    this.target = target;

    View view;
    // The view is not stored in the target. The description string only names the method in the
    // lookup error.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous class that holds the final target.
    deleteView.setOnClickListener(null);
    deleteView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
