/*
 * Drives a bus-code payment screen by chaining backend calls made through ApiClient and BusService
 * with actions run through AlipayBusService, each of which yields an OperationResult carrying a
 * result code. The main paths are: authorization (fetch biz data, run the auth action, exchange
 * the auth code for a token, then load card status); card status (query the card list when no card
 * type is cached, then generate a code); receiving a card; and unauthorizing (unauth action, then
 * logout). Every such chain ends in an observer from createObserver, which toggles the loading
 * state and hands each result to handleResultCode, where codes are mapped to view callbacks. The
 * paths share stored preferences (user id, token, card type), the noCards and needReceiveCard
 * flags, two CompositeDisposables and the refresh-timer subscription.
 */
package app.buscard;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.payment.bean.PayBusEquity;
import com.torratix.payment.bean.PaymentAuthBizData;
import com.torratix.payment.bean.PaymentBusCardList;
import com.torratix.payment.bean.PaymentBusGenCode;
import com.torratix.payment.bean.PaymentBusGenErrorInfo;
import com.torratix.payment.bean.PaymentCardViewModel;
import com.torratix.payment.bean.PaymentMultipleItem;
import com.torratix.payment.bean.PaymentToken;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import advert.AdManager;
import app.analytics.RouteNavigator;
import app.net.ApiClient;
import app.bus.AlipayBusService;
import app.data.AppConfigManager;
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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * getView() from the base presenter is checked before touching the view in several callbacks,
 * while all calls go through the separately held callback field.
 */
public class BusCardPresenter extends PaymentContract.PaymentPresenter {
    /**
     * Besides receiving results, this is passed to RxLifecycleUtils, so most streams here end when
     * the activity reaches DESTROY.
     */
    public PaymentContract.PaymentView callback;
    /**
     * Holds the disposables of chains subscribed with poll set to true, which only receiveCard
     * does. loadBusCode schedules its retry when this is non-empty, and that retry may clear it.
     */
    public CompositeDisposable pollTasks = new CompositeDisposable();
    /**
     * Every chain subscribed through createObserver is added here. Any chain's onComplete clears
     * the whole set, so loadBusCode's retry later finds it empty.
     */
    public CompositeDisposable loadTasks = new CompositeDisposable();
    /**
     * This is set by the receive-card failure codes and cleared by reset and fetchReceiveCard.
     */
    public boolean needReceiveCard = false;
    /**
     * Set when a successful card-list query has an empty result or no cards. buildCardStatusChain
     * and reset clear it. While set, loadBusCode's retry only hides loading instead of reloading.
     */
    public boolean noCards = false;

    public BusCardPresenter(PaymentContract.PaymentView callback) {
        this.callback = callback;
    }

    /**
     * Called first by loadAuthStatus, receiveCard and unauthorize. CompositeDisposable.clear
     * disposes what it holds, so any chain still running cannot deliver a stale result after the
     * new one starts. The refresh timer is stopped too.
     */
    public void reset() {
        noCards = false;
        needReceiveCard = false;
        disposeSubscription();
        pollTasks.clear();
        loadTasks.clear();
    }

    /**
     * Empty strings act as "absent", because isAuthorized, loadAdvert and buildCardStatusChain
     * test these keys with TextUtils.isEmpty. Clearing the card type makes the next card-status
     * chain query the card list again.
     */
    public void clearAuthInfo() {
        PrefsUtils.putString("alipayUserId", "");
        PrefsUtils.putString("authToken", "");
        PrefsUtils.putString("alipayCardType", "");
    }

    /**
     * This holds the interval started by startRefreshTimer.
     */
    public Disposable subscription;

    /**
     * The field is not set to null afterwards, so the timer's tick check still sees the disposed
     * instance and skips its work.
     */
    public final void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Fetches the advert on an io thread and delivers it on the main thread. The stream is bound
     * to DESTROY, so a late result is not pushed to a destroyed view.
     */
    public void loadAdvert(Activity activity) {
        AdManager.getInstance().loadPaymentAd(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<AdvertItemInfo>() {
                    @Override
                    public void onNext(AdvertItemInfo adInfo) {
                        callback.showAdvert(adInfo);
                    }
                });
    }

