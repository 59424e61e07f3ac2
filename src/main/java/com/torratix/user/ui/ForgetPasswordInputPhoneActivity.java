/*
 * Lets a user enter a phone number to request a verification code for a password reset, then moves
 * on once a code is sent. The screen can open with a prefilled mobile number and a lock flag. A
 * text-change stream validates the input and controls the Next button and whether the field can be
 * edited. Tapping Next calls SendCodePresenter.sendCode, and the View2 callbacks
 * showVerifyProgress, onCodeSent and onCodeFailed start and stop the button's loading animation.
 * After a code is sent, a granted result from the forget-password route sets RESULT_OK and closes
 * this screen.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import account2.SendCodeContract;
import account2.SendCodePresenter;

import app.analytics.RouteNavigator;

import app.permission3.PermissionState;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PhoneValidator;
import app.util2.RxLifecycleUtils;

import com.jakewharton.rxbinding2.widget.RxTextView;

@Route(path = "/user/changepwd")
public class ForgetPasswordInputPhoneActivity extends BaseMvpActivity<SendCodePresenter> implements
    SendCodeContract.View2 {

    /**
     * When true, the field becomes read-only once it holds a valid number, as handled in the
     * observer in bindPhoneInput.
     */
    @Autowired(name = "isLockPhone")
    public boolean lockPhone;

    /**
     * Prefill for the phone field, passed through AppUtils.formatPlateSpaced in initView.
     */
    @Autowired(name = "mobile")
    public String mobile;

    @BindView(R2.id.view_divider)
    public DTDivider mViewDivider;
    @BindView(R2.id.mil_phone)
    public MultiInputLayout mMilPhone;
    @BindView(R2.id.lv_next)
    public LoadingView mLvNext;
    @BindView(R2.id.tv_headerTitle)
    public DtTextView mTvHeaderTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password_input_phone;
    }

    @Override
    public void initOnClick() {

    }

    @Override
    public void initView() {
        // Runs before mobile is read for the prefill below, so whatever it sets on this activity's
        // fields is already in place.
        RouteNavigator.injectTarget(this);
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);
        mMilPhone.getEditText().setText(AppUtils.formatPlateSpaced(mobile));
        // Puts the cursor after the prefilled text, so typing continues at the end.
        mMilPhone.getEditText().setSelection(mMilPhone.getEditText().length());
        // Subscribing here also checks the prefilled number at once, because
        // RxTextView.textChanges emits the current text when subscribed.
        bindPhoneInput();
    }

    public final void bindPhoneInput() {
        RxTextView
            .textChanges(mMilPhone.getEditText())
            .map(new Function<CharSequence, Boolean>() {
                @Override
                public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                    // Ignores the emitted sequence and reads the trimmed text from the field
                    // again, so validation sees the same trimmed form that sendCode later
                    // receives.
                    return PhoneValidator.isValid(AppUtils.getTrimmedText(mMilPhone.getEditText()));
                }
            })
            .compose(RxLifecycleUtils.<Boolean>bindToLifecycle(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<Boolean>() {

                @Override
                public void onNext(@NonNull Boolean result) {
                    mLvNext.setEnabled(result);
                    // a locked phone number can no longer be edited once it is valid
                    boolean enable = lockPhone ? !result : true;
                    mMilPhone.getEditText().setEnabled(enable);
                    mMilPhone.getEditText().setFocusable(enable);
                    mMilPhone.getEditText().setFocusableInTouchMode(enable);
                }
            });
    }

    @OnClick({R2.id.ifv_back, R2.id.lv_next})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ifv_back) {
            finish();
        } else if (i == R.id.lv_next) {
            // Sends the trimmed text, which matches what the validator approved.
            final String phone = AppUtils.getTrimmedText(mMilPhone.getEditText());
            mPresenter.sendCode(phone);
        }
    }

    @Override
    public SendCodePresenter initPresenter() {
        return new SendCodePresenter(this);
    }

    @Override
    public void showVerifyProgress() {
        mLvNext.startAnimation();
    }

    @Override
    public void onCodeSent() {
        mLvNext.stopAnimation();
        // Only a granted PermissionState reaches onNext; a denied one is filtered out, and the
        // screen stays open with Next no longer animating.
        RouteNavigator.requestForgetPassword(AppUtils.getTrimmedText(mMilPhone.getEditText()))
            .map(new Function<PermissionState, Boolean>() {
                @Override
                public Boolean apply(PermissionState permissionState) throws Exception {
                    return permissionState.isGranted();
                }
            })
            .filter(new Predicate<Boolean>() {
                @Override
                public boolean test(Boolean granted) throws Exception {
                    return granted;
                }
            })
            .subscribe(new BaseErrorObserver<Boolean>() {
                @Override
                public void onNext(Boolean granted) {
                    // granted is always true here, so only the first branch runs.
                    Logger2.logDebug("MoreFragment", "inputPhone--" + (granted ? "登录成功" : "登录失败"));
                    // Reports success to the activity that started this one for a result, before
                    // this screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
    }

    @Override
    public void onCodeFailed() {
        // Only the animation is reset; the typed number stays for another try.
        mLvNext.stopAnimation();
    }
}
