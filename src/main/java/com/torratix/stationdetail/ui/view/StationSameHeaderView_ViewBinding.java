/*
 * Sets StationSameHeaderView's five view fields from the views with matching ids under a source
 * view, and nulls them on unbind so the view no longer holds them.
 */
package com.torratix.stationdetail.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.stationdetail.R;

import butterknife.internal.Utils;

public class StationSameHeaderView_ViewBinding implements Unbinder {
  public StationSameHeaderView target;

  @UiThread
  public StationSameHeaderView_ViewBinding(StationSameHeaderView target) {
    this(target, target);
  }

  @UiThread
  public StationSameHeaderView_ViewBinding(StationSameHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the inflated layout
    // must contain all five views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mNumberStation = Utils.findRequiredViewAsType(source, R.id.tv_number_station, "field 'mNumberStation'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistance'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mSwitchStation = Utils.findRequiredViewAsType(source, R.id.tv_switch_station, "field 'mSwitchStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSameHeaderView target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNumberStation = null;
    target.mDistance = null;
    target.mNumber = null;
    target.mSwitchStation = null;
  }
}
