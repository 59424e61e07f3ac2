/*
 * Binds CarbonFragment's five view fields by id from the given root view;
 * Utils.findRequiredViewAsType fails if a view is missing or has a different type. unbind clears
 * the same fields and can succeed once, since the target reference is cleared with them.
 */
package com.torratix.carbonlife.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.carbonlife.R;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.ui.iconfont.IconFontView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import butterknife.internal.Utils;

public class CarbonFragment_ViewBinding implements Unbinder {
  public CarbonFragment target;

  @UiThread
  public CarbonFragment_ViewBinding(CarbonFragment target, View source) {
    this.target = target;

    target.mFlWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebview'", FrameLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mIfvback = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvback'", IconFontView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlWebview = null;
    target.mStateView = null;
    target.mPtrFrame = null;
    target.mTvHeaderTitle = null;
    target.mIfvback = null;
  }
}
