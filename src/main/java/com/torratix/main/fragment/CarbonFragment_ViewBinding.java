/*
 * Binds the three views that CarbonFragment needs from the inflated layout onto its fields, and
 * unbind clears them.
 */
package com.torratix.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.main.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarbonFragment_ViewBinding implements Unbinder {
  private CarbonFragment target;

  @UiThread
  public CarbonFragment_ViewBinding(CarbonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is the wrong type.
    target.mFlWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebview'", FrameLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.mFlWebview = null;
    target.mStateView = null;
    target.mPtrFrame = null;
  }
}
