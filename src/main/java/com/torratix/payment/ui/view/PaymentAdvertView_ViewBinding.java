/*
 * Binds the three child views of PaymentAdvertView to its fields and clears them on unbind(). The
 * one-argument form searches the view itself, which is also the root that init() binds against.
 */
package com.torratix.payment.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.payment.R;

import butterknife.internal.Utils;

public class PaymentAdvertView_ViewBinding implements Unbinder {
    public PaymentAdvertView target;

    @UiThread
    public PaymentAdvertView_ViewBinding(PaymentAdvertView target) {
        this(target, target);
    }

    @UiThread
    public PaymentAdvertView_ViewBinding(PaymentAdvertView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another class.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.payNew = Utils.findRequiredViewAsType(source, R.id.pay_new, "field 'payNew'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a repeated unbind() throws at the null
        // check.
        PaymentAdvertView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.info = null;
        target.payNew = null;
    }
}
