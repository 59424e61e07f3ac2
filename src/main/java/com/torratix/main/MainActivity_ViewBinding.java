/*
 * Connects MainActivity's view fields to views in its layout, and disconnects them again.
 * Construction looks up each view by resource id under a root view and stores it directly in the
 * activity's fields. The binding therefore has to be built after the activity has set its content
 * view. unbind clears the same ten fields and drops the activity reference, and it can run only
 * once.
 */
package com.torratix.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.PayTipView;
import com.torratix.main.ui.NoScrollViewPager;
import com.torratix.ui.point.DtPointView;
import com.torratix.ui.tab.DtTabIndicator;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the search starts from the window's decor view, which holds everything
    // the activity has set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alpha_indicator, "field 'mAlphaIndicator'", DtTabIndicator.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ConstraintLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", NoScrollViewPager.class);
    // mPayView is kept as a plain View, so no class check is made for it.
    target.mPayView = Utils.findRequiredView(source, R.id.pay, "field 'mPayView'");
    target.mPayTipView = Utils.findRequiredViewAsType(source, R.id.ppt, "field 'mPayTipView'", PayTipView.class);
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRootview'", RelativeLayout.class);
    target.mPayViewBg = Utils.findRequiredViewAsType(source, R.id.dpv_bg, "field 'mPayViewBg'", DtPointView.class);
    target.mPayImg = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'mPayImg'", ImageView.class);
    target.tvJava = Utils.findRequiredViewAsType(source, R.id.tv_java, "field 'tvJava'", TextView.class);
    target.tvNative = Utils.findRequiredViewAsType(source, R.id.tv_native, "field 'tvNative'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlphaIndicator = null;
    target.bottom = null;
    target.mViewPager = null;
    target.mPayView = null;
    target.mPayTipView = null;
    target.mRootview = null;
    target.mPayViewBg = null;
    target.mPayImg = null;
    target.tvJava = null;
    target.tvNative = null;
  }
}
