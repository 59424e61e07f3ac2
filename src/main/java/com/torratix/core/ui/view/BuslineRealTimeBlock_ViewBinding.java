/*
 * Binds the four views of BuslineRealTimeBlock to its fields and sends debounced taps on the tip
 * icon to its no-argument onViewClicked. unbind clears the fields and the tip listener.
 */
package com.torratix.core.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class BuslineRealTimeBlock_ViewBinding implements Unbinder {
  private BuslineRealTimeBlock target;

  private View tipView;

  @UiThread
  public BuslineRealTimeBlock_ViewBinding(BuslineRealTimeBlock target) {
    this(target, target);
  }

  @UiThread
  public BuslineRealTimeBlock_ViewBinding(final BuslineRealTimeBlock target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mTvStopCount = Utils.findRequiredViewAsType(source, R.id.tv_stop_count, "field 'mTvStopCount'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip' and method 'onViewClicked'");
    target.mIvTip = Utils.castView(view, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineRealTimeBlock target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStopCount = null;
    target.mTvDistance = null;
    target.mIvSign = null;
    target.mIvTip = null;

    tipView.setOnClickListener(null);
    tipView = null;
  }
}
