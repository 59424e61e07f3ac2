/*
 * Butter Knife binding that fills NearbyView's six view fields, including the map background
 * layout, from the source view by id and clears them again on unbind.
 */
package com.torratix.ride_ui.ui.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;

public class NearbyView_ViewBinding implements Unbinder {
  public NearbyView target;

  @UiThread
  public NearbyView_ViewBinding(NearbyView target) {
    // Uses the view itself as the source, which suits a view that is its own root.
    this(target, target);
  }

  @UiThread
  public NearbyView_ViewBinding(NearbyView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, and the AsType variants also check the view's class,
    // so a mismatched layout fails at bind time, not on first use.
    target.mMapContainer = Utils.findRequiredView(source, R.id.layout_map, "field 'mMapContainer'");
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch_map, "field 'llSwitch'", LinearLayout.class);
    target.tvMapType = Utils.findRequiredViewAsType(source, R.id.tv_map_type, "field 'tvMapType'", TextView.class);
    target.tvMormalBus = Utils.findRequiredViewAsType(source, R.id.tv_normal_bus, "field 'tvMormalBus'", TextView.class);
    target.ivSmart = Utils.findRequiredViewAsType(source, R.id.smart_bg, "field 'ivSmart'", ImageView.class);
    target.mMapBg = Utils.findRequiredViewAsType(source, R.id.map_bg, "field 'mMapBg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyView target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapContainer = null;
    target.llSwitch = null;
    target.tvMapType = null;
    target.tvMormalBus = null;
    target.ivSmart = null;
    target.mMapBg = null;
  }
}
