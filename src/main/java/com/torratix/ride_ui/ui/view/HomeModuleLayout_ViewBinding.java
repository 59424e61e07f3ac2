/*
 * Fills and clears the homeModuleView field of a HomeModuleLayout by finding the home_module view
 * under a source view and casting it.
 */
package com.torratix.ride_ui.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;

public class HomeModuleLayout_ViewBinding implements Unbinder {
  public HomeModuleLayout target;

  @UiThread
  public HomeModuleLayout_ViewBinding(HomeModuleLayout target) {
    // With one argument, the layout serves as both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public HomeModuleLayout_ViewBinding(HomeModuleLayout target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a HomeModuleView.
    target.homeModuleView = Utils.findRequiredViewAsType(source, R.id.home_module, "field 'homeModuleView'", HomeModuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeModuleLayout target = this.target;
    // Target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeModuleView = null;
  }
}
