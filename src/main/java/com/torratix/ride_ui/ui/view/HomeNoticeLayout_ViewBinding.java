/*
 * Fills and clears the indicator and marquee fields of a HomeNoticeLayout by finding home_notice
 * and marqueeLayout under a source view and casting each to its type.
 */
package com.torratix.ride_ui.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MarqueeHomeLayout;
import com.torratix.ride_ui.R;

public class HomeNoticeLayout_ViewBinding implements Unbinder {
  public HomeNoticeLayout target;

  @UiThread
  public HomeNoticeLayout_ViewBinding(HomeNoticeLayout target) {
    // With one argument, the layout serves as both the target and the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public HomeNoticeLayout_ViewBinding(HomeNoticeLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so a layout missing
    // either child fails while it is being built.
    target.mHomeNoticeView = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'mHomeNoticeView'", HomeNoticeView.class);
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'mMarqueeLayout'", MarqueeHomeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeLayout target = this.target;
    // Target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are set to null so the layout no longer holds its child views.
    target.mHomeNoticeView = null;
    target.mMarqueeLayout = null;
  }
}
