/*
 * Binder for the phone-change screen. It assigns five views to the activity's fields and routes
 * taps on the confirm and back views to onViewClicked through debouncing listeners. It keeps both
 * views so that unbind can remove their listeners and clear every field.
 */
package com.torratix.user.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    public ChangePhoneActivity target;

    /**
     * Kept so that unbind can detach the listeners it installed.
     */
    public View confirmView;
    public View backView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
        target.mMilPhone = Utils.findRequiredViewAsType(source, R.id.mil_phone, "field 'mMilPhone'", MultiInputLayout.class);
        target.mMilCode = Utils.findRequiredViewAsType(source, R.id.mil_code, "field 'mMilCode'", MultiInputLayout.class);

        // Looked up as a plain view first so it can serve both as a field and as a click source.
        // The text names both in the error raised when the view is missing.
        confirmView = Utils.findRequiredView(source, R.id.lv_confirm, "field 'mLvConfirm' and method 'onViewClicked'");
        target.mLvConfirm = Utils.castView(confirmView, R.id.lv_confirm, "field 'mLvConfirm'", LoadingView.class);
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap does
        // not submit twice.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);
        View view;
        // The back view is only a click source, with no activity field, so it is held only in
        // backView.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        backView = view;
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
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewDivider = null;
        target.mMilPhone = null;
        target.mMilCode = null;
        target.mLvConfirm = null;
        target.mTvHeaderTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the unbound activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
