/*
 * Wires SetInviteCodeActivity's @BindView fields and click handling to its layout. Each view is
 * looked up in the supplied root and must exist with the expected type, or construction fails.
 * Next, skip and back all forward clicks to onViewClicked through debouncing listeners. The three
 * click views are kept so unbind can detach them, and unbind may run only once.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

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

public class SetInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null here means the bindings were already cleared.
   */
  public SetInviteCodeActivity target;

  public View lvNextView;

  public View skipView;

  public View backView;

  @UiThread
  public SetInviteCodeActivity_ViewBinding(SetInviteCodeActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInviteCodeActivity_ViewBinding(SetInviteCodeActivity target, View source) {
    this.target = target;

    target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
    target.mMilCode = Utils.findRequiredViewAsType(source, R.id.mil_code, "field 'mMilCode'", MultiInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lv_next, "field 'mLvNext' and method 'onViewClicked'");
    target.mLvNext = Utils.castView(view, R.id.lv_next, "field 'mLvNext'", LoadingView.class);
    lvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);
    // Skip gets its debouncing listener here; a View holds a single click listener, so any
    // listener set later on mTvSkip replaces this one.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Back has no field in the activity, so the view is held only in backView for unbind.
    view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDivider = null;
    target.mMilCode = null;
    target.mLvNext = null;
    target.mTvHeaderTitle = null;
    target.mTvSkip = null;
    target.mTvTitle = null;

    // Listeners are cleared view by view before the references are dropped, leaving no path from
    // these views back to the activity.
    lvNextView.setOnClickListener(null);
    lvNextView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
