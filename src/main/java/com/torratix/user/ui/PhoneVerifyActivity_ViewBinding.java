/*
 * Binds the phone-verification screen's views into PhoneVerifyActivity and sends clicks from five
 * views to its single onViewClicked(View) handler. The constructor looks up each id under a root
 * view, assigns the activity's fields, and attaches a ButterKnife DebouncingOnClickListener to
 * every clickable view. It keeps its own reference to each clickable view so that unbind() can
 * detach the listeners later. unbind() clears both the activity fields and those references, and
 * may run only once per binding.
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
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {

    public PhoneVerifyActivity target;

    /**
     * One reference per click-bound view, kept only so unbind() can remove its listener;
     * viewPrivacyIcon holds ifv_privacy and viewPrivacy holds tv_privacy, which are two separate
     * views.
     */
    public View viewLogin;
    public View viewPrivacyIcon;
    public View viewBack;
    public View viewUserAgree;
    public View viewPrivacy;

    @UiThread
    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
        // The decor view is the search root, so every id looked up below must exist somewhere in
        // the activity's inflated window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted text only names the field or
        // method for that error message.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mMilPhone = Utils.findRequiredViewAsType(source, R.id.mil_phone, "field 'mMilPhone'", MultiInputLayout.class);
        target.mMilCode = Utils.findRequiredViewAsType(source, R.id.mil_code, "field 'mMilCode'", MultiInputLayout.class);
        view = Utils.findRequiredView(source, R.id.lv_login, "field 'mLvLogin' and method 'onViewClicked'");
        // castView fails if lv_login is not a LoadingView; the same view is both the mLvLogin
        // field and a click source.
        target.mLvLogin = Utils.castView(view, R.id.lv_login, "field 'mLvLogin'", LoadingView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler, so onViewClicked must tell the views
                // apart by their id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ifv_privacy, "field 'mTvPrivacy' and method 'onViewClicked'");
        // ifv_privacy is stored as the TextView field mTvPrivacy, unlike tv_privacy further down,
        // which is bound for clicks only.
        target.mTvPrivacy = Utils.castView(view, R.id.ifv_privacy, "field 'mTvPrivacy'", TextView.class);
        viewPrivacyIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onViewClicked'");
        viewUserAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        viewPrivacy = view;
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
        PhoneVerifyActivity target = this.target;
        if (target != null) {
            // Clearing target first means a second unbind() reaches the exception below instead of
            // touching fields that are already cleared.
            this.target = null;
            target.mViewDivider = null;
            target.mMilPhone = null;
            target.mMilCode = null;
            target.mLvLogin = null;
            target.mTvPrivacy = null;
            viewLogin.setOnClickListener(null);
            viewLogin = null;
            viewPrivacyIcon.setOnClickListener(null);
            viewPrivacyIcon = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewUserAgree.setOnClickListener(null);
            viewUserAgree = null;
            viewPrivacy.setOnClickListener(null);
            viewPrivacy = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
