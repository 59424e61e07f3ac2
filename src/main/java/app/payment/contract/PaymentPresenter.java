/*
 * Drives the payment card screen through a chain of reactive steps. It fetches authorization data
 * from the server, runs the AlipayBusService auth action and exchanges the auth code for a token.
 * It then loads the card list or a payment code and hands the final OperationResult to
 * handleStatusCode, which picks the view update. Preferences hold the user id, access token and
 * chosen card type between steps; clearing them forces the chain to restart from authorization.
 * Two flags and three disposable holders are shared across calls: resetState wipes them before
 * each new chain, and startPolling and pollPendingRequests read them to decide when to recheck or
 * reload.
 */
package app.payment.contract;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.payment.bean.PaymentAuthBizData;
import com.torratix.payment.bean.PaymentBusCardList;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentBusGenErrorInfo;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentToken;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.analytics.RouteNavigator;
import app.bus.AlipayBusService;
import app.data.AppConfigManager;
import app.net.ApiClient;
import app.payment.api.BusService;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.DeviceUtils;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PaymentPresenter extends PaymentContract.BasePaymentPresenter {

    /**
     * Handle of the running interval from startPolling. It is set in that observer's onSubscribe
     * and disposed by disposePoll.
     */
    public Disposable intervalDisposable;
    /**
     * Holds subscriptions made through createResultObserver(true), which only receive-card chains
     * use.
     */
    public final CompositeDisposable pollDisposables = new CompositeDisposable();
    /**
     * Holds every subscription made through createResultObserver. It is cleared when a chain
     * completes or state is reset, and clear() disposes whatever is still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by receive-card failure codes in handleStatusCode and reset when a receive is built.
     * While true, pollPendingRequests will not reload card info.
     */
    public boolean receivePending = false;
    /**
     * True after the card list came back without cards. It makes pollPendingRequests show the
     * authorizing state instead of reloading.
     */
    public boolean noCardFound = false;

    @Override
    public void pollPendingRequests() {
        // Skips the delayed check unless pollDisposables reports a positive size() or the card list
        // came back empty.
        if (pollDisposables.size() <= 0 && !noCardFound) {
            return;
        }

        // Waits 5 seconds once, then continues on the main thread, bound to the view until
        // DESTROY_VIEW.
        Observable.timer(5, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        if (disposables.size() != 0) {
                            pollDisposables.clear();
                        }

                        if (getView() != null) {
                            getView().setLoading(false);
                        }

                        // An empty card list takes priority. Otherwise card info reloads only when
                        // the view is idle and no receive failure is pending.
                        if (noCardFound) {
                            getView().showCardAuthorizing();
                        } else if (!getView().isProcessing() && !receivePending) {
                            loadCardInfo();
                        }
                    }
                });
    }

    @Override
    public void onViewStart() {
        // Stops any interval, wipes stored credentials and reruns the full authorization chain, so
        // each start of the view begins unauthenticated.
        disposePoll();
        clearAuthInfo();
        startAuth();
    }

    /**
     * Returns the presenter to a neutral state before a new chain: both flags false and the
     * interval stopped. clear() on both composites disposes any chain still in flight, so its late
     * results are not delivered.
     */
    public void resetState() {
        noCardFound = false;
        receivePending = false;
        disposePoll();
        pollDisposables.clear();
        disposables.clear();
    }

    /**
     * Writes empty strings rather than removing keys. Every reader checks with TextUtils.isEmpty,
     * so empty counts as absent and the next card load starts with the card list.
     */
    public void clearAuthInfo() {
        PrefsUtils.putString("alipayUserId", "");
        PrefsUtils.putString("authToken", "");
        PrefsUtils.putString("alipayCardType", "");
    }

    public final void disposePoll() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    public void startAuth() {
        resetState();
        buildAuthChainSource()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(createAuthObserver());
    }

    /**
     * First step of authorization: fetch biz data from the server, run the auth action with its
     * item, and on success continue into token exchange. Non-success results pass through to the
     * observer unchanged.
     */
    public final Observable<OperationResult> buildAuthChainSource() {
        return ApiClient.getInstance().create(BusService.class)
                .getAuthBizData()
                .subscribeOn(Schedulers.io())
                .flatMap(paymentAuthBizData -> authWithItem(paymentAuthBizData))
                .flatMap(operationResult -> handleAuthResult(operationResult));
    }

    /**
     * Exchanges the auth code for a token on the io scheduler, then continues into card loading
     * via handleTokenResult.
     */
    public final Observable<OperationResult> buildAuthSource(String authCode) {
        return ApiClient.getInstance().create(BusService.class)
                .getAuthToken(authCode)
                .subscribeOn(Schedulers.io())
                .flatMap(paymentToken -> handleTokenResult(paymentToken));
    }

    private ObservableSource handleTokenResult(PaymentToken paymentToken) throws Exception {
        // A missing token or item becomes an error, so the observer's onError hides loading and no
        // credentials are stored.
        if (paymentToken == null || paymentToken.getItem() == null) {
            return Observable.error(new RuntimeException());
        }

        PrefsUtils.putString("alipayUserId", paymentToken.getItem().getUserId());
        PrefsUtils.putString("authToken", paymentToken.getItem().getAccessToken());
        // This runs on a background thread inside the chain, so the success call to the view is
        // posted to the main thread explicitly.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (getView() != null) {
                getView().showAuthSuccess();
            }
        });
        return buildCardInfoSource();
    }

    /**
     * Standalone card reload used by polling and checkAuthState. It reuses the auth observer, so
     * results go through handleStatusCode like the full chain.
     */
    public final void loadCardInfo() {
        buildCardInfoSource()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(createAuthObserver());
    }

    public final Observable<OperationResult> buildCardInfoSource() {
        // Cleared on every card load so an earlier empty list does not persist once a new attempt
        // starts.
        noCardFound = false;
        // Without a stored card type, the card list is fetched first. Later calls go straight to
        // buildGenCodeSource.
        if (TextUtils.isEmpty(PrefsUtils.getString("alipayCardType", ""))) {
            // Switches to the main thread before handleCardList because that step may call the
            // view directly.
            return buildCardListSource()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(operationResult -> handleCardList(operationResult));
        }
        return buildGenCodeSource();
    }

    private ObservableSource handleCardList(OperationResult operationResult) throws Exception {
        // Any code other than the card-list success code is re-emitted as is, so handleStatusCode
        // reports it.
        if (operationResult == null || !operationResult.getCodeValue().equals("bus_cardlist_9000")) {
            return Observable.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(operationResult);
                    emitter.onComplete();
                }
            });
        }

        Gson gson = new Gson();
        if (!TextUtils.isEmpty(operationResult.getResult())) {
            PaymentBusCardList paymentBusCardList = gson.fromJson(operationResult.getResult(), PaymentBusCardList.class);
            // The first card is chosen and its type persisted. With cards [A, B], A's type is
            // stored and later loads skip the list fetch.
            if (paymentBusCardList != null && paymentBusCardList.getCards() != null && paymentBusCardList.getCards().size() > 0) {
                PrefsUtils.putString("alipayCardType",
                        ((PaymentBusCardList.CardsBean) paymentBusCardList.getCards().get(0)).getCardType());
                return buildGenCodeSource();
            }
        }

        // Reached when the result body is empty or holds no cards. The flag lets
        // pollPendingRequests show the authorizing state later.
        noCardFound = true;
        if (getView() != null) {
            getView().showCardError();
        }
        // Completes without emitting, so the observer skips handleStatusCode and only runs
        // onComplete, which hides loading and clears disposables.
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }

    public final Observable<OperationResult> buildCardUnbindSource() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_UNAUTH);
    }

    public final Observable<OperationResult> buildReceiveSource() {
        // Cleared as the receive action is built, so an earlier receive failure no longer blocks
        // polling reloads.
        receivePending = false;
        return AlipayBusService.requestAction(AlipayBusService.ACTION_RECEIVE_CARD);
    }

    public void reportCodeUpdate() {
        ArrayMap<String, String> map = new ArrayMap<>();
        ApiClient.getInstance().create(BusService.class)
                .reportCodeUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                    }
                });
    }

    public final Observable<OperationResult> requestAuth(String item) {
        return AlipayBusService.executeAction(item, DeviceUtils.getDeviceId(), AlipayBusService.ACTION_AUTH);
    }

    @Override
    public void startPolling(int seconds) {
        // Disposing first keeps at most one interval running, even when startPolling is called
        // repeatedly.
        disposePoll();
        // interval emits after each period: with seconds = 3, ticks arrive at 3 s, 6 s, 9 s and so
        // on until disposed.
        Observable.interval(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiErrorObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        if (intervalDisposable == null) {
                            return;
                        }
                        // Checks authorization only while the view reports it is processing; idle
                        // ticks do nothing.
                        if (!intervalDisposable.isDisposed() && getView().isProcessing()) {
                            checkAuthState();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        disposePoll();
                    }

                    // Storing the disposable here is what lets disposePoll stop this interval
                    // later.
                    public void onSubscribe(Disposable disposable) {
                        PaymentPresenter.this.intervalDisposable = disposable;
                    }
                });
    }

    @Override
    public void checkAuthState() {
        getView().setLoadingState(false);
        // Both the user id and the token must be non-empty. If either is missing, the view is
        // asked to authorize and no card request is made.
        if (TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", ""))
                || TextUtils.isEmpty(PrefsUtils.getString("authToken", ""))) {
            if (getView() != null) {
                getView().showAuthRequired();
            }
            return;
        }
        loadCardInfo();
    }

    /**
     * Opens the common-problems page from the latest stored config of that main type. A record
     * with an empty config opens nothing. Only when no record exists does it fall back to the
     * built-in notice address.
     */
    public void openCommonProblem() {
        AppGlobalConfigEntity queryLatestByMainType = new AppConfigManager().queryLatestByMainType("alipayinside_common_problem");
        if (queryLatestByMainType != null) {
            queryLatestByMainType.getSubType();
            String config = queryLatestByMainType.getConfig();
            if (!TextUtils.isEmpty(config)) {
                RouteNavigator.openBridgeWithCarbonToken(config);
                return;
            }
            return;
        }
        RouteNavigator.openBridgeWithCarbonToken("https://notice.example/notice.html");
    }

    @Override
    public void receiveCard() {
        // Resets before subscribing. The observer is created with poll set, so this chain is
        // counted in pollDisposables.
        resetState();
        // Success reports status 1 and reloads card info; any other receive result goes straight
        // to handleStatusCode.
        buildReceiveSource()
                .flatMap(this::handleReceiveResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(createResultObserver(true));
    }

    @Override
    public void unauthorizeCard() {
        // On a successful unbind the chain continues into the logout action, and the logout result
        // is what the observer receives.
        resetState();
        buildCardUnbindSource()
                .flatMap(this::handleUnauthResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(createAuthObserver());
    }

    @Override
    public boolean isAuthorized() {
        // Authorized means both stored values are non-empty. This reads preferences only and makes
        // no network call.
        return !TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", "")) &&
                !TextUtils.isEmpty(PrefsUtils.getString("authToken", ""));
    }

    @Override
    public void reportAuthStatus(int status) {
        // Sends the stored token, user id, device id and the given status; the response is
        // ignored.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", PrefsUtils.getString("authToken", ""));
        map.put("alipayUserId", PrefsUtils.getString("alipayUserId", ""));
        map.put("deviceId", DeviceUtils.getDeviceId());
        map.put("status", String.valueOf(status));
        ApiClient.getInstance().create(BusService.class)
                .reportAuthStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo appIdentInfo) {
                    }
                });
    }

    @Override
    public void reportReceiveStatus(int status) {
        // Sends only the stored token and the status. It is called with 1 after a successful
        // receive.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", PrefsUtils.getString("authToken", ""));
        map.put("status", String.valueOf(status));
        ApiClient.getInstance().create(BusService.class)
                .reportReceiveStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(getView(), FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo appIdentInfo) {
                    }
                });
    }

    /**
     * Builds the subscriber for every card and auth chain. Loading shows on subscribe and hides on
     * next, complete and error. Each result is dispatched to handleStatusCode only while a view is
     * attached.
     */
    public ApiErrorObserver<OperationResult> createResultObserver(boolean poll) {
        return new ApiErrorObserver<OperationResult>() {
            public void onNext(@NonNull OperationResult result) {
                if (getView() != null) {
                    getView().setLoading(false);
                    handleStatusCode(result);
                }
            }

            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    getView().setLoading(false);
                }
                // Clearing here disposes every tracked subscription, not just this one.
                disposables.clear();
            }

            public void onError(@NonNull Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().setLoading(false);
                }
            }

            public void onSubscribe(@NonNull Disposable d) {
                // Only receive-card chains pass poll = true, which is how pollPendingRequests
                // knows one was started.
                if (poll) {
                    pollDisposables.add(d);
                }
                disposables.add(d);
                if (getView() != null) {
                    getView().setLoading(true);
                }
            }
        }.setShowNoNetError(true);
    }

    public ApiErrorObserver<OperationResult> createAuthObserver() {
        return createResultObserver(false);
    }

    /**
     * Maps a result code to one view reaction. Codes are matched exactly as strings, and anything
     * unlisted falls to the default unknown-error display.
     */
    public final void handleStatusCode(OperationResult operationResult) {
        String statusCode = operationResult.getCodeValue();
        switch (statusCode) {
            case "9000":
                clearAuthInfo();
                if (getView() != null) {
                    getView().showLoginRequired();
                }
                break;
            case "bus_auth_4000":
                AppUtils.showToastMessage("支付宝未安装");
                break;
            case "bus_auth_4002":
                AppUtils.showToastMessage("支付宝版本太低");
                break;
            case "bus_auth_5000":
            case "bus_auth_8000":
                AppUtils.showToastMessage("授权失败，请重新操作");
                if (getView() != null) {
                    getView().showAuthFailed();
                }
                break;
            case "bus_gen_code_4000":
                if (getView() != null) {
                    getView().showMessage("支付宝未安装");
                }
                break;
            case "bus_receivecard_4000":
                // Receive failures set receivePending, which stops pollPendingRequests from
                // reloading card info until the next receive is built.
                receivePending = true;
                AppUtils.showToastMessage("支付宝未安装");
                if (getView() != null) {
                    getView().showCardError();
                }
                break;
            case "bus_receivecard_4001":
                receivePending = true;
                AppUtils.showToastMessage("支付宝版本太低");
                if (getView() != null) {
                    getView().showCardError();
                }
                break;
            case "bus_gen_code_4002":
                if (getView() != null) {
                    getView().showMessage("支付宝版本太低");
                }
                break;
            case "bus_gen_code_5000":
            case "bus_gen_code_8000":
            case "bus_cardlist_8000":
                if (getView() != null) {
                    Gson gson = new Gson();
                    String tips;
                    tips = "获取码失败";
                    // Starts from the default tip and replaces it only when the result JSON
                    // carries a non-empty indicator tip.
                    if (!TextUtils.isEmpty(operationResult.getResult())) {
                        PaymentBusGenErrorInfo errorInfo = gson.fromJson(operationResult.getResult(), PaymentBusGenErrorInfo.class);
                        if (errorInfo != null && errorInfo.getIndicator() != null && !TextUtils.isEmpty(errorInfo.getIndicator().getTips())) {
                            tips = errorInfo.getIndicator().getTips();
                        }
                    }
                    getView().showMessage(tips);
                }
                break;
            case "bus_gen_code_7000":
            case "bus_cardlist_7000":
                // Wiping credentials here makes the next checkAuthState ask for authorization
                // instead of loading cards.
                clearAuthInfo();
                if (getView() != null) {
                    getView().showAuthRequired();
                }
                break;
            case "bus_gen_code_7001":
                if (getView() != null) {
                    getView().showCardError();
                }
                break;
            case "bus_receivecard_5000":
            case "bus_receivecard_8000":
                receivePending = true;
                if (getView() != null) {
                    getView().showCardError();
                }
                break;
            case "bus_gen_code_9000":
                if (getView() != null) {
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(operationResult.getResult())) {
                        PaymentBusGenCode paymentBusGenCode = gson.fromJson(operationResult.getResult(), PaymentBusGenCode.class);
                        getView().showGenCode(paymentBusGenCode);
                        // The persisted flag limits reportCodeUpdate to the first successful code;
                        // later codes are shown without reporting.
                        if (!PrefsUtils.getBoolean("alipayCodeUpdate", false)) {
                            PrefsUtils.putBoolean("alipayCodeUpdate", true);
                            reportCodeUpdate();
                        }
                    }
                }
                break;
            case "bus_gen_code_8002":
                if (getView() != null && !TextUtils.isEmpty(operationResult.getResult())) {
                    Gson gson = new Gson();
                    PaymentCardViewModel cardInfo = gson.fromJson(operationResult.getResult(), PaymentCardViewModel.class);
                    getView().showCardInfo(cardInfo);
                    break;
                }
                break;
            case "bus_unauth_8000":
                if (getView() != null) {
                    getView().showUnauthorizedTip();
                }
                break;
            default:
                if (getView() != null) {
                    getView().showUnknownError();
                }
                break;
        }
    }

    public final Observable<OperationResult> buildGenCodeSource() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_GEN_CODE);
    }

    private ObservableSource handleUnauthResult(OperationResult operationResult) throws Exception {
        if (operationResult == null || !operationResult.getCodeValue().equals("bus_unauth_9000")) {
            return Observable.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(operationResult);
                    emitter.onComplete();
                }
            });
        }
        return buildLogoutSource();
    }

    public final Observable<OperationResult> buildLogoutSource() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_LOGOUT);
    }

    private ObservableSource handleReceiveResult(OperationResult operationResult) throws Exception {
        if (operationResult == null || !operationResult.getCodeValue().equals("bus_receivecard_9000")) {
            return Observable.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(operationResult);
                    emitter.onComplete();
                }
            });
        }
        reportReceiveStatus(1);
        return buildCardInfoSource();
    }

    public final Observable<OperationResult> buildCardListSource() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_CARD_LIST);
    }

    private ObservableSource<OperationResult> handleAuthResult(OperationResult operationResult) throws Exception {
        // Only the exact auth success code continues. Every other code reaches the observer; for
        // example, bus_auth_5000 shows the failure toast.
        if (operationResult == null || !operationResult.getCodeValue().equals("bus_auth_9000")) {
            return Observable.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(operationResult);
                    emitter.onComplete();
                }
            });
        }

        // Reports status 1, then reads auth_code from the parsed result parameters and exchanges
        // it for a token.
        reportAuthStatus(1);
        return buildAuthSource(AlipayBusService.parseResultParams(operationResult.getResult()).get("auth_code"));
    }

    private ObservableSource<OperationResult> authWithItem(PaymentAuthBizData paymentAuthBizData) throws Exception {
        // An empty item from the server ends the chain with an error before any auth action runs.
        if (TextUtils.isEmpty(paymentAuthBizData.getItem())) {
            return Observable.error(new RuntimeException());
        }
        return requestAuth(paymentAuthBizData.getItem());
    }
}
