/*
 * Binds the nine views of the withdrawal success screen to the public fields of a
 * CarbonWithdrawSuccessActivity, and nulls them on unbind. These are the header, the amount line,
 * the over button and the advert block. With one argument it searches the window's decor view, so
 * the content must already be set. With two arguments it searches the given root. Each lookup
 * fails if its id is absent or the view is not of the named class. No click listeners are attached
 * here, because the activity registers its own in initOnClick.
 */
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

import butterknife.internal.Utils;

public class CarbonWithdrawSuccessActivity_ViewBinding implements Unbinder {
  public CarbonWithdrawSuccessActivity target;

  @UiThread
  public CarbonWithdrawSuccessActivity_ViewBinding(CarbonWithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarbonWithdrawSuccessActivity_ViewBinding(CarbonWithdrawSuccessActivity target,
      View source) {
    this.target = target;

    target.mIfvBack = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvMoneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_money_detail, "field 'mTvMoneyDetail'", TextView.class);
    target.mTvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'mTvOver'", TextView.class);
    target.layout_ifly = Utils.findRequiredViewAsType(source, R.id.layout_ifly, "field 'layout_ifly'", ConstraintLayout.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mIvAd'", ImageView.class);
    target.mTvAdText = Utils.findRequiredViewAsType(source, R.id.ad_text, "field 'mTvAdText'", TextView.class);
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.ad, "field 'mTvAd'", TextView.class);
    target.mTvAdSourceMark = Utils.findRequiredViewAsType(source, R.id.ad_source_mark, "field 'mTvAdSourceMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarbonWithdrawSuccessActivity target = this.target;
    // target is cleared on the first call, so a second call throws. After unbinding, the activity
    // must not use these nine fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
