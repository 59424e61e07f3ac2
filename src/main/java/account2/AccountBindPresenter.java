/*
 * Runs the account-linking flows for a settings screen using UserApi requests and RxJava 2.
 * bindAlipayAccount fetches an info string from the server, passes it to the Alipay SDK's AuthTask
 * on a background thread and hands the resulting auth code to the view. bindRefundAccount posts
 * whatever params the caller built and shows the returned account info. bindWechatAccount asks
 * Umeng's UMShareAPI for WeChat platform info and passes the token and openid back. Every view
 * call is guarded by getView() and uses the public view field.
 */
package account2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.sdk.app.AuthTask;
import com.torratix.dtcommon.bean.AlipayAuthResult;
import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AlipayUserInfoDetail;
import com.torratix.dtcommon.bean.RefundAccountBindInfo;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

public class AccountBindPresenter extends AccountBindContract.AccountBindPresenterBase {
    /**
     * Set once in the constructor. The Alipay flow also casts it to Activity, so for that path it
     * has to be the hosting Activity.
     */
    public AccountBindContract.AccountBindView view;


    public AccountBindPresenter(AccountBindContract.AccountBindView view) {
        this.view = view;
    }

    @Override
    public void bindAlipayAccount() {
        // The steps run in this order: fetch info, decode it, run the SDK auth, wrap the raw map,
        // keep only a success, then extract the auth code. subscribeOn(io) comes first and
        // observeOn(main) comes after the last map. So the request and every map and filter run on
        // an io thread, which keeps the blocking authV2 call off the main thread, while onNext
        // runs on the main thread.
        ApiClient.getInstance().create(UserApi.class)
                .getAlipayUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<AlipayUserInfo, String>() {
                    @Override
                    public String apply(AlipayUserInfo alipayUserInfo) throws Exception {
                        // getItem() holds JSON text that Gson decodes into AlipayUserInfoDetail.
                        // Malformed JSON throws here, and the stream ends in onError.
                        AlipayUserInfoDetail alipayUserInfoDetail = new Gson().fromJson(alipayUserInfo.getItem(), AlipayUserInfoDetail.class);
                        return alipayUserInfoDetail.getInfoStr();
                    }
                })
                .map(new io.reactivex.functions.Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String authInfo) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 1Map ThreadName-->" + Thread.currentThread().getName());
                        // the view is expected to be the hosting Activity
                        AuthTask authTask = new AuthTask((Activity) view);
                        // authV2 blocks this io thread until the SDK returns its result map. The
                        // cast on the line above throws ClassCastException when view is not an
                        // Activity, and the stream then ends in onError.
                        return authTask.authV2(authInfo, true);
                    }
                })
                .map(new io.reactivex.functions.Function<Map<String, String>, AlipayAuthResult>() {
                    @Override
                    public AlipayAuthResult apply(Map<String, String> map) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 2Map  ThreadName-->" + Thread.currentThread().getName());
                        return new AlipayAuthResult(map, true);
                    }
                })
                .filter(new io.reactivex.functions.Predicate<AlipayAuthResult>() {
                    @Override
                    public boolean test(AlipayAuthResult alipayAuthResult) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess filter  ThreadName-->" + Thread.currentThread().getName());
                        // A result passes only if its status equals the string "9000" and its code
                        // equals "200". TextUtils.equals treats a null field as unequal, so it is
                        // dropped too. A dropped result completes the stream without onNext, and
                        // the view receives no callback at all.
                        return TextUtils.equals(alipayAuthResult.getResultStatus(), "9000") && TextUtils.equals(alipayAuthResult.getResultCode(), "200");
                    }
                })
                .map(new io.reactivex.functions.Function<AlipayAuthResult, String>() {
                    @Override
                    public String apply(AlipayAuthResult alipayAuthResult) throws Exception {
                        return alipayAuthResult.getAuthCode();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String authCode) {
                        if (getView() != null) {
                            view.onAlipayAuthCode(authCode);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // This only delegates to ApiErrorObserver. The flow shows no loading
                        // state, so there is nothing to reset.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void bindRefundAccount(ArrayMap<String, String> params) {
        // The caller's params go unchanged to bindSecuredAccount. Loading is shown on subscribe
        // and cleared on both success and error, so it never stays visible after the request ends
        // while getView() is non-null.
        ApiClient.getInstance().create(UserApi.class)
                .bindSecuredAccount(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<RefundAccountBindInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (getView() != null) {
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RefundAccountBindInfo refundAccountBindInfo) {
                        if (getView() != null) {
                            view.showLoading(false);
                            view.showRefundAccountInfo(refundAccountBindInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void bindWechatAccount(Activity activity) {
        // The weak reference is read at once, while the activity parameter still holds the
        // Activity strongly. So both get() calls return the Activity that was passed in. The
        // listener reports through the view field, not the activity.
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        UMShareAPI.get(activityReference.get()).getPlatformInfo(activityReference.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (getView() != null) {
                    // A missing key passes null to the view, and a null data map would throw
                    // NullPointerException here.
                    view.onWechatAuth(data.get("accessToken"), data.get("openid"));
                }
            }

            // Errors and cancellation are not forwarded, so the view gets no callback when WeChat
            // auth does not complete.
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }
}
