/*
 * Requests a verification code for a mobile number and checks the code the user enters, using two
 * independent UserApi requests. Each request reports to the view through its own pair of success
 * and failure callbacks, guarded by getView(). Any emitted CommonResult counts as success because
 * its fields are not inspected, so a failure reaches the view only as an error.
 */
package account2;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

public class MobileVerifyPresenter extends MobileVerifyContract.MobileVerifyPresenterBase {
    public MobileVerifyContract.MobileVerifyView view;

    public MobileVerifyPresenter(MobileVerifyContract.MobileVerifyView view) {
        this.view = view;
    }

    @Override
    public void verifyMobile(String mobile, String securityCode) {
        // verifyMobile sends the number and code in a map under "mobile" and "securityCode".
        // sendCode passes the number to its request directly.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("securityCode", securityCode);
        ApiClient.getInstance().create(UserApi.class)
                .verifyBindSecuredAccountCode(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        // Only verifyMobile shows loading. The contract has no hide callback, so
                        // clearing loading is left to onVerifySuccess and onVerifyFailed.
                        if (getView() != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonResult result) {
                        if (getView() != null) {
                            view.onVerifySuccess();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The shared ApiErrorObserver handling runs first, then onVerifyFailed
                        // lets the view react.
                        super.onError(e);
                        if (getView() != null) {
                            view.onVerifyFailed();
                        }
                    }
                });
    }

    @Override
    public void sendCode(String mobile) {
        // sendCode shows no loading state and reports only the outcome, through onSendCodeSuccess
        // or onSendCodeFailed.
        ApiClient.getInstance().create(UserApi.class)
                .sendBindSecurityAccountVerifyCode(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {

                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.onSendCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.onSendCodeFailed();
                        }
                    }
                });
    }
}
