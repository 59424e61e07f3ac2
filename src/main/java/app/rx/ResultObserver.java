package app.rx;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.BaseResponse;

import app.reactive.Observer2;

import app.annotation.NonNull2;

import app.disposable.Disposable;

public abstract class ResultObserver<T> implements Observer2<BaseResponse<T>> {

    @Override
    public void onSubscribe(@NonNull2 Disposable d) {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(@NonNull2 BaseResponse<T> response) {
        // A result of 0 counts as success even when the item is null. Otherwise onFailure gets the
        // server message, or the fixed prefix followed by the result code.
        if (response.result == 0) {
            onSuccess(response.item);
        } else if (!TextUtils.isEmpty(response.message)) {
            onFailure(response.message);
        } else {
            onFailure("未知错误:" + response.result);
        }
    }

    @Override
    public void onError(@NonNull2 Throwable e) {
        new StringBuilder().append("onError: e").append(e.getMessage());
        // onFailure may receive null when the exception has no message.
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

}
