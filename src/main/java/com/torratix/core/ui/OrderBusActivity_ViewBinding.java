/*
 * Fills and clears the three view fields of an OrderBusActivity. The one-argument constructor
 * searches the activity's window decor view, and each lookup passes the view id, a field
 * description and the expected class to Utils.b.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class OrderBusActivity_ViewBinding implements Unbinder {
  private OrderBusActivity target;

  @UiThread
  public OrderBusActivity_ViewBinding(OrderBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusActivity_ViewBinding(OrderBusActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mBtnStartOrderBus = Utils.b(source, R.id.btn_start_order_bus, "field 'mBtnStartOrderBus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHeaderTitle = null;
    target.mBtnStartOrderBus = null;
  }
}
