/*
 * Binds a NoticeView's marquee layout to its field and clears that field again on unbind.
 */
package com.torratix.ride_ui.ui.view.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MarqueeHomeLayout;
import com.torratix.ride_ui.R;

public class NoticeView_ViewBinding implements Unbinder {
  private NoticeView target;

  @UiThread
  public NoticeView_ViewBinding(NoticeView target) {
    // Uses the target itself as the root view to search for the bound view.
    this(target, target);
  }

  @UiThread
  public NoticeView_ViewBinding(NoticeView target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a MarqueeHomeLayout; the quoted field
    // name appears in that error.
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'mMarqueeLayout'", MarqueeHomeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeView target = this.target;
    // A second unbind fails here because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeLayout = null;
  }
}
