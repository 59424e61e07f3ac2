/*
 * Unwraps a BaseResponse, whose success code is result 0, into onSuccess or onFailure, on top of
 * ApiErrorObserver's error handling.
 */
package app.rx;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.BaseResponse;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> extends ApiErrorObserver<BaseResponse<T>> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(@NonNull BaseResponse<T> response) {
        // A null item fails even with result 0; for example, result 3 with an empty message gives
        // onFailure("未知错误:3").
        if (response.result == 0 && response.item != null) {
            onSuccess(response.item);
        } else if (!TextUtils.isEmpty(response.message)) {
            onFailure(response.message);
        } else {
            onFailure("未知错误:" + response.result);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Error feedback from the parent comes first; onFailure then receives e.getMessage(),
        // possibly null.
        super.onError(e);
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
