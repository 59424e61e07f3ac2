/*
 * Connects a DoubleBusCodeActivity's view fields to the views in its layout and later releases
 * them. The one-argument constructor searches the activity window's decor view; the two-argument
 * one accepts any root, assigns each field by resource id and, for most, checks its class, using
 * the quoted field name in the error when a view is missing or of the wrong class. unbind reverses
 * this once by nulling every assigned field.
 */
package com.torratix.dt_double_buscode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.ui.iconfont.IconFontView;
import com.example.dt_double_buscode.R;

import butterknife.internal.Utils;

public class DoubleBusCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  public DoubleBusCodeActivity target;

  @UiThread
  public DoubleBusCodeActivity_ViewBinding(DoubleBusCodeActivity target) {
    // Uses the decor view so every view in the activity's window is searchable; the window must
    // already hold its content, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubleBusCodeActivity_ViewBinding(DoubleBusCodeActivity target, View source) {
    // Stored first so unbind can later reach the activity whose fields it clears.
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mBackView'", IconFontView.class);
    target.belowBg = Utils.findRequiredViewAsType(source, R.id.below_img, "field 'belowBg'", ChangeGasStationImageView.class);
    target.aboveBg = Utils.findRequiredViewAsType(source, R.id.above_img, "field 'aboveBg'", ChangeGasStationImageView.class);
    // Fetched as a plain View with no class check, unlike the other fields.
    target.payBg = Utils.findRequiredView(source, R.id.pay_bg, "field 'payBg'");
    target.changeBusCode = Utils.findRequiredViewAsType(source, R.id.iv_change_buscode, "field 'changeBusCode'", ImageView.class);
    target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mIvBelowIcon = Utils.findRequiredViewAsType(source, R.id.iv_below_icon, "field 'mIvBelowIcon'", ImageView.class);
    target.mIvTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'mIvTopIcon'", ImageView.class);
    target.mTvBelowTitle = Utils.findRequiredViewAsType(source, R.id.tv_below_title, "field 'mTvBelowTitle'", TextView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.conRecommend = Utils.findRequiredViewAsType(source, R.id.con_ad, "field 'conRecommend'", LinearLayout.class);
    target.tvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'tvRecommendName'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.img_ad_icon, "field 'ivRecommend'", ImageView.class);
    target.linLegalTop = Utils.findRequiredViewAsType(source, R.id.lin_legal, "field 'linLegalTop'", LinearLayout.class);
    target.ivAdLegalTop = Utils.findRequiredViewAsType(source, R.id.iv_ad_legal, "field 'ivAdLegalTop'", ImageView.class);
    target.tvLegalNameTop = Utils.findRequiredViewAsType(source, R.id.tv_legal_name, "field 'tvLegalNameTop'", TextView.class);
    target.linLegalBelow = Utils.findRequiredViewAsType(source, R.id.lin_legal2, "field 'linLegalBelow'", LinearLayout.class);
    target.ivAdLegalBelow = Utils.findRequiredViewAsType(source, R.id.iv_ad_legal2, "field 'ivAdLegalBelow'", ImageView.class);
    target.tvLegalNameBelow = Utils.findRequiredViewAsType(source, R.id.tv_legal_name2, "field 'tvLegalNameBelow'", TextView.class);
    target.recyclerFun = Utils.findRequiredViewAsType(source, R.id.recycler_fun, "field 'recyclerFun'", RecyclerView.class);
    target.mTvCardMore = Utils.findRequiredViewAsType(source, R.id.tv_cadr_more, "field 'mTvCardMore'", ImageView.class);
    target.mConGuide = Utils.findRequiredViewAsType(source, R.id.con_guide, "field 'mConGuide'", ConstraintLayout.class);
    target.mTvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'mTvIKnow'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method so these fields are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below still has the activity to
    // work on.
    DoubleBusCodeActivity target = this.target;
    // A second call throws instead of quietly doing nothing, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state check fires on any later call.
    this.target = null;

    // Drops the activity's references to its views; the fields are null afterwards, so code that
    // touches them must not run after unbind.
    target.mBackView = null;
    target.belowBg = null;
    target.aboveBg = null;
    target.payBg = null;
    target.changeBusCode = null;
    target.linFunction = null;
    target.mContentLayout = null;
    target.mIvBelowIcon = null;
    target.mIvTopIcon = null;
    target.mTvBelowTitle = null;
    target.mTvTopTitle = null;
    target.conRecommend = null;
    target.tvRecommendName = null;
    target.ivRecommend = null;
    target.linLegalTop = null;
    target.ivAdLegalTop = null;
    target.tvLegalNameTop = null;
    target.linLegalBelow = null;
    target.ivAdLegalBelow = null;
    target.tvLegalNameBelow = null;
    target.recyclerFun = null;
    target.mTvCardMore = null;
    target.mConGuide = null;
    target.mTvIKnow = null;
    target.scroll = null;
  }
}
