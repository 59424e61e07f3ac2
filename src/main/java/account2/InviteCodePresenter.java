/*
 * Binds an invite code to the current user by posting the user id, the stored device id and the
 * code to bindInviteUser. Loading shows when the request starts and hides on either outcome, and a
 * success passes the server result to the view. Errors are handled here instead of going to the
 * base observer: ApiException messages become a toast, and any other failure goes to
 * ErrorReporter.
 */
package account2;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.UserBindCodeResultInfo;
import com.torratix.dtcommon.net.retrofit.ApiException;

import app.analytics.UserManager;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.AppUtils;
import app.util2.ErrorReporter;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

public class InviteCodePresenter extends InviteCodeContract.InviteCodePresenterBase {
    public InviteCodeContract.InviteCodeView view;

    public InviteCodePresenter(InviteCodeContract.InviteCodeView view) {
        this.view = view;
    }

    @Override
    public void bindInviteCode(String inviteCode) {
        // The map is a raw ArrayMap, so put accepts any types. The + "" concatenation turns the
        // user id into a String, whatever type getUserId returns.
        ArrayMap params = new ArrayMap<>();
        params.put("userId", UserManager.getInstance().getUserId() + "");
        params.put("deviceId", PrefsUtils.getString("deviceId", ""));
        params.put("inviteCode", inviteCode);
        ApiClient.getInstance().create(UserApi.class).bindInviteUser(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<UserBindCodeResultInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull UserBindCodeResultInfo userBindCodeResultInfo) {
                        if (getView() != null) {
                            view.hideLoading();
                            view.onInviteCodeBound(userBindCodeResultInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        if (getView() != null) {
                            view.hideLoading();
                        }
                        // ApiException carries the server's message, and an empty or null message
                        // falls back to a fixed prompt, so the toast is never blank. Any other
                        // throwable is only reported, with no toast and no onInviteCodeFailed
                        // call.
                        if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            String msg = exception.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "绑定失败请重试";
                            }
                            AppUtils.showToastMessage(msg);
                        } else {
                            ErrorReporter.reportHttpError(e);
                        }
                    }
                });
    }
}
