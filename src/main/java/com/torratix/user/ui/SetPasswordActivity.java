/*
 * Lets the user set a password, then logs in with it together with the mobile number and security
 * code that arrive as route extras. A text-change stream keeps the login button enabled only while
 * the password is long enough. A click on that button hands all three values to LoginPresenter.
 * The LoginView callbacks drive the LoadingView: showLoading starts its animation, a failure stops
 * it, and a success switches it to the success state. When the success animation ends, the screen
 * returns RESULT_OK and closes.
 */
package com.torratix.user.ui;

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

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import app.analytics.RouteNavigator;

import account2.LoginContract;
import account2.LoginPresenter;

import io.reactivex.functions.Function;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

@Route(path = "/user/set_password_path")
public class SetPasswordActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView, LoadingView.OnSuccessAnimEndListener {

    @BindView(R2.id.view_divider)
    public DTDivider mViewDivider;
    @BindView(R2.id.mil_password)
    public MultiInputLayout mMilPassword;
    @BindView(R2.id.lv_login)
    public LoadingView mLvLogin;
    @BindView(R2.id.tv_headerTitle)
    public DtTextView mTvHeaderTitle;


    /**
     * mobile and securityCode stay null until RouteNavigator.injectTarget runs in initView, and
     * they stay null if the route omitted them; login receives them as they are.
     */
    @Autowired(name = "mobile")
    public String mobile;
    @Autowired(name = "securitycode")
    public String securityCode;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initOnClick() {
        mLvLogin.setOnSuccessAnimEndListener(this);
    }

    @Override
    public void initView() {
        // Injection must run before any click can read mobile or securityCode, so it comes first
        // in initView.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(AppUtils.getString(R.string.setting_password));
        mTvHeaderTitle.setTextColorResId(R.color.mineTitleBarColor);
        mViewDivider.setDividerColor(R.color.mineTitleBarDividerColor);


        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the button
        // state is set at once, which is disabled for an empty field.
        bindPasswordWatcher();
    }


    // The login button is enabled only while the password has at least 6 characters
    public final void bindPasswordWatcher() {

        RxTextView.textChanges(mMilPassword.getEditText())
                .map(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        // The length comes from String.length: "abcde" gives 5 and false, "abcdef"
                        // gives 6 and true.
                        return charSequence.toString().length() >= 6;
                    }
                }).compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean passwordLegality) {
                        // observeOn(mainThread) puts this on the UI thread, which setEnabled
                        // needs; the lifecycle compose ends the stream with the activity.
                        mLvLogin.setEnabled(passwordLegality);
                    }
                });
    }

    /**
     * SetPasswordActivity_ViewBinding wires the back and login views to this method through
     * debouncing listeners.
     */
    @OnClick({R2.id.ifv_back, R2.id.lv_login})
    public void onViewClicked(View view) {

        int viewId = view.getId();

        if (viewId == R.id.ifv_back) {
            finish();
        } else if (viewId == R.id.lv_login) {
            // The password is read at click time, and the button is enabled only at six or more
            // characters.
            mPresenter.login(mobile, mMilPassword.getEditTextContent(), securityCode);
        }
    }

    @Override
    public void showLoading() {
        mLvLogin.startAnimation();
    }

    @Override
    public void onLoginSuccess() {
        mLvLogin.stopAnimation();
        // The success state leads to onSuccessAnimEnd through the listener registered in
        // initOnClick.
        mLvLogin.setSuccessState(LoadingView.STATE_SUCCESS);
    }


    @Override
    public void onLoginFailed() {
        // Only the animation stops, so the button stays usable for another attempt.
        mLvLogin.stopAnimation();
    }

    @Override
    public void onSuccessAnimEnd() {
        // RESULT_OK tells the screen that started this one that login succeeded.
        setResult(RESULT_OK);
        finish();
    }

}
