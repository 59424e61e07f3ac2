/*
 * Base RxJava observer that turns stream errors into user feedback, leaving onSubscribe and onNext
 * to subclasses. ApiException errors are sorted by result code. The session code opens the timeout
 * dialog unless the user is a guest. Code -4 shows the net_error toast only after
 * setShowNoNetError(true). Other codes toast the exception message. Any other throwable goes to
 * NetErrorHandler with the argument 2.
 */
package app.rx;

import android.text.TextUtils;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.net.retrofit.ApiException;

import app.analytics.NetErrorHandler;
import app.analytics.UserManager;
import app.config.ApiConstants;

import app.util2.AppUtils;
import app.util2.TimeoutHandler;

import io.reactivex.Observer;

import io.reactivex.annotations.NonNull;

public abstract class ApiErrorObserver<T> implements Observer<T> {

    private boolean isShowNoNetError = false;

    public ApiErrorObserver<T> setShowNoNetError(boolean showNoNetError) {
        isShowNoNetError = showNoNetError;
        return this;
    }

    @Override
    public void onComplete() {
        // 默认不处理
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            if (ex.getResultCode() == ApiConstants.errorCodeSession) {

                if (!UserManager.getInstance().isGuest()) {
                    TimeoutHandler.getInstance().showTimeoutDialog();
                }
            } else if (ex.getResultCode() == -4) {
                if (isShowNoNetError) {
                    AppUtils.showToastResource(R.string.net_error);
                }
            } else if (ex.getResultCode() == -1) {
                // Code -1 toasts its message unless it is empty or equals the one fixed text
                // compared here.
                if (!TextUtils.isEmpty(ex.getMessage()) && !TextUtils.equals(ex.getMessage(), "设备id为空!")) {
                    AppUtils.showToastMessage(ex.getMessage());
                }
            } else {
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    AppUtils.showToastMessage(ex.getMessage());
                }
            }
        } else {
            NetErrorHandler.getInstance().onError(e, 2);
        }
    }
}
