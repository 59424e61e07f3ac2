/*
 * Finds the two tip images inside HomeNearbyStopTip, using the view itself as the root when none
 * is given, and clears them again on unbind.
 */
package com.torratix.main.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.main.R;

import butterknife.internal.Utils;

/**
 * HomeNearbyStopTip_ViewBinding
 * packageName：com.torratix.main.ui
 */
public class HomeNearbyStopTip_ViewBinding implements Unbinder {

  public HomeNearbyStopTip target;

  @UiThread
  public HomeNearbyStopTip_ViewBinding(HomeNearbyStopTip target) {
    this(target, target);
  }

  @UiThread
  public HomeNearbyStopTip_ViewBinding(HomeNearbyStopTip target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id, or holds a view other than an
    // ImageView there, throws during construction.
    target.mNearbyStopTip = Utils.findRequiredViewAsType(source, R.id.nearby_stop_tip, "field 'mNearbyStopTip'", ImageView.class);
    target.mNearbyDeleteTip = Utils.findRequiredViewAsType(source, R.id.nearby_delete_tip, "field 'mNearbyDeleteTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNearbyStopTip target = this.target;
    // Guards against a repeated unbind, which would find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearbyStopTip = null;
    target.mNearbyDeleteTip = null;
  }
}
