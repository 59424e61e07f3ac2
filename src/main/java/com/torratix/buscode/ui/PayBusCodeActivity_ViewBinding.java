/*
 * ButterKnife binding that finds sixteen views of the activity by id and stores them in its
 * fields. unbind nulls them all and may be called only once.
 */
package com.torratix.buscode.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.buscode.R;
import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class PayBusCodeActivity_ViewBinding implements Unbinder {
    public PayBusCodeActivity target;

    @UiThread
    public PayBusCodeActivity_ViewBinding(PayBusCodeActivity target) {
        // The decor view is the root of the whole window, so lookups search the full content,
        // which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBusCodeActivity_ViewBinding(PayBusCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so one bad view
        // stops the constructor and leaves the fields before it assigned and those after it unset.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mBackView'", IconFontView.class);
        target.mMoreView = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreView'", ImageView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", ConstraintLayout.class);
        target.mCardLogo = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'mCardLogo'", ImageView.class);
        target.mCardRight = Utils.findRequiredViewAsType(source, R.id.card_right, "field 'mCardRight'", TextView.class);
        target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'mCardTitle'", TextView.class);
        // The background view is a custom ImageView subclass, and the layout must declare that
        // type for this cast to pass.
        target.busCodeBg = Utils.findRequiredViewAsType(source, R.id.above_img, "field 'busCodeBg'", ChangeGasStationImageView.class);
        target.linFunction = Utils.findRequiredViewAsType(source, R.id.lin_function, "field 'linFunction'", LinearLayout.class);
        // Fields named for recommendation content are bound to views whose ids are for ads.
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.img_ad_icon, "field 'ivRecommend'", ImageView.class);
        target.tvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'tvRecommendName'", TextView.class);
        target.recyclerFun = Utils.findRequiredViewAsType(source, R.id.recycler_fun, "field 'recyclerFun'", RecyclerView.class);
        target.linLegal = Utils.findRequiredViewAsType(source, R.id.lin_legal, "field 'linLegal'", LinearLayout.class);
        target.ivAdLegal = Utils.findRequiredViewAsType(source, R.id.iv_ad_legal, "field 'ivAdLegal'", ImageView.class);
        target.tvAdLegalName = Utils.findRequiredViewAsType(source, R.id.tv_legal_name, "field 'tvAdLegalName'", TextView.class);
        target.conRecommend = Utils.findRequiredViewAsType(source, R.id.con_ad, "field 'conRecommend'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBusCodeActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field means the activity no longer holds the bound views once unbind
        // returns.
        target.mBackView = null;
        target.mMoreView = null;
        target.mContentLayout = null;
        target.mRootLayout = null;
        target.mCardLogo = null;
        target.mCardRight = null;
        target.mCardTitle = null;
        target.busCodeBg = null;
        target.linFunction = null;
        target.ivRecommend = null;
        target.tvRecommendName = null;
        target.recyclerFun = null;
        target.linLegal = null;
        target.ivAdLegal = null;
        target.tvAdLegalName = null;
        target.conRecommend = null;
    }
}
