/*
 * Butter Knife binding for NewMessageItemView. It looks up six child views by id under the given
 * source and stores them in the view's fields, and unbind clears those fields once.
 */
package com.torratix.message.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.message.R;

public class NewMessageItemView_ViewBinding implements Unbinder {
  private NewMessageItemView target;

  @UiThread
  public NewMessageItemView_ViewBinding(NewMessageItemView target) {
    // The item view is its own lookup root, because its children were inflated directly into it.
    this(target, target);
  }

  @UiThread
  public NewMessageItemView_ViewBinding(NewMessageItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a mismatch with
    // item_new_message fails at bind time.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The divider is only shown or hidden, so it is bound as a plain View with no type check.
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageItemView target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mIvRedPoint = null;
    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mTvTime = null;
    target.mViewDivide = null;
  }
}
