/*
 * Drives the bus QR-code screen. loadQrCode passes a login gate, fetchQrCode obtains a bus-code
 * token, requestQrCode asks AccountManager to authorize, and handleCodeResult maps the returned
 * code string to one view method. The card number from each result is saved in preferences under
 * KEY_CARD_NO and reused by the code, channel and deduction-order requests, so a code request
 * usually precedes the others. A timer from startRefreshTimer reloads the code while it is
 * visible, and canRefresh and refreshDisposable are the state shared between these paths. Each
 * callback checks getView() for null before touching the view.
 */
package ui.buscode;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.AppConfig;
import app.analytics.RealNameAuthManager;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.data.AppConfigManager;
import app.idcard.IdSafeManager;
import app.net.ApiClient;
import app.permission3.PermissionState;
import app.response2.ApiResponse;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.payment.api.BusService;
import app.state.GlobalState;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import account.AccountManager;

import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.dtcommon.bean.PayBusCodeBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.realnameauthentication.ui.ui.AuthNavigator;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生码Presenter.
 */
public class PayCodePresenterImpl extends PayCodeContract.PayCodePresenter {
    /**
     * Holds the subscription of the current refresh timer. onSubscribe sets it, cancelRefresh
     * disposes it, and each tick checks that it is still live.
     */
    public Disposable refreshDisposable;
    /**
     * Preferences key for the card number, written only by saveCardNo. Before the first save,
     * readers get the empty string default.
     */
    private static final String KEY_CARD_NO = "card_no";
    /**
     * Gate for loadQrCode. It is set false when the settings permission comes back not granted, so
     * the one load that follows (the screen's own return from the request) does not ask again at
     * once; that load opens the gate, so later loads ask again.
     */
    public boolean canRefresh = true;

