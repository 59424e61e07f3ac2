/*
 * Observer base with a compact error policy: session-code ApiExceptions are ignored, and other
 * ApiExceptions toast their message. Any other throwable is passed to
 * ErrorReporter.reportHttpError.
 */
package app.rx;

import android.text.TextUtils;

import com.torratix.dtcommon.net.retrofit.ApiException;

import app.config.ApiConstants;
import app.util2.AppUtils;
import app.util2.ErrorReporter;

import io.reactivex.Observer;

import io.reactivex.annotations.NonNull;

public abstract class SimpleErrorObserver<T> implements Observer<T> {

    @Override
    public void onError(@NonNull Throwable e) {
        String message;
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            if (ex.getResultCode() == ApiConstants.errorCodeSession) {
                return;
            }
            // A null or empty message becomes "" so the toast call never receives null.
            message = TextUtils.isEmpty(ex.getMessage()) ? "" : ex.getMessage();
            AppUtils.showToastMessage(message);
        } else {
            ErrorReporter.reportHttpError(e);
        }
    }
}
