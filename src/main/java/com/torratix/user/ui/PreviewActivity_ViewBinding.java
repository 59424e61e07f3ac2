/*
 * Binds PreviewActivity's counter, save, cancel and pager views by id, and clears them in
 * unbind(), which may run only once.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.user.R;
import com.torratix.user.adapter.PreviewViewPager;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Searches from the window's decor view, so all four ids must be present in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type.
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", PreviewViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSave = null;
    target.mTvPosition = null;
    target.mTvCancel = null;
    target.mViewPager = null;
  }
}
