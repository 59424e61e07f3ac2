/*
 * Fills HeaderTabView's title, bottom indicator and point-badge fields by looking up their
 * required IDs under a source view, defaulting to the tab itself. unbind nulls those fields and
 * the stored target, and a second call throws.
 */
package com.torratix.dtcommon.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.R;
import com.torratix.ui.point.DtPointView;

import butterknife.internal.Utils;

public class HeaderTabView_ViewBinding implements Unbinder {
  public HeaderTabView target;

  @UiThread
  public HeaderTabView_ViewBinding(HeaderTabView target) {
    this(target, target);
  }

  @UiThread
  public HeaderTabView_ViewBinding(HeaderTabView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Bound without a type check because the field is declared as a plain View.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mDtPointView = Utils.findRequiredViewAsType(source, R.id.dtPointView, "field 'mDtPointView'", DtPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderTabView target = this.target;
    // The stored target is cleared before the fields, so only the first unbind gets past this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewBottom = null;
    target.mDtPointView = null;
  }
}
