/*
 * Connects the thirteen view fields of OrderBusDetailActivity to views looked up by id under a
 * root view, and disconnects them again. The one-argument constructor uses the window's decor view
 * as that root; the two-argument one accepts any root, keeps the target and fills each field
 * through Utils.b, passing the id, a label naming the field and the expected class. unbind first
 * clears the stored target, so a second call throws, and then nulls each field; after that the
 * activity must not use its views.
 */
package com.torratix.core.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.core.R;

public class OrderBusDetailActivity_ViewBinding implements Unbinder {
  private OrderBusDetailActivity target;

  @UiThread
  public OrderBusDetailActivity_ViewBinding(OrderBusDetailActivity target) {
    // The decor view holds the whole window's content, so every id in the layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusDetailActivity_ViewBinding(OrderBusDetailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.b(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHeaderTitle = Utils.b(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvUpPoi = Utils.b(source, R.id.tv_up_poi, "field 'mTvUpPoi'", TextView.class);
    target.mRlUpPoi = Utils.b(source, R.id.rl_up_poi, "field 'mRlUpPoi'", RelativeLayout.class);
    target.mTvDownPoi = Utils.b(source, R.id.tv_down_poi, "field 'mTvDownPoi'", TextView.class);
    target.mRlDownPoi = Utils.b(source, R.id.rl_down_poi, "field 'mRlDownPoi'", RelativeLayout.class);
    target.mTvUpTime = Utils.b(source, R.id.tv_up_time, "field 'mTvUpTime'", TextView.class);
    target.mRlUpTime = Utils.b(source, R.id.rl_up_time, "field 'mRlUpTime'", RelativeLayout.class);
    target.mTvDownTime = Utils.b(source, R.id.tv_down_time, "field 'mTvDownTime'", TextView.class);
    target.mRlDownTime = Utils.b(source, R.id.rl_down_time, "field 'mRlDownTime'", RelativeLayout.class);
    target.mTvBackTime = Utils.b(source, R.id.tv_back_time, "field 'mTvBackTime'", TextView.class);
    target.mRlBackTime = Utils.b(source, R.id.rl_back_time, "field 'mRlBackTime'", RelativeLayout.class);
    target.mBtnSubmit = Utils.b(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusDetailActivity target = this.target;
    // Makes unbind single-use: the target is cleared before the fields, so any later call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field filled in the constructor, one for one.
    target.mIvBack = null;
    target.mTvHeaderTitle = null;
    target.mTvUpPoi = null;
    target.mRlUpPoi = null;
    target.mTvDownPoi = null;
    target.mRlDownPoi = null;
    target.mTvUpTime = null;
    target.mRlUpTime = null;
    target.mTvDownTime = null;
    target.mRlDownTime = null;
    target.mTvBackTime = null;
    target.mRlBackTime = null;
    target.mBtnSubmit = null;
  }
}
