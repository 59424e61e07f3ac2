/*
 * Changes the account phone number in two steps: request a security code for the new number, then
 * confirm with that code. A reactive validator enables the code button only for a valid number. A
 * second one enables the confirm LoadingView only when the code field is non-empty.
 * PhoneChangePresenter carries out both requests and reports through onSecurityCodeSent,
 * showLoading, onPhoneChangeSuccess and onPhoneChangeFailed. Once the success animation ends,
 * onSuccessAnimEnd stores the number under "user_mobile", returns it with RESULT_OK and closes the
 * screen.
 */
package com.torratix.user.ui;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.textview.DtTextView;
import com.torratix.user.R;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import account2.PhoneChangeContract;
import account2.PhoneChangePresenter;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.util2.RxLifecycleUtils;
import app.util2.PrefsUtils;
import app.util2.AppUtils;
import app.util2.PhoneValidator;

@Route(path = "/user/changephone")
public class ChangePhoneActivity extends BaseMvpActivity<PhoneChangePresenter> implements PhoneChangeContract.PhoneChangeView,
        LoadingView.OnSuccessAnimEndListener, MultiInputLayout.RightViewClickListener, MultiInputLayout.RightTextEnableController {
    @BindView(4011)
    public DTDivider mViewDivider;
    @BindView(3499)
    public MultiInputLayout mMilPhone;
    @BindView(3495)
    public MultiInputLayout mMilCode;
    @BindView(3480)
    public LoadingView mLvConfirm;

    @BindView(3916)
    public DtTextView mTvHeaderTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_changephone;
    }

    @Override
    public PhoneChangePresenter initPresenter() {
        return new PhoneChangePresenter(this);
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(AppUtils.getString(R.string.changePhone));
        mTvHeaderTitle.setTextColorResId(R.color.mineTitleBarColor);
        // The divider gets a color resource id rather than a resolved color value.
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);
        bindInputValidation();
    }

    @Override
    public void initOnClick() {
        mLvConfirm.setOnSuccessAnimEndListener(this);
        mMilCode.setRightViewClickListener(this);
        // Lets the code field ask this activity, through isRightTextEnabled, whether its send-code
        // control may be enabled.
        mMilCode.setOnNeedControllRightTextViewEnableListener(this);
    }

    /**
     * The back and confirm clicks are wired by ChangePhoneActivity_ViewBinding, which calls this
     * method; the view id selects the branch.
     */
    @OnClick({3311, 3480})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ifv_back) {
            finish();

        } else if (i == R.id.lv_confirm) {
            // The keyboard is hidden before the request, and the phone number is sent trimmed.
            hideInput(mMilPhone.getEditText());
            mPresenter.changePhone(AppUtils.getTrimmedText(mMilPhone.getEditText()), mMilCode.getEditTextContent());

        }
    }

    /**
     * Runs when the send-code control of the code field is tapped, and requests a code for the
     * trimmed phone number.
     */
    @Override
    public void onRightViewClick() {
        hideInput(mMilPhone.getEditText());
        mPresenter.sendSecurityCode(AppUtils.getTrimmedText(mMilPhone.getEditText()));
    }

    @Override
    public boolean isRightTextEnabled() {
        // Uses the same check as the text listener, so the send-code control follows phone
        // validity.
        return PhoneValidator.isValid(AppUtils.getTrimmedText(mMilPhone.getEditText()));
    }

    @Override
    public void onSecurityCodeSent() {
        // Starts the resend countdown on the code field once the presenter reports the code was
        // sent.
        mMilCode.startCountdown(this);
    }

    @Override
    public void showLoading() {
        mLvConfirm.startAnimation();
    }

    @Override
    public void onPhoneChangeSuccess() {
        // Switching to the success state plays the success animation, and onSuccessAnimEnd runs
        // when it finishes.
        mLvConfirm.setSuccessState(LoadingView.STATE_SUCCESS);
    }

    @Override
    public void onPhoneChangeFailed() {
        mLvConfirm.stopAnimation();
    }

    @Override
    public void onSuccessAnimEnd() {
        // The number is read again from the field at this point and passed back under
        // "intent_forresult_info".
        PrefsUtils.putString("user_mobile", AppUtils.getTrimmedText(mMilPhone.getEditText()));
        Intent intent = new Intent();
        intent.putExtra("intent_forresult_info", AppUtils.getTrimmedText(mMilPhone.getEditText()));
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void bindInputValidation() {
        // 有效的手机号之后才能请求验证码
        RxTextView.textChanges(mMilPhone.getEditText())
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                        // The emitted text is not used; the trimmed field content is validated
                        // instead.
                        return PhoneValidator.isValid(AppUtils.getTrimmedText(mMilPhone.getEditText()));
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean phoneValid) {
                        mMilCode.getTextViewRight().setEnabled(phoneValid);
                    }
                });

        // 有效的手机号和长度大于 0 的验证码才能提交修改
        Observable.combineLatest(RxTextView.textChanges(mMilPhone.getEditText()),
                RxTextView.textChanges(mMilCode.getEditText()),
                new BiFunction<CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(@io.reactivex.annotations.NonNull CharSequence phoneStr,
                                         @io.reactivex.annotations.NonNull CharSequence codeStr) throws Exception {
                        // The phone is checked with spaces removed, and the code only needs at
                        // least one character.
                        return codeStr.toString().length() > 0 && PhoneValidator.isValid(AppUtils.removeSpaces(phoneStr.toString()));
                    }

                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean canSubmit) {
                        mLvConfirm.setEnabled(canSubmit);
                    }
                });
    }
}
