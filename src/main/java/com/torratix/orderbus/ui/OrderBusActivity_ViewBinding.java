/*
 * Binder for OrderBusActivity that finds the back icon, header title and start button under a root
 * view and stores them in the activity's fields; unbind nulls those fields and the target.
 */
package com.torratix.orderbus.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.orderbus.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

public class OrderBusActivity_ViewBinding implements Unbinder {
  public OrderBusActivity target;

  @UiThread
  public OrderBusActivity_ViewBinding(OrderBusActivity target) {
    // Uses the window's decor view as the root, so all three ids are searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusActivity_ViewBinding(OrderBusActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, and its message names the field it fills.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mDstvStartOrderBus = Utils.findRequiredViewAsType(source, R.id.dstv_start_order_bus, "field 'mDstvStartOrderBus'", DtShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusActivity target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mDstvStartOrderBus = null;
  }
}
