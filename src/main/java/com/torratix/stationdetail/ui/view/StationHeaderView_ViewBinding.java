/*
 * Sets StationHeaderView's five view fields from the views with matching ids under a source view,
 * and nulls them again on unbind so the target no longer holds them. The one-argument constructor
 * searches the target itself.
 */
package com.torratix.stationdetail.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.stationdetail.R;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class StationHeaderView_ViewBinding implements Unbinder {
  public StationHeaderView target;

  @UiThread
  public StationHeaderView_ViewBinding(StationHeaderView target) {
    this(target, target);
  }

  @UiThread
  public StationHeaderView_ViewBinding(StationHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // provide all five views with these types.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mIfvComeHere = Utils.findRequiredViewAsType(source, R.id.ifv_come_here, "field 'mIfvComeHere'", IconFontView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistance'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
    target.mTvComeHere = Utils.findRequiredViewAsType(source, R.id.tv_come_here, "field 'mTvComeHere'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationHeaderView target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIfvComeHere = null;
    target.mDistance = null;
    target.mNumber = null;
    target.mTvComeHere = null;
  }
}
