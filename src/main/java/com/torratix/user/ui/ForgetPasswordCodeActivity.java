/*
 * Checks an SMS code for the phone number passed in through routing, showing that number masked.
 * The code field enables the next button once it holds six or more characters. Tapping next asks
 * MobileVerifyPresenter2 to verify, and the presenter calls back showVerifyProgress and then
 * onVerifySuccess or onVerifyFailed. On success the set-password step is requested through
 * RouteNavigator, and only a granted result returns RESULT_OK and closes the screen. The field's
 * right button resends the code, and onCodeSent restarts the countdown.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.analytics.RouteNavigator;

import account2.MobileVerifyContract2;
import account2.MobileVerifyPresenter2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.util2.RxLifecycleUtils;
import app.util2.AppUtils;
import app.util2.Logger2;

import app.permission3.PermissionState;

@Route(path = "/user/forget_password_code_path")
public class ForgetPasswordCodeActivity extends
    BaseMvpActivity<MobileVerifyPresenter2> implements MobileVerifyContract2.View2 {

    /**
     * Filled by RouteNavigator.injectTarget in initView; it is read by every send and verify call.
     */
    @Autowired(name = "mobile")
    String mobile;
    @BindView(R2.id.view_divider)
    DTDivider mViewDivider;
    @BindView(R2.id.mil_code)
    MultiInputLayout mMilCode;
    @BindView(R2.id.lv_next)
    LoadingView mLvNext;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_headerTitle)
    DtTextView mTvHeaderTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password_code;
    }

    @Override
    public void initView() {
        // Must run first, since the lines below read mobile.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(AppUtils.getString(R.string.setting_password));
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);
        mTvPhone.setText("验证码已发送".concat(AppUtils.maskPhoneNumber(mobile)));
        observeCodeInput();
        // The countdown starts on entry without calling sendCode here.
        mMilCode.startCountdown(this);
    }

    private void observeCodeInput() {
        RxTextView.textChanges(mMilCode.getEditText())
            .map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull CharSequence charSequence)
                throws Exception {
                // Six characters or more enable next, e.g. "12345" gives false and "123456" gives
                // true.
                return charSequence.toString().length() >= 6;
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<Boolean>() {
            @Override
            public void onNext(
                @io.reactivex.annotations.NonNull Boolean enabled) {
                mLvNext.setEnabled(enabled);
            }
        });
    }

    @Override
    public void initOnClick() {
        mMilCode.setRightViewClickListener(new MultiInputLayout.RightViewClickListener() {
            @Override
            public void onRightViewClick() {
                // Resends the code to the same number; the result comes back through onCodeSent or
                // onCodeFailed.
                mPresenter.sendCode(mobile);
            }
        });
    }

    @Override
    public MobileVerifyPresenter2 initPresenter() {
        return new MobileVerifyPresenter2(this);
    }

    @Override
    public void onCodeSent() {
        mTvPhone.setText("验证码已发送".concat(AppUtils.maskPhoneNumber(mobile)));
        mMilCode.startCountdown(this);
    }

    @Override
    public void onCodeFailed() {

    }

    @Override
    public void onVerifySuccess() {
        mLvNext.stopAnimation();
        // The entered code is passed along with mobile to the set-password step.
        RouteNavigator.requestSetPassword(mobile, mMilCode.getEditTextContent())
            .map(new Function<PermissionState, Boolean>() {
                @Override
                public Boolean apply(
                    @io.reactivex.annotations.NonNull PermissionState granted) throws Exception {
                    // Only granted results pass the filter; a denied one emits nothing, so the
                    // screen stays open.
                    return granted.isGranted();
                }
            })
            .filter(new Predicate<Boolean>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull Boolean granted)
                    throws Exception {
                    return granted;
                }
            }).subscribe(new BaseErrorObserver<Boolean>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Boolean granted) {
                    Logger2.logDebug("MoreFragment",
                        granted ? "code--登录成功" : "code--登录失败");
                    // Tells the caller that the reset went through before the screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
    }

    @Override
    public void onVerifyFailed() {
        mLvNext.stopAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause and shown again on resume, so it follows the code
        // field's visibility.
        mMilCode.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMilCode.showKeyboard();
    }

    @Override
    public void showVerifyProgress() {
        mLvNext.startAnimation();
    }

    /**
     * One handler for back and next, attached by the binding class through debounced listeners.
     */
    @OnClick({R2.id.ifv_back, R2.id.lv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.lv_next) {
            mPresenter.verifyCode(mobile, mMilCode.getEditTextContent());
        }
    }
}
