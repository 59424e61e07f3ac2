/*
 * Drives the bridge screen's network work: each method builds one call through ApiClient, ties it
 * to the view's lifecycle and reports results to mBridgeView. The login chain fetches auth info,
 * runs the Alipay SDK's blocking AuthTask, keeps only accepted results, exchanges the auth code
 * for a PersonInfo and stores that user. Other calls check the token and log out if it is invalid,
 * wrap a payment order with its redirect data, or report a share. The only shared state is
 * mBridgeView, which must also be an Activity for the login chain's cast.
 */
package com.torratix.hybridengine.mvp;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.analytics.UserManager;
import app.api2.ApiService;
import app.api2.UserApi;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.alipay.sdk.app.AuthTask;
import com.torratix.dtcommon.bean.AlipayAuthResult;
import com.torratix.dtcommon.bean.AlipayOrder;
import com.torratix.dtcommon.bean.AlipayOrderInfo;
import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AlipayUserInfoDetail;
import com.torratix.dtcommon.bean.CheckTokenValidInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.hybridengine.net.service.PayService;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Map;

/**
 * Network work subscribes on Schedulers.io() and results are observed on AndroidSchedulers.mainThread(). View callbacks run only
 * while getView() is non-null.
 */
public class BridgePresenter extends BridgeContract.AbstractPresenter {

    /**
     * It is used both as the callback target and as the lifecycle source for each stream.
     */
    private BridgeContract.View mBridgeView;

    public BridgePresenter(BridgeContract.View bridgeView) {
        mBridgeView = bridgeView;
    }

    @Override
    public void getAlipayUserInfoStr() {
        // Every map, filter and flatMap up to observeOn runs on the io thread, which keeps the
        // blocking authV2 call off the main thread.
        ApiClient.getInstance().create(UserApi.class).getAlipayUserInfo()
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayUserInfo, String>() {
                    @Override
                    public String apply(AlipayUserInfo alipayUserInfo) throws Exception {
                        String st = alipayUserInfo.getItem();
                        AlipayUserInfoDetail infoDetail = new Gson().fromJson(st, AlipayUserInfoDetail.class);
                        return infoDetail.getInfoStr();
                    }
                })
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String authInfo) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 1Map ThreadName-->" + Thread.currentThread().getName());
                        // The view is cast to Activity here, so a non-Activity view throws
                        // ClassCastException and the stream ends in onError. The true argument
                        // asks the SDK to show its loading UI.
                        return new AuthTask((Activity) mBridgeView).authV2(authInfo, true);
                    }
                })
                .map(new Function<Map<String, String>, AlipayAuthResult>() {
                    @Override
                    public AlipayAuthResult apply(Map<String, String> stringStringMap) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess 2Map  ThreadName-->" + Thread.currentThread().getName());
                        AlipayAuthResult result = new AlipayAuthResult(stringStringMap, true);
                        return result;
                    }
                })
                .filter(new Predicate<AlipayAuthResult>() {
                    @Override
                    public boolean test(AlipayAuthResult authResult) throws Exception {
                        Logger2.logDebug("LoginActivity", "getAlipayUserInfoStrSuccess filter  ThreadName-->" + Thread.currentThread().getName());
                        // Only a status of "9000" with code "200" passes; any other result is
                        // dropped, no login request is made and the view gets no callback.
                        return TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200");
                    }
                })
                .map(new Function<AlipayAuthResult, String>() {
                    @Override
                    public String apply(AlipayAuthResult authResult) throws Exception {
                        return authResult.getAuthCode();
                    }
                })
                .flatMap(new Function<String, ObservableSource<PersonInfo>>() {
                    @Override
                    public ObservableSource<PersonInfo> apply(String authCode) throws Exception {
                        ArrayMap<String, String> map = new ArrayMap<>();
                        map.put("authCode", authCode);
                        map.put("thirdPlatform", "alipay");
                        // The auth code is exchanged for a user record with a second request,
                        // tagged with thirdPlatform "alipay".
                        return ApiClient.getInstance().create(UserApi.class).thirdPartyLogin(map);
                    }
                })
                .doOnNext(new Consumer<PersonInfo>() {
                    @Override
                    public void accept(PersonInfo personInfo) throws Exception {
                        // Saving happens on the io thread before the switch to main; a record with
                        // an empty token is not saved but still reaches authInfoSuccess.
                        if (!TextUtils.isEmpty(personInfo.getItem().getToken())) {
                            UserManager.getInstance().saveUserInfo(personInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<PersonInfo>bindUntilActivityEvent(mBridgeView, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<PersonInfo>() {
                    @Override
                    public void onNext(@NonNull PersonInfo authInfoBean) {
                        if (getView() != null) {
                            mBridgeView.authInfoSuccess(authInfoBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    @Override
    public void checkTokenValid() {
        // The check is sent with an empty parameter map.
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient.getInstance().create(ApiService.class).checkTokenValid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CheckTokenValidInfo>bindToLifecycle(mBridgeView))
                .subscribe(new ApiErrorObserver<CheckTokenValidInfo>() {
                    @Override
                    public void onNext(@NonNull CheckTokenValidInfo checkTokenValidInfo) {
                        // A null response, a null item or an item that is not valid all log the
                        // user out, but only while a view is attached; request errors go to
                        // ApiErrorObserver and do not log out.
                        if (getView() != null && (checkTokenValidInfo == null
                                || checkTokenValidInfo.getItem() == null
                                || !checkTokenValidInfo.getItem().isValid())) {
                            UserManager.getInstance().logout();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    @Override
    public void getAlipayOrder(String orderStr, String redirectUrl, String orderId, boolean isCancelDo) {

        ApiClient.getInstance().create(PayService.class).getAlipayOrder(orderStr)
                .subscribeOn(Schedulers.io())
                .map(new Function<AlipayOrder, AlipayOrderInfo>() {
                    @Override
                    public AlipayOrderInfo apply(@NonNull AlipayOrder alipayOrder) throws Exception {
                        // The server's order item is combined with the caller's redirectUrl,
                        // orderId and isCancelDo, so the view gets everything needed to continue
                        // the payment.
                        AlipayOrderInfo alipayOrderInfo = new AlipayOrderInfo(alipayOrder.getItem(), redirectUrl, orderId, isCancelDo);
                        return alipayOrderInfo;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<AlipayOrderInfo>bindToLifecycle(mBridgeView))
                .subscribe(new ApiErrorObserver<AlipayOrderInfo>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer handles the error first, then the loading indicator is
                        // hidden.
                        super.onError(e);
                        if (getView() != null) {
                            mBridgeView.isShowLoading(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs on the thread that calls getAlipayOrder, before the
                        // request starts, so the indicator shows right away; both onNext and
                        // onError hide it.
                        if (getView() != null) {
                            mBridgeView.isShowLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull AlipayOrderInfo alipayOrderInfo) {
                        if (getView() != null) {
                            mBridgeView.isShowLoading(false);
                            mBridgeView.getAlipayInfo(alipayOrderInfo);
                        }
                    }
                });
    }

    @Override
    public void userShare(String moduleStr) {
        // A null or empty module type is sent as "0"; the second argument is always "02".
        if (TextUtils.isEmpty(moduleStr)) {
            moduleStr = "0";
        }
        ApiClient.getInstance().create(ApiService.class).shareCarbonCoin(moduleStr, "02")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CommonResult>bindToLifecycle(mBridgeView))
                .subscribe(new BaseErrorObserver<CommonResult>() {

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {

                    }
                });

    }
}
