package com.torratix.buslinedetail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.ui.view.AutoAdjustRecyclerView;
import com.torratix.buslinedetail.ui.view.BusLineTopRealTime;
import com.torratix.buslinedetail.ui.view.BuslineDetailBottom;
import com.torratix.buslinedetail.ui.view.DtHeaderTabIndicator;
import com.torratix.buslinedetail.ui.view.SlideDetailsLayout;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.PayTipView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.triangle.TriangleView;
import com.yq.animationlib.ValentineAnimation;

import t.f_2;

/**
 * Binds the activity's view fields and clears them again in unbind(). One instance covers one
 * bind/unbind cycle.
 */
public class BuslineDetailActivity_ViewBinding implements Unbinder {
  public BuslineDetailActivity target;

  @UiThread
  public BuslineDetailActivity_ViewBinding(BuslineDetailActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuslineDetailActivity_ViewBinding(BuslineDetailActivity target, View source) {
    // Stored first so that unbind() can tell a live binding from one already cleared.
    this.target = target;

    // Each id below must exist in the inflated layout with a view of the listed class. The quoted
    // text names the target field it fills.
    target.mHeaderView = f_2.f(source, R.id.layout_header, "field 'mHeaderView'", ConstraintLayout.class);
    target.mIfvBack = f_2.f(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mIfvRight = f_2.f(source, R.id.ifv_right, "field 'mIfvRight'", IconFontView.class);
    target.mTvHeaderTitle = f_2.f(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mViewDivider = f_2.f(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
    target.mFlTop = f_2.f(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mFlRealTime = f_2.f(source, R.id.fl_real_time, "field 'mFlRealTime'", FrameLayout.class);
    target.busLineTopRealTime = f_2.f(source, R.id.fl_top_real_time, "field 'busLineTopRealTime'", BusLineTopRealTime.class);
    // The resource id is spelled iv_route_acivity; renaming either side without the other breaks
    // this lookup.
    target.mIvRouteActivity = f_2.f(source, R.id.iv_route_acivity, "field 'mIvRouteActivity'", ImageView.class);
    target.mRecyclerView = f_2.f(source, R.id.recyclerView, "field 'mRecyclerView'", AutoAdjustRecyclerView.class);
    target.mStateView = f_2.f(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mTvMarqueeNotice = f_2.f(source, R.id.notice, "field 'mTvMarqueeNotice'", TextView.class);
    target.mMarqueeConstraintLayout = f_2.f(source, R.id.marquee_constraint_layout, "field 'mMarqueeConstraintLayout'", ConstraintLayout.class);
    target.mValentineAnimation = f_2.f(source, R.id.valentineAnimation, "field 'mValentineAnimation'", ValentineAnimation.class);
    target.mBuslineDetailBottom = f_2.f(source, R.id.buslineDetailBottom, "field 'mBuslineDetailBottom'", BuslineDetailBottom.class);
    target.mSlideDetailsLayout = f_2.f(source, R.id.sv_switch, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
    target.dtHeaderTabIndicator = f_2.f(source, R.id.tab_view, "field 'dtHeaderTabIndicator'", DtHeaderTabIndicator.class);
    target.webFragmentLayout = f_2.f(source, R.id.fl_webview, "field 'webFragmentLayout'", FrameLayout.class);
    target.triangle = f_2.f(source, R.id.triangle, "field 'triangle'", TriangleView.class);
    target.leftTriangle = f_2.f(source, R.id.left_triangle, "field 'leftTriangle'", TriangleView.class);
    target.rightTriangle = f_2.f(source, R.id.right_triangle, "field 'rightTriangle'", TriangleView.class);
    target.upSlideTip = f_2.f(source, R.id.up_slide_tip_layout, "field 'upSlideTip'", LinearLayout.class);
    target.mPayTipView = f_2.f(source, R.id.pay_tip, "field 'mPayTipView'", PayTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailActivity target = this.target;
    // A second unbind() throws instead of passing silently, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected even while the activity
    // object is still referenced.
    target.mHeaderView = null;
    target.mIfvBack = null;
    target.mIfvRight = null;
    target.mTvHeaderTitle = null;
    target.mViewDivider = null;
    target.mFlTop = null;
    target.mFlRealTime = null;
    target.busLineTopRealTime = null;
    target.mIvRouteActivity = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mTvMarqueeNotice = null;
    target.mMarqueeConstraintLayout = null;
    target.mValentineAnimation = null;
    target.mBuslineDetailBottom = null;
    target.mSlideDetailsLayout = null;
    target.dtHeaderTabIndicator = null;
    target.webFragmentLayout = null;
    target.triangle = null;
    target.leftTriangle = null;
    target.rightTriangle = null;
    target.upSlideTip = null;
    target.mPayTipView = null;
  }
}
