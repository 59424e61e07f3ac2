/*
 * Unbinds the payout account with a single unbindSecuredAccount request. Loading shows on
 * subscribe and hides on any response or error. The response's Boolean item decides between
 * onUnbindSuccess and onUnbindFailed. A thrown error only hides loading after the base observer's
 * handling.
 */
package account2;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.RefundAccountUnbindInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

public class RefundUnbindPresenter extends RefundUnbindContract.RefundUnbindPresenterBase {
    public RefundUnbindContract.RefundUnbindView view;

    public RefundUnbindPresenter(RefundUnbindContract.RefundUnbindView view) {
        this.view = view;
    }

    @Override
    public void unbindRefundAccount() {
        // An empty but non-null map: no fields are added before it is sent.
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient.getInstance().create(UserApi.class)
                .unbindSecuredAccount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<RefundAccountUnbindInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    // Loading always hides on a response, but success is reported only when item
                    // is Boolean true. A null body, a null item or a false item is reported
                    // through onUnbindFailed.
                    @Override
                    public void onNext(RefundAccountUnbindInfo refundAccountUnbindInfo) {
                        if (getView() != null) {
                            view.showLoading(false);
                            if (refundAccountUnbindInfo != null && refundAccountUnbindInfo.getItem() != null && refundAccountUnbindInfo.getItem()) {
                                view.onUnbindSuccess();
                            } else {
                                view.onUnbindFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // An error differs from a false item: it reaches the base observer and
                        // hides loading but does not call onUnbindFailed, so the view only sees
                        // the loading state end.
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }
}
