/*
 * Runs the login screen, which offers SMS-code login, password login and Alipay or WeChat login,
 * with all network work sent through a BindPresenterImpl. Rx streams watch the phone, code and
 * password fields and the current login mode, and enable the send-code text and the login button
 * as the input changes. Presenter callbacks drive the LoadingView animation, and every successful
 * route ends in handleLoginSuccess, which queries the bind status. showBindStatus then either
 * finishes with RESULT_OK or first opens the invite route. The privacyAgreed flag gates the login
 * button and both third-party logins.
 */
package com.torratix.user.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.InviteUseBean;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefreshType;
import com.torratix.dtcommon.bean.UserBindStatusInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.common.AdLaunchCallback;

import account2.BindContract;
import account2.BindPresenterImpl;

import rx.bridge.BooleanSubject;

import app.permission3.PermissionState;

import app.util2.RxLifecycleUtils;
import app.util2.PrefsUtils;
import app.util2.AppUtils;
import app.util2.PhoneValidator;
import app.util2.Logger2;
import app.util2.AccessibilityUtils;

import app.analytics.RouteNavigator;
import app.analytics.AppConfig;

import app.data.AppConfigManager;

import app.bean.RefreshTypeHolder;

/**
 * Serves as view, presenter host, loading-view listener and code-field controller all at once;
 * initOnClick registers it with mMilCode and mLvLogin.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/user/login")
public class LoginActivity extends BaseMvpActivity<BindPresenterImpl> implements AdLaunchCallback, BindContract.BindView2,
        MultiInputLayout.RightViewClickListener, LoadingView.OnSuccessAnimEndListener, MultiInputLayout.RightTextEnableController {
    /**
     * Prefixed to the input_new_password_tip string in the toast shown when a typed password
     * contains Chinese characters.
     */
    public static final String PASSWORD_LABEL = "\u5bc6\u7801";
    @BindView(R2.id.tv_login_by_code)
    public TextView mTvLoginByCode;
    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_login_by_pwd)
    public TextView mTvLoginByPwd;
    @BindView(R2.id.mil_phone)
    public MultiInputLayout mMilPhone;
    @BindView(R2.id.mil_code)
    public MultiInputLayout mMilCode;
    @BindView(R2.id.mil_pwd)
    public MultiInputLayout mMilPwd;
    @BindView(R2.id.lv_login)
    public LoadingView mLvLogin;
    @BindView(R2.id.tv_forget_pwd)
    public TextView mTvForgetPwd;
    @BindView(R2.id.tv_user_agree)
    public TextView mTvUserAgree;
    @BindView(R2.id.iv_alipay)
    public ImageView mIvAlipay;
    @BindView(R2.id.iv_wechat)
    public ImageView mIvWechat;
    @BindView(R2.id.tv_privacy)
    public TextView mTvPrivacyPolicy;
    @BindView(R2.id.ifv_privacy)
    public TextView mTvPrivacy;
    @BindView(R2.id.tv_user_agree_tip)
    public TextView mTvUserAgreeTip;
    @BindView(R2.id.view_divider_line)
    public DTDivider mViewDivider;
    @BindView(R2.id.tv_header_title)
    public DtTextView mTvHeaderTitle;
    public boolean loginByCode = true;//是否是验证码登录，false为密码登录
    /**
     * Stays null until setupInputWatchers runs, which is why updateLoginModeUi checks it before
     * pushing the mode.
     */
    public BooleanSubject loginModeSubject;
    /**
     * Set in onResume and cleared in onPause, so the delayed keyboard request in onResume does
     * nothing once the screen has paused.
     */
    public boolean isResumed = false;
    public boolean privacyAgreed = false;//同意隐私协议，true已同意

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initOnClick() {
        // mMilCode's right-hand text is the send-code control: clicks go to onRightViewClick, and
        // isRightTextEnabled decides when it may be enabled.
        mMilCode.setRightViewClickListener(this);
        mLvLogin.setOnSuccessAnimEndListener(this);
        mMilCode.setOnNeedControllRightTextViewEnableListener(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(AppUtils.getString(R.string.login));
        mTvHeaderTitle.setTextColorResId(R.color.titleBarColor);
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);
        mIfvBack.setText(R.string.iconfont_close);

        // These run before setupInputWatchers, so loginModeSubject is still null here and only the
        // views are updated for the default code mode.
        updateLoginModeUi();
        updateFormVisibility();

        // Prefills the last stored mobile number, or empty text if none is saved, formats it with
        // spaces and puts the cursor at the end.
        String phoneNo = PrefsUtils.getString("user_mobile", "");
        mMilPhone.getEditText().setText(AppUtils.formatPlateSpaced(phoneNo));
        mMilPhone.getEditText().setSelection(mMilPhone.getEditText().length());

        setupInputWatchers();

        // Under TalkBack the descriptions assume code mode is selected, which matches the initial
        // loginByCode value, and the forgot-password link is hidden for good, because
        // updateFormVisibility skips it while TalkBack is on.
        if (AppUtils.isTalkBackEnabled()) {
            // Focus is moved to the close icon after 500 ms rather than at once.
            mIfvBack.postDelayed(this::focusBackIcon, 500L);
            AccessibilityUtils.setContentDescription(mIfvBack, "按钮,关闭此页面");
            AccessibilityUtils.setContentDescription(mTvHeaderTitle, "登入");
            AccessibilityUtils.setContentDescription(mTvLoginByCode, "按钮,验证码登入,已选定");
            AccessibilityUtils.setContentDescription(mTvLoginByPwd, "按钮,密码登入,当前未选");
            AccessibilityUtils.setContentDescription(mTvPrivacy, privacyAgreed ? "单选框,已勾选,表示同意以下协议" : "单选框,未勾选,勾选表示同意以下协议");
            AccessibilityUtils.setContentDescription(mTvUserAgree, "按钮,服务协议");
            AccessibilityUtils.setContentDescription(mTvPrivacyPolicy, "按钮,隐私政策");
            AccessibilityUtils.setContentDescription(mLvLogin, privacyAgreed ? "按钮,登录" : "按钮,登录，当前不可选,请先同意服务协议及隐私政策");
            AccessibilityUtils.setContentDescription(mIvAlipay, "按钮,通过支付宝登录");
            AccessibilityUtils.setContentDescription(mIvWechat, "按钮,通过微信登录");
            AccessibilityUtils.setImportantForAccessibility(mTvUserAgreeTip, false);
            mTvForgetPwd.setVisibility(View.GONE);
        }
    }

    private void focusBackIcon() {
        mIfvBack.requestFocus();
        mIfvBack.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * 设置输入监听
     */
    public final void setupInputWatchers() {
        // Enables the send-code text whenever the phone number is valid. isPhoneValid ignores the
        // emitted text and re-reads the field, and the guard skips views of a finishing activity.
        RxTextView.textChanges(mMilPhone.getEditText())
                .map(this::isPhoneValid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean valid) {
                        if (!isFinishing() && mMilCode != null) {
                            TextView rightView = mMilCode.getTextViewRight();
                            if (rightView != null) {
                                rightView.setEnabled(valid);
                            }
                        }
                    }
                });

        // Seeding the subject with the current mode, together with textChanges emitting each
        // field's current text first, makes combineLatest produce a button state straight away
        // instead of waiting for all four sources to change.
        loginModeSubject = new BooleanSubject(loginByCode);
        InitialValueObservable<CharSequence> phoneInput = RxTextView.textChanges(mMilPhone.getEditText());
        InitialValueObservable<CharSequence> pwdInput = RxTextView.textChanges(mMilPwd.getEditText());
        InitialValueObservable<CharSequence> codeInput = RxTextView.textChanges(mMilCode.getEditText());
        // Any change to the mode or to one of the three fields re-runs validateLoginInputs, and
        // the result enables or disables the login button; the subscription is tied to the
        // activity lifecycle.
        Observable.combineLatest(loginModeSubject, phoneInput, codeInput, pwdInput, LoginActivity::validateLoginInputs)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean enabled) {
                        mLvLogin.setEnabled(enabled);
                    }
                });
    }

    /**
     * The incoming text is unused; validity comes from the trimmed current content of the phone
     * field.
     */
    private Boolean isPhoneValid(CharSequence text) throws Exception {
        return PhoneValidator.isValid(AppUtils.getTrimmedText(mMilPhone.getEditText()));
    }

    /**
     * In code mode the phone number, with spaces removed, must be valid and the code must be
     * non-empty. In password mode the password length must be 6 to 14, so 5 characters fails, 6
     * passes and 15 fails, and the phone must also be valid. The password is ignored in code mode,
     * and the code in password mode.
     */
    private static Boolean validateLoginInputs(Boolean isCodeMode, CharSequence phone, CharSequence smsCode, CharSequence password) throws Exception {
        Logger2.logDebug("MultiInputLayout", "phone-->" + phone);
        if (isCodeMode) {
            return PhoneValidator.isValid(AppUtils.removeSpaces(phone.toString()))
                    && smsCode.toString().length() != 0;
        }
        return password.toString().length() > 5
                && password.toString().length() < 15
                && PhoneValidator.isValid(AppUtils.removeSpaces(phone.toString()));
    }

    @OnClick({R2.id.tv_login_by_code, R2.id.ifv_back, R2.id.tv_login_by_pwd, R2.id.lv_login,
            R2.id.tv_forget_pwd, R2.id.tv_user_agree, R2.id.iv_alipay, R2.id.iv_wechat,
            R2.id.tv_privacy, R2.id.ifv_privacy})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_by_code) {
            // Switching mode is ignored while a login request is animating, so the visible form
            // cannot change under an in-flight login.
            if (mLvLogin.isLoading()) return;
            loginByCode = true;
            updateLoginModeUi();
            updateFormVisibility();
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setContentDescription(mTvLoginByCode, "按钮,验证码登入,已选定");
                AccessibilityUtils.setContentDescription(mTvLoginByPwd, "按钮,密码登入,当前未选");
                mTvLoginByCode.announceForAccessibility("按钮,验证码登入,已选定");
            }
        } else if (id == R.id.tv_login_by_pwd) {
            if (mLvLogin.isLoading()) return;
            loginByCode = false;
            updateLoginModeUi();
            updateFormVisibility();
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.setContentDescription(mTvLoginByCode, "按钮,验证码登入,当前未选");
                AccessibilityUtils.setContentDescription(mTvLoginByPwd, "按钮,密码登入,已选定");
                mTvLoginByPwd.announceForAccessibility("按钮,密码登入,已选定");
            }
        } else if (id == R.id.lv_login) {
            // The keyboard is hidden first, so it also closes when the privacy check below stops
            // the login.
            hideInput(mMilPhone.getEditText());
            if (!privacyAgreed) {
                AppUtils.showToastMessage("请仔细阅读并勾选相关协议与政策");
                return;
            }
            if (loginByCode) {
                AppUtils.trackEvent("LoginByCode");
                // Code login sends the trimmed phone number and the entered code; the result comes
                // back through showProgress, onLoginSuccess or onLoginError.
                mPresenter.loginWithAuth(AppUtils.getTrimmedText(mMilPhone.getEditText()), mMilCode.getEditTextContent());
            } else {
                AppUtils.trackEvent("LoginByPassword");
                final String pwd = mMilPwd.getEditTextContent();
                // A password with Chinese characters is rejected locally and never reaches the
                // presenter.
                if (AppUtils.containsChinese(pwd)) {
                    AppUtils.showToastMessage(PASSWORD_LABEL + getString(R.string.input_new_password_tip));
                    return;
                }
                mPresenter.loginWithPhone(AppUtils.getTrimmedText(mMilPhone.getEditText()), pwd);
            }
        } else if (id == R.id.ifv_back) {
            // Closing the screen posts a REFRESH_NO event before finishing; onBackPressed posts
            // the same event.
            notifyRefresh();
            finish();
        } else if (id == R.id.tv_forget_pwd) {
            // Opens phone verification for the current number. Only a granted state passes the
            // filter and continues into handleLoginSuccess; a denied state leaves the screen as it
            // is.
            RouteNavigator.requestVerifyPhone(AppUtils.getTrimmedText(mMilPhone.getEditText()), false)
                    .map(PermissionState::isGranted)
                    .filter(ok -> ok)
                    .subscribe(new BaseErrorObserver<Boolean>() {
                        @Override
                        public void onNext(@NonNull Boolean granted) {
                            handleLoginSuccess();
                        }
                    });
        } else if (id == R.id.tv_user_agree) {
            RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getAgreementUrl(), true);
        } else if (id == R.id.iv_alipay) {
            if (!privacyAgreed) {
                AppUtils.showToastMessage("请仔细阅读并勾选相关协议与政策");
                return;
            }
            AppUtils.trackEvent("LoginAliPayLogin");
            // Unlike the other login routes, the Alipay route only asks the presenter for user
            // info here; any login result comes back through the view callbacks.
            mPresenter.getAlipayUserInfoStr();
        } else if (id == R.id.iv_wechat) {
            if (!privacyAgreed) {
                AppUtils.showToastMessage("请仔细阅读并勾选相关协议与政策");
                return;
            }
            AppUtils.trackEvent("LoginByWeiXinLogin");
            mPresenter.loginWithWechat(this);
        } else if (id == R.id.tv_privacy) {
            RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getPrivacyUrl(), true);
        } else if (id == R.id.ifv_privacy) {
            // Flips the agreement state and swaps the checkbox icon; nothing else is stored, so
            // the flag starts false on each new screen.
            privacyAgreed = !privacyAgreed;
            mTvPrivacy.setText(privacyAgreed ? R.string.iconfont_privacy_select : R.string.iconfont_privacy);
        }
    }

    @Override
    public void onSuccessAnimEnd() {
        Logger2.logDebug("LoginActivity", "subscribe--->" + System.currentTimeMillis());
        handleLoginSuccess();
    }

    /**
     * Common continuation for password or code login, forgot-password and third-party login; it
     * only asks the presenter to query the bind status.
     */
    public final void handleLoginSuccess() {
        Logger2.logInfo("LoginActivity", "登录成功");
        mPresenter.queryBindStatus();
    }

    /**
     * Left empty; progress is shown through showProgress, which starts the login button animation.
     */
    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void onLoginSuccess() {
        // Setting the success state starts the animation whose end calls onSuccessAnimEnd.
        mLvLogin.setSuccessState(LoadingView.STATE_SUCCESS);
    }

    @Override
    public void onLoginError() {
        mLvLogin.stopAnimation();
    }

    /**
     * A bind-status failure still closes the screen with RESULT_OK, because the login itself has
     * already succeeded.
     */
    @Override
    public void onBindError() {
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void onLoginCodeSent() {
        // The countdown starts only after the presenter reports that the code was sent, and
        // TalkBack users hear a confirmation.
        mMilCode.startCountdown(this);
        mMilCode.announceForAccessibility("短信验证码已发送成功");
    }

    @Override
    public BindPresenterImpl initPresenter() {
        return new BindPresenterImpl(this);
    }

    /**
     * A null info or item ends the flow silently. With an empty token, requestThirdLogin is called
     * with the access token and platform, and only a granted state continues. With a token
     * present, handleLoginSuccess runs at once.
     */
    @Override
    public void onLoginResult(PersonInfo info, int platform) {
        if (info == null) {
            return;
        }
        PersonInfo.ItemBean item = info.getItem();
        if (item == null) {
            return;
        }
        String token = item.getToken();
        String accessToken = item.getAccessToken();
        // without a token, the access token is used for a further page request first
        Observable.just(TextUtils.isEmpty(token))
                .flatMap((Function<Boolean, ObservableSource<? extends Boolean>>) ok -> {
                    if (ok) {
                        return RouteNavigator.requestThirdLogin(accessToken, platform).map(PermissionState::isGranted);
                    }
                    return Observable.just(true);
                })
                .filter(ok -> ok)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean granted) {
                        handleLoginSuccess();
                    }
                });
    }

    @Override
    public void showBindStatus(UserBindStatusInfo info) {
        // Reads the latest stored "inviteUser" config. A missing entity or empty config leaves the
        // invite enabled, and a parsed isShow of 1 keeps it enabled; for example, isShow 0
        // disables it and the screen finishes at once.
        AppConfigManager manager = new AppConfigManager();
        AppGlobalConfigEntity entity = manager.queryLatestByMainType("inviteUser");
        boolean inviteUserEnabled = true;
        if (entity != null) {
            String configString = entity.getConfig();
            if (!TextUtils.isEmpty(configString)) {
                Gson gson = new Gson();
                InviteUseBean bean = gson.fromJson(configString, InviteUseBean.class);
                inviteUserEnabled = bean.getIsShow() == 1;
            }
        }
        if (!inviteUserEnabled) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        UserBindStatusInfo.ItemBean item = info.getItem();
        // The invite route opens only when all three hold: new device, new user and not yet bound;
        // any other case, or a null item, finishes with RESULT_OK.
        if (item != null && item.isNewDeviceId() && item.isNewUser() && !item.isUserBindStatus()) {
            finishAfterBindCheck();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public final void finishAfterBindCheck() {
        // The screen finishes only if the invite route returns a granted state; otherwise it stays
        // open.
        RouteNavigator.requestSetInvite()
                .map(PermissionState::isGranted)
                .filter(ok -> ok)
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean granted) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public boolean isRightTextEnabled() {
        // Uses the same check as the first watcher in setupInputWatchers, so mMilCode and that
        // watcher agree on when the send-code text is enabled.
        return PhoneValidator.isValid(AppUtils.getTrimmedText(mMilPhone.getEditText()));
    }

    @Override
    public void onRightViewClick() {
        requestVerifyCode();
    }

    public final void requestVerifyCode() {
        // Sends the code to the trimmed phone number; success comes back in onLoginCodeSent, which
        // starts the countdown.
        mPresenter.sendLoginCode(AppUtils.getTrimmedText(mMilPhone.getEditText()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to UMShareAPI, so the third-party authorization it started
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same REFRESH_NO event as the close icon, but only after the default back
        // handling has run.
        notifyRefresh();
    }

    public final void updateLoginModeUi() {
        mTvLoginByCode.setSelected(loginByCode);
        mTvLoginByPwd.setSelected(!loginByCode);
        if (loginModeSubject != null) {
            // Pushing the mode into the subject re-runs validateLoginInputs, so the login button
            // follows the new mode without any text change.
            loginModeSubject.setValue(loginByCode);
        }
    }

    public final void updateFormVisibility() {
        mMilCode.setVisibility(loginByCode ? View.VISIBLE : View.GONE);
        mMilPwd.setVisibility(loginByCode ? View.GONE : View.VISIBLE);
        if (!AppUtils.isTalkBackEnabled()) {
            // The forgot-password link appears only in password mode, and only when TalkBack is
            // off.
            mTvForgetPwd.setVisibility(loginByCode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including setResult paths and back presses, uses the slide-to-bottom exit
        // animation.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Waits 800 ms before opening the keyboard on the code field. The timer is bound to the
        // lifecycle, and isResumed guards against a pause that happens in between.
        Observable.timer(800L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long tick) {
                        // The null check and the isResumed check let a late tick do nothing
                        // instead of touching a paused or unbound screen.
                        if (!isResumed || LoginActivity.this.mMilCode == null) return;
                        LoginActivity.this.mMilCode.showKeyboard();
                    }
                });
    }

    @Override
    public void showProgress() {
        mLvLogin.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag before hiding the keyboard keeps a pending onResume timer from
        // reopening it.
        isResumed = false;
        mMilCode.hideKeyboard();
    }

    public final void notifyRefresh() {
        // Posts a REFRESH_NO holder on the default EventBus whenever the user leaves by the close
        // icon or back.
        EventBus.getDefault().post(new RefreshTypeHolder(RefreshType.REFRESH_NO));
    }
}
