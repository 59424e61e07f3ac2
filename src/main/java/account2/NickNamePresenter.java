/*
 * Saves a new nickname by posting it, along with a fixed carbonCoinTaskVer value of "02", to
 * modifyUserInfo. The submitting flag is raised on subscribe and lowered on success or error.
 * onSaveSuccess follows only a response. On error, the base ApiErrorObserver handling runs and the
 * flag is cleared, and nothing else is done.
 */
package account2;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CommonResult;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

/**
 * description：修改昵称
 */

public class NickNamePresenter extends NicknameContract.Presenter {
    /**
     * Public and set once in the constructor. Callbacks use it only after checking getView().
     */
    public NicknameContract.View2 view;

    public NickNamePresenter(NicknameContract.View2 view) {
        this.view = view;
    }


    @Override
    public void saveNickname(String nickname) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("nickName", nickname);
        // The same "02" literal is sent here and also passed to resetPassword in LoginPresenter.
        map.put("carbonCoinTaskVer", "02");
        ApiClient.getInstance().create(UserApi.class)
                .modifyUserInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {
                            view.setSubmitting(true);
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonResult result) {
                        if (getView() != null) {
                            view.setSubmitting(false);
                            view.onSaveSuccess();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setSubmitting(false);
                        }
                    }
                });
    }
}
