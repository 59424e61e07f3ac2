/*
 * Assigns BuslineDetailActivity's twelve view fields from a root view in the constructor and nulls
 * all of them in unbind, in the same way as the binding for BusLineActivity. Each call passes the
 * resource id, a "field 'name'" label and the class the field expects. The ids and types here must
 * therefore match the activity's layout and its field declarations.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;
import com.torratix.core.ui.view.AutoAdjustRecyclerView;
import com.torratix.core.ui.view.BuslineDetailBottom;
import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.yq.animationlib.ValentineAnimation;

public class BuslineDetailActivity_ViewBinding implements Unbinder {
  private BuslineDetailActivity target;

  @UiThread
  public BuslineDetailActivity_ViewBinding(BuslineDetailActivity target) {
    // Uses the window's decor view as the root, so the layout containing these ids must already be
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuslineDetailActivity_ViewBinding(BuslineDetailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRlRight = Utils.b(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mIVRight = Utils.b(source, R.id.iv_right, "field 'mIVRight'", ImageView.class);
    target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mFlTop = Utils.b(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mFlRealTime = Utils.b(source, R.id.fl_real_time, "field 'mFlRealTime'", FrameLayout.class);
    // The id is spelled iv_route_acivity while the field is mIvRouteActivity; renaming either side
    // must keep the other in step.
    target.mIvRouteActivity = Utils.b(source, R.id.iv_route_acivity, "field 'mIvRouteActivity'", ImageView.class);
    target.mRecyclerView = Utils.b(source, R.id.recyclerView, "field 'mRecyclerView'", AutoAdjustRecyclerView.class);
    target.mStateView = Utils.b(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mMarqueeLayout = Utils.b(source, R.id.marqueeLayout, "field 'mMarqueeLayout'", MarqueeLayout.class);
    // ValentineAnimation, BuslineDetailBottom and the other custom types must match the classes
    // the layout inflates at these ids.
    target.mValentineAnimation = Utils.b(source, R.id.valentineAnimation, "field 'mValentineAnimation'", ValentineAnimation.class);
    target.mBuslineDetailBottom = Utils.b(source, R.id.buslineDetailBottom, "field 'mBuslineDetailBottom'", BuslineDetailBottom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call nulled target before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, every listed field is null, so activity code must not touch these views
    // after unbind.
    target.mIvBack = null;
    target.mRlRight = null;
    target.mIVRight = null;
    target.mTvHeaderTitle = null;
    target.mFlTop = null;
    target.mFlRealTime = null;
    target.mIvRouteActivity = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mMarqueeLayout = null;
    target.mValentineAnimation = null;
    target.mBuslineDetailBottom = null;
  }
}
