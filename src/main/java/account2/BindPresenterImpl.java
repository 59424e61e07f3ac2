/*
 * Drives the bind and login screen. Each method starts one request through a UserApi created by
 * ApiClient, runs it on the io scheduler, delivers on the main thread and ties the subscription to
 * the view's lifecycle. Results go back to the view passed to the constructor, and only while
 * getView() returns non-null. The phone and verify-code logins store the profile through
 * UserManager.saveUserInfo and then call onLoginSuccess. The WeChat and Alipay logins store it
 * only when it carries a non-empty token, and then call onLoginResult with platform 2 or 1.
 */
package account2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.analytics.UserManager;
import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;
import app.util2.ToastUtils;

import com.alipay.sdk.app.AuthTask;
import com.torratix.dtcommon.bean.AlipayAuthResult;
import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AlipayUserInfoDetail;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.UserBindStatusInfo;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class BindPresenterImpl extends BindContract.BindPresenter {
    /**
     * Receives every callback. getAlipayUserInfoStr also casts it to Activity, so that path needs
     * the view to be an Activity.
     */
    private BindContract.BindView2 view;

    public BindPresenterImpl(BindContract.BindView2 view) {
        this.view = view;
    }


    @Override
    public void sendLoginCode(String phoneNum) {
        // Requests a login verify code for phoneNum and reports onLoginCodeSent when a response
        // arrives. On error the view is not told.
        ApiClient.getInstance().create(UserApi.class)
                .sendLoginVerifyCode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.onLoginCodeSent();
                        }
                    }
                });

    }

    /**
     * Fetches the bind status for the stored user and device. It calls showBindStatus on success
     * and onBindError on failure, after the base observer's own error handling.
     */
    @Override
    public void queryBindStatus() {
        // Both keys fall back to defaults when unset: user id 0, which UserManager treats as a
        // guest, and an empty device id.
        ApiClient.getInstance().create(UserApi.class)
                .getUserBindStatus(UserManager.getInstance().getUserId(), PrefsUtils.getString("deviceId", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<UserBindStatusInfo>() {

                    @Override
                    public void onNext(@NonNull UserBindStatusInfo statusInfo) {
                        if (getView() != null) {
                            view.showBindStatus(statusInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        if (getView() != null) {
                            view.onBindError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getView();
                    }
                });
    }

    @Override
    public void loginWithPhone(String phoneNum, String password) {
        // The password goes through AppUtils.saltedSha512 before it is sent, so the plain text
        // never reaches the request.
        ApiClient.getInstance().create(UserApi.class)
                .login(phoneNum, AppUtils.saltedSha512(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            view.onLoginError();
                        }
                    }

                    // Progress is shown as soon as the request is subscribed, before any response
                    // arrives.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.showProgress();
                        }
                    }

                    // The profile is saved before onLoginSuccess, so the view already finds the
                    // login in preferences and the refresh event posted.
                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        if (BindPresenterImpl.this.getView() != null) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                            view.onLoginSuccess();
                        }

                    }
                });
    }

    /**
     * Same flow as loginWithPhone, but it authenticates with the verify code sent by
     * sendLoginCode.
     */
    @Override
    public void loginWithAuth(String phoneNum, String authCode) {
        ApiClient.getInstance().create(UserApi.class)
                .loginByVerifyCode(phoneNum, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() != null) {
                            view.onLoginError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        if (BindPresenterImpl.this.getView() != null) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                            view.onLoginSuccess();
                        }
                    }
                });
    }

    /**
     * Runs WeChat OAuth through the share SDK and exchanges the returned tokens for an app login.
     * The activity is held weakly, and the error toast is shown only while that activity still
     * exists.
     */
    public void loginWithWechat(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        UMShareAPI.get(activityWeakReference.get()).doOauthVerify(activityWeakReference.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // A detached view or an empty auth result ends the flow silently, and no login
                // request is made.
                if (getView() == null) {
                    return;
                }
                if (map == null || map.isEmpty()) {
                    return;
                }
                // Maps the SDK's keys onto the request's names: "openid" becomes openId and
                // "unionid" becomes unionId. A key missing from map is sent as a null value.
                ArrayMap<String, String> paramMap = new ArrayMap<>();
                paramMap.put("openId", map.get("openid"));
                paramMap.put("accessToken", map.get("accessToken"));
                paramMap.put("refreshToken", map.get("refreshToken"));
                paramMap.put("thirdPlatform", "appWechat");
                paramMap.put("unionId", map.get("unionid"));

                // Bound until the activity's DESTROY event rather than bindToLifecycle, so the
                // request survives earlier lifecycle events.
                ApiClient.getInstance().create(UserApi.class)
                        .thirdPartyLogin(paramMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY)).subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PersonInfo personInfo) {
                        if (getView() != null) {
                            // A profile without a token is still reported to the view, but it is
                            // not stored as a login.
                            String token = personInfo.getItem().getToken();
                            if (!TextUtils.isEmpty(token)) {
                                UserManager.getInstance().saveUserInfo(personInfo);
                            }
                            view.onLoginResult(personInfo, 2);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (activityWeakReference.get() != null) {
                    ToastUtils.showToast(activityWeakReference.get(), throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {

            }
        });
    }

    /**
     * Chains the whole Alipay login on one stream. It fetches the signed auth info, runs the SDK's
     * AuthTask, keeps only successful results, sends their auth code as a third-party login, and
     * stores a profile that has a token.
     */
    @Override
    public void getAlipayUserInfoStr() {
        ApiClient.getInstance().create(UserApi.class)
                .getAlipayUserInfo()
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayUserInfo, String>() {
                    @Override
                    public String apply(AlipayUserInfo alipayUserInfo) throws Exception {
                        // The response item is a JSON string parsed into AlipayUserInfoDetail,
                        // whose info string is the input for AuthTask.
                        AlipayUserInfoDetail alipayUserInfoDetail = new Gson().fromJson(alipayUserInfo.getItem(), AlipayUserInfoDetail.class);
                        return alipayUserInfoDetail.getInfoStr();
                    }
                })
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String authInfo) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 1Map ThreadName-->" + Thread.currentThread().getName());

                        // authV2 blocks until the user finishes in Alipay. It runs on the io
                        // thread chosen by subscribeOn, and the second argument asks the SDK to
                        // show its loading UI.
                        return new AuthTask((Activity) view).authV2(authInfo, true);
                    }
                })
                .map(new Function<Map<String, String>, AlipayAuthResult>() {
                    @Override
                    public AlipayAuthResult apply(Map<String, String> resultMap) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 2Map  ThreadName-->" + Thread.currentThread().getName());
                        return new AlipayAuthResult(resultMap, true);
                    }
                })
                .filter(new Predicate<AlipayAuthResult>() {
                    @Override
                    public boolean test(AlipayAuthResult alipayAuthResult) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess filter  ThreadName-->" + Thread.currentThread().getName());
                        // Only a result with status "9000" and code "200" passes. Any other result
                        // completes the stream without onNext, so the view gets no callback on a
                        // failed or cancelled auth.
                        return TextUtils.equals(alipayAuthResult.getResultStatus(), "9000") && TextUtils.equals(alipayAuthResult.getResultCode(), "200");
                    }
                })
                .map(new Function<AlipayAuthResult, String>() {
                    @Override
                    public String apply(AlipayAuthResult alipayAuthResult) throws Exception {
                        return alipayAuthResult.getAuthCode();
                    }
                })
                .flatMap(new Function<String, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(String authCode) throws Exception {
                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                        arrayMap.put("authCode", authCode);
                        arrayMap.put("thirdPlatform", "alipay");
                        // Replaces the auth code with the server's login response for it.
                        return ApiClient.getInstance().create(UserApi.class).thirdPartyLogin(arrayMap);
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        // Storing happens here, on the io thread before the switch to the main
                        // thread. So preferences are written and the refresh event posted even
                        // when the view is gone by delivery time.
                        String token = personInfo.getItem().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY)).subscribe(new ApiErrorObserver<PersonInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull PersonInfo personInfo) {
                if (getView() != null) {
                    // Platform 1 marks an Alipay login for the view.
                    view.onLoginResult(personInfo, 1);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }
        });
    }

}
