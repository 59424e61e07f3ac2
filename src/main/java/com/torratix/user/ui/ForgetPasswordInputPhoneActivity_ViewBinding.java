/*
 * Wires ForgetPasswordInputPhoneActivity's @BindView fields and its onViewClicked handler to views
 * found in a source view, and undoes that in unbind. Each view is looked up as required, so a
 * missing id or a wrong view type fails at bind time rather than later. The Next and back views
 * are kept in fields only so that unbind can detach their click listeners.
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

public class ForgetPasswordInputPhoneActivity_ViewBinding implements Unbinder {
    public ForgetPasswordInputPhoneActivity target;

    public View viewLvNext;

    public View viewIfvBack;

    @UiThread
    public ForgetPasswordInputPhoneActivity_ViewBinding(ForgetPasswordInputPhoneActivity target) {
        // Binds against the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordInputPhoneActivity_ViewBinding(final ForgetPasswordInputPhoneActivity target,
                                                        View source) {
        this.target = target;

        View view;
        target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
        target.mMilPhone = Utils.findRequiredViewAsType(source, R.id.mil_phone, "field 'mMilPhone'", MultiInputLayout.class);
        // The lv_next view has two jobs: it is cast to LoadingView for mLvNext and it also
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.lv_next, "field 'mLvNext' and method 'onViewClicked'");
        target.mLvNext = Utils.castView(view, R.id.lv_next, "field 'mLvNext'", LoadingView.class);
        viewLvNext = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        viewIfvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordInputPhoneActivity target = this.target;
        // A second call to unbind throws instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewDivider = null;
        target.mMilPhone = null;
        target.mLvNext = null;
        target.mTvHeaderTitle = null;

        // The listeners are removed so these views no longer call back into the cleared target.
        viewLvNext.setOnClickListener(null);
        viewLvNext = null;
        viewIfvBack.setOnClickListener(null);
        viewIfvBack = null;
    }
}
