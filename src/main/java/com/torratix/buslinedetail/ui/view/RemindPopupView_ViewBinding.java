/*
 * Binds a RemindPopupView to its layout. It finds the previous-station and close-reminder text
 * views under a source view, stores them in the target's fields, and routes clicks on the close
 * view to target.onViewClicked. unbind reverses all of this and may run only once; a second call
 * throws IllegalStateException.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemindPopupView_ViewBinding implements Unbinder {
  public RemindPopupView target;

  public View closeRemindView;

  @UiThread
  public RemindPopupView_ViewBinding(RemindPopupView target) {
    // Uses the target itself as the view tree to search, so both ids must be inside it.
    this(target, target);
  }

  @UiThread
  public RemindPopupView_ViewBinding(final RemindPopupView target, View source) {
    this.target = target;

    target.mTvPreStation = Utils.findRequiredViewAsType(source, R.id.tv_pre_station, "field 'mTvPreStation'", TextView.class);
    int tv_close_remind = R.id.tv_close_remind;
    // Looked up first as a plain View so the listener can be attached and the view kept for
    // unbind. The required lookup fails if the id is absent.
    View closeRemindView = Utils.findRequiredView(source, tv_close_remind, "field 'mTvCloseRemind' and method 'onViewClicked'");
    target.mTvCloseRemind = Utils.castView(closeRemindView, tv_close_remind, "field 'mTvCloseRemind'", TextView.class);
    this.closeRemindView = closeRemindView;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once for a quick
    // burst.
    closeRemindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, which the check above relies on.
    this.target = null;

    target.mTvPreStation = null;
    target.mTvCloseRemind = null;

    // Removing the listener stops a later tap from reaching a target whose fields are now null.
    closeRemindView.setOnClickListener(null);
    closeRemindView = null;
  }
}
