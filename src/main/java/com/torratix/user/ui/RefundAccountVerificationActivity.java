/*
 * Verifies the mobile number saved in preferences with an SMS code before a refund-account request
 * is made. On start it sends a code, shows the masked number, starts the resend countdown and
 * watches the input so Next is enabled only at six or more characters. Next hands the number and
 * code to the presenter, which answers through the verify callbacks and drives the button's
 * loading animation through showLoading and the stop calls. A successful check asks RouteNavigator
 * for the refund account, and only a granted state sets RESULT_OK and closes the screen.
 */
package com.torratix.user.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import app.analytics.RouteNavigator;

import account2.MobileVerifyContract;
import account2.MobileVerifyPresenter;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.permission3.PermissionState;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

/**
 * Path under which ARouter opens this screen; callers use this string rather than the class.
 */
@Route(path = "/user/refund_account_verification")
public class RefundAccountVerificationActivity extends BaseMvpActivity<MobileVerifyPresenter>
        implements MobileVerifyContract.MobileVerifyView {

    @BindView(R2.id.view_divider)
    public DTDivider mViewDivider;
    @BindView(R2.id.mil_code)
    public MultiInputLayout mMilCode;
    @BindView(R2.id.lv_next)
    public LoadingView mLvNext;
    @BindView(R2.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R2.id.tv_headerTitle)
    public DtTextView mTvHeaderTitle;
    /**
     * Read once in initView and reused for sending, resending and verifying, so later changes to
     * the stored preference are not seen while the screen is open.
     */
    public String mobile;

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        // Falls back to an empty string when nothing is stored; the presenter still receives that
        // value.
        mobile = PrefsUtils.getString("user_mobile", "");
        mTvHeaderTitle.setText(AppUtils.getString(R.string.refund_account_verification_title));
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);
        mPresenter.sendCode(mobile);

        mTvPhone.setText("验证码已发送" + AppUtils.maskPhoneNumber(mobile));
        watchCodeInput();
        // The countdown starts here without waiting for onSendCodeSuccess, which starts it again
        // once the presenter confirms the send.
        mMilCode.startCountdown(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password_code;
    }

    @Override
    public MobileVerifyPresenter initPresenter() {
        return new MobileVerifyPresenter(this);
    }

    public final void watchCodeInput() {
        RxTextView.textChanges(mMilCode.getEditText())
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        // No trimming and no upper bound: "12345" keeps Next disabled, while
                        // "123456" or "1234567" enables it. RxTextView emits the current text on
                        // subscribe, so the button state is set before the first keystroke.
                        return charSequence.toString().length() >= 6;
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean enabled) {
                        mLvNext.setEnabled(enabled);
                    }
                });
    }

    @Override
    public void onSendCodeSuccess() {
        mTvPhone.setText("验证码已发送" + AppUtils.maskPhoneNumber(mobile));
        mMilCode.startCountdown(this);
    }

    @Override
    public void onSendCodeFailed() {
        AppUtils.showToastMessage("验证码发送失败");
    }

    @Override
    public void onVerifySuccess() {
        mLvNext.stopAnimation();
        // The entered code, not the number, is passed on here; each emitted PermissionState is
        // then reduced to its granted flag.
        RouteNavigator.requestRefundAccount(mMilCode.getEditTextContent())
                .map(new Function<PermissionState, Boolean>() {
                    @Override
                    public Boolean apply(PermissionState permissionState) throws Exception {
                        return permissionState.isGranted();
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean granted) throws Exception {
                        // Non-granted states are dropped here, so a refusal leaves the screen open
                        // with no message.
                        return granted;
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        Logger2.logDebug("MoreFragment", granted ? "code--登录成功" : "code--登录失败");
                        // RESULT_OK tells the caller the number was verified and the refund
                        // account request was granted.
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
    public void showLoading() {
        mLvNext.startAnimation();
    }

    /**
     * Next reaches here only while enabled by the input watcher, since a disabled view gets no
     * clicks; back closes without setting a result.
     */
    @OnClick({R2.id.ifv_back, R2.id.lv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.lv_next) {
            mPresenter.verifyMobile(mobile, mMilCode.getEditTextContent());
        }
    }

    @Override
    public void initOnClick() {
        mMilCode.setRightViewClickListener(new MultiInputLayout.RightViewClickListener() {
            @Override
            public void onRightViewClick() {
                // Resend from the input's right-hand view reuses the stored number; the countdown
                // restarts only when onSendCodeSuccess is called.
                mPresenter.sendCode(mobile);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mMilCode.hideKeyboard();
    }


    @Override
    public void onResume() {
        super.onResume();
        mMilCode.showKeyboard();
    }
}
