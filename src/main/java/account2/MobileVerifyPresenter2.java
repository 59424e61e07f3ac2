/*
 * Sends a reset-password security code to a mobile number and verifies a code the user entered.
 * Each is one UserApi request that runs on io and reports to the view on the main thread. Any
 * emitted result counts as success. Errors first go through ApiErrorObserver's own handling and
 * then to the view's failure callback.
 */
package account2;

import androidx.collection.ArrayMap;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;
import com.torratix.dtcommon.bean.CommonResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MobileVerifyPresenter2 extends MobileVerifyContract2.Presenter {

    public MobileVerifyContract2.View2 view;

    public MobileVerifyPresenter2(MobileVerifyContract2.View2 view) {
        this.view = view;
    }

    @Override
    public void verifyCode(String mobile, String code) {
        // The request map holds the keys "mobile" and "securityCode". Both values go in unchecked,
        // including null or empty strings.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("securityCode", code);
        ApiClient.getInstance().create(UserApi.class).verifyResetCode(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.showVerifyProgress();
                        }
                    }

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        // The CommonResult is not inspected here, so any value that reaches onNext
                        // is reported as a successful verification.
                        if (getView() != null) {
                            view.onVerifySuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.onVerifyFailed();
                        }
                    }

                });
    }

    @Override
    public void sendCode(String mobile) {
        ApiClient.getInstance().create(UserApi.class).sendResetPasswordSecurityCode(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    // Sending a code shows no progress indicator here, unlike verifyCode and
                    // SendCodePresenter.sendCode.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getView();
                    }

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.onCodeSent();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError runs first, then onCodeFailed if a view is attached.
                        super.onError(e);
                        if (getView() != null) {
                            view.onCodeFailed();
                        }
                    }

                });
    }
}
