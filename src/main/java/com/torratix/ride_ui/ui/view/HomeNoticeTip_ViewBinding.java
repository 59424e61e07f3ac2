/*
 * Fills and clears the header field of a HomeNoticeTip by finding the view_header view under a
 * source view.
 */
package com.torratix.ride_ui.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;

public class HomeNoticeTip_ViewBinding implements Unbinder {
  public HomeNoticeTip target;

  @UiThread
  public HomeNoticeTip_ViewBinding(HomeNoticeTip target) {
    // With one argument, the tip itself is both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public HomeNoticeTip_ViewBinding(HomeNoticeTip target, View source) {
    this.target = target;

    // Throws if no view with this id is found; no cast is needed because header is a plain View.
    target.header = Utils.findRequiredView(source, R.id.view_header, "field 'header'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeTip target = this.target;
    // Target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
