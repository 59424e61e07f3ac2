/*
 * Runs a withdrawal flow against the server. It loads the withdrawal offer, checks whether a
 * WeChat open id is bound, submits and locks a withdrawal, pages through records, and links a
 * WeChat account either by third-party login or by authorizing and storing an open id. Each
 * request delivers on the main thread and reports to the view; most result callbacks are preceded
 * by onRequestEnd, and most failures call onRequestError. Only loadWithdrawInfo and submitWithdraw
 * call onRequestStart on subscribe. The two WeChat methods first run an authorization through
 * UMShareAPI and make a server call only when it completes with a non-empty map.
 */
package app.advert;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CarbonWithdrawInfo;
import com.torratix.dtcommon.bean.CarbonWithdrawResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.analytics.UserManager;
import app.api2.ApiService;
import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.SimpleErrorObserver;
import app.rx.ApiErrorObserver;
import app.util2.AppUtils;
import app.util2.ErrorReporter;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CarbonWithdrawPresenter extends CarbonWithdrawContract.Presenter {

    /**
     * Sent with showBindResult to tag a WeChat binding, so the view receives 2 as type.
     */
    public static final int WECHAT_TYPE = 2;

    /**
     * Set by the constructor and shared by every request as its lifecycle source and callback
     * receiver.
     */
    public CarbonWithdrawContract.View2 view;

    public CarbonWithdrawPresenter(CarbonWithdrawContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadWithdrawInfo() {

        ApiClient.getInstance()
                .create(ApiService.class)
                .getExtractMoneyActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonWithdrawInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.onRequestStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonWithdrawInfo info) {
                        if (getView() != null) {
                            view.onRequestEnd();
                            view.showWithdrawInfo(info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // On failure this request calls showWithdrawFailure instead of
                            // onRequestError, and onRequestEnd is not called.
                            view.showWithdrawFailure();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadWithdrawResult() {

        // Asks the server about the WeChat open id binding and passes the answer to
        // showWithdrawResult after onRequestEnd.
        ApiClient.getInstance()
                .create(ApiService.class)
                .checkWechatBindOpenId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonWithdrawResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {

                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonWithdrawResult result) {
                        if (getView() != null) {
                            view.onRequestEnd();
                            view.showWithdrawResult(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * params is sent to extractMoney as given. Its keys are not checked here, so the caller must
     * supply what the server expects.
     */
    public void submitWithdraw(Map<String, Integer> params) {

        ApiClient.getInstance()
                .create(ApiService.class)
                .extractMoney(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonWithdrawResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.onRequestStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonWithdrawResult result) {
                        if (getView() != null) {
                            view.onRequestEnd();
                            view.showWithdrawSubmit(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void withdraw(Integer userCarbonCion, Integer extractMoneyId) {

        // Locks the given coin amount against a withdrawal option. On success the view gets
        // onRequestEnd and then showWithdrawSuccess.
        ApiClient.getInstance()
                .create(ApiService.class)
                .lockUserMoney(userCarbonCion, extractMoneyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonWithdrawResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {

                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonWithdrawResult result) {
                        if (getView() != null) {
                            view.onRequestEnd();
                            view.showWithdrawSuccess(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This onError replaces the inherited handling and sorts failures into
                        // three cases: one server code treated as success, other API errors, and
                        // everything else.
                        if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            // Server code -21103 is handled like a success. A built result with
                            // code 0, message success and flag true goes to showWithdrawSuccess,
                            // the same callback used for a normal response, without onRequestEnd.
                            if (exception.getResultCode() == -21103) {
                                if (getView() != null) {
                                    CarbonWithdrawResult result = new CarbonWithdrawResult(0, "success", true);
                                    view.showWithdrawSuccess(result);
                                }
                            } else {
                                // Other API errors show the exception's message as a toast, or a
                                // fixed fallback text when the message is empty. The view gets no
                                // callback.
                                AppUtils.showToastMessage(TextUtils.isEmpty(exception.getMessage()) ? "提现失败重试" : exception.getMessage());
                            }
                        } else {
                            // Errors that are not ApiException are only passed to ErrorReporter,
                            // with no toast and no view callback.
                            ErrorReporter.reportHttpError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadWithdrawRecord(Integer currPage) {

        // currPage is forwarded to getUserMessages unchanged. Records come back as a
        // CarbonWithdrawResult and go to showWithdrawRecord after onRequestEnd.
        ApiClient.getInstance()
                .create(ApiService.class)
                .getUserMessages(currPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonWithdrawResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {

                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonWithdrawResult result) {
                        if (getView() != null) {
                            view.onRequestEnd();
                            view.showWithdrawRecord(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.onRequestError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 微信授权，登录
     */
    public void bindWechat(Activity activity) {

        // 微信
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // Both get() calls run while the activity parameter is still held, so they return the
        // passed activity. getPlatformInfo asks WeChat for the user's profile, and the server
        // login below starts only from onComplete.
        UMShareAPI.get(reference.get()).getPlatformInfo(reference.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //获取用户信息，授权成功后的回调
                if (getView() != null) {
                    // A null or empty profile map ends the flow with no server call and no view
                    // callback. The onError and onCancel handlers below are empty too, so a failed
                    // or cancelled authorization reaches neither the server nor the view.
                    if (map != null && !map.isEmpty()) {

                        ArrayMap<String, String> params = new ArrayMap<>();
                        // Keys are renamed from the platform map: openid becomes openId, unionid
                        // becomes unionId, and accessToken and refreshToken keep their names. A
                        // missing key stores null for that field.
                        params.put("openId", map.get("openid"));
                        params.put("accessToken", map.get("accessToken"));
                        params.put("refreshToken", map.get("refreshToken"));
                        params.put("unionId", map.get("unionid"));
                        params.put("thirdPlatform", "appWechat");

                        ApiClient.getInstance()
                                .create(UserApi.class)
                                .thirdPartyLogin(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                                .subscribe(new ApiErrorObserver<PersonInfo>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                    }

                                    @Override
                                    public void onNext(@NonNull PersonInfo personInfo) {
                                        if (getView() != null) {
                                            // User info is saved only when the returned item
                                            // carries a non-empty token. showBindResult is called
                                            // with WECHAT_TYPE either way, so the view must check
                                            // the result itself.
                                            if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                                                UserManager.getInstance().saveUserInfo(personInfo);
                                            }
                                            view.showBindResult(personInfo, WECHAT_TYPE);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    public void handleWechatInfo(Map<String, String> data) {

    }

    public void verifyWechat(Activity activity) {

        WeakReference<Activity> reference = new WeakReference<>(activity);
        // doOauthVerify runs authorization only. Just the openid from its result is sent, through
        // updateWechatOpenId, so no tokens are passed and no user info is saved.
        UMShareAPI.get(reference.get()).doOauthVerify(reference.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (getView() != null) {
                    if (map != null && !map.isEmpty()) {
                        //获取用户信息，授权成功后的回调
                        ArrayMap<String, String> params = new ArrayMap<>();
                        // Only openid is read from the authorization map. A missing key sends a
                        // null openId.
                        params.put("openId", map.get("openid"));

                        ApiClient.getInstance()
                                .create(ApiService.class)
                                .updateWechatOpenId(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleUtils.bindToLifecycle(view))
                                .subscribe(new SimpleErrorObserver<CarbonWithdrawResult>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        if (getView() != null) {

                                        }
                                    }

                                    @Override
                                    public void onNext(@NonNull CarbonWithdrawResult result) {
                                        if (getView() != null) {
                                            // onRequestEnd comes before showOauthResult, the same
                                            // order used by the other result callbacks in this
                                            // presenter.
                                            view.onRequestEnd();
                                            view.showOauthResult(result);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        super.onError(e);
                                        if (getView() != null) {
                                            // Called after the inherited onError, so a failed open
                                            // id update reaches the view as a generic request
                                            // error.
                                            view.onRequestError();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }
}
