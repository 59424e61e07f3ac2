/*
 * Butter Knife binding that fills NearbyTestView's five view fields from the source view by id and
 * clears them again on unbind.
 */
package com.torratix.ride_ui.ui.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ride_ui.R;

public class NearbyTestView_ViewBinding implements Unbinder {
  public NearbyTestView target;

  @UiThread
  public NearbyTestView_ViewBinding(NearbyTestView target) {
    // Uses the view itself as the source, which suits a view that is its own root.
    this(target, target);
  }

  @UiThread
  public NearbyTestView_ViewBinding(NearbyTestView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the AsType variants also check the class,
    // so a wrong layout fails at bind time.
    target.mMapContainer = Utils.findRequiredView(source, R.id.layout_map, "field 'mMapContainer'");
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch_map, "field 'llSwitch'", LinearLayout.class);
    target.tvMapType = Utils.findRequiredViewAsType(source, R.id.tv_map_type, "field 'tvMapType'", TextView.class);
    target.tvMormalBus = Utils.findRequiredViewAsType(source, R.id.tv_normal_bus, "field 'tvMormalBus'", TextView.class);
    target.ivSmart = Utils.findRequiredViewAsType(source, R.id.smart_bg, "field 'ivSmart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyTestView target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapContainer = null;
    target.llSwitch = null;
    target.tvMapType = null;
    target.tvMormalBus = null;
    target.ivSmart = null;
  }
}
