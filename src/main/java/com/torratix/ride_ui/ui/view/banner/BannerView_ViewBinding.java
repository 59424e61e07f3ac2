/*
 * Assigns BannerView's pager and indicator fields from views found by id, and clears them again on
 * unbind. The one-argument constructor uses the target view itself as the lookup source.
 */
package com.torratix.ride_ui.ui.view.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;
import com.torratix.ui.indicator.IndicatorView;


public class BannerView_ViewBinding implements Unbinder {
    public BannerView target;

    @UiThread
    public BannerView_ViewBinding(BannerView target) {
        this(target, target);
    }

    @UiThread
    public BannerView_ViewBinding(BannerView target, View source) {
        this.target = target;

        // The string names the field in the exception thrown when the id is missing or the view
        // has the wrong type.
        target.rideAdViewPager = Utils.findRequiredViewAsType(source, R.id.ride_ad_view_pager, "field 'rideAdViewPager'", ViewPager.class);
        target.rideAdIndicator = Utils.findRequiredViewAsType(source, R.id.ride_ad_indicator, "field 'rideAdIndicator'", IndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind finds null and throws
        // instead of silently repeating.
        this.target = null;

        target.rideAdViewPager = null;
        target.rideAdIndicator = null;
    }
}
