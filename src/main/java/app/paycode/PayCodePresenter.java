/*
 * Drives the pay-code screen. Most server calls first obtain a token from RealNameAuthManager,
 * then call AccountManager or IdSafeManager and report the result to View2 from the callback. The
 * main path is checkTouristStatus, then a tourist login when needed, then verifyRealName and
 * requestPayCode, whose server code picks the View2 method that shows the code and whether card
 * number, channels and equity are refreshed. startRefreshTimer repeats that path on an interval
 * while a QR code is showing, and setDeductOrder and code 200016 enter it again. The "card_no"
 * preference is shared state: account calls read it and saveCardNo writes it.
 */
package app.paycode;

import android.app.Activity;
import android.text.TextUtils;

import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;

import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.buscode.bean.RecommendCode;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.realnameauthentication.ui.ui.AuthNavigator;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import account.AccountManager;

import app.state.GlobalState;

import app.data.AppConfigManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.payment.api.BusService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import app.analytics.AppConfig;
import app.analytics.RealNameAuthManager;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.idcard.IdSafeManager;

import app.response2.ApiResponse;

import app.permission3.PermissionState;

import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

/**
 * Holds the View2 reference and the refresh state (gate flag and timer subscription) shared by the
 * timer and the pay-code path.
 */
public class PayCodePresenter extends PayCodeContract.Presenter {

    /**
     * Target of every result; most paths test getView() before touching it.
     */
    public PayCodeContract.View2 view;
    /**
     * Gate for refresh checks; set false only when a tourist denies the settings permission, so the
     * one check that follows (the screen's own return from the request) does not ask again at once.
     * That check opens the gate again, so later checks ask again.
     */
    public boolean qrRefreshEnabled = true;

    public boolean isPaying = false;

    public PayCodePresenter(PayCodeContract.View2 view) {
        this.view = view;
    }

    public void onResumeActivity(Activity activity) {

    }

    /**
     * Reads the newest locally stored config of main type "busQrCode". It shows it only when the
     * subtype is also "busQrCode" and the config JSON is non-empty. Any failed check leaves the
     * view untouched.
     */
    @Override
    public void loadBusQrConfig() {
        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity entity = appConfigManager.queryLatestByMainType("busQrCode");
        if (entity != null) {
            String subtype = entity.getSubType();
            String config = entity.getConfig();
            if (!TextUtils.isEmpty(subtype) && "busQrCode".equals(subtype) && !TextUtils.isEmpty(config) && getView() != null) {
                // The stored config string is JSON that maps onto PayBusCodeBean.
                PayBusCodeBean qrCodeBean = new Gson().fromJson(config, PayBusCodeBean.class);
                view.showBusCode(qrCodeBean);
            }
        }
    }

    public boolean isRefreshing = false;

