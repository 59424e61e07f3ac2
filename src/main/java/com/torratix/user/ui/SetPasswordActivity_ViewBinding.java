/*
 * Finds this activity's views in its layout, assigns them to the activity's fields, and routes
 * clicks on the login and back views to onViewClicked through debouncing listeners. unbind
 * reverses this: it clears the fields, removes both listeners and drops the target. A second
 * unbind throws.
 */
package com.torratix.user.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null only while bound, and unbind uses null to detect a repeat call.
   */
  public SetPasswordActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  public View lvLoginView;

  public View ifvBackView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // The decor view is used as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, and puts the quoted
    // description in the error.
    target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
    target.mMilPassword = Utils.findRequiredViewAsType(source, R.id.mil_password, "field 'mMilPassword'", MultiInputLayout.class);
    // lv_login is both a field and a click source, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.lv_login, "field 'mLvLogin' and method 'onViewClicked'");
    target.mLvLogin = Utils.castView(view, R.id.lv_login, "field 'mLvLogin'", LoadingView.class);
    lvLoginView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);
    // ifv_back has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
    ifvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDivider = null;
    target.mMilPassword = null;
    target.mLvLogin = null;
    target.mTvHeaderTitle = null;

    // The anonymous listeners capture target, so removing them drops that reference to the
    // activity.
    lvLoginView.setOnClickListener(null);
    lvLoginView = null;
    ifvBackView.setOnClickListener(null);
    ifvBackView = null;
  }
}