    /**
     * reset runs before subscribing, so pending chains, the refresh timer and both flags are
     * cleared before a new authorization starts.
     */
    public void loadAuthStatus() {
        reset();
        buildAuthChain()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(createCardObserver());
    }

    /**
     * Fetches auth biz data on an io thread, runs the auth action with its item, then either
     * exchanges the returned auth code for a token or passes the auth result on unchanged.
     */
    public final Observable<OperationResult> buildAuthChain() {
        return ApiClient.getInstance()
                .create(BusService.class)
                .getAuthBizData()
                .subscribeOn(Schedulers.io())
                .flatMap(this::fetchAuthItem)
                .flatMap(this::handleAuthResult);
    }

    /**
     * An empty item ends the chain with an error. The observer's onError then only hides the
     * loading state.
     */
    private ObservableSource<OperationResult> fetchAuthItem(PaymentAuthBizData bizData) throws Exception {
        if (TextUtils.isEmpty(bizData.getItem())) {
            return Observable.error(new RuntimeException());
        }
        return buildAuthRequest(bizData.getItem());
    }

    /**
     * On bus_auth_9000 the auth status is reported as 1 and the auth_code parsed from the result
     * string is exchanged for a token. Any other code, such as bus_auth_5000, is emitted unchanged
     * so handleResultCode can show the matching message.
     */
    private ObservableSource<OperationResult> handleAuthResult(OperationResult authResult) throws Exception {
        if (authResult != null && authResult.getCodeValue().equals("bus_auth_9000")) {
            reportAuthStatus(1);
            Map<?, ?> paramMap = AlipayBusService.parseResultParams(authResult.getResult());
            return authWithCode((String) paramMap.get("auth_code"));
        }
        // Emits the one result and completes, unless the downstream has already been disposed.
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(authResult);
                emitter.onComplete();
            }
        });
    }

    /**
     * Exchanges the auth code through BusService.getToken on an io thread, then continues on the
     * main thread, because handleTokenResult calls the view.
     */
    public final Observable<OperationResult> authWithCode(String authCode) {
        return ApiClient.getInstance()
                .create(BusService.class)
                .getToken(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleTokenResult);
    }

    /**
     * A missing token or a token with no item becomes an error, and the chain stops before any
     * card status is loaded.
     */
    private ObservableSource<OperationResult> handleTokenResult(PaymentToken paymentToken) throws Exception {
        if (paymentToken != null && paymentToken.getItem() != null) {
            // The user id and token are stored before showTimeout, so code reached from that
            // callback already finds both values.
            PrefsUtils.putString("alipayUserId", paymentToken.getItem().getUserId());
            PrefsUtils.putString("authToken", paymentToken.getItem().getAccessToken());
            callback.showTimeout();
            return buildCardStatusChain();
        }
        return Observable.error(new RuntimeException());
    }

    /**
     * Runs the card-status chain with a non-polling observer, delivering on the main thread until
     * DESTROY.
     */
    public final void loadCardStatus() {
        buildCardStatusChain()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(createCardObserver());
    }

    /**
     * noCards is cleared before every card-status attempt, so it reflects only the latest
     * card-list query.
     */
    public final Observable<OperationResult> buildCardStatusChain() {
        noCards = false;
        // Without a cached card type the card list is queried first
        if (TextUtils.isEmpty(PrefsUtils.getString("alipayCardType", ""))) {
            return fetchCardListStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(this::handleCardListResult);
        } else {
            return fetchBusCode();
        }
    }

    /**
     * Three outcomes: a success with at least one card caches that card's type and generates a
     * code; a success with an empty result or no cards sets noCards, hides the card and completes
     * without an item; any other code is passed on unchanged.
     */
    private ObservableSource<OperationResult> handleCardListResult(OperationResult cardListResult) throws Exception {
        if (cardListResult != null && cardListResult.getCodeValue().equals("bus_cardlist_9000")) {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(cardListResult.getResult())) {
                PaymentBusCardList cardListEntity = gson.fromJson(cardListResult.getResult(), PaymentBusCardList.class);
                // Only the first card's type is cached. Once it is stored, later calls skip the
                // list query and go straight to fetchBusCode.
                if (cardListEntity != null && cardListEntity.getCards() != null && cardListEntity.getCards().size() > 0) {
                    PrefsUtils.putString("alipayCardType", cardListEntity.getCards().get(0).getCardType());
                    return fetchBusCode();
                }
                noCards = true;
                if (callback != null) {
                    callback.hideCard();
                }
                // Completing without an item means handleResultCode is never called. The
                // observer's onComplete only hides loading and clears loadTasks.
                return Observable.create(emitter -> {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                });
            }
            // A success code with an empty result string is treated the same as a list with no
            // cards.
            noCards = true;
            if (callback != null) {
                callback.hideCard();
            }
            return Observable.create(emitter -> {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            });
        }
        // Codes such as bus_cardlist_7000 or bus_cardlist_8000 reach handleResultCode through this
        // pass-through.
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(cardListResult);
                emitter.onComplete();
            }
        });
    }

    @Override
    public void loadBusCode() {
        // The delayed retry is scheduled only when pollTasks.size() is positive or noCards is set.
        // Otherwise this call does nothing.
        if (pollTasks.size() > 0 || noCards) {
            // Retry after a short delay
            Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            // The same disposables are held in both sets. While any chain is still
                            // registered in loadTasks, clearing pollTasks disposes the
                            // receive-card chains among them.
                            if (loadTasks.size() != 0) {
                                pollTasks.clear();
                            }
                            if (BusCardPresenter.this.getView() != null) {
                                callback.setVisible(false);
                            }
                            // With no cards the retry just stops loading. Otherwise it reloads
                            // card status unless the view is in its empty state or a receive-card
                            // failure has set needReceiveCard.
                            if (noCards) {
                                callback.hideLoading();
                            } else if (!callback.isEmptyState() && !needReceiveCard) {
                                loadCardStatus();
                            }
                        }
                    });
        }
    }

    /**
     * Order matters: the timer is stopped and credentials plus the cached card type are wiped
     * first, so the new auth chain starts from a clean state. loadAuthStatus then resets the flags
     * and disposables.
     */
    @Override
    public void restartAuth() {
        disposeSubscription();
        clearAuthInfo();
        loadAuthStatus();
    }

    /**
     * Sends an empty parameter map and ignores the response. It is not bound to the view's
     * lifecycle. handleResultCode calls it only while the alipayCodeUpdate preference is false and
     * sets that flag first, so it runs once while the flag stays stored.
     */
    public void reportCodeUpdate() {
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient.getInstance()
                .create(BusService.class)
                .updateCodeStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(CommonResult authInfo) {
                    }
                });
    }

    /**
     * Also called on each refresh-timer tick that finds the view empty. It always hides the card
     * view first.
     */
    @Override
    public void loadAdvert() {
        callback.setCardVisible(false);
        // Without both a user id and a token the advert is hidden. Only when both are stored is
        // the card status loaded, the same condition isAuthorized checks.
        if (TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", "")) ||
                TextUtils.isEmpty(PrefsUtils.getString("authToken", ""))) {
            if (callback != null) {
                callback.hideAdvert();
            }
        } else {
            loadCardStatus();
        }
    }

    /**
     * Maps a result code to UI feedback. Most view calls are skipped when callback is null, while
     * the toast-only cases still run. Codes not listed, for example a code from a new service
     * version, fall to the default and show the timeout state.
     */
    public final void handleResultCode(OperationResult cardResult) {
        String resCode = cardResult.getCodeValue();
        switch (resCode) {
            // The code payload is JSON parsed into PaymentBusGenCode. An empty result string shows
            // nothing and does not trigger the one-time report.
            case "bus_gen_code_9000":
                if (callback != null) {
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(cardResult.getResult())) {
                        PaymentBusGenCode genCodeEntity = gson.fromJson(cardResult.getResult(), PaymentBusGenCode.class);
                        callback.showBusCode(genCodeEntity);
                        if (!PrefsUtils.getBoolean("alipayCodeUpdate", false)) {
                            PrefsUtils.putBoolean("alipayCodeUpdate", true);
                            reportCodeUpdate();
                        }
                    }
                }
                break;
            case "bus_gen_code_4000":
                if (callback != null) {
                    callback.showMessage("支付宝未安装");
                }
                break;
            case "bus_gen_code_4002":
                if (callback != null) {
                    callback.showMessage("支付宝版本太低");
                }
                break;
            // Shows a default failure text, replaced by indicator.tips from the JSON error payload
            // when it is present and non-empty. For example, a result whose indicator has empty
            // tips keeps the default text.
            case "bus_cardlist_8000":
            case "bus_gen_code_5000":
            case "bus_gen_code_8000":
                if (callback != null) {
                    String tips = "获取码失败";
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(cardResult.getResult())) {
                        PaymentBusGenErrorInfo error =
                                gson.fromJson(cardResult.getResult(), PaymentBusGenErrorInfo.class);
                        if (error != null && error.getIndicator() != null && !TextUtils.isEmpty(error.getIndicator().getTips())) {
                            tips = error.getIndicator().getTips();
                        }
                    }
                    callback.showMessage(tips);
                }
                break;
            // The payload is parsed into a card view model and shown. With an empty result nothing
            // happens.
            case "bus_gen_code_8002":
                if (callback != null && !TextUtils.isEmpty(cardResult.getResult())) {
                    PaymentCardViewModel vm = new Gson().fromJson(cardResult.getResult(), PaymentCardViewModel.class);
                    callback.showCard(vm);
                }
                break;
            // These two codes set needReceiveCard and then fall through to the bus_gen_code_7001
            // branch, which hides the card. While the flag is set, loadBusCode's retry does not
            // reload card status.
            case "bus_receivecard_5000":
            case "bus_receivecard_8000":
                needReceiveCard = true;
            case "bus_gen_code_7001":
                if (callback != null) {
                    callback.hideCard();
                }
                break;
            // Clears the stored credentials and card type before showing the unauthorized view, so
            // the next load goes through authorization again.
            case "9000":
                clearAuthInfo();
                if (callback != null) {
                    callback.showUnauthorized();
                }
                break;
            // Treated as lost authorization: the credentials are wiped and the advert is hidden,
            // with no message shown.
            case "bus_cardlist_7000":
            case "bus_gen_code_7000":
                clearAuthInfo();
                if (callback != null) {
                    callback.hideAdvert();
                }
                break;
            // Each receive-card install or version problem sets needReceiveCard, shows a toast
            // through AppUtils (which does not need the view) and hides the card.
            case "bus_receivecard_4000":
                needReceiveCard = true;
                AppUtils.showToastMessage("支付宝未安装");
                if (callback != null) {
                    callback.hideCard();
                }
                break;
            case "bus_receivecard_4001":
                needReceiveCard = true;
                AppUtils.showToastMessage("支付宝版本太低");
                if (callback != null) {
                    callback.hideCard();
                }
                break;
            // Auth install and version problems only show a toast and leave the view as it is.
            case "bus_auth_4000":
                AppUtils.showToastMessage("支付宝未安装");
                break;
            case "bus_auth_4002":
                AppUtils.showToastMessage("支付宝版本太低");
                break;
            // Auth failures also hide the empty view after the toast.
            case "bus_auth_5000":
            case "bus_auth_8000":
                AppUtils.showToastMessage("授权失败，请重新操作");
                if (callback != null) {
                    callback.hideEmptyView();
                }
                break;
            case "bus_unauth_8000":
                if (callback != null) {
                    callback.showNetworkError();
                }
                break;
            default:
                if (callback != null) {
                    callback.showTimeout();
                }
                break;
        }
    }

    /**
     * The first item with adDispaly equal to 1 becomes the detail, and the first five items,
     * whatever their flag, form the list. Example: for seven items with only the third flagged,
     * the detail shows item three and the list holds items one to five.
     */
    @Override
    public void loadItems() {
        ApiClient.getInstance()
                .create(BusService.class)
                .getBusEquity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<PayBusEquity>() {
                    @Override
                    public void onNext(PayBusEquity data) {
                        ArrayList<PaymentMultipleItem> itemList = new ArrayList<>();
                        if (data != null && data.getItem() != null) {
                            boolean setItem = false;
                            // The loop keeps going after a match, but setItem limits
                            // showItemDetail to a single call.
                            for (int i = 0; i < data.getItem().size(); i++) {
                                if (data.getItem().get(i).getAdDispaly() == 1 && !setItem) {
                                    setItem = true;
                                    callback.showItemDetail(data.getItem().get(i));
                                }
                            }
                            // At most five items are listed
                            for (int i = 0; i < data.getItem().size() && itemList.size() != 5; i++) {
                                itemList.add(new PaymentMultipleItem(PaymentMultipleItem.DEFAULT, data.getItem().get(i)));
                            }
                        }
                        // Called even when data or its item list is null, with an empty list in
                        // that case.
                        callback.showItems(itemList);
                    }
                });
    }

    /**
     * reset runs first and fetchReceiveCard clears needReceiveCard. This is the only chain
     * subscribed with poll set to true, so its disposable also lands in pollTasks.
     */
    @Override
    public void receiveCard() {
        reset();
        fetchReceiveCard()
                .flatMap(this::handleReceiveCardResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(createObserver(true));
    }

    /**
     * On bus_receivecard_9000 the status is reported as 1 and the card-status chain follows.
     * Because the flatMap is applied before observeOn, this handler runs on whatever thread the
     * action emits on. Other codes are passed on for handleResultCode.
     */
    private ObservableSource<OperationResult> handleReceiveCardResult(OperationResult cardListResult) throws Exception {
        if (cardListResult != null && cardListResult.getCodeValue().equals("bus_receivecard_9000")) {
            reportReceiveStatus(1);
            return buildCardStatusChain();
        }
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(cardListResult);
                emitter.onComplete();
            }
        });
    }

    /**
     * setVisible(true) on subscribe and setVisible(false) on every terminal or item event drive
     * the loading state. Result codes are handled only while getView() still returns a view.
     */
    public ApiErrorObserver<OperationResult> createObserver(boolean poll) {
        return new ApiErrorObserver<OperationResult>() {
            @Override
            public void onNext(@NonNull OperationResult cardResult) {
                if (BusCardPresenter.this.getView() != null) {
                    callback.setVisible(false);
                    handleResultCode(cardResult);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                if (BusCardPresenter.this.getView() != null) {
                    callback.setVisible(false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (BusCardPresenter.this.getView() != null) {
                    callback.setVisible(false);
                }
                // Clearing disposes every disposable in loadTasks, including any other chain still
                // registered there, and empties the set.
                loadTasks.clear();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Only receiveCard passes poll as true, so only that chain is added to pollTasks.
                // Every chain is added to loadTasks.
                if (poll) {
                    pollTasks.add(d);
                }
                loadTasks.add(d);
                if (BusCardPresenter.this.getView() != null) {
                    callback.setVisible(true);
                }
            }
        }.setShowNoNetError(true);
    }

    /**
     * The non-polling variant, used by auth, card-status and unauthorize chains so that they stay
     * out of pollTasks.
     */
    public ApiErrorObserver<OperationResult> createCardObserver() {
        return createObserver(false);
    }

    /**
     * Clears pending work first, then runs the unauth action and, on success, the logout action.
     * The final result goes to handleResultCode.
     */
    @Override
    public void unauthorize() {
        reset();
        fetchUnauthStatus()
                .flatMap(this::handleUnauthResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(createCardObserver());
    }

    private ObservableSource<OperationResult> handleUnauthResult(OperationResult unauthResult) throws Exception {
        // Only bus_unauth_9000 continues with requestAction(ACTION_LOGOUT). Every other result is
        // passed on unchanged.
        if (unauthResult != null && unauthResult.getCodeValue().equals("bus_unauth_9000")) {
            return fetchLogout();
        }
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(unauthResult);
                emitter.onComplete();
            }
        });
    }

    /**
     * Reads the help address from the latest locally stored config entry of that main type. If an
     * entry exists but its config is empty, nothing opens. Only when no entry exists is a built-in
     * fallback address used.
     */
    public void openProblemPage() {
        AppConfigManager manager = new AppConfigManager();
        AppGlobalConfigEntity globalConfigEntity = manager.queryLatestByMainType("alipayinside_common_problem");
        if (globalConfigEntity != null) {
            globalConfigEntity.getSubType();
            String url = globalConfigEntity.getConfig();
            if (!TextUtils.isEmpty(url)) {
                RouteNavigator.openBridgeWithCarbonToken(url);
            }
        } else {
            RouteNavigator.openBridgeWithCarbonToken("https://help.example/notice.html");
        }
    }

    /**
     * Both the user id and the token must be non-empty. handleTokenResult stores them and
     * clearAuthInfo empties them.
     */
    @Override
    public boolean isAuthorized() {
        return !TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", "")) &&
                !TextUtils.isEmpty(PrefsUtils.getString("authToken", ""));
    }

    /**
     * Sends the stored token, user id, device id and the given status. The response is ignored,
     * and the call is bound to the view's lifecycle.
     */
    @Override
    public void reportAuthStatus(int status) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", PrefsUtils.getString("authToken", ""));
        params.put("alipayUserId", PrefsUtils.getString("alipayUserId", ""));
        params.put("deviceId", DeviceUtils.getDeviceId());
        params.put("status", String.valueOf(status));
        ApiClient.getInstance()
                .create(BusService.class)
                .reportAuthStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(callback))
                .subscribe(new BaseErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo identInfo) {
                    }
                });
    }

    /**
     * The auth action receives the link from the auth biz data together with this device's id.
     */
    public final Observable<OperationResult> buildAuthRequest(String requestLink) {
        return AlipayBusService.executeAction(requestLink, DeviceUtils.getDeviceId(), AlipayBusService.ACTION_AUTH);
    }

    /**
     * Reports the stored token with the given status, ignoring the response.
     */
    @Override
    public void reportReceiveStatus(int reportStatus) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", PrefsUtils.getString("authToken", ""));
        params.put("status", String.valueOf(reportStatus));
        ApiClient.getInstance()
                .create(BusService.class)
                .reportReceiveStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(callback))
                .subscribe(new BaseErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo identInfo) {
                    }
                });
    }

    /**
     * Any earlier timer is disposed first, so at most one interval runs. The first tick comes
     * after delaySeconds and repeats every delaySeconds: with 30, ticks arrive at 30, 60, 90
     * seconds and so on.
     */
    @Override
    public void startRefreshTimer(int delaySeconds) {
        disposeSubscription();
        Observable.interval(delaySeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(callback, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        // A tick reloads only while this interval is still the live subscription
                        // and the view shows its empty state.
                        if (subscription != null && !subscription.isDisposed() && callback.isEmptyState()) {
                            BusCardPresenter.this.loadAdvert();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        disposeSubscription();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable here lets disposeSubscription, called from reset
                        // and restartAuth, stop this interval.
                        subscription = d;
                    }
                });
    }

    /**
     * The flag is cleared when the Observable is built, not when it is subscribed, so it is
     * already false before the action runs.
     */
    public final Observable<OperationResult> fetchReceiveCard() {
        needReceiveCard = false;
        return AlipayBusService.requestAction(AlipayBusService.ACTION_RECEIVE_CARD);
    }

    /**
     * Generates a bus code with the cached card type context held by the service. Its result is
     * handled by the bus_gen_code cases in handleResultCode.
     */
    public final Observable<OperationResult> fetchBusCode() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_GEN_CODE);
    }

    /**
     * Runs only after a successful unauth, and its result is passed unchanged to handleResultCode.
     */
    public final Observable<OperationResult> fetchLogout() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_LOGOUT);
    }

    /**
     * Used only when no card type is cached. handleCardListResult then stores the first card's
     * type.
     */
    public final Observable<OperationResult> fetchCardListStatus() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_CARD_LIST);
    }

    /**
     * The first step of unauthorize. Only its bus_unauth_9000 result moves on to logout.
     */
    public final Observable<OperationResult> fetchUnauthStatus() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_UNAUTH);
    }
}
