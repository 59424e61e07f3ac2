/*
 * Binds RefundAccountActivity's header title and routes clicks from the back, WeChat and Alipay
 * views to its onViewClicked(View). It keeps each clickable view so unbind() can detach the
 * listeners; unbind() clears everything and may run only once.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.user.R;

public class RefundAccountActivity_ViewBinding implements Unbinder {

    public RefundAccountActivity target;

    public View viewBack;
    public View viewWeixin;
    public View viewAlipay;

    @UiThread
    public RefundAccountActivity_ViewBinding(RefundAccountActivity target) {
        // Uses the window's decor view as the search root, so all four ids must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundAccountActivity_ViewBinding(final RefundAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        // The back view is looked up only for its click listener and is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        viewBack = view;
        // Each listener is ButterKnife's DebouncingOnClickListener, which filters out rapid
        // repeated clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_weixin, "method 'onViewClicked'");
        viewWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_alipay, "method 'onViewClicked'");
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundAccountActivity target = this.target;
        if (target != null) {
            // Nulling target first makes a repeated unbind() fall through to the exception instead
            // of calling setOnClickListener on views that are already cleared.
            this.target = null;
            target.mTvHeaderTitle = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewWeixin.setOnClickListener(null);
            viewWeixin = null;
            viewAlipay.setOnClickListener(null);
            viewAlipay = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
