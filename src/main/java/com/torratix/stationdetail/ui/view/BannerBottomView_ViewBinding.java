/*
 * Sets BannerBottomView's pager and indicator fields from the views with matching ids under a
 * source view, and clears them again on unbind. The one-argument constructor searches the target
 * itself.
 */
package com.torratix.stationdetail.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.torratix.stationdetail.R;
import com.torratix.ui.indicator.IndicatorView;

import butterknife.internal.Utils;

public class BannerBottomView_ViewBinding implements Unbinder {
  public BannerBottomView target;

  @UiThread
  public BannerBottomView_ViewBinding(BannerBottomView target) {
    this(target, target);
  }

  @UiThread
  public BannerBottomView_ViewBinding(BannerBottomView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views.
    target.rideAdViewPager = Utils.findRequiredViewAsType(source, R.id.ride_ad_view_pager, "field 'rideAdViewPager'", ViewPager.class);
    target.rideAdIndicator = Utils.findRequiredViewAsType(source, R.id.ride_ad_indicator, "field 'rideAdIndicator'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerBottomView target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rideAdViewPager = null;
    target.rideAdIndicator = null;
  }
}
