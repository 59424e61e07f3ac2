/*
 * Sends profile binding and verification code requests for the profile edit view. updateProfile
 * posts its map to bindAlipayUser and updateAccount posts to bindWechatUser. Each expects a
 * PersonInfo back, stores it through UserManager and reports start, success or error to the view.
 * verifyCode passes the phone number to sendBindAlipayVerifyCode and reports only success. All
 * three run on the io scheduler, deliver on the main thread and are bound to the view's lifecycle.
 */
package account2;

import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;

import java.util.Map;

import app.analytics.UserManager;
import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.util2.RxLifecycleUtils;

public class ProfileEditPresenter extends ProfileContract.Presenter {

    /**
     * The view given to the constructor. Observers reach it through viewOf, and it is also the
     * lifecycle target for every chain.
     */
    public ProfileContract.View view;

    public ProfileEditPresenter(ProfileContract.View view) {
        this.view = view;
    }

    /**
     * The map is passed to bindAlipayUser as given; nothing is added or checked here.
     */
    @Override
    public void updateProfile(Map<String, String> map) {
        ApiClient.getInstance().create(UserApi.class)
                .bindAlipayUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(ProfileEditPresenter.this).onUpdateError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onUpdateStart fires on subscription, before the response. onNext or
                        // onError later reports onUpdateSuccess or onUpdateError.
                        if (getView() != null) {
                            viewOf(ProfileEditPresenter.this).onUpdateStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        // When getView() is null, the returned PersonInfo is neither stored nor
                        // reported.
                        if (getView() != null) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                            viewOf(ProfileEditPresenter.this).onUpdateSuccess();
                        }
                    }

                });
    }

    @Override
    public void updateAccount(Map<String, String> map) {
        // Same flow as updateProfile, but the map goes to bindWechatUser.
        ApiClient.getInstance().create(UserApi.class)
                .bindWechatUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            viewOf(ProfileEditPresenter.this).onUpdateError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            viewOf(ProfileEditPresenter.this).onUpdateStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        if (getView() != null) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                            viewOf(ProfileEditPresenter.this).onUpdateSuccess();
                        }
                    }

                });

    }

    @Override
    public void verifyCode(String phoneNum) {
        ApiClient.getInstance().create(UserApi.class)
                .sendBindAlipayVerifyCode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    // Any emitted result, whatever its code, triggers onCodeSent. Failures go only
                    // to ApiErrorObserver's onError, and the view is not told.
                    @Override
                    public void onNext(@NonNull CommonResult result) {
                        if (getView() != null) {
                            viewOf(ProfileEditPresenter.this).onCodeSent();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * Static accessor for the view field, used from the anonymous observers.
     */
    public static ProfileContract.View viewOf(ProfileEditPresenter presenter) {
        return presenter.view;
    }

}