    @Override
    public void loadQrCode() {
        if (!canRefresh) {
            canRefresh = true;
            return;
        }
        // The value of isTourist() decides whether resolveAuthStatus asks for login. Only a true
        // result passes the filter and reaches onNext.
        Observable.just(isTourist())
                .flatMap(needAuth -> resolveAuthStatus(needAuth))
                .filter(ok -> isTrue(ok))
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean ok) {
                        // Reopens the gate on a successful pass before the code is fetched.
                        canRefresh = true;
                        fetchQrCode();
                    }
                });
    }

    /**
     * When login is needed, the login request's PermissionState is mapped to its granted flag
     * through updateCanRefresh. Otherwise true is emitted at once.
     */
    private ObservableSource<Boolean> resolveAuthStatus(Boolean needAuth) throws Exception {
        if (needAuth) {
            return RouteNavigator.requestLogin().map(result -> updateCanRefresh(result));
        }
        return Observable.just(true);
    }

    /**
     * Records the grant as the gate too. For example, a denied request sets canRefresh to false
     * and emits false, the filter drops it, and the next loadQrCode only reopens the gate.
     */
    private Boolean updateCanRefresh(PermissionState result) throws Exception {
        canRefresh = result.isGranted();
        return result.isGranted();
    }

    /**
     * Used as the filter predicate, turning the emitted Boolean into the pass or drop decision.
     */
    public static boolean isTrue(Boolean ok) throws Exception {
        return ok;
    }

    /**
     * 加载权益列表.
     */
    @Override
    public void loadEquityList() {
        // Without a view, no request is made, because the lifecycle binding below needs the view.
        if (getView() == null) {
            return;
        }
        // The request runs on the io scheduler, results arrive on the main thread, and the stream
        // ends when the fragment's view is destroyed.
        ApiClient.getInstance().create(BusService.class).getEquityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseErrorObserver<PayBusEquity>() {
                    @Override
                    public void onNext(@NonNull PayBusEquity payEquity) {
                        ArrayList<PaymentMultipleItem> itemArrayList = new ArrayList<>();
                        // A null body or item list leaves the view unchanged; no empty list is
                        // shown.
                        if (payEquity == null || payEquity.getItem() == null) {
                            return;
                        }
                        for (int i = 0; i < payEquity.getItem().size(); i++) {
                            // Caps the list at five items; for example, eight equity items yield
                            // the first five.
                            if (itemArrayList.size() == 5) {
                                break;
                            }
                            itemArrayList.add(new PaymentMultipleItem(PaymentMultipleItem.DEFAULT, payEquity.getItem().get(i)));
                        }
                        getView().showPaymentItems(itemArrayList);
                    }
                });

    }

    @Override
    public void startQrCode(Context context, PayBusCodeBean busCode) {
        if (getView() != null) {
            getView().showLoading(true);
        }
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                checkRealName(token, context, busCode);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().showLoading(false);
                }
            }
        });
    }

    @Override
    public void loadBusCodeConfig() {
        // Takes the newest stored config row of main type "busQrCode". It is used only when its
        // sub type is also "busQrCode", its JSON is non-empty and a view exists, and then Gson
        // parses it into PayBusCodeBean.
        AppGlobalConfigEntity entity = new AppConfigManager().queryLatestByMainType("busQrCode");
        if (entity != null) {
            String subType = entity.getSubType();
            String configJsonStr = entity.getConfig();
            if (!TextUtils.isEmpty(subType) && "busQrCode".equals(subType)
                    && !TextUtils.isEmpty(configJsonStr) && getView() != null) {
                PayBusCodeBean configInfo = new Gson().fromJson(configJsonStr, PayBusCodeBean.class);
                getView().showBusQrCodeConfig(configInfo);
            }
        }
    }

    @Override
    public void loadPaymentChannel() {
        if (getView() != null) {
            getView().showLoading(true);
        }

        // Gets a bus-code token, then sends the user id, the saved card number and that token to
        // AccountManager.unbind, with the reply handled by handleChannelResult.
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                AccountManager.getInstance().unbind(String.valueOf(UserManager.getInstance().getUserId()), PrefsUtils.getString(KEY_CARD_NO, ""), token, response -> handleChannelResult(response));
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().showLoading(false);
                }
            }

            // Reloads the equity list and hides loading before looking at the reply. A null reply
            // shows "系统异常", code "0" parses the data into PaymentChannelCode, and any other code
            // shows "系统异常2".
            private void handleChannelResult(ApiResponse response) {
                loadEquityList();
                if (getView() != null) {
                    getView().showLoading(false);
                }
                if (response == null) {
                    if (getView() != null) {
                        getView().showChannelError("系统异常");
                    }
                    return;
                }

                if (getView() == null) {
                    return;
                }
                if (response.getCode().equals("0")) {
                    getView().showPaymentChannel(new Gson().fromJson(response.getData(), PaymentChannelCode.class));
                } else {
                    getView().showChannelError("系统异常2");
                }
            }
        });
    }

    /**
     * 定时刷新二维码.
     */
    @Override
    public void startRefreshTimer(final int qrCodeRefreshInterval) {
        // Stops any earlier timer first, so only one interval drives reloads at a time.
        cancelRefresh();
        // The first tick comes after one full interval; for example, 30 gives ticks at 30 s, 60 s
        // and so on. Each tick reloads only while the view reports the QR code visible.
        Observable.interval(qrCodeRefreshInterval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiErrorObserver<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Logger2.logWarn("refreshQrCode", "onSubscribe d:" + d.toString());
                        // Keeps the handle so cancelRefresh and the tick check can see whether
                        // this timer is still live.
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                            Logger2.logWarn("refreshQrCode", "onNext  getQrCodeStatus :" + getView().isQrCodeVisible());
                            if (getView().isQrCodeVisible()) {
                                loadQrCode();
                            }
                        } else {
                            Logger2.logWarn("refreshQrCode", "onNext  disposableRefresh == null");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs when the stream completes, for example when the lifecycle binding
                        // ends it, and clears the handle's subscription.
                        cancelRefresh();
                    }
                });
    }

    @Override
    public void setDeductOrder(int selectId) {
        if (getView() != null) {
            getView().showLoading(true);
        }

        // Gets a bus-code token, then calls AccountManager.query with the user id, the saved card
        // number, selectId and the token. handleDeductResult hides loading and toasts the outcome.
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                AccountManager.getInstance().query(String.valueOf(UserManager.getInstance().getUserId()), PrefsUtils.getString(KEY_CARD_NO, ""), selectId, token, response -> handleDeductResult(response));
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().showLoading(false);
                }
            }

            private void handleDeductResult(ApiResponse response) {
                if (getView() != null) {
                    getView().showLoading(false);
                }
                if (response == null) {
                    if (getView() != null) {
                        getView().showToast("系统异常");
                    }
                    return;
                }

                if (response.getCode().equals("0")) {
                    getView().showToast("设置成功");
                    // Reloads the code after a successful change, so the new deduction order takes
                    // effect on the displayed code.
                    loadQrCode();
                } else {
                    getView().showToast("系统异常2");
                }

            }
        });
    }

    /**
     * Disposes only a live subscription, so calls after the first do nothing.
     */
    public final void cancelRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    /**
     * 获取二维条码.
     */
    public final void fetchQrCode() {
        if (getView() != null) {
            getView().showLoading(true);
        }

        // A token error only hides loading, and no code request is sent.
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String token) {
                requestQrCode(token);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().showLoading(false);
                }
            }
        });
    }

    /**
     * Passes the card number first and the user id second, the reverse of the order used by unbind
     * and query above.
     */
    public final void requestQrCode(String token) {
        AccountManager.getInstance().authorize(PrefsUtils.getString(KEY_CARD_NO, ""), String.valueOf(UserManager.getInstance().getUserId()), token, response -> handleCodeResult(response));
    }

    /**
     * 处理申码结果.
     */
    private void handleCodeResult(ApiResponse response) {
        final int UNCLAIMED_CARD = 0;
        final int RECHARGE = 1;
        final int CODE_EXCEPTION = 2;
        final int CODE_FAILED = 3;
        final int REAL_NAME_REQUIRED = 4;
        final int PENDING_PAYMENT = 5;
        final int BLACKLISTED = 6;
        final int REFRESH_TOKEN = 7;
        final int UNSET_DEDUCT_ORDER = 8;
        final int CODE_SUCCESS = 9;
        final int ADVISE_RECHARGE = 10;
        int currentCode = CODE_FAILED;
        if (getView() != null) {
            getView().showLoading(false);
        }
        if (response == null) {
            if (getView() != null) {
                getView().showError("系统异常");
            }
            return;
        }
        //把定位状态置为false
        GlobalState.locating = false;
        // Parsed before the switch, so every branch can use it. A null or empty data string gives
        // a null result, which saveCardNo ignores.
        PayBusCodeGenCode result = new Gson().fromJson(response.getData(), PayBusCodeGenCode.class);
        switch (response.getCode()) {
            case "0":
                currentCode = CODE_SUCCESS;
                break;
            case "10001":
                currentCode = UNCLAIMED_CARD;
                break;
            case "10002":
                currentCode = RECHARGE;
                break;
            case "10003":
                currentCode = CODE_EXCEPTION;
                break;
            case "10005":
                currentCode = REAL_NAME_REQUIRED;
                break;
            case "10006":
                currentCode = PENDING_PAYMENT;
                break;
            case "10007":
                currentCode = BLACKLISTED;
                break;
            case "200016":
                currentCode = REFRESH_TOKEN;
                break;
            case "200021":
                currentCode = UNSET_DEDUCT_ORDER;
                break;
            case "200022":
                currentCode = ADVISE_RECHARGE;
                break;
            default:
                break;
        }
        switch (currentCode) {
            case UNCLAIMED_CARD:
                // Most branches save the card number first, so later channel and deduction-order
                // requests send the current card.
                saveCardNo(result);
                if (getView() != null) {
                    getView().showUnclaimedCard(result, response.getCode());
                }
                break;
            case RECHARGE:
                saveCardNo(result);
                // The recharge case loads both the payment channel and the equity list alongside
                // its view call.
                loadPaymentChannel();
                loadEquityList();
                if (getView() != null) {
                    getView().showNeedRecharge(result, response.getCode());
                }
                break;
            case CODE_EXCEPTION:
                saveCardNo(result);
                if (getView() != null) {
                    getView().showCodeException(result, response.getCode());
                }
                break;
            case REAL_NAME_REQUIRED:
                // The real-name case saves no card number and shows only the server message.
                if (getView() != null) {
                    getView().showRealNameRequired(response.getMessage());
                }
                break;
            case PENDING_PAYMENT:
                saveCardNo(result);
                loadPaymentChannel();
                if (getView() != null) {
                    getView().showPendingPayment(result, response.getCode());
                }
                break;
            case BLACKLISTED:
                saveCardNo(result);
                loadPaymentChannel();
                if (getView() != null) {
                    getView().showBlacklisted(result, response.getCode());
                }
                break;
            case REFRESH_TOKEN:
                // Clearing the cached token makes the next fetchQrCode obtain a new one, and
                // loadQrCode then runs through the login gate again.
                RealNameAuthManager.getInstance().clearBusCodeToken();
                loadQrCode();
                break;
            case UNSET_DEDUCT_ORDER:
                // The last three cases need non-empty data and a view; otherwise nothing is shown,
                // and loading was already hidden above.
                if (!TextUtils.isEmpty(response.getData()) && getView() != null) {
                    if (result != null) {
                        saveCardNo(result);
                        loadPaymentChannel();
                        getView().showUnsetDeductOrder(response.getMessage(), result);
                    } else {
                        getView().showError("系统异常");
                    }
                }
                break;
            case ADVISE_RECHARGE:
                if (!TextUtils.isEmpty(response.getData()) && getView() != null) {
                    if (result != null) {
                        saveCardNo(result);
                        loadPaymentChannel();
                        getView().showAdviseRecharge(result);
                    } else {
                        getView().showError("系统异常");
                    }
                }
                break;
            case CODE_SUCCESS://生码成功
                if (!TextUtils.isEmpty(response.getData()) && getView() != null) {
                    if (result != null) {
                        saveCardNo(result);
                        loadPaymentChannel();
                        getView().showQrCode(result);
                    } else {
                        getView().showError("系统异常");
                    }
                }
                break;
            default:
                // Any unmapped code lands here and shows the server message, which is an empty
                // string when the response has no result code.
                if (getView() != null) {
                    getView().showError(response.getMessage());
                }
                break;
        }
    }

    /**
     * Keeps the previously saved number when the result is null or its card number is empty.
     */
    public final void saveCardNo(PayBusCodeGenCode result) {
        if (result != null && !TextUtils.isEmpty(result.getCardNo())) {
            PrefsUtils.putString(KEY_CARD_NO, result.getCardNo());
        }
    }

    /**
     * 查询实名制信息.
     *
     * @param verifyCode 实名制的Code
     * @param context    上下文
     */
    public final void checkRealName(final String verifyCode, final Context context, final PayBusCodeBean busCode) {
        // The reply string goes to handleRealNameResponse along with the verify code, context and
        // bus config.
        IdSafeManager.getInstance().fetchToken(verifyCode, response -> handleRealNameResponse(busCode, verifyCode, context, response));
    }

    /**
     * Hides loading, then reads ret_code from the JSON reply. "90000" opens the receive-card page
     * built from busCode; any other code marks auth as required and starts the auth flow with
     * verifyCode. An empty reply does nothing more, and malformed JSON is only printed.
     */
    private void handleRealNameResponse(PayBusCodeBean busCode, String verifyCode, Context context, String response) {
        if (getView() != null) {
            getView().showLoading(false);
        }
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject resObj = new JSONObject(response);
                String code = resObj.optString("ret_code");
                boolean success = TextUtils.equals("90000", code);
                if (success) {
                    if (getView() != null && busCode != null) {
                        // AppConfig here is app.analytics.AppConfig, not the constants class in
                        // app.config9.
                        String appId = AppConfig.getInstance().getAuthorizeCode();
                        RouteNavigator.openBridgeWithPullToRefresh(busCode.getReceiveCard(appId), true);
                    }
                } else {
                    if (getView() != null) {
                        getView().showAuthRequired(true);
                        AuthNavigator.launchAuth(verifyCode, context);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //region 查询实名制

    @Override
    public void authenticateRealName(Context context) {
        // Unlike startQrCode, this path shows no loading, so its error callback has nothing to
        // undo.
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                AuthNavigator.launchAuth(token, context);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    //endregion
}
