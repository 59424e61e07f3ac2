/*
 * Assigns nineteen view fields of MoreFragment from the fragment's root view and clears them on
 * unbind, following the ButterKnife Unbinder pattern. The constructor takes the root view
 * explicitly and throws at the first id that is missing or of the wrong type. unbind may run only
 * once and nulls each field the constructor set, so the fragment holds no views afterwards.
 */
package com.torratix.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.mine.R;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.point.DtPointView;

import butterknife.internal.Utils;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  public MoreFragment fragment;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view is not the stated class, so the root must contain every id below.
    fragment.mIvUserIcon =
        Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'mIvUserIcon'", ImageView.class);
    fragment.mIvScan =
        Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    // mIvRight is bound to ifv_right as an IconFontView, not an ImageView, so a layout change to
    // that id must keep that type.
    fragment.mIvRight =
        Utils.findRequiredViewAsType(source, R.id.ifv_right, "field 'mIvRight'", IconFontView.class);
    fragment.mTvLoginAndReg =
        Utils.findRequiredViewAsType(source, R.id.tv_loginAndReg, "field 'mTvLoginAndReg'", TextView.class);
    fragment.mClCarbonCoin =
        Utils.findRequiredViewAsType(source, R.id.cl_carbon_coin, "field 'mClCarbonCoin'", ConstraintLayout.class);
    fragment.mTxtCarbonCoinCount =
        Utils.findRequiredViewAsType(source, R.id.txt_carbon_coin_count, "field 'mTxtCarbonCoinCount'", TextView.class);
    // findRequiredView takes no class, so mViewDivide is bound as a plain View.
    fragment.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
    fragment.mClIntegral =
        Utils.findRequiredViewAsType(source, R.id.cl_integral, "field 'mClIntegral'", ConstraintLayout.class);
    fragment.mTxtAccredit =
        Utils.findRequiredViewAsType(source, R.id.txt_accredit, "field 'mTxtAccredit'", TextView.class);
    fragment.mTxtIntegralCount =
        Utils.findRequiredViewAsType(source, R.id.txt_integral_count, "field 'mTxtIntegralCount'", TextView.class);
    fragment.mTvUnLoginDes =
        Utils.findRequiredViewAsType(source, R.id.tv_unLoginDes, "field 'mTvUnLoginDes'", TextView.class);
    fragment.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    fragment.mRvMore =
        Utils.findRequiredViewAsType(source, R.id.recy_more, "field 'mRvMore'", RecyclerView.class);
    fragment.mIfvLeft =
        Utils.findRequiredViewAsType(source, R.id.ifv_left, "field 'mIfvLeft'", IconFontView.class);
    // view_right_point must be a DtPointView in the layout; a plain View there fails the type
    // check.
    fragment.mRightPoint =
        Utils.findRequiredViewAsType(source, R.id.view_right_point, "field 'mRightPoint'",
            DtPointView.class);
    fragment.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    // The id is spelled daynmic_containter in the layout resources and must be referenced exactly
    // that way.
    fragment.mContainer =
        Utils.findRequiredViewAsType(source, R.id.daynmic_containter, "field 'mContainer'", LinearLayout.class);
    fragment.mClExpiredTip =
        Utils.findRequiredViewAsType(source, R.id.cl_expired_tip, "field 'mClExpiredTip'", ConstraintLayout.class);
    fragment.mTxtExpiredCoin =
        Utils.findRequiredViewAsType(source, R.id.txt_expired_coin, "field 'mTxtExpiredCoin'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call is caught by the check above.
    this.fragment = null;

    // These nulls match the constructor's nineteen assignments one for one; a binding added there
    // needs a matching line here, or the fragment keeps that view after unbind.
    fragment.mIvUserIcon = null;
    fragment.mIvScan = null;
    fragment.mIvRight = null;
    fragment.mTvLoginAndReg = null;
    fragment.mClCarbonCoin = null;
    fragment.mTxtCarbonCoinCount = null;
    fragment.mViewDivide = null;
    fragment.mClIntegral = null;
    fragment.mTxtAccredit = null;
    fragment.mTxtIntegralCount = null;
    fragment.mTvUnLoginDes = null;
    fragment.mIvAuth = null;
    fragment.mRvMore = null;
    fragment.mIfvLeft = null;
    fragment.mRightPoint = null;
    fragment.mIvEdit = null;
    fragment.mContainer = null;
    fragment.mClExpiredTip = null;
    fragment.mTxtExpiredCoin = null;
  }
}
