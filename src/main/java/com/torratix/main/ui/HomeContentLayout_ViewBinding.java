/*
 * Assigns HomeContentLayout's five bound view fields by id from a source view and clears them
 * again on unbind. The constructor must run after the layout has been inflated, and unbind may be
 * called only once.
 */
package com.torratix.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.main.R;

public class HomeContentLayout_ViewBinding implements Unbinder {
  private HomeContentLayout target;

  @UiThread
  public HomeContentLayout_ViewBinding(HomeContentLayout target) {
    // Uses the target itself as the source, since the layout is inflated into this view.
    this(target, target);
  }

  @UiThread
  public HomeContentLayout_ViewBinding(HomeContentLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'mMarqueeLayout'", MarqueeLayout.class);
    target.mHomeUnLoginTip = Utils.findRequiredViewAsType(source, R.id.homeUnLoginTip, "field 'mHomeUnLoginTip'", HomeUnLoginTipView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentLayout target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeLayout = null;
    target.mHomeUnLoginTip = null;
    target.mRecyclerView = null;
    target.mSwipe = null;
    target.mStateView = null;
  }
}