    /**
     * Token first, then the unbind call with the user id and saved card number. When no card has
     * been saved yet, the card number sent is "". Loading is cleared on every outcome, including a
     * token error.
     */
    @Override
    public void loadPaymentChannel() {
        if (getView() != null) {
            view.setLoading(true);
        }
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                String userId = String.valueOf(UserManager.getInstance().getUserId());
                String cardNo = PrefsUtils.getString("card_no", "");
                AccountManager.getInstance().unbind(userId, cardNo, token, new AccountManager.ResultCallback() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        // Equity is reloaded before the response is checked, so the list refreshes
                        // even on a null or failed response.
                        loadPaymentEquity();
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                        if (apiResponse == null) {
                            view.showMessage("系统异常");
                            return;
                        }
                        // "0" is the success code; its data is JSON for PaymentChannelCode.
                        if (apiResponse.getCode().equals("0")) {
                            PaymentChannelCode channelCode = new Gson().fromJson(apiResponse.getData(), PaymentChannelCode.class);
                            view.showPaymentChannels(channelCode);
                        } else {
                            view.showMessage("系统异常2");
                        }
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                if (getView() != null) {
                    view.setLoading(false);
                }
            }
        });

    }

    /**
     * Restarts the periodic refresh. Interval emits its first tick after sec seconds, then one
     * every sec seconds; for example, sec = 30 ticks at 30, 60, 90 seconds. The stream is bound to
     * the view's DESTROY event.
     */
    @Override
    public void startRefreshTimer(int sec) {
        // Ends any running timer first so only one timer calls checkTouristStatus; without it,
        // repeated calls would stack timers.
        disposeRefresh();
        Observable.interval(sec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<Long>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   Logger2.logWarn("refreshQrCode","onSubscribe d:" + d.toString());
                                   // Kept so disposeRefresh and onNext can see the current
                                   // subscription.
                                   refreshDisposable = d;
                               }

                               @Override
                               public void onNext(Long tick) {
                                   // Ticks arriving after the subscription is disposed are
                                   // ignored.
                                   if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                                       Logger2.logWarn("refreshQrCode","onNext  getQrCodeStatus :" + view.isQrCodeShowing());
                                       // A tick refreshes only while the view reports a QR code
                                       // showing; otherwise it does nothing.
                                       if (view.isQrCodeShowing()) {
                                           checkTouristStatus();
                                       }
                                   } else {
                                       Logger2.logWarn("refreshQrCode","onNext  disposableRefresh == null");
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                                   // Runs when the stream completes, for example when the
                                   // lifecycle binding ends it.
                                   disposeRefresh();
                               }
                           }
                );
    }

    @Override
    public void setDeductOrder(int channelId) {
        if (getView() != null) {
            view.setLoading(true);
        }
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                String userId = String.valueOf(UserManager.getInstance().getUserId());
                String cardNo = PrefsUtils.getString("card_no", "");

                AccountManager.getInstance().query(userId, cardNo, channelId, token, new AccountManager.ResultCallback() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        if (getView() != null) {
                            view.setLoading(false);
                        }

                        if (apiResponse == null) {
                            view.showToast("系统异常");
                            return;
                        }
                        // On success the pay code is requested again through checkTouristStatus so
                        // the new deduct order takes effect in the shown code.
                        if (apiResponse.getCode().equals("0")) {

                            view.showToast("设置成功");
                            checkTouristStatus();

                        } else {
                            view.showToast("系统异常2");
                        }
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                if (getView() != null) {
                    view.setLoading(false);
                }
            }
        });
    }

    @Override
    public void verifyAndOpenCode(final Activity activity, final PayBusCodeBean busCode) {
        if (getView() != null) {
            view.setLoading(true);
        }
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                authenticateBusCode(token, activity, busCode);
            }

            @Override
            public void onError(String errMsg) {
                if (getView() != null) {
                    view.setLoading(false);
                }
            }
        });
    }

    /**
     * The current refresh timer subscription; null until startRefreshTimer first subscribes.
     */
    public Disposable refreshDisposable;

    /**
     * Does nothing when no timer has started or the subscription is already disposed, so it can be
     * called repeatedly.
     */
    public final void disposeRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }


    /**
     * The fetchToken outcome arrives through onError as a JSON string. ret_code "90000" with a bus
     * code opens the receive-card page built from the authorize code. Any other ret_code marks
     * real name as required and launches authentication. An empty result only clears loading, and
     * a parse failure is only printed.
     */
    public final void authenticateBusCode(String token, final Activity activity, final PayBusCodeBean busCode) {
        IdSafeManager.getInstance().fetchToken(token, new IdSafeManager.ErrorCallback() {
            @Override
            public void onError(String result) {
                if (getView() != null) {
                    view.setLoading(false);
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if ("90000".equals(jsonObject.optString("ret_code"))) {
                            if (getView() != null && busCode != null) {
                                String receiveCards = busCode.getReceiveCard(AppConfig.getInstance().getAuthorizeCode());
                                RouteNavigator.openBridgeWithPullToRefresh(receiveCards, true);
                            }
                        } else {
                            if (getView() != null) {
                                view.showRealNameRequired(true);
                                AuthNavigator.launchAuth(token, activity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }


    /**
     * Second step of the pay-code path. Loading stays on until requestPayCode receives its
     * response, or until the token request fails.
     */
    public final void verifyRealName() {

        if (getView() != null) {
            view.setLoading(true);
        }
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                requestPayCode(token);
            }

            @Override
            public void onError(String errMsg) {
                if (getView() != null) {
                    view.setLoading(false);
                }
            }
        });
    }

    /**
     * Sends the authorize call with the saved card number, user id and token. The response data is
     * parsed before the switch, so every branch sees the same genCode. That value can be null when
     * the data is empty.
     */
    public final void requestPayCode(String token) {
        String cardNo = PrefsUtils.getString("card_no", "");
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        AccountManager.getInstance().authorize(cardNo, userId, token, new AccountManager.ResultCallback() {
            @Override
            public void onResult(ApiResponse apiResponse) {
                if (getView() != null) {
                    view.setLoading(false);
                }
                if (apiResponse == null) {
                    view.showError("系统异常");
                    return;
                }
                // Cleared once any non-null response arrives, whatever its code.
                GlobalState.locating = false;

                PayBusCodeGenCode genCode = new Gson().fromJson(apiResponse.getData(),
                        PayBusCodeGenCode.class);
                final String code = apiResponse.getCode();
                // 按服务端返回码分别处理
                switch (code) {
                    // Requires non-empty data and an attached view; an unparsable body shows an
                    // error instead of a code.
                    case "0":
                        if (!TextUtils.isEmpty(apiResponse.getData()) && getView() != null) {
                            if (genCode != null) {
                                saveCardNo(genCode);
                                loadPaymentChannel();
                                view.showCode(genCode);
                            } else {
                                view.showError("系统异常");
                            }
                        }
                        break;
                    // These branches pass genCode on without checks; saveCardNo skips a null
                    // genCode.
                    case "10001":
                        saveCardNo(genCode);
                        view.showCodeActivated(genCode, "10001");
                        break;
                    // Besides the channels, the equity list is reloaded explicitly here before the
                    // overdue code is shown.
                    case "10002":
                        saveCardNo(genCode);
                        loadPaymentChannel();
                        loadPaymentEquity();
                        view.showCodeOverdue(genCode, "10002");
                        break;
                    case "10003":
                        saveCardNo(genCode);
                        view.showCardDialog(genCode, "10003");
                        break;
                    // Shows the server's own message and keeps the stored card number.
                    case "10005":
                        view.showServerMessage(apiResponse.getMessage());
                        break;
                    case "10006":
                        saveCardNo(genCode);
                        loadPaymentChannel();
                        view.showCodeSuccess(genCode, "10006");
                        break;
                    case "10007":
                        saveCardNo(genCode);
                        loadPaymentChannel();
                        view.showCodeRetry(genCode, "10007");
                        break;
                    // Drops the cached bus-code token and restarts the whole path from
                    // checkTouristStatus, so the next request uses a fresh token.
                    case "200016":
                        RealNameAuthManager.getInstance().clearBusCodeToken();
                        checkTouristStatus();
                        break;
                    // Same guards as "0"; the server message is shown with the code as the order
                    // tip.
                    case "200021":
                        if (!TextUtils.isEmpty(apiResponse.getData()) && getView() != null) {
                            if (genCode != null) {
                                saveCardNo(genCode);
                                loadPaymentChannel();
                                view.showCodeWithOrder(apiResponse.getMessage(), genCode);
                            } else {
                                view.showError("系统异常");
                            }
                        }
                        break;
                    case "200022":
                        if (!TextUtils.isEmpty(apiResponse.getData()) && getView() != null) {
                            if (genCode != null) {
                                saveCardNo(genCode);
                                loadPaymentChannel();
                                view.showCodeRenewal(genCode);
                            } else {
                                view.showError("系统异常");
                            }
                        }
                        break;
                    // Any unlisted code shows the server message as an error.
                    default:
                        view.showError(apiResponse.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Only a non-empty card number overwrites the stored one, so a response without a card keeps
     * the previous value.
     */
    public final void saveCardNo(PayBusCodeGenCode genCode) {
        if (genCode != null && !TextUtils.isEmpty(genCode.getCardNo())) {
            PrefsUtils.putString("card_no", genCode.getCardNo());
        }
    }

    /**
     * Stores "", which reads the same as the missing-key default the account calls use.
     */
    public final void clearSavedCardNo() {
        PrefsUtils.putString("card_no", "");
    }


    /**
     * Fails silently: a null or non-"0" response shows nothing.
     */
    @Override
    public void loadRecommend() {
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                String userId = String.valueOf(UserManager.getInstance().getUserId());
                String cardNo = PrefsUtils.getString("card_no", "");

                AccountManager.getInstance().refresh(userId, cardNo, token, new AccountManager.ResultCallback() {
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        if (apiResponse == null) {
                            return;
                        }
                        if (apiResponse.getCode().equals("0")) {
                            RecommendCode recommendCode = new Gson().fromJson(apiResponse.getData(), RecommendCode.class);
                            view.showRecommend(recommendCode);
                        }
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                if (getView() != null) {
                    view.setLoading(false);
                }
            }
        });
    }

    @Override
    public void checkTouristStatus() {
        // After a tourist denies the permission the next call returns here and only reopens the
        // gate; every later call, timer ticks included, checks again.
        if (!qrRefreshEnabled) {
            qrRefreshEnabled = true;
            return;
        }
        // isTourist() is evaluated once, when this call builds the chain, not when it is
        // subscribed.
        Observable.just(isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(final Boolean tourist) throws Exception {
                        // Tourists continue only after the login request reports the permission
                        // granted. Non-tourists pass straight through as true.
                        if (tourist) {
                            return RouteNavigator.requestLogin()
                                    .map(new Function<PermissionState, Boolean>() {
                                        @Override
                                        public Boolean apply(PermissionState permissionState) throws Exception {
                                            // The grant result is stored so a denial also skips
                                            // the next call.
                                            qrRefreshEnabled = permissionState.isGranted();
                                            return permissionState.isGranted();
                                        }
                                    });
                        } else {
                            return Observable.just(true);
                        }
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean enabled) throws Exception {
                        return enabled;
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean enabled) {
                        // Reopens the gate after passing, so the next check asks again.
                        qrRefreshEnabled = true;
                        verifyRealName();
                    }
                });
    }


    /**
     * 获取权益卡，更新列表
     */
    @Override
    public void loadPaymentEquity() {
        // Fetches on the io scheduler and delivers on the main thread; the stream is bound to
        // DESTROY like the refresh timer.
        ApiClient.getInstance().create(BusService.class).getPayBusEquity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<PayBusEquity>() {
                    @Override
                    public void onNext(PayBusEquity response) {
                        ArrayList<PaymentMultipleItem> lists = new ArrayList<>();
                        // A null response or item list shows nothing and leaves the ad view as it
                        // is.
                        if (response != null && response.getItem() != null) {
                            boolean isHasAd = false;
                            // Only the first item with adDispaly == 1 is shown as the ad; the scan
                            // stops there.
                            for (int i = 0; i < response.getItem().size(); i++) {
                                if (response.getItem().get(i).getAdDispaly() == 1) {
                                    isHasAd = true;
                                    view.showAdItem(response.getItem().get(i));
                                    break;
                                }
                            }
                            // Caps the list at five entries. For example, eight items give the
                            // first five, and an ad item is not removed from the list.
                            for (int k = 0; k < response.getItem().size(); k++) {
                                if (lists.size() == 5) {
                                    break;
                                } else {
                                    lists.add(new PaymentMultipleItem(PaymentMultipleItem.DEFAULT, response.getItem().get(k)));
                                }
                            }
                            // With no flagged item the ad view is hidden before the list is shown.
                            if (!isHasAd) {
                                view.hideAdView();
                            }
                            view.showPaymentList(lists);
                        }
                    }
                });

    }


    @Override
    public void openRealNameAuth(Activity activity) {
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                AuthNavigator.launchAuth(token, activity);
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }
}
