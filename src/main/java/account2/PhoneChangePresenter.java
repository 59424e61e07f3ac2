/*
 * Moves the account to a new mobile number in two steps that the view drives. sendSecurityCode
 * requests a code for the new number, and changePhone submits that number with the entered code to
 * rebindMobile. Both requests run on an io thread and report on the main thread, and every view
 * call is guarded by getView().
 */
package account2;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

public class PhoneChangePresenter extends PhoneChangeContract.PhoneChangePresenterBase {
    public PhoneChangeContract.PhoneChangeView view;

    public PhoneChangePresenter(PhoneChangeContract.PhoneChangeView view) {
        this.view = view;
    }


    @Override
    public void sendSecurityCode(String newMobile) {
        // The code request shows no loading, and on failure only the base observer's handling
        // runs. The view hears from this request only through onSecurityCodeSent, on success.
        ApiClient.getInstance().create(UserApi.class)
                .sendBindMobileSecurityCodeToNew(newMobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.onSecurityCodeSent();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void changePhone(String newMobile, String securityCode) {
        // The server receives the number under "newMobile" and the entered code under
        // "newSecurityCode".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("newMobile", newMobile);
        params.put("newSecurityCode", securityCode);
        ApiClient.getInstance().create(UserApi.class)
                .rebindMobile(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {
                            // Loading is shown here, but the contract has no hide call, so ending
                            // it is left to onPhoneChangeSuccess and onPhoneChangeFailed.
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.onPhoneChangeSuccess();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The base observer's handling runs before the view hears
                        // onPhoneChangeFailed.
                        super.onError(e);
                        if (getView() != null) {
                            view.onPhoneChangeFailed();
                        }
                    }
                });
    }
}
