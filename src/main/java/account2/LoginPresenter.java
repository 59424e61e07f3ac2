/*
 * Logs a user in by chaining resetPassword and login on UserApi. The returned PersonInfo is saved
 * through UserManager, and then the view is notified. showLoading fires on subscribe, and success
 * or failure each end in a view callback guarded by getView().
 */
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
     * password logs in. Both calls send saltedSha512(password) rather than the plain text.
     */
    @Override
    public void login(final String phoneNum, final String password, String code) {
        ApiClient.getInstance().create(UserApi.class)
                .resetPassword(phoneNum, AppUtils.saltedSha512(password), code, "02")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<CommonResult, io.reactivex.ObservableSource<PersonInfo>>() {
                    @Override
                    public io.reactivex.ObservableSource<PersonInfo> apply(@io.reactivex.annotations.NonNull CommonResult commonResult) throws Exception {
                        // Result 0 continues to the login request. Any other value becomes an
                        // ApiException with that code and message. For example, a reset answering
                        // 1001 skips login entirely and ends in onError and onLoginFailed.
                        if (commonResult.getResult() == 0) {
                            return ApiClient.getInstance().create(UserApi.class)
                                    .login(phoneNum, AppUtils.saltedSha512(password));
                        }
                        return io.reactivex.Observable.error(new ApiException(commonResult.getResult(), commonResult.getMessage()));
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<PersonInfo>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull PersonInfo personInfo) {
                        if (getView() != null) {
                            // Saving comes before onLoginSuccess. When getView() is null neither
                            // happens, so the returned PersonInfo is discarded without being
                            // stored.
                            UserManager.getInstance().saveUserInfo(personInfo);
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The base observer's handling runs first, then the view is told the login
                        // failed. This covers both a failed reset and a failed login.
                        super.onError(e);
                        if (getView() != null) {
                            view.onLoginFailed();
                        }
                    }
                });
    }
}
