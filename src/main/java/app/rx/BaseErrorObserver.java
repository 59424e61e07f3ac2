/*
 * RxJava observer base that mostly absorbs errors. An ApiException produces the net_error toast
 * only when its result code is -4 and setShowNoNetError(true) was called, and other ApiException
 * codes are ignored. Any other throwable goes to NetErrorHandler with the argument 1. Subclasses
 * supply onNext.
 */
package app.rx;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.net.retrofit.ApiException;

import app.analytics.NetErrorHandler;

import app.util2.AppUtils;

import io.reactivex.Observer;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

public abstract class BaseErrorObserver<T> implements Observer<T> {

    private boolean isShowNoNetError = false;

    public BaseErrorObserver<T> setShowNoNetError(boolean showNoNetError) {
        isShowNoNetError = showNoNetError;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 默认不处理
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof ApiException) {
            if (((ApiException) e).getResultCode() == -4 && isShowNoNetError) {
                AppUtils.showToastResource(R.string.net_error);
            }
        } else {
            NetErrorHandler.getInstance().onError(e, 1);
        }
    }

    @Override
    public void onComplete() {
        // 默认不处理
    }
}
