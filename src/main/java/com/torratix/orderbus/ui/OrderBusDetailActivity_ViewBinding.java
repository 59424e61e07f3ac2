/*
 * Binds the activity's view fields to the views in a layout through ButterKnife's Unbinder
 * contract. The constructor looks each view up by its R.id in the source view, which defaults to
 * the window's decor view, checks it against the expected type and stores it in the matching
 * public field. unbind reverses this by nulling every field and dropping the target reference, so
 * a second unbind call throws.
 */
package com.torratix.orderbus.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.orderbus.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;

import butterknife.internal.Utils;

public class OrderBusDetailActivity_ViewBinding implements Unbinder {
  public OrderBusDetailActivity target;

  @UiThread
  public OrderBusDetailActivity_ViewBinding(OrderBusDetailActivity target) {
    // The one-argument form searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusDetailActivity_ViewBinding(OrderBusDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the helper throw,
    // using the field-name text in its message.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvUpPoi = Utils.findRequiredViewAsType(source, R.id.tv_up_poi, "field 'mTvUpPoi'", TextView.class);
    target.mRlUpPoi = Utils.findRequiredViewAsType(source, R.id.rl_up_poi, "field 'mRlUpPoi'", RelativeLayout.class);
    target.mTvDownPoi = Utils.findRequiredViewAsType(source, R.id.tv_down_poi, "field 'mTvDownPoi'", TextView.class);
    target.mRlDownPoi = Utils.findRequiredViewAsType(source, R.id.rl_down_poi, "field 'mRlDownPoi'", RelativeLayout.class);
    target.mTvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'mTvUpTime'", TextView.class);
    target.mRlUpTime = Utils.findRequiredViewAsType(source, R.id.rl_up_time, "field 'mRlUpTime'", RelativeLayout.class);
    target.mTvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'mTvDownTime'", TextView.class);
    target.mRlDownTime = Utils.findRequiredViewAsType(source, R.id.rl_down_time, "field 'mRlDownTime'", RelativeLayout.class);
    target.mTvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'mTvBackTime'", TextView.class);
    target.mRlBackTime = Utils.findRequiredViewAsType(source, R.id.rl_back_time, "field 'mRlBackTime'", RelativeLayout.class);
    target.mDstvSubmit = Utils.findRequiredViewAsType(source, R.id.dstv_submit, "field 'mDstvSubmit'", DtShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusDetailActivity target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIfvBack = null;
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
    target.mDstvSubmit = null;
  }
}
