/*
 * Sends a reset-password security code for a mobile number through UserApi and reports the outcome
 * to the view on the main thread. It issues the same request as MobileVerifyPresenter2.sendCode
 * but also calls showVerifyProgress when the request is subscribed.
 */
package account2;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;
import com.torratix.dtcommon.bean.CommonResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class SendCodePresenter extends SendCodeContract.Presenter {

    public SendCodeContract.View2 view;

    public SendCodePresenter(SendCodeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void sendCode(String mobile) {
        ApiClient.getInstance().create(UserApi.class).sendResetPasswordSecurityCode(mobile)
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
                        // Any emitted CommonResult is reported as sent; its contents are not
                        // checked here.
                        if (getView() != null) {
                            view.onCodeSent();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // ApiErrorObserver's own error handling runs before onCodeFailed, and only
                        // if a view is attached does onCodeFailed run.
                        super.onError(e);
                        if (getView() != null) {
                            view.onCodeFailed();
                        }
                    }

                });
    }
}
