/*
 * Binds AdvertActivity's views from a root view and wires clicks on the skip label and root layout
 * to onViewClicked, which tells them apart by id. The two clickable views are kept in fields so
 * unbind can remove their listeners. unbind also nulls every bound field and throws if called
 * twice.
 */
package com.torratix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.app.R;
import com.torratix.app.ui.view.SplashBottomView;

public class AdvertActivity_ViewBinding implements Unbinder {
  public AdvertActivity activity;

  /**
   * Kept only so unbind can clear its click listener.
   */
  public View skipClickView;

  public View rootClickView;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(final AdvertActivity activity, View source) {
    this.activity = activity;

    activity.mIvAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'mIvAdvert'", ImageView.class);
    // Each clickable view is found from the root, then cast with the field name in the error
    // message. It is then stored and given a debouncing listener that drops rapid repeat taps.
    View view = source;
    view = Utils.findRequiredView(view, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    activity.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", SplashBottomView.class);
    view = source;
    view = Utils.findRequiredView(view, R.id.rl_root, "field 'mRlRoot' and method 'onViewClicked'");
    activity.mRlRoot = Utils.castView(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.mAdInfo = Utils.findRequiredViewAsType(source, R.id.ad_info, "field 'mAdInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertActivity target = this.activity;
    // Clearing the activity field first makes a second unbind throw instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    target.mIvAdvert = null;
    target.mTvSkip = null;
    target.mIvTip = null;
    target.mRlRoot = null;
    target.mAdInfo = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    skipClickView.setOnClickListener(null);
    skipClickView = null;

    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
