/*
 * Finds the back icon and the header title in the activity's view tree, using the window's decor
 * view unless another root is given, and assigns them to the activity's fields. The lookup fails
 * if either view is missing or has the wrong type. unbind clears both fields and can run only
 * once; a second call throws IllegalStateException.
 */
package com.torratix.transferdetail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.transferdetail.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class WalkOrRideNaviActivity_ViewBinding implements Unbinder {
  public WalkOrRideNaviActivity target;

  @UiThread
  public WalkOrRideNaviActivity_ViewBinding(WalkOrRideNaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkOrRideNaviActivity_ViewBinding(WalkOrRideNaviActivity target, View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkOrRideNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the next call sees null and throws.
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
  }
}
