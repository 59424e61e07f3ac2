/*
 * Removes the account's WeChat or Alipay binding by sending the stored user token to UserApi, and
 * reports the server's answer to the share view. Both requests run on the io scheduler and deliver
 * to the main thread. Neither chain is composed with a lifecycle binding or checks getView(), so
 * the view field is called whenever a response arrives.
 */
package account2;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.util2.PrefsUtils;

public class LogoutPresenter extends ShareContract.SharePresenter {


    public ShareContract.ShareView view;

    public LogoutPresenter(ShareContract.ShareView view) {
        this.view = view;
    }

    @Override
    public void unbindWechat() {
        // The token comes from preferences under "user_token". If none is stored, the empty
        // default string is sent.
        ApiClient.getInstance().create(UserApi.class)
                .unbindWechatUser(PrefsUtils.getString("user_token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(CommonResult commonResult) {
                        // A result code of 0 counts as success; any other code shows the server's
                        // message instead.
                        if (commonResult.getResult() == 0) {
                            viewOf(LogoutPresenter.this).onUnbindSuccess();
                        } else {
                            viewOf(LogoutPresenter.this).showMessage(commonResult.getMessage());
                        }

                    }

                    // Empty, so the Disposable is dropped and the request cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void unbindAlipay() {
        // Alipay unbind. The result handling is the same as in unbindWechat.
        ApiClient.getInstance().create(UserApi.class)
                .unbindAlipayUser(PrefsUtils.getString("user_token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.getResult() == 0) {
                            viewOf(LogoutPresenter.this).onUnbindSuccess();
                        } else {
                            viewOf(LogoutPresenter.this).showMessage(commonResult.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Static accessor for the view field, used from the anonymous observers.
     */
    public static ShareContract.ShareView viewOf(LogoutPresenter presenter) {
        return presenter.view;
    }
}
