/*
 * Unwraps a BaseResponse directly into onSuccess or onFailure without extending ApiErrorObserver,
 * so errors produce no toasts, dialogs or error reporting.
 */
package app.rx;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.BaseResponse;

import io.reactivex.Observer;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        // Unlike ResponseObserver, result 0 succeeds even when item is null, so onSuccess must
        // accept null.
        if (response.result == 0) {
            onSuccess(response.item);
        } else if (!TextUtils.isEmpty(response.message)) {
            onFailure(response.message);
        } else {
            onFailure("未知错误:" + response.result);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        new StringBuilder().append("onError: e").append(e.getMessage());
        // Every stream error becomes onFailure with the throwable's message, which may be null.
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
