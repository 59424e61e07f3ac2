/*
 * Fills BuslineDetailBottom's four view fields and routes remind and refresh taps to its
 * onViewClicked through ButterKnife's debouncing listener. The one-argument form searches the bar
 * itself, since its layout is inflated into it. The two clickable views are kept so unbind can
 * detach their listeners as well as clear the fields.
 */
package com.torratix.buslinedetail.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuslineDetailBottom_ViewBinding implements Unbinder {
  public BuslineDetailBottom target;

  public View remindClickView;

  public View refreshClickView;

  @UiThread
  public BuslineDetailBottom_ViewBinding(BuslineDetailBottom target) {
    this(target, target);
  }

  @UiThread
  public BuslineDetailBottom_ViewBinding(final BuslineDetailBottom target, View source) {
    this.target = target;

    target.mPayView = Utils.findRequiredView(source, R.id.dpv_bg, "field 'mPayView'");
    View view;
    // One lookup serves both the field and the click wiring, so its error message names both the
    // field and the method; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'mIvRemind' and method 'onViewClicked'");
    target.mIvRemind = Utils.castView(view, R.id.tv_remind, "field 'mIvRemind'", ImageView.class);
    remindClickView = view;
    // Both listeners call the same method, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.mIfvIcon = Utils.findRequiredViewAsType(source, R.id.ifv_icon, "field 'mIfvIcon'", IconFontView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayView = null;
    target.mIvRemind = null;
    target.mIfvIcon = null;
    target.mTvRefresh = null;

    // Removing the listeners stops the views from calling into the bar after unbind, when its
    // fields are already null.
    remindClickView.setOnClickListener(null);
    remindClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
