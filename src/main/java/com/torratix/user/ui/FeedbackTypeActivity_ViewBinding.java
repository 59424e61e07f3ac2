/*
 * Binds FeedbackTypeActivity's back icon, title and content frame by id from a source view, by
 * default the window's decor view, and clears them in unbind.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.ui.iconfont.IconFontView;
import com.torratix.user.R;

public class FeedbackTypeActivity_ViewBinding implements Unbinder {
  private FeedbackTypeActivity target;

  @UiThread
  public FeedbackTypeActivity_ViewBinding(FeedbackTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackTypeActivity_ViewBinding(FeedbackTypeActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type, or it throws an error
    // naming the field.
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind a second time throws instead of clearing fields
    // again.
    this.target = null;

    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mFlContent = null;
  }
}
