package com.torratix.carbon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.torratix.carbon.R;
import com.torratix.ui.iconfont.IconFontView;

import binding.ViewFinder;

/**
 * Binds the nine views of the success screen into the activity's public fields. unbind() nulls
 * each one, so the activity holds no views afterwards.
 */
public class CarbonWithdrawSuccessActivity_ViewBinding implements Unbinder {
  public CarbonWithdrawSuccessActivity target;

  @UiThread
  public CarbonWithdrawSuccessActivity_ViewBinding(CarbonWithdrawSuccessActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarbonWithdrawSuccessActivity_ViewBinding(CarbonWithdrawSuccessActivity target,
      View source) {
    this.target = target;

    target.mIfvBack = ViewFinder.findViewAsType(source, R.ViewIds.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = ViewFinder.findViewAsType(source, R.ViewIds.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvMoneyDetail = ViewFinder.findViewAsType(source, R.ViewIds.tv_money_detail, "field 'mTvMoneyDetail'", TextView.class);
    target.mTvOver = ViewFinder.findViewAsType(source, R.ViewIds.tv_over, "field 'mTvOver'", TextView.class);
    target.layout_ifly = ViewFinder.findViewAsType(source, R.ViewIds.layout_ifly, "field 'layout_ifly'", ConstraintLayout.class);
    target.mIvAd = ViewFinder.findViewAsType(source, R.ViewIds.ad_img, "field 'mIvAd'", ImageView.class);
    target.mTvAdText = ViewFinder.findViewAsType(source, R.ViewIds.ad_text, "field 'mTvAdText'", TextView.class);
    target.mTvAd = ViewFinder.findViewAsType(source, R.ViewIds.ad, "field 'mTvAd'", TextView.class);
    target.mTvAdSourceMark = ViewFinder.findViewAsType(source, R.ViewIds.ad_source_mark, "field 'mTvAdSourceMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonWithdrawSuccessActivity target = this.target;
    // Unbinding twice throws. target is nulled before the fields so that a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a view added there needs a matching
    // line.
    target.mIfvBack = null;
    target.mTvHeaderTitle = null;
    target.mTvMoneyDetail = null;
    target.mTvOver = null;
    target.layout_ifly = null;
    target.mIvAd = null;
    target.mTvAdText = null;
    target.mTvAd = null;
    target.mTvAdSourceMark = null;
  }
}
