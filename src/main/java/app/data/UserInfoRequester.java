/*
 * Sends UserApi's logout call with the user id stored in preferences, turned into a string (0 when
 * none is saved). The call runs on the io scheduler, and the result is observed on the main
 * thread, where nothing is done with it.
 */
package app.data;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.PrefsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserInfoRequester {
    public void requestUserInfo(){
        ApiClient.getInstance()
                .create(UserApi.class)
                .logout(String.valueOf(PrefsUtils.getInt("user_id",0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    // Overridden with an empty body, so the Disposable is not kept and the request
                    // cannot be cancelled from here.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CommonResult result) {


                    }

                });
    }
}
