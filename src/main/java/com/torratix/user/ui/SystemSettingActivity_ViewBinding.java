/*
 * Wires SystemSettingActivity's layout to its fields and click handling in the ButterKnife
 * Unbinder style. The constructor looks up each view by id under a root view and stores it in the
 * matching activity field. For the clickable entries it also installs a debouncing listener that
 * passes the clicked view to the activity's single onViewClicked method. The twelve view fields
 * keep those clickable views so unbind can detach their listeners after the activity's fields are
 * cleared. Both constructors are marked @UiThread, and unbind may run only once per instance.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.user.R;
import com.torratix.user.ui.view.PersonalEntryView;
import com.torratix.user.ui.view.SwitchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public SystemSettingActivity target;
    /**
     * Holds the login-password entry so unbind can remove its listener; each view field below
     * serves the same purpose for its own entry.
     */
    public View viewLoginPassword;
    public View viewAlipay;
    public View viewWeChat;
    public View viewRemindType;
    public View viewRefreshTime;
    public View viewControlTalk;
    public View viewRefundAccount;
    public View viewLogout;
    public View viewUnregister;
    public View viewTimeStyle;
    /**
     * viewBack and viewSetting have no matching activity field, so these references are the only
     * way unbind can reach those two views.
     */
    public View viewBack;
    public View viewSetting;
    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: ButterKnife's Utils throws IllegalStateException, using the
     * quoted field and method text in its message, when an id is absent under source or the view
     * has the wrong type.
     */
    @UiThread
    public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
        this.target = target;
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        // view is reused for each clickable entry in the same order: find it, cast it into the
        // activity field, keep it for unbind, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.pev_login_password, "field 'mPevLoginPassword' and method 'onViewClicked'");
        target.mPevLoginPassword = Utils.castView(view, R.id.pev_login_password, "field 'mPevLoginPassword'", PersonalEntryView.class);
        viewLoginPassword = view;
        // DebouncingOnClickListener shares one enabled flag across all instances, so a second
        // click on any of these views before the main thread re-enables clicks is dropped and
        // onViewClicked runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_alipay, "field 'mPevAlipay' and method 'onViewClicked'");
        target.mPevAlipay = Utils.castView(view, R.id.pev_alipay, "field 'mPevAlipay'", PersonalEntryView.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_wechat, "field 'mPevWeChat' and method 'onViewClicked'");
        target.mPevWeChat = Utils.castView(view, R.id.pev_wechat, "field 'mPevWeChat'", PersonalEntryView.class);
        viewWeChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_remindType, "field 'mPevRemindType' and method 'onViewClicked'");
        target.mPevRemindType = Utils.castView(view, R.id.pev_remindType, "field 'mPevRemindType'", PersonalEntryView.class);
        viewRemindType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_refreshTime, "field 'mPevRefreshTime' and method 'onViewClicked'");
        target.mPevRefreshTime = Utils.castView(view, R.id.pev_refreshTime, "field 'mPevRefreshTime'", PersonalEntryView.class);
        viewRefreshTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_controlTalk, "field 'mPevControlTalk' and method 'onViewClicked'");
        target.mPevControlTalk = Utils.castView(view, R.id.pev_controlTalk, "field 'mPevControlTalk'", PersonalEntryView.class);
        viewControlTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_refund, "field 'mPevRefundAccount' and method 'onViewClicked'");
        target.mPevRefundAccount = Utils.castView(view, R.id.pev_refund, "field 'mPevRefundAccount'", PersonalEntryView.class);
        viewRefundAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlHint and the three switches below get fields only; this class attaches no listener to
        // them.
        target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_float_view_hint, "field 'rlHint'", RelativeLayout.class);
        target.mSVShow = Utils.findRequiredViewAsType(source, R.id.switch_view_show_float_view, "field 'mSVShow'", SwitchView.class);
        target.mSVShowBackground = Utils.findRequiredViewAsType(source, R.id.switch_view_show_background, "field 'mSVShowBackground'", SwitchView.class);
        view = Utils.findRequiredView(source, R.id.pev_unregister, "field 'mPevUnregister' and method 'onViewClicked'");
        target.mPevUnregister = Utils.castView(view, R.id.pev_unregister, "field 'mPevUnregister'", PersonalEntryView.class);
        viewUnregister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pev_time_style, "field 'mPevTimeStyle' and method 'onViewClicked'");
        target.mPevTimeStyle = Utils.castView(view, R.id.pev_time_style, "field 'mPevTimeStyle'", PersonalEntryView.class);
        viewTimeStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two switches are also field-only bindings with no click forwarding.
        target.mSvCarPushEnable = Utils.findRequiredViewAsType(source, R.id.sv_push_enable, "field 'mSvCarPushEnable'", SwitchView.class);
        target.mSvCarbonLifeEnable = Utils.findRequiredViewAsType(source, R.id.sv_carbon_life_enable, "field 'mSvCarbonLifeEnable'", SwitchView.class);
        // The back icon and the setting text are bound for clicks only and are stored solely in
        // viewBack and viewSetting.
        view = Utils.findRequiredView(source, R.id.ifv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        viewSetting = view;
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
        // The local copy keeps the activity reachable after this.target is nulled, and nulling it
        // first makes a second unbind throw instead of clearing fields twice.
        SystemSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every activity field set in the constructor is reset to null, in the same set as was
        // bound.
        target.mTvHeaderTitle = null;
        target.mViewDivider = null;
        target.mPevLoginPassword = null;
        target.mPevAlipay = null;
        target.mPevWeChat = null;
        target.mPevRemindType = null;
        target.mPevRefreshTime = null;
        target.mPevControlTalk = null;
        target.mPevRefundAccount = null;
        target.mTvLogout = null;
        target.rlHint = null;
        target.mSVShow = null;
        target.mSVShowBackground = null;
        target.mPevUnregister = null;
        target.mPevTimeStyle = null;
        target.mSvCarPushEnable = null;
        target.mSvCarbonLifeEnable = null;

        // Listeners are removed through the saved views because the activity fields are already
        // null and two of these views never had one; each listener captures target, so leaving it
        // attached would let a click still reach the activity after unbind.
        viewLoginPassword.setOnClickListener(null);
        viewLoginPassword = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWeChat.setOnClickListener(null);
        viewWeChat = null;
        viewRemindType.setOnClickListener(null);
        viewRemindType = null;
        viewRefreshTime.setOnClickListener(null);
        viewRefreshTime = null;
        viewControlTalk.setOnClickListener(null);
        viewControlTalk = null;
        viewRefundAccount.setOnClickListener(null);
        viewRefundAccount = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewUnregister.setOnClickListener(null);
        viewUnregister = null;
        viewTimeStyle.setOnClickListener(null);
        viewTimeStyle = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
