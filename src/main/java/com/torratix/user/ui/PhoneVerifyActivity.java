/*
 * Collects a phone number and an SMS code and submits them with the accessToken passed in through
 * routing, then closes with RESULT_OK once the success animation ends. The submit button is
 * enabled only while the number passes PhoneValidator and the code field is non-empty, and a tap
 * is refused until the privacy mark is ticked. The code field's right-hand button asks the
 * presenter to send a code, and the presenter answers with onCodeSent to start the countdown. It
 * then drives the LoadingView through onUpdateStart, onUpdateError and onUpdateSuccess.
 */
package com.torratix.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.user.R;
import com.torratix.user.R2;
import com.torratix.user.ui.view.LoadingView;
import com.torratix.user.ui.view.MultiInputLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;

import app.analytics.AppConfig;
import app.analytics.RouteNavigator;

import account2.ProfileContract;
import account2.ProfileEditPresenter;

import com.jakewharton.rxbinding2.widget.RxTextView;

import rx.bridge.BooleanSubject;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PhoneValidator;
import app.util2.RxLifecycleUtils;

@Route(path = "/user/phone_verify")
public class PhoneVerifyActivity extends BaseMvpActivity<ProfileEditPresenter> implements
    ProfileContract.View,
    LoadingView.OnSuccessAnimEndListener, MultiInputLayout.RightViewClickListener,
    MultiInputLayout.RightTextEnableController {

  @BindView(R2.id.mil_phone)
  MultiInputLayout mMilPhone;
  @BindView(R2.id.mil_code)
  MultiInputLayout mMilCode;
  @BindView(R2.id.lv_login)
  LoadingView mLvLogin;
  @BindView(R2.id.ifv_privacy)
  TextView mTvPrivacy;
  @BindView(R2.id.view_divider)
  View mViewDivider;

  /**
   * Toggled by the privacy icon and starts unticked.
   */
  private boolean privacyAgreed = false;

  /**
   * Filled by injectTarget in initView from the route's extras.
   */
  @Autowired(name = "accessToken")
  String accessToken;
  @Autowired(name = "thirdType")
  int thirdType;

  /**
   * Only these two values submit anything; with any other thirdType a submit tap does nothing
   * after the privacy check.
   */
  private static final int THIRD_TYPE_WECHAT = 1;
  private static final int THIRD_TYPE_ALIPAY = 2;

  @Override
  public void onSuccessAnimEnd() {
    Logger2.logDebug("LoginActivity", "subscribe--->" + System.currentTimeMillis());
    // RESULT_OK tells the caller that the update finished.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void initOnClick() {
    mLvLogin.setOnSuccessAnimEndListener(this);
    // The code field's right view sends a code, and this activity decides whether that view is
    // enabled.
    mMilCode.setRightViewClickListener(this);
    mMilCode.setOnNeedControllRightTextViewEnableListener(this);
  }

  @Override
  public void initView() {
    // Injection runs first so that accessToken and thirdType are set before any click.
    RouteNavigator.injectTarget(this);
    mViewDivider.setVisibility(View.GONE);
    // combineLatest re-evaluates on every edit of either field; the BooleanSubject supplies a
    // first value that apply does not use.
    Observable.combineLatest(
        new BooleanSubject(true),
        RxTextView.textChanges(mMilPhone.getEditText()),
        RxTextView.textChanges(mMilCode.getEditText()),
        new Function3<Boolean, CharSequence, CharSequence, Boolean>() {

          @Override
          public Boolean apply(Boolean checked, CharSequence phone, CharSequence code)
              throws Exception {
            // Spaces are removed before validation, so a number typed with spaces can still pass.
            boolean matched = PhoneValidator.isValid(AppUtils.removeSpaces(phone.toString()));
            // Any non-empty code counts; its length is not checked here.
            boolean not_empty = code.toString().length() != 0;
            return matched && not_empty;
          }
        })
        .compose(RxLifecycleUtils.<Boolean>bindToLifecycle(this))
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseErrorObserver<Boolean>() {
      @Override
      public void onNext(@NonNull Boolean enable) {
        // Only enables the button; the privacy mark is checked on tap.
        mLvLogin.setEnabled(enable);
      }
    });
  }

  @OnClick({R2.id.ifv_back, R2.id.lv_login, R2.id.tv_user_agree, R2.id.tv_privacy,
      R2.id.ifv_privacy})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.ifv_back) {
      finish();
    } else if (id == R.id.lv_login) {
      // Checked on tap rather than in the enable stream, so the button can be active before the
      // mark is ticked.
      if (!privacyAgreed) {
        AppUtils.showToastMessage("请仔细阅读并勾选相关协议与政策");
        return;
      }
      ArrayMap<String, String> params = new ArrayMap<>();
      params.put("mobile", AppUtils.getTrimmedText(mMilPhone.getEditText()));
      params.put("verifyCode", mMilCode.getEditTextContent());
      params.put("accessToken", accessToken);
      if (thirdType == THIRD_TYPE_WECHAT) {
        mPresenter.updateProfile(params);
      } else if (thirdType == THIRD_TYPE_ALIPAY) {
        mPresenter.updateAccount(params);
      }
    } else if (id == R.id.tv_user_agree) {//用户协议
      RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getAgreementUrl(), true);
    } else if (id == R.id.tv_privacy) {//隐私政策
      RouteNavigator.openBridgeWithPullToRefresh(AppConfig.getInstance().getPrivacyUrl(), true);
    } else if (id == R.id.ifv_privacy) {
      // Each tap flips the flag and swaps the icon text to match.
      privacyAgreed = !privacyAgreed;
      mTvPrivacy.setText(
          privacyAgreed ? R.string.iconfont_privacy_select : R.string.iconfont_privacy);
    }
  }

  @Override
  public void onUpdateSuccess() {
    // Starts the success state whose animation end calls onSuccessAnimEnd, which closes the page.
    mLvLogin.setSuccessState(LoadingView.STATE_SUCCESS);
  }

  @Override
  public int initLayout() {
    return R.layout.activity_phone_verify;
  }

  @Override
  public ProfileEditPresenter initPresenter() {
    return new ProfileEditPresenter(this);
  }

  @Override
  public boolean isRightTextEnabled() {
    // Enables the send-code view; this check uses trimmed text, while the submit check removes all
    // spaces.
    return PhoneValidator.isValid(AppUtils.getTrimmedText(mMilPhone.getEditText()));
  }

  @Override
  public void onRightViewClick() {
    // Asks for a code for the trimmed number; the countdown starts only when the presenter calls
    // onCodeSent.
    mPresenter.verifyCode(AppUtils.getTrimmedText(mMilPhone.getEditText()));
  }

  @Override
  public void onCodeSent() {
    mMilCode.startCountdown(this);
  }

  @Override
  public void onUpdateStart() {
    mLvLogin.startAnimation();
  }

  @Override
  public void onUpdateError() {
    // Stops the loading animation after a failed update.
    mLvLogin.stopAnimation();
  }
}
