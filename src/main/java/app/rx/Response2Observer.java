/*
 * Unwraps a BaseResponse2 into onSuccess or onFailure, on top of ApiErrorObserver's error
 * feedback.
 */
package app.rx;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.BaseResponse2;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

public abstract class Response2Observer<T> extends ApiErrorObserver<BaseResponse2<T>> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(@NonNull BaseResponse2<T> response) {
        // Success needs code 200 and non-null data; code 200 with null data and no message gives
        // onFailure("未知错误:200").
        if (response.code == 200 && response.data != null) {
            onSuccess(response.data);
        } else if (!TextUtils.isEmpty(response.message)) {
            onFailure(response.message);
        } else {
            onFailure("未知错误:" + response.code);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The parent's toast or dialog runs first, then onFailure gets the raw message, which may
        // be null.
        super.onError(e);
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
