/*
 * Connects RefundAccountVerificationActivity's @BindView fields and click handler to its layout.
 * The constructor looks up each view in the given root, fails at once if one is absent or of the
 * wrong type, and routes clicks on Next and back to onViewClicked; unbind reverses this and may
 * run only once.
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

public class RefundAccountVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call sees null and is rejected.
   */
  public RefundAccountVerificationActivity target;

  /**
   * Kept only so unbind can detach the Next listener; backView below is kept for the same reason.
   */
  public View lvNextView;

  public View backView;

  @UiThread
  public RefundAccountVerificationActivity_ViewBinding(RefundAccountVerificationActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundAccountVerificationActivity_ViewBinding(RefundAccountVerificationActivity target,
      View source) {
    this.target = target;

    target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
    target.mMilCode = Utils.findRequiredViewAsType(source, R.id.mil_code, "field 'mMilCode'", MultiInputLayout.class);
    View view;
    // Looked up once as a plain View because it serves both as the mLvNext field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.lv_next, "field 'mLvNext' and method 'onViewClicked'");
    target.mLvNext = Utils.castView(view, R.id.lv_next, "field 'mLvNext'", LoadingView.class);
    lvNextView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so one tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);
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
    RefundAccountVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDivider = null;
    target.mMilCode = null;
    target.mLvNext = null;
    target.mTvPhone = null;
    target.mTvHeaderTitle = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    lvNextView.setOnClickListener(null);
    lvNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
