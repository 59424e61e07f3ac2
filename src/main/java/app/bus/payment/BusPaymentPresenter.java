/*
 * Drives a bus-payment screen that shows either a self-issued bus code or, as a fallback, an
 * Alipay-backed one. The self-issued path goes from requestCode through showLoadingAndAuth to
 * requestGenerateCode. There, an AccountManager response code selects the view to show, and it can
 * switch GlobalState.pageNumber to 2, which hands the screen to loadAlipayCode. The Alipay path
 * chains AlipayBusService stages with RxJava (auth data, auth, token exchange, card list, code
 * generation). Each chain ends in createObserver, which sends its OperationResult to
 * handleCodeResult. Both paths share state through PrefsUtils keys (alipayUserId, authToken,
 * alipayCardType, card_no), GlobalState flags and the disposables held here.
 */
package app.bus.payment;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.torratix.buscode.bean.PayBusCodeGenCode;
import com.torratix.buscode.bean.PaymentChannelCode;
import com.torratix.buscode.bean.RecommendCode;
import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.PayBusCodeBean;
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

import account.AccountManager;
import app.analytics.AppConfig;
import app.analytics.RealNameAuthManager;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.bus.AlipayBusService;
import app.data.AppConfigManager;
import app.idcard.IdSafeManager;
import app.permission3.PermissionState;
import app.net.ApiClient;
import app.response2.ApiResponse;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.payment.api.BusService;
import app.state.GlobalState;
import app.util2.AppUtils;
import app.util2.DeviceUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.torratix.realnameauthentication.ui.ui.AuthNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class BusPaymentPresenter extends BusPaymentContract.BasePresenter {
    public BusPaymentContract.PaymentView view;
    /**
     * Holds the one running interval from startQrRefresh or startAlipayCodeRefresh. Each start
     * disposes the previous one first, so two tickers never run together through this field.
     */
    public Disposable refreshDisposable;
    /**
     * Filled only by subscriptions made with createObserver(true), which is only receiveCard.
     * delayedRecheck takes a non-zero size as a sign that a receive-card chain has been started.
     */
    public CompositeDisposable authDisposables = new CompositeDisposable();
    /**
     * Gets every createObserver subscription. onComplete clears it, so entries left over mean a
     * chain has not completed yet.
     */
    public CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * Set by the receive-card failure codes in handleCodeResult. While it is true, delayedRecheck
     * does not reload the card list. requestReceiveCardStage and resetState clear it.
     */
    public boolean receivingCard = false;
    /**
     * Set when a successful card-list result has no cards or a blank body. delayedRecheck then
     * shows the unclaimed-card dialog instead of retrying.
     */
    public boolean cardListEmpty = false;

    /**
     * requestCode returns at once while this is false. It turns false when the tourist login check
     * fails, so the one request that follows (the screen's own return from the login) is skipped;
     * that request turns it true again, as does a check that passes.
     */
    public boolean canRefresh = true;

    /**
     * Keeps the view for direct calls. Many callbacks test getView() before using this field.
     */
    public BusPaymentPresenter(BusPaymentContract.PaymentView view) {
        this.view = view;
    }

    
    /**
     * Clears receivingCard before a new attempt, so a failure from an earlier attempt does not
     * block delayedRecheck while this one runs.
     */
    public final Observable<OperationResult> requestReceiveCardStage() {
        receivingCard = false;
        return AlipayBusService.requestAction(AlipayBusService.ACTION_RECEIVE_CARD);

    }

    /**
     * Called before each new Alipay chain (refreshCards, unauthorize, receiveCard). Clearing both
     * composites disposes any chain still in flight, and disposeRefresh stops the periodic ticker,
     * so stale results cannot reach handleCodeResult.
     */
    public void resetState() {
        cardListEmpty = false;
        receivingCard = false;
        disposeRefresh();
        authDisposables.clear();
        requestDisposables.clear();
    }

    
    /**
     * Empty values make hasAuthInfo and isLoggedIn false, so loadAlipayCode shows the authorize
     * view. Emptying alipayCardType forces the next buildCardListRequest to fetch the card list
     * again.
     */
    public void clearLoginCache() {
        PrefsUtils.putString("alipayUserId", "");
        PrefsUtils.putString("authToken", "");
        PrefsUtils.putString("alipayCardType", "");
    }

    
    /**
     * Runs the whole Alipay chain from the server's auth data onward. The chain is bound to the
     * activity's DESTROY event and uses the default observer, which is not tracked by
     * delayedRecheck.
     */
    public void refreshCards() {
        resetState();
        requestBindStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(subscribeDefault());
    }

    /**
     * Checks for a live subscription first, so calling this with no ticker running, or twice in a
     * row, does nothing.
     */
    public final void disposeRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    
    /**
     * Fetches the auth data on the io scheduler, runs the auth stage with its item, then turns a
     * successful auth into a token request. Every later stage continues inside the same stream, so
     * one subscription covers the whole sequence.
     */
    public final Observable<OperationResult> requestBindStatus() {
        return ApiClient.getInstance()
                .create(BusService.class)
                .getAuthBizData()
                .subscribeOn(Schedulers.io())
                .flatMap(this::authorizeFromData)
                .flatMap(this::handleAuthResult);
    }

    /**
     * An empty item ends the chain with an error. The observer's onError then hides the loading
     * indicator, and handleCodeResult is not called.
     */
    private ObservableSource<OperationResult> authorizeFromData(PaymentAuthBizData bizData) throws Exception {
        if (TextUtils.isEmpty(bizData.getItem())) {
            return Observable.error(new RuntimeException());
        } else {
            return requestAuthStage(bizData.getItem());
        }

    }

    /**
     * Wraps a non-success auth result as a one-item stream so it still reaches handleCodeResult.
     * The isDisposed check skips the emission when the chain was cancelled before subscription ran
     * this.
     */
    private static void emitAuthResult(OperationResult result, ObservableEmitter<OperationResult> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    /**
     * Only the "bus_auth_9000" code goes on to the token exchange. It reports status 1 first,
     * using whatever token and user id the prefs hold before the new token is saved. The auth_code
     * comes from the key-value pairs that parseResultParams extracts from the result string.
     */
    private ObservableSource<OperationResult> handleAuthResult(OperationResult result) throws Exception {
        if (result != null && result.getCodeValue().equals("bus_auth_9000")) {
            uploadAuthStatus(1);
            String authCode = AlipayBusService.parseResultParams(result.getResult()).get("auth_code");
            return requestAuthorize(authCode);
        }
        return Observable.create(emitter -> BusPaymentPresenter.emitAuthResult(result, emitter));
    }


    /**
     * Switches to the main thread before handleTokenResult because that step calls into the view.
     */
    public final Observable<OperationResult> requestAuthorize(String authCode) {
        return ApiClient.getInstance()
                .create(BusService.class)
                .getToken(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleTokenResult);
    }

    /**
     * Saves the user id and access token that hasAuthInfo, isLoggedIn and uploadAuthStatus read.
     * It notifies the view, then moves on to the card list or code generation. A null token or
     * missing item ends the chain with an error.
     */
    private ObservableSource<OperationResult> handleTokenResult(PaymentToken token) throws Exception {
        if (token != null && token.getItem() != null) {
            PrefsUtils.putString("alipayUserId", token.getItem().getUserId());
            PrefsUtils.putString("authToken", token.getItem().getAccessToken());
            view.postTaskEventIfNeeded();
            return buildCardListRequest();
        }
        return Observable.error(new RuntimeException());
    }

    /**
     * A cached card type means the card list was resolved before, so the code is generated
     * directly. Otherwise the card list is fetched first. For example, after clearLoginCache the
     * type is empty and the list stage runs again.
     */
    public final Observable<OperationResult> buildCardListRequest() {
        cardListEmpty = false;
        if (TextUtils.isEmpty(PrefsUtils.getString("alipayCardType", ""))) {
            return requestCardListStage()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(this::handleCardListResult);
        }
        return requestGenCodeStage();
    }

    /**
     * On "bus_cardlist_9000" the body is parsed, and the first card's type is cached before code
     * generation starts. With cards [A, B], only A's type is stored. An empty list or a blank body
     * marks cardListEmpty, shows the receive-card view, and completes without an item, so
     * handleCodeResult is skipped and onComplete only hides loading. Any other code passes through
     * unchanged.
     */
    private ObservableSource<OperationResult> handleCardListResult(OperationResult result) throws Exception {
        if (result != null && result.getCodeValue().equals("bus_cardlist_9000")) {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(result.getResult())) {
                PaymentBusCardList paymentBusCardList = gson.fromJson(result.getResult(), PaymentBusCardList.class);
                if (paymentBusCardList != null
                        && paymentBusCardList.getCards() != null
                        && paymentBusCardList.getCards().size() > 0) {
                    PrefsUtils.putString("alipayCardType", paymentBusCardList.getCards().get(0).getCardType());
                    return requestGenCodeStage();
                }
                cardListEmpty = true;
                if (view != null) {
                    view.showReceiveCardView();
                }
                return Observable.create(emitter -> BusPaymentPresenter.emitCompleteEmptyCards(emitter));
            } else {
                cardListEmpty = true;
                if (view != null) {
                    view.showReceiveCardView();
                }
                return Observable.create(emitter -> BusPaymentPresenter.emitCompleteEmptyResult(emitter));
            }
        } else {
            return Observable.create(emitter -> BusPaymentPresenter.emitCardListResult(result, emitter));
        }
    }

    /**
     * Completes without an item, so the observer hides loading but dispatches nothing.
     */
    private static void emitCompleteEmptyCards(ObservableEmitter<OperationResult> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private static void emitCompleteEmptyResult(ObservableEmitter<OperationResult> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    /**
     * Passes a non-success card-list result downstream unchanged so handleCodeResult can act on
     * its code.
     */
    private static void emitCardListResult(OperationResult result, ObservableEmitter<OperationResult> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    public final Observable<OperationResult> requestGenCodeStage() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_GEN_CODE);
    }

    public final Observable<OperationResult> requestCardListStage() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_CARD_LIST);
    }

    /**
     * Acts only after a receive-card chain has been tracked or an empty card list was seen. Five
     * seconds later it cancels an unfinished receive-card chain, hides loading, and then does one
     * of three things: it shows the unclaimed-card dialog, it stops when a receive-card failure is
     * pending, or it reloads the card list when the view has no QR code.
     */
    @Override
    public void delayedRecheck() {
        if (authDisposables.size() > 0 || cardListEmpty) {
            Observable.timer(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                    .subscribe(new BaseErrorObserver<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            // Entries are left here only when no chain has completed, because
                            // onComplete clears this composite. Clearing authDisposables then
                            // disposes the slow receive-card subscription.
                            if (requestDisposables.size() != 0) {
                                authDisposables.clear();
                            }
                            if (getView() != null) {
                                view.showLoading(false);
                            }
                            // An empty card list takes priority. The dialog replaces any reload,
                            // because reloading would only find no cards again.
                            if (cardListEmpty) {
                                view.showUnclaimedCardDialog();
                                return;
                            }
                            if (!view.getQrCodeStatus()) {
                                if (receivingCard) {
                                    return;
                                }
                                loadCardList();
                            }
                        }
                    });

        }
    }


    @Override
    public void refreshChannels() {
        // Uses the bus-code token to ask AccountManager.refresh for a recommendation. A token
        // failure only hides loading. A null response, or a code other than "0", changes nothing
        // on screen.
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    view.showLoading(false);
                }
            }

            @Override
            public void onSuccess(String edtAuthToken) {
                AccountManager.getInstance().refresh(String.valueOf(UserManager.getInstance().getUserId()), PrefsUtils.getString("card_no", ""), edtAuthToken, new AccountManager.ResultCallback() {

                    @Override
                    public void onResult(ApiResponse response) {
                        if (response == null){
                            return;
                        }
                        if (response.getCode().equals("0")){
                            RecommendCode recommendCode = new Gson().fromJson(response.getData(), RecommendCode.class);
                            view.showRecommend(recommendCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows loading until requestGenerateCode's callback or the token error hides it. The refresh
     * flag is passed through unchanged to decide how GlobalState.pageNumber is handled.
     */
    public final void showLoadingAndAuth(final boolean refresh) {
        if (getView() != null) {
            view.showLoading(true);
        }
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String authToken) {
                requestGenerateCode(authToken, refresh);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    view.showLoading(false);
                }

            }
        });
    }

    /**
     * Marks the global state dirty, stops the ticker and wipes the stored Alipay credentials
     * before restarting the full chain. Because the card type is wiped too, the chain goes through
     * the card-list stage again.
     */
    @Override
    public void authorize() {
        GlobalState.dirty = true;
        disposeRefresh();
        clearLoginCache();
        refreshCards();
    }

    /**
     * Starts from the card-list or code-generation stage using stored credentials, skipping auth.
     * Callers check those credentials first, as loadAlipayCode does.
     */
    public final void loadCardList() {
        buildCardListRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(subscribeDefault());
    }

    /**
     * Needs both the user id and the token. If either is empty, the user is sent to the authorize
     * view instead of generating a code.
     */
    @Override
    public void loadAlipayCode() {
        view.setPending(false);
        if (!TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", ""))
                && !TextUtils.isEmpty(PrefsUtils.getString("authToken", ""))) {
            loadCardList();
        } else {
            if (view != null) {
                view.showAuthorizeView();
            }
        }
    }

    /**
     * Applies the same two-key credential test as isLoggedIn.
     */
    public boolean hasAuthInfo() {
        return !TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", ""))
                && !TextUtils.isEmpty(PrefsUtils.getString("authToken", ""));
    }

    @Override
    public void requestCode(final boolean refresh) {
        if (!canRefresh) {
            canRefresh = true;
            return;
        }
        Observable.just(isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean tourist) throws Exception {
                        return tourist && !refresh ? RouteNavigator.requestLogin().map(new Function<PermissionState, Boolean>() {
                            @Override
                            public Boolean apply(PermissionState checkResult) throws Exception {
                                canRefresh = checkResult.isGranted();
                                return checkResult.isGranted();
                            }
                        }) : Observable.just(Boolean.TRUE);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean passed) throws Exception {
                        return passed;
                    }
                })
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean passed) {
                        // Reached only after the check passed or was skipped, so the flag is
                        // restored before loading starts.
                        canRefresh = true;
                        showLoadingAndAuth(refresh);
                    }
                });
    }

    /**
     * Turns the AccountManager.authorize response into screen state. The response code picks the
     * view. GlobalState.visible and GlobalState.pageNumber then decide whether the Alipay path
     * takes over after the switch.
     */
    public final void requestGenerateCode(final String authToken, final boolean refresh) {
        AccountManager.getInstance().authorize(PrefsUtils.getString("card_no", ""), String.valueOf(UserManager.getInstance().getUserId()), authToken, new AccountManager.ResultCallback() {
            @Override
            public void onResult(ApiResponse response) {
                // Hides loading before any branch, so each outcome, including the null response,
                // ends the indicator that showLoadingAndAuth started.
                if (getView() != null) {
                    view.showLoading(false);
                }
                if (response == null) {
                    view.showCodeError("系统异常");
                    return;
                }
                // Parsed once before the switch so every branch sees the same object. It can be
                // null when the data is empty, which is why most branches check it.
                PayBusCodeGenCode busCodeGenCode = new Gson().fromJson(response.getData(), PayBusCodeGenCode.class);

                // Only a non-refresh call resets to the first page. A refresh keeps the current
                // page, so periodic refreshes on page 2 stay there.
                if (!refresh) {
                    GlobalState.pageNumber = 1;
                }
                // Defaults for a response that leaves the code visible. Branches that fall back to
                // the Alipay path set visible to false.
                GlobalState.visible = true;
                GlobalState.locating = false;

                switch (response.getCode()) {
                    // On page 1 the first display saves the card number, loads payment channels
                    // and shows the code. On other pages only the code content is updated.
                    // "200021" and "200022" below follow the same pattern with different views.
                    case "0":
                        if (!TextUtils.isEmpty(response.getData())) {
                            if (getView() != null) {
                                if (busCodeGenCode != null) {
                                    if (GlobalState.pageNumber == 1) {
                                        saveCardNo(busCodeGenCode);
                                        requestPaymentChannel();
                                        view.showSelfIssuedCode(busCodeGenCode);
                                    } else {
                                        view.updateBusCode(busCodeGenCode);
                                    }
                                } else {
                                    view.showCodeError("系统异常");
                                }


                            }
                        }

                        break;
                    case "200016":
                        // Drops the cached bus-code token and retries with refresh true. The retry
                        // skips the tourist check and keeps the current page number.
                        RealNameAuthManager.getInstance().clearBusCodeToken();
                        requestCode(true);
                        break;
                    case "10005":
                        // A non-refresh call moves to page 2, and the check after the switch then
                        // loads the Alipay code. A refresh on page 1 loads it here and shows the
                        // server message.
                        GlobalState.visible = false;
                        if (!refresh) {
                            GlobalState.pageNumber = 2;
                        } else {
                            if (GlobalState.pageNumber == 1) {
                                loadAlipayCode();
                                view.showBusCodeNotAuth(response.getMessage());
                            }
                        }

                        break;
                    case "10006":
                        // Saves, loads channels and shows the record state whatever the current
                        // page is.
                        saveCardNo(busCodeGenCode);
                        requestPaymentChannel();
                        view.showRecordState(busCodeGenCode, response.getCode());
                        break;
                    case "200021":
                        if (!TextUtils.isEmpty(response.getData())) {
                            if (getView() != null) {
                                if (busCodeGenCode != null) {
                                    if (GlobalState.pageNumber == 1) {
                                        saveCardNo(busCodeGenCode);
                                        requestPaymentChannel();
                                        view.showNoChannelSet(response.getMessage(), busCodeGenCode);
                                    } else {
                                        view.updateBusCode(busCodeGenCode);
                                    }
                                } else {
                                    view.showCodeError("系统异常");
                                }
                            }
                        }
                        break;
                    case "10001":
                        GlobalState.visible = false;
                        // Like "10005", a first load hands over to page 2. A refresh instead saves
                        // the card number and shows the card code.
                        if (!refresh) {
                            GlobalState.pageNumber = 2;
                        } else {
                            saveCardNo(busCodeGenCode);
                            view.showCardCode(busCodeGenCode, response.getCode());
                        }
                        break;
                    case "200022":
                        if (!TextUtils.isEmpty(response.getData())) {
                            if (getView() != null) {
                                if (busCodeGenCode != null) {
                                    if (GlobalState.pageNumber == 1) {
                                        saveCardNo(busCodeGenCode);
                                        requestPaymentChannel();
                                        view.showSelfCode(busCodeGenCode);
                                    } else {
                                        view.updateBusCode(busCodeGenCode);
                                    }
                                } else {
                                    view.showCodeError("系统异常");
                                }


                            }
                        }
                        break;
                    case "10003":
                        // Only page 1 gets the full abnormal-code view. Later pages just update
                        // the code.
                        if (GlobalState.pageNumber == 1) {
                            saveCardNo(busCodeGenCode);
                            view.showAbnormalCode(busCodeGenCode, response.getCode());
                        } else {
                            view.updateBusCode(busCodeGenCode);
                        }
                        break;
                    case "10002":
                        if (GlobalState.pageNumber == 1) {
                            saveCardNo(busCodeGenCode);
                            requestPaymentChannel();
                            // Loads equity for the balance view. The call after the switch loads
                            // it once more.
                            loadEquity();
                            view.showNoMoney(busCodeGenCode, response.getCode());
                        } else {
                            view.updateBusCode(busCodeGenCode);
                        }
                        break;
                    case "10007":
                        // Shows the blacklist view on any page, after saving the card number and
                        // loading channels.
                        saveCardNo(busCodeGenCode);
                        requestPaymentChannel();
                        view.showBlacklistCode(busCodeGenCode, response.getCode());
                        break;
                    default:
                        // Unlisted codes follow the "10005" pattern, but a refresh shows the
                        // server message as a code error.
                        GlobalState.visible = false;
                        if (!refresh) {
                            GlobalState.pageNumber = 2;
                        } else {
                            loadAlipayCode();
                            view.showCodeError(response.getMessage());
                        }
                        break;
                }
                // Hands the screen to the Alipay path. For example, a non-refresh "10005" sets
                // visible false and page 2, so loadAlipayCode runs here once and showDefaultState
                // follows.
                if (!GlobalState.visible || GlobalState.pageNumber == 2) {
                    loadAlipayCode();
                }
                // Runs after every branch, so the payment view is reset and equity is reloaded
                // whatever the response code was.
                view.resetPaymentView();
                if (!GlobalState.visible) {
                    view.showDefaultState();
                }
                loadEquity();
            }
        });
    }

    /**
     * 保存卡号
     */
    public final void saveCardNo(PayBusCodeGenCode busCodeGenCode) {
        // Only a non-empty card number overwrites "card_no". A response without one keeps the
        // previous number for later AccountManager calls.
        if (busCodeGenCode != null && !TextUtils.isEmpty(busCodeGenCode.getCardNo())) {
            PrefsUtils.putString("card_no", busCodeGenCode.getCardNo());
        }
    }

    /**
     * 判断是否登录
     */
    @Override
    public boolean isLoggedIn() {
        // Reflects the stored Alipay credentials, not the app account's own login.
        return !TextUtils.isEmpty(PrefsUtils.getString("alipayUserId", ""))
                && !TextUtils.isEmpty(PrefsUtils.getString("authToken", ""));
    }

    @Override
    public void openRealNameAuth(Activity activity) {
        // A token error is ignored here, and no loading indicator was shown to hide.
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onSuccess(String authToken) {
                AuthNavigator.launchAuth(authToken, activity);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 读取公交二维码配置
     */
    @Override
    public void loadBusQrCodeConfig() {
        // Takes the newest config with main type "busQrCode". It is used only when its subtype
        // matches too and its config text is non-empty. That JSON becomes the PayBusCodeBean the
        // view later passes to openCardApplication.
        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("busQrCode");
        if (appGlobalConfigEntity != null) {
            String subTypeStr = appGlobalConfigEntity.getSubType();
            String jsonBusQrCode = appGlobalConfigEntity.getConfig();
            if (!TextUtils.isEmpty(subTypeStr)) {
                if ("busQrCode".equals(subTypeStr)) {
                    if (!TextUtils.isEmpty(jsonBusQrCode)) {
                        if (getView() != null) {
                            PayBusCodeBean payBusCodeBean = new Gson().fromJson(jsonBusQrCode, PayBusCodeBean.class);
                            view.setCodeBean(payBusCodeBean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void openCardApplication(@NonNull final Activity activity, @NonNull final PayBusCodeBean payBusCodeBean) {
        // Loading stays on through the token request. launchAlipaySign, or the token error below,
        // hides it.
        if (getView() != null) {
            view.showLoading(true);
        }
        RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {

            @Override
            public void onSuccess(String edtAuthToken) {
                launchAlipaySign(edtAuthToken, activity, payBusCodeBean);
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    view.showLoading(false);
                }
            }
        });
    }

    @Override
    public void uploadAuthStatus(int oprType) {
        // Sends the stored token, user id, device id and status. The reply is ignored, and the
        // call is tied to the view's lifecycle so it stops with the screen.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("token", PrefsUtils.getString("authToken", ""));
        arrayMap.put("alipayUserId", PrefsUtils.getString("alipayUserId", ""));
        arrayMap.put("deviceId", DeviceUtils.getDeviceId());
        arrayMap.put("status", String.valueOf(oprType));
        ApiClient.getInstance()
                .create(BusService.class)
                .uploadAuthStatus(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo appIdentInfo) {

                    }
                });
    }

    @Override
    public void uploadReceiveCardStatus(int oprType) {
        // Sends only the token and the status. handleReceiveCardResult calls this with 1 on a
        // successful receive.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("token", PrefsUtils.getString("authToken", ""));
        arrayMap.put("status", String.valueOf(oprType));
        ApiClient.getInstance()
                .create(BusService.class)
                .uploadReceiveCardStatus(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseErrorObserver<AppIdentInfo>() {
                    @Override
                    public void onNext(AppIdentInfo appIdentInfo) {

                    }
                });
    }

    /**
     * 获取权益
     */
    @Override
    public void loadEquity() {
        // Fills the payment-method list from the equity response and shows at most one legal ad. A
        // null response, or a null item list, leaves the view unchanged.
        ApiClient.getInstance()
                .create(BusService.class)
                .getEquity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<PayBusEquity>() {
                    @Override
                    public void onNext(PayBusEquity payBusEquity) {
                        ArrayList<PaymentMultipleItem> multipleItems = new ArrayList<>();
                        boolean hasBanner = false;//banner数据是否返回过
                        if (payBusEquity == null) {
                            return;
                        }
                        if (payBusEquity.getItem() != null) {
                            // The first item whose display flag equals 1 becomes the ad, and the
                            // search stops there.
                            for (int i = 0; i < payBusEquity.getItem().size(); i++) {
                                if (payBusEquity.getItem().get(i).getAdDispaly() == 1) {
                                    view.showLegalAd(payBusEquity.getItem().get(i));
                                    hasBanner = true;
                                    break;
                                }
                            }
                            // Keeps the first five items in order. For example, seven items give a
                            // list of five, and the last two are dropped.
                            for (int i = 0; i < payBusEquity.getItem().size(); i++) {
                                if (multipleItems.size() == 5) {
                                    break;
                                }
                                multipleItems.add(new PaymentMultipleItem(PaymentMultipleItem.DEFAULT, payBusEquity.getItem().get(i)));
                            }
                            // Hides the ad area when no item qualified, so an ad from an earlier
                            // load does not stay on screen.
                            if (!hasBanner) {
                                view.hideLegalAds();
                            }
                            view.showPaymentMethods(multipleItems);
                        }
                    }
                });
    }


    @Override
    public void requestPaymentChannel() {
        // Loading is hidden in every outcome, either in the result callback or in the token error
        // callback.
        if (getView() != null) {
            view.showLoading(true);
        }
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onSuccess(String edtAuthToken) {
                // Sends the user id, the stored card number and the token to
                // AccountManager.unbind. The result is parsed as the list of payment channels.
                AccountManager.getInstance().unbind(String.valueOf(UserManager.getInstance().getUserId()), PrefsUtils.getString("card_no", ""), edtAuthToken, new AccountManager.ResultCallback() {

                    @Override
                    public void onResult(ApiResponse response) {
                        // Reloads equity before looking at the response, so the list refreshes
                        // even when the channel request failed.
                        loadEquity();
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                        if (response == null) {
                            view.showChannelError("系统异常");
                            return;
                        }
                        if (response.getCode().equals("0")) {
                            PaymentChannelCode paymentChannelCode = new Gson().fromJson(response.getData(), PaymentChannelCode.class);
                            view.onChannelsLoaded(paymentChannelCode);
                        } else {
                            view.showChannelError("系统异常2");
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    view.showLoading(false);
                }
            }
        });
    }

    @Override
    public void setCardType(int cardType) {
        if (getView() != null) {
            view.showLoading(true);
        }
        RealNameAuthManager.getInstance().getBusCodeToken(new RealNameAuthManager.TokenCallback() {
            @Override
            public void onSuccess(String edtAuthToken) {
                // Sends the chosen card type along with the user id, the stored card number and
                // the token. On success the code is regenerated as a refresh, so the current page
                // is kept.
                AccountManager.getInstance().query(String.valueOf(UserManager.getInstance().getUserId()), PrefsUtils.getString("card_no", ""), cardType, edtAuthToken, new AccountManager.ResultCallback() {

                    @Override
                    public void onResult(ApiResponse response) {
                        if (getView() != null) {
                            view.showLoading(false);
                        }
                        if (response == null) {
                            view.showSetCardResult("系统异常");
                            return;
                        }
                        if (response.getCode().equals("0")) {
                            view.showSetCardResult("设置成功");
                            showLoadingAndAuth(true);
                        } else {
                            view.showSetCardResult("系统异常2");
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    view.showLoading(false);
                }
            }
        });
    }

    public void uploadEmptyReport() {
        // Sends an empty map to the code-update endpoint and ignores the reply. The call is not
        // tied to the view's lifecycle.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        ApiClient.getInstance()
                .create(BusService.class)
                .uploadCodeUpdate(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(CommonResult commonResult) {

                    }
                });
    }

    /**
     * Maps an Alipay result code to a view action. It does nothing while page 1, the self-issued
     * code, owns the screen. Every handled code ends by clearing GlobalState.dirty, but the early
     * return leaves the flag as it was.
     */
    public final void handleCodeResult(final OperationResult result) {
        if (GlobalState.pageNumber == 1) {
            return;
        }
        switch (result.getCodeValue()) {
            case "bus_gen_code_4000":
                if (view != null) {
                    view.showGenCodeFailure("支付宝未安装");
                }
                break;
            case "bus_gen_code_4002":
                if (view != null) {
                    view.showGenCodeFailure("支付宝版本太低");
                }
                break;
            case "bus_gen_code_5000":
            case "bus_gen_code_8000":
            case "bus_cardlist_8000":
                if (view != null) {
                    PaymentBusGenErrorInfo errorData = null;
                    if (!TextUtils.isEmpty(result.getResult())) {
                        Gson gson = new Gson();
                        errorData = gson.fromJson(result.getResult(), PaymentBusGenErrorInfo.class);
                    }
                    // Prefers the tips carried in the parsed error body. If the body, its
                    // indicator or its tips are missing or empty, it uses a fixed message.
                    view.showGenCodeFailure(errorData != null && errorData.getIndicator() != null && !TextUtils.isEmpty(errorData.getIndicator().getTips()) ? errorData.getIndicator().getTips() : "获取码失败");
                }
                break;
            case "bus_gen_code_7000":
            case "bus_cardlist_7000":
                //清除支付宝userId和token
                clearLoginCache();
                if (view != null) {
                    view.showAuthorizeView();
                }
                break;
            case "bus_receivecard_5000":
            case "bus_receivecard_8000":
                // Falls through to show the receive-card view as well. Setting receivingCard first
                // stops delayedRecheck from reloading the card list over this view.
                receivingCard = true;
            case "bus_gen_code_7001":
                if (view != null) {
                    view.showReceiveCardView();
                }
                break;
            case "bus_gen_code_8002":
                if (view != null) {
                    if (!TextUtils.isEmpty(result.getResult())) {
                        Gson gson = new Gson();
                        // Only a non-empty body is parsed and passed on. With an empty body this
                        // code changes nothing on screen.
                        PaymentCardViewModel paymentCardViewModel = gson.fromJson(result.getResult(), PaymentCardViewModel.class);
                        view.onCardFetchFailed(paymentCardViewModel);
                    }
                }
                break;
            case "bus_gen_code_9000":
                if (view != null) {
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(result.getResult())) {
                        PaymentBusGenCode paymentBusGenCode = gson.fromJson(result.getResult(), PaymentBusGenCode.class);
                        view.showAlipayCode(paymentBusGenCode);
                        // 支付宝乘车码加载成功后上报
                        if (!PrefsUtils.getBoolean("alipayCodeUpdate", false)) {
                            PrefsUtils.putBoolean("alipayCodeUpdate", true);
                            uploadEmptyReport();
                        }
                    }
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
                if (view != null) {
                    view.showUnauthorized();
                }
                break;
            case "bus_unauth_8000":
                if (view != null) {
                    view.onUnauthFail();
                }
                break;
            // Wipes the stored credentials before telling the view, so login checks fail from then
            // on.
            case "9000":
                clearLoginCache();
                if (view != null) {
                    view.onUnauthSuccess();
                }
                break;
            case "bus_receivecard_4000":
                receivingCard = true;
                AppUtils.showToastMessage("支付宝未安装");
                if (view != null) {
                    view.showReceiveCardView();
                }
                break;
            case "bus_receivecard_4001":
                receivingCard = true;
                AppUtils.showToastMessage("支付宝版本太低");
                if (view != null) {
                    view.showReceiveCardView();
                }
                break;
            default:
                if (view != null) {
                    view.showRetry();
                }
                break;
        }

        GlobalState.dirty = false;
    }

    /**
     * Every chain's subscription is tracked in requestDisposables, and with dispose true in
     * authDisposables as well. Loading is shown at subscribe time and hidden on item, completion
     * or error. Results are dispatched only while getView() is non-null.
     */
    public ApiErrorObserver<OperationResult> createObserver(boolean dispose) {
        return new ApiErrorObserver<OperationResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (dispose) {
                    authDisposables.add(d);
                }
                requestDisposables.add(d);
                if (getView() != null) {
                    view.showLoading(true);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    view.showLoading(false);
                }
                // Clearing disposes every tracked subscription, not just this one. Entries are
                // removed only here and in resetState, and an error leaves them in place.
                requestDisposables.clear();
            }

            @Override
            public void onNext(@NonNull OperationResult operationResult) {
                if (getView() != null) {
                    view.showLoading(false);
                    handleCodeResult(operationResult);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Calls the base class first, which handles the error display that
                // setShowNoNetError enables.
                super.onError(e);
                if (getView() != null) {
                    view.showLoading(false);
                }
            }
        }.setShowNoNetError(true);
    }

    /**
     * These chains are not added to authDisposables, so delayedRecheck does not count them.
     */
    public ApiErrorObserver<OperationResult> subscribeDefault() {
        return createObserver(false);
    }

    /**
     * Passes the server's auth data and the device id to the auth action. The returned result is
     * handled by handleAuthResult.
     */
    public final Observable<OperationResult> requestAuthStage(String bizData) {
        return AlipayBusService.executeAction(bizData, DeviceUtils.getDeviceId(), AlipayBusService.ACTION_AUTH);
    }

    public final Observable<OperationResult> requestUnauthStage() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_UNAUTH);
    }

    public final Observable<OperationResult> requestPostUnauthStage() {
        return AlipayBusService.requestAction(AlipayBusService.ACTION_LOGOUT);
    }


    /**
     * On "bus_unauth_9000" the chain moves on to the logout stage, whose result goes to
     * handleCodeResult. Other codes go there directly.
     */
    private ObservableSource<OperationResult> handleUnauthResult(OperationResult operationResult) throws Exception {
        if (operationResult != null && operationResult.getCodeValue().equals("bus_unauth_9000")) {
            return requestPostUnauthStage();
        }
        return Observable.create(emitter -> emitUnauthResult(operationResult, emitter));
    }

    private static void emitUnauthResult(OperationResult operationResult, ObservableEmitter<OperationResult> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onNext(operationResult);
            emitter.onComplete();
        }
    }

    private static void emitReceiveResult(OperationResult operationResult, ObservableEmitter<OperationResult> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            emitter.onNext(operationResult);
            emitter.onComplete();
        }
    }

    /**
     * A successful receive reports status 1 and continues to the card list or code generation. Any
     * other code goes to handleCodeResult, where receive-card failures set receivingCard.
     */
    private ObservableSource<OperationResult> handleReceiveCardResult(OperationResult operationResult) throws Exception {
        if (operationResult != null && operationResult.getCodeValue().equals("bus_receivecard_9000")) {
            uploadReceiveCardStatus(1);
            return buildCardListRequest();
        }
        return Observable.create(emitter -> emitReceiveResult(operationResult, emitter));
    }

    @Override
    public void unauthorize() {
        resetState();
        requestUnauthStage()
                .flatMap(this::handleUnauthResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(subscribeDefault());
    }

    @Override
    public void receiveCard() {
        resetState();
        requestReceiveCardStage()
                .flatMap(this::handleReceiveCardResult)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(createObserver(true));
    }

    @Override
    public void startQrRefresh(int interval) {
        disposeRefresh();
        Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        // A tick acts only while the stored disposable is live. disposeRefresh,
                        // called from resetState or from the next start, ends the ticker.
                        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
                            Logger2.logWarn("refreshQrCode", "onNext  disposableRefresh == null");
                        } else {
                            Logger2.logWarn("refreshQrCode", "onNext  getQrCodeStatus :" + view.getQrCodeStatus());
                            if (view.getQrCodeStatus()) {
                                requestCode(true);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger2.logWarn("refreshQrCode", "onSubscribe d:" + d.toString());
                        // Stored before the first tick, so the check in onNext and later calls to
                        // disposeRefresh find this subscription.
                        refreshDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        disposeRefresh();
                    }
                });

    }


    @Override
    public void startAlipayCodeRefresh(int interval) {
        // Works like startQrRefresh, but each tick reloads the Alipay code instead of the
        // self-issued one, again only while the view reports a QR code.
        disposeRefresh();
        Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
                            return;
                        }
                        if (view.getQrCodeStatus()) {
                            loadAlipayCode();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        disposeRefresh();
                    }
                });
    }

    public void openCommonProblem() {
        // A stored config with a non-empty value opens that address. A stored config with an empty
        // value opens nothing. With no config stored, a fixed default page is opened.
        AppConfigManager appConfigManager = new AppConfigManager();
        AppGlobalConfigEntity appGlobalConfigEntity = appConfigManager.queryLatestByMainType("alipayinside_common_problem");
        if (appGlobalConfigEntity != null) {
            String subTypeStr = appGlobalConfigEntity.getSubType();
            String configurl = appGlobalConfigEntity.getConfig();
            if (!TextUtils.isEmpty(configurl)) {
                RouteNavigator.openBridgeWithCarbonToken(configurl);
            }
        } else {
            RouteNavigator.openBridgeWithCarbonToken("https://appactivetest.example/notice.html");
        }
    }

    /**
     * The outcome arrives through the error callback as JSON. A "ret_code" of "90000" opens the
     * receive-card page for the current city from the bean. Any other code marks the view busy and
     * starts real-name auth with the same token. An empty string, or text that is not valid JSON,
     * only hides loading.
     */
    public final void launchAlipaySign(String edtAuthToken, final Activity activity, final PayBusCodeBean payBusCodeBean) {
        IdSafeManager.getInstance().fetchToken(edtAuthToken, new IdSafeManager.ErrorCallback() {
            @Override
            public void onError(String errorStr) {
                if (getView() != null) {
                    view.showLoading(false);
                }
                if (!TextUtils.isEmpty(errorStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(errorStr);
                        if ("90000".equals(jsonObject.optString("ret_code"))) {
                            if (getView() != null) {
                                if (payBusCodeBean != null) {
                                    String url = payBusCodeBean.getReceiveCard(AppConfig.getInstance().getCityCode());
                                    RouteNavigator.openBridgeWithPullToRefresh(url, true);
                                }
                            }
                            return;
                        }
                        if (getView() != null) {
                            view.setBusy(true);
                            AuthNavigator.launchAuth(edtAuthToken, activity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
