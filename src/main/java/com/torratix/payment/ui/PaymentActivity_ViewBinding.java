/*
 * Binds the views of PaymentActivity's layout to the activity's fields and clears them again. The
 * constructor looks up each view by id under a root view and assigns it directly to an activity
 * field. unbind() nulls those same fields and detaches the binding from its target. The
 * constructor must run after the layout is in place, and unbind() may run only once per binding.
 */
package com.torratix.payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.ChangeGasStationImageView;
import com.torratix.payment.R;
import com.torratix.payment.ui.view.PaymentAdvertView;
import com.torratix.ui.iconfont.IconFontView;

import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {
    public PaymentActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. If it runs before the content view is set, the required lookups fail.
     */
    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class. The quoted field name only labels that error.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.ifv_back, "field 'mBackView'", IconFontView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mMoreView = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreView'", ImageView.class);
        target.mTopImage = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'mTopImage'", ChangeGasStationImageView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", ConstraintLayout.class);
        // payBg is fetched untyped, so any kind of View is accepted for it.
        target.payBg = Utils.findRequiredView(source, R.id.pay_bg, "field 'payBg'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", LinearLayout.class);
        target.advertView = Utils.findRequiredViewAsType(source, R.id.advert_view, "field 'advertView'", PaymentAdvertView.class);
        target.advertNewView = Utils.findRequiredViewAsType(source, R.id.advert_new_view, "field 'advertNewView'", PaymentAdvertView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared. A
        // second unbind() therefore hits the null check and throws instead of clearing twice.
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mTitleView = null;
        target.mMoreView = null;
        target.mTopImage = null;
        target.mContentLayout = null;
        target.mRootLayout = null;
        target.payBg = null;
        target.recyclerView = null;
        target.recyclerLayout = null;
        target.advertView = null;
        target.advertNewView = null;
    }
}
