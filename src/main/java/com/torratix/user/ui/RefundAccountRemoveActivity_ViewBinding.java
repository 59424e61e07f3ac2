/*
 * Binds RefundAccountRemoveActivity's title, tip, account text and logo, and routes clicks from
 * the back and remove views to its onViewClicked(View). The constructor assigns the four display
 * fields, then wires the two debounced click listeners and keeps those views for unbind().
 * unbind() clears both sets and throws if it is called again.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.user.R;

public class RefundAccountRemoveActivity_ViewBinding implements Unbinder {

    public RefundAccountRemoveActivity target;

    public View viewBack;
    public View viewRemove;

    @UiThread
    public RefundAccountRemoveActivity_ViewBinding(RefundAccountRemoveActivity target) {
        // The decor view is the search root, so every bound id must appear in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundAccountRemoveActivity_ViewBinding(final RefundAccountRemoveActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view is not of the requested type, so the
        // binding fails fast when the layout is wrong.
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoView'", ImageView.class);
        // The back and remove views are not activity fields; they are kept here only for their
        // listeners.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onViewClicked'");
        viewRemove = view;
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
        RefundAccountRemoveActivity target = this.target;
        if (target != null) {
            // Clearing target first means a second unbind() throws instead of calling
            // setOnClickListener on views that are already cleared.
            this.target = null;
            target.mTvHeaderTitle = null;
            target.mTip = null;
            target.mAccount = null;
            target.mLogoView = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewRemove.setOnClickListener(null);
            viewRemove = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
