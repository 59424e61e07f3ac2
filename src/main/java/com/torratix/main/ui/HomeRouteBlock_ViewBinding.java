/*
 * Looks up twelve views of a HomeRouteBlock by resource id and assigns them to its fields,
 * checking each view's type. unbind nulls those fields again. No listeners are attached here; the
 * block installs its own listeners after binding.
 */
package com.torratix.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.main.R;

public class HomeRouteBlock_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private HomeRouteBlock target;

  @UiThread
  public HomeRouteBlock_ViewBinding(HomeRouteBlock target) {
    // Uses the block itself as the lookup root, so the ids must be inside its inflated layout.
    this(target, target);
  }

  @UiThread
  public HomeRouteBlock_ViewBinding(HomeRouteBlock target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
    // string names the field in that error.
    target.mIvRouteFavourit = Utils.findRequiredViewAsType(source, R.id.iv_routeFavourit, "field 'mIvRouteFavourit'", ImageView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'mTvArrive'", TextView.class);
    target.mTvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    target.mTvStationCount = Utils.findRequiredViewAsType(source, R.id.tv_station_count, "field 'mTvStationCount'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mRlCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'mRlCount'", RelativeLayout.class);
    target.mTvBusline = Utils.findRequiredViewAsType(source, R.id.tv_busline, "field 'mTvBusline'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", RelativeLayout.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arriveTime, "field 'mTvArriveTime'", TextView.class);
    target.mTvNextStation = Utils.findRequiredViewAsType(source, R.id.tv_nextStation, "field 'mTvNextStation'", TextView.class);
    // mRlRoot is bound last. The block attaches its click listener to it only after the whole
    // binding returns.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRouteBlock target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any further unbind fails at the check above.
    this.target = null;

    target.mIvRouteFavourit = null;
    target.mTvNo = null;
    target.mTvArrive = null;
    target.mTvStop = null;
    target.mTvStationCount = null;
    target.mTvDistance = null;
    target.mRlCount = null;
    target.mTvBusline = null;
    target.mLlTop = null;
    target.mTvArriveTime = null;
    target.mTvNextStation = null;
    target.mRlRoot = null;
  }
}
