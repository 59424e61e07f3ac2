/*
 * Puts a login gate in front of ARouter navigation. A fixed set of account and carbon pages, and
 * bridge pages whose URL carries the DTNeedLogin marker, need a non-guest user; every other path
 * continues untouched. For the listed pages a guest's navigation is interrupted at once and, after
 * a granted login, the page is reopened through RouteNavigator. A bridge navigation is instead
 * held until the login result arrives, then continued with the marker cut from its URL or
 * interrupted.
 */
package com.torratix.dtcommon.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.rx.BaseErrorObserver;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torratix.dtcommon.bean.FeedbackType;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.permission3.PermissionState;

import app.util2.Logger2;

/**
 * 拦截器
 */
@Interceptor(name = "拦截器", priority = 1)
public class DtInterceptor implements IInterceptor {

    /**
     * Marker text searched for in the bridge URL; once the user is logged in, its first occurrence
     * and everything after it are cut off before loading.
     */
    public static final String NEED_LOGIN_KEY = "DTNeedLogin";

    /**
     * Nothing to prepare here; process reads all the state it needs on each call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        final String path = postcard.getPath();
        // Every branch settles the navigation through the callback, either directly or later from
        // a subscriber.
        switch (path) {
            case "/user/addfeedback":
            case "/user/personalinformation":
            case "/user/favourit":
            case "/carbon/carbontask":
            case "/xm/ui":
            case "/carbon/carbon_withdraw_detail":
            case "/carbon/carbon_withdraw":
            case "/user/help_and_feedback_path":
                // For guests, the original navigation is interrupted first. Each granted
                // PermissionState from requestLogin then re-opens the matching page through
                // RouteNavigator.
                if (UserManager.getInstance().isGuest()) {
                    //拦截,未登录
                    callback.onInterrupt(new HandlerException(""));
                    // map reduces each PermissionState to its granted flag and filter drops the
                    // rest, so a login that is not granted leaves the already interrupted
                    // navigation stopped and reopens nothing.
                    RouteNavigator.requestLogin()
                            .map(new Function<PermissionState, Boolean>() {
                                @Override
                                public Boolean apply(PermissionState permissionState) throws Exception {
                                    return permissionState.isGranted();
                                }
                            }).filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean granted) throws Exception {
                            return granted;
                        }
                    }).subscribe(new BaseErrorObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean granted) {
                            // The captured path picks the page to reopen; the postcard itself is
                            // never continued, because it was interrupted above.
                            switch (path) {
                                case "/user/addfeedback":
                                    // Extras are read from the interrupted postcard, so the
                                    // feedback image path and the Parcelable feedback type carry
                                    // over the login round trip.
                                    Bundle extras = postcard.getExtras();
                                    String feedbackImg = extras.getString("feedback_img_path");
                                    RouteNavigator.openAddFeedback((FeedbackType) extras.getParcelable("feedback_type"), feedbackImg);
                                    break;
                                case "/user/personalinformation":

                                    break;
                                case "/user/favourit":
                                    RouteNavigator.openFavourite();
                                    break;
                                case "/carbon/carbontask":
                                    RouteNavigator.openCarbonTask();
                                    break;
                                case "/carbon/carbon_withdraw_detail":
                                    RouteNavigator.openCarbonWithdrawDetail();
                                    break;
                                case "/carbon/carbon_withdraw":
                                    RouteNavigator.openCarbonWithdraw();
                                    break;
                                case "/user/help_and_feedback_path":
                                    RouteNavigator.openHelpAndFeedback();
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                } else {
                    // Non-guests pass through with the postcard unchanged.
                    callback.onContinue(postcard);
                }
                break;
            case "/hybridengine/bridge":
                // Final because the subscriber below writes the trimmed URL back into this same
                // Bundle.
                final Bundle extras = postcard.getExtras();
                final String originalUrl = extras.getString("bridge_url");
                // A missing or empty bridge_url stops the navigation, since there is nothing to
                // load.
                if (TextUtils.isEmpty(originalUrl)) {
                    callback.onInterrupt(new HandlerException(""));
                    return;
                }
                // URLs without the marker need no login and continue as they are.
                if (!originalUrl.contains(NEED_LOGIN_KEY)) {
                    Logger2.logDebug("DtInterceptor", "不需要登录-->originalUrl=" + originalUrl);
                    callback.onContinue(postcard);
                    return;
                }
                try {
                    // Keeps only the text before the marker, e.g. "page?a=1&DTNeedLogin=1" becomes
                    // "page?a=1&"; indexOf cannot return -1 here because contains was checked just
                    // above.
                    final String subUrl = originalUrl.substring(0, originalUrl.indexOf(NEED_LOGIN_KEY));
                    Logger2.logDebug("DtInterceptor", "需要登录-->subUrl=" + subUrl);
                    // The guest flag is read once, now. flatMap turns it into a login request for
                    // guests and into an immediate TRUE for logged-in users, so both cases reach
                    // the same subscriber.
                    Observable.just(UserManager.getInstance().isGuest())
                            .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean isGuest) throws Exception {
                                    if (isGuest) {
                                        return RouteNavigator.requestLogin()
                                                .map(new Function<PermissionState, Boolean>() {
                                                    @Override
                                                    public Boolean apply(PermissionState permissionState) throws Exception {
                                                        return permissionState.isGranted();
                                                    }
                                                });
                                    }
                                    return Observable.just(Boolean.TRUE);
                                }
                            })
                            .subscribe(new BaseErrorObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean loggedIn) {
                                    // A granted login or an existing session continues with the
                                    // marker-free URL stored under bridge_url; a login that is not
                                    // granted interrupts.
                                    if (loggedIn) {
                                        extras.putString("bridge_url", subUrl);
                                        callback.onContinue(postcard);
                                    } else {
                                        callback.onInterrupt(new HandlerException(""));
                                    }
                                }
                            });
                } catch (Throwable throwable) {
                    // Any exception while building or subscribing the chain falls back to letting
                    // the navigation proceed with its original URL.
                    callback.onContinue(postcard);
                }
                break;
            default:
                // Paths outside both lists are not gated.
                callback.onContinue(postcard);
                break;
        }

    }
}
