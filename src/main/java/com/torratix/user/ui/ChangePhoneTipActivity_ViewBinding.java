/*
 * Binder for the phone-change intro screen. It fills the three view fields and routes taps on the
 * back view and the change-phone view to onViewClicked. It keeps those two views so that unbind
 * can detach their listeners.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.user.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneTipActivity_ViewBinding implements Unbinder {
    public ChangePhoneTipActivity target;

    public View backView;
    public View changePhoneView;

    @UiThread
    public ChangePhoneTipActivity_ViewBinding(ChangePhoneTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneTipActivity_ViewBinding(final ChangePhoneTipActivity target, View source) {
        this.target = target;

        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        // The field is a plain View, so no cast is needed.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mTvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'mTvOldPhone'", TextView.class);
        View view;
        // The back view has no field of its own; its reference is kept in backView only to clear
        // its listener later.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local view is reused for the second click source after the first has been stored in
        // backView.
        view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
        changePhoneView = view;
        // Both listeners call the same onViewClicked, which separates them by view id. Debouncing
        // drops rapid repeat taps.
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
        ChangePhoneTipActivity target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeaderTitle = null;
        target.mViewDivider = null;
        target.mTvOldPhone = null;

        // Detaching the listeners keeps the views from calling onViewClicked on an activity that
        // has been unbound.
        backView.setOnClickListener(null);
        backView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
    }
}
