/*
 * Binds GuideActivity's guideView field from its layout and clears it on unbind. The one-argument
 * constructor searches the window's decor view, and the lookup throws if the view is missing or of
 * another type. A second unbind throws IllegalStateException.
 */
package com.torratix.guide.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.guide.R;
import com.torratix.guide.ui.view.GuideView;


public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", GuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideView = null;
  }
}
