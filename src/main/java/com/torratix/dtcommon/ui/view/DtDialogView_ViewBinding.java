/*
 * Wires a dialog view's title, message, cancel button, divider and confirm button into its fields,
 * and sends clicks on both buttons to its onViewClicked method. unbind undoes both steps. The
 * constructor needs a view tree that already holds every id, because each lookup fails if one is
 * missing.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DtDialogView_ViewBinding implements Unbinder {
  public DtDialogView target;

  /**
   * Kept so unbind can detach the cancel button's click listener after the target's own field is
   * cleared.
   */
  public View tvCancelView;

  public View tvSureView;

  @UiThread
  public DtDialogView_ViewBinding(DtDialogView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public DtDialogView_ViewBinding(final DtDialogView target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    // Throws IllegalStateException with this description if the id is absent. The view is looked
    // up once and reused for both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_divider, "field 'mBottomDivider'", DTDivider.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    // Both buttons call the same target method, which receives the clicked view.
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
    DtDialogView target = this.target;
    // A second unbind call fails here instead of reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
    target.mTvCancel = null;
    target.mBottomDivider = null;
    target.mTvSure = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
