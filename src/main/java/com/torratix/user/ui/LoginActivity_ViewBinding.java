/*
 * Binds the login screen's views to fields of a LoginActivity and routes their clicks to it
 * through Butter Knife helpers. The constructor finds each required view under a root view, casts
 * it to the field's type and stores it on the activity. Ten of those views also get a debouncing
 * click listener that forwards to target.onViewClicked, and those ten are kept in this object's
 * own fields. unbind must be called once, after binding, to null the activity's view fields and
 * detach the ten listeners; a second call throws.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * The activity the views were bound into. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    public LoginActivity target;

    /**
     * Each of these ten fields holds a view that was given a click listener, so unbind can remove
     * it later. Views bound without a listener, such as the divider and the three MultiInputLayout
     * fields, have no holder here.
     */
    public View ifvBackView;

    public View tvLoginByCodeView;

    public View tvLoginByPwdView;

    public View lvLoginView;

    public View tvForgetPwdView;

    public View tvPrivacyView;

    public View tvUserAgreeView;

    public View tvPrivacyPolicyView;

    public View ivAlipayView;

    public View ivWechatView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must be set
     * before this runs or the required lookups fail.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a view of the wrong class throws
     * IllegalStateException, and the quoted text names the field and method it was needed for.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The local view is reused for each clickable binding: it is found, cast into the activity
        // field, saved in the matching holder field, then given its listener.
        view = Utils.findRequiredView(source, R.id.ifv_back, "field 'mIfvBack' and method 'onViewClicked'");
        target.mIfvBack = Utils.castView(view, R.id.ifv_back, "field 'mIfvBack'", IconFontView.class);
        ifvBackView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a rapid double tap reaches onViewClicked once. All ten listeners forward to
        // that one method, which must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.mViewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'mViewDivider'", DTDivider.class);
        view = Utils.findRequiredView(source, R.id.tv_login_by_code, "field 'mTvLoginByCode' and method 'onViewClicked'");
        target.mTvLoginByCode = Utils.castView(view, R.id.tv_login_by_code, "field 'mTvLoginByCode'", TextView.class);
        tvLoginByCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_by_pwd, "field 'mTvLoginByPwd' and method 'onViewClicked'");
        target.mTvLoginByPwd = Utils.castView(view, R.id.tv_login_by_pwd, "field 'mTvLoginByPwd'", TextView.class);
        tvLoginByPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMilPhone = Utils.findRequiredViewAsType(source, R.id.mil_phone, "field 'mMilPhone'", MultiInputLayout.class);
        target.mMilCode = Utils.findRequiredViewAsType(source, R.id.mil_code, "field 'mMilCode'", MultiInputLayout.class);
        target.mMilPwd = Utils.findRequiredViewAsType(source, R.id.mil_pwd, "field 'mMilPwd'", MultiInputLayout.class);
        view = Utils.findRequiredView(source, R.id.lv_login, "field 'mLvLogin' and method 'onViewClicked'");
        target.mLvLogin = Utils.castView(view, R.id.lv_login, "field 'mLvLogin'", LoadingView.class);
        lvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'mTvHeaderTitle'", DtTextView.class);
        // The mTvPrivacy field is bound to the view with id ifv_privacy, while mTvPrivacyPolicy
        // below is bound to tv_privacy. Changing either id in the layout changes which field
        // receives that view.
        view = Utils.findRequiredView(source, R.id.ifv_privacy, "field 'mTvPrivacy' and method 'onViewClicked'");
        target.mTvPrivacy = Utils.castView(view, R.id.ifv_privacy, "field 'mTvPrivacy'", TextView.class);
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agree, "field 'mTvUserAgree' and method 'onViewClicked'");
        target.mTvUserAgree = Utils.castView(view, R.id.tv_user_agree, "field 'mTvUserAgree'", TextView.class);
        tvUserAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacyPolicy' and method 'onViewClicked'");
        target.mTvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacyPolicy'", TextView.class);
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserAgreeTip = Utils.findRequiredViewAsType(source, R.id.tv_user_agree_tip, "field 'mTvUserAgreeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay' and method 'onViewClicked'");
        target.mIvAlipay = Utils.castView(view, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
        ivAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onViewClicked'");
        target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        ivWechatView = view;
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
        LoginActivity target = this.target;
        // The first call clears target, so a second call fails here instead of silently doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, and the local copy is then used to null each view field, so
        // the activity no longer holds these views.
        this.target = null;
        target.mIfvBack = null;
        target.mViewDivider = null;
        target.mTvLoginByCode = null;
        target.mTvLoginByPwd = null;
        target.mMilPhone = null;
        target.mMilCode = null;
        target.mMilPwd = null;
        target.mLvLogin = null;
        target.mTvForgetPwd = null;
        target.mTvHeaderTitle = null;
        target.mTvPrivacy = null;
        target.mTvUserAgree = null;
        target.mTvPrivacyPolicy = null;
        target.mTvUserAgreeTip = null;
        target.mIvAlipay = null;
        target.mIvWechat = null;
        // Each listener is detached before its holder is dropped. The anonymous listeners capture
        // the activity, so a view that outlives this binding would otherwise keep the activity
        // reachable.
        ifvBackView.setOnClickListener(null);
        ifvBackView = null;
        tvLoginByCodeView.setOnClickListener(null);
        tvLoginByCodeView = null;
        tvLoginByPwdView.setOnClickListener(null);
        tvLoginByPwdView = null;
        lvLoginView.setOnClickListener(null);
        lvLoginView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        tvUserAgreeView.setOnClickListener(null);
        tvUserAgreeView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
        ivAlipayView.setOnClickListener(null);
        ivAlipayView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
    }
}
