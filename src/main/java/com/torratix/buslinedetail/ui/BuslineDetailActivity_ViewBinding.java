/*
 * Fills the view fields of BuslineDetailActivity from its layout and clears them again. The
 * constructor looks up each view by id under a source view, checks its class and assigns it to the
 * matching activity field, and unbind then nulls the same set of fields. The two calls must come
 * in that order, and unbind works only once because the stored target marks whether the bindings
 * are live. A layout change that drops or retypes one of these ids makes construction fail.
 */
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
import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.PayTipView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.triangle.TriangleView;
import com.yq.animationlib.ValentineAnimation;

import butterknife.internal.Utils;

public class BuslineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the live activity between construction and unbind; it is null once unbound, which is how
   * a repeated unbind is detected.
   */
  public BuslineDetailActivity target;

  @UiThread
  public BuslineDetailActivity_ViewBinding(BuslineDetailActivity target) {
    // Searches from the window's decor view, which holds all content set on the activity, so this
    // form must run after setContentView or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuslineDetailActivity_ViewBinding(BuslineDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the id is absent under source or the view found is not of the given class. A renamed id or
    // retyped view in the layout therefore fails here when the screen is bound, instead of leaving
    // a null field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mHeaderView'", ConstraintLayout.class);
    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mIfvRight = Utils.findRequiredViewAsType(source, R.id.ifv_right, "field 'mIfvRight'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mFlRealTime = Utils.findRequiredViewAsType(source, R.id.fl_real_time, "field 'mFlRealTime'", FrameLayout.class);
    // Ids and field names pair up exactly as written, including fl_top_real_time for
    // busLineTopRealTime and iv_route_acivity for mIvRouteActivity, and each id's spelling must
    // match the layout resource.
    target.busLineTopRealTime = Utils.findRequiredViewAsType(source, R.id.fl_top_real_time, "field 'busLineTopRealTime'", BusLineTopRealTime.class);
    target.mIvRouteActivity = Utils.findRequiredViewAsType(source, R.id.iv_route_acivity, "field 'mIvRouteActivity'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", AutoAdjustRecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mTvMarqueeNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mTvMarqueeNotice'", TextView.class);
    target.mMarqueeConstraintLayout = Utils.findRequiredViewAsType(source, R.id.marquee_constraint_layout, "field 'mMarqueeConstraintLayout'", ConstraintLayout.class);
    target.mValentineAnimation = Utils.findRequiredViewAsType(source, R.id.valentineAnimation, "field 'mValentineAnimation'", ValentineAnimation.class);
    target.mBuslineDetailBottom = Utils.findRequiredViewAsType(source, R.id.buslineDetailBottom, "field 'mBuslineDetailBottom'", BuslineDetailBottom.class);
    target.mSlideDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'mSlideDetailsLayout'", SlideDetailsLayout.class);
    target.dtHeaderTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'dtHeaderTabIndicator'", DtHeaderTabIndicator.class);
    target.webFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'webFragmentLayout'", FrameLayout.class);
    target.triangle = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'triangle'", TriangleView.class);
    target.leftTriangle = Utils.findRequiredViewAsType(source, R.id.left_triangle, "field 'leftTriangle'", TriangleView.class);
    target.rightTriangle = Utils.findRequiredViewAsType(source, R.id.right_triangle, "field 'rightTriangle'", TriangleView.class);
    target.upSlideTip = Utils.findRequiredViewAsType(source, R.id.up_slide_tip_layout, "field 'upSlideTip'", LinearLayout.class);
    target.mPayTipView = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'mPayTipView'", PayTipView.class);
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'mMarqueeLayout'", MarqueeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineDetailActivity target = this.target;
    // Reads target into a local and nulls the field before clearing, so a second call reaches this
    // check and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor filled, so the activity holds no view references
    // after unbinding and code reading these fields gets null.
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
    target.mMarqueeLayout = null;
  }
}
