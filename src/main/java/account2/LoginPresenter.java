package account2;

import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.net.retrofit.ApiException;

import app.analytics.UserManager;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

public class LoginPresenter extends LoginContract.LoginPresenterBase {
    public LoginContract.LoginView view;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
    }

    /**
     * Login runs as two requests. First the password is reset with the given code, then the same
     * password logs in. Both calls send hashWithSalt(password) rather than the plain text.
     */
    @Override
    public void login(final String phoneNum, final String password, String code) {
        ApiClient.getInstance().create(UserApi.class)
                .resetPassword(phoneNum, AppUtils.hashWithSalt(password), code, "02")
                .subscribeOn(il.b_2.d())
                .flatMap(new nk.o_2<CommonResult, fk.e0_2<PersonInfo>>() {
                    @Override
                    public fk.e0_2<PersonInfo> apply(@jk.e_2 CommonResult commonResult) throws Exception {
                        // Result 0 lets the login request run. Any other result becomes an
                        // ApiException carrying the server's code and message, so it reaches
                        // onError like a failed request.
                        if (commonResult.getResult() == 0) {
                            return ApiClient.getInstance().create(UserApi.class)
                                    .login(phoneNum, AppUtils.hashWithSalt(password));
                        }
                        return fk.z_2.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                    }
                })
                .observeOn(ik.a_2.c())
                .compose(RxLifecycleUtils.<PersonInfo>bindToLifecycle2(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(@jk.e_2 kk.c_2 disposable) {
                        if (getView() != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onNext(@jk.e_2 PersonInfo s) {
                        if (getView() != null) {
                            // User info is stored only while a view is attached, and it is saved
                            // before onLoginSuccess fires.
                            UserManager.getInstance().saveUserInfo(s);
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(@jk.e_2 Throwable e1) {
                        super.onError(e1);
                        if (getView() != null) {
                            view.onLoginFailed();
                        }
                    }
                });
    }
}
