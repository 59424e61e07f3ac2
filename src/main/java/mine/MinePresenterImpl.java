/*
 * Implements the mine-screen presenter. Each loader sends one request through ApiClient, runs it
 * on the io scheduler, maps or checks the result, and delivers it on the main thread to the
 * MineView given to the constructor. Most subscriptions are tied to the view through
 * RxLifecycleUtils, either generally or until a fragment event; the red-point loaders,
 * loadMarketApps and loadInternalMall are not. Market helpers query the PackageManager to list
 * installed app stores and open a store page. openCardHolder reads stored config through
 * AppConfigManager, the same class loadAppConfig saves into.
 */
package mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.analytics.AppConfig;
import app.analytics.RealNameAuthManager;
import app.analytics.RedPointManager;
import app.analytics.RouteNavigator;
import app.analytics.UserManager;
import app.api2.ApiService;
import app.api2.UserApi;
import app.api3.MineApi;
import app.data.AppConfigManager;
import app.idcard.IdSafeManager;
import app.net.ApiClient;
import app.permission3.PermissionState;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.rx.Response2Observer;
import app.rx.ResponseObserver;
import app.rx.SimpleErrorObserver;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import com.torratix.dtcommon.R;
import com.torratix.dtcommon.bean.AppGlobalConfigInfo;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.InternalMallInfo;
import com.torratix.dtcommon.bean.MarketInfo;
import com.torratix.dtcommon.bean.MineResult;
import com.torratix.dtcommon.bean.SignTipInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.UserBindStatusInfo;
import com.torratix.dtcommon.bean.UserViewVideoAddCarbon;
import com.torratix.dtcommon.bean.YueshiMallInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.mine.bean.ExpiredDetailModel;
import com.torratix.mine.bean.IntegralDetailModel;
import com.torratix.mine.bean.NewSignInfo;
import com.torratix.mine.bean.UserSignInfo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenterImpl extends MineContract.MinePresenter {

    /**
     * Set once in the constructor. Every result callback writes to this field, and most guard the
     * call with the inherited getView().
     */
    private MineContract.MineView view;

    /**
     * The presenter keeps this view for its whole life; nothing in this class clears it.
     */
    public MinePresenterImpl(MineContract.MineView view) {
        this.view = view;
    }

    @Override
    public void handleVisibility(boolean isVisible) {

    }

    public void onDetach() {

    }

    @Override
    public void loadCarbonInfo() {
        // Composed with bindToLifecycle(view), unlike the red-point loaders below. Errors fall to
        // ApiErrorObserver's own handling.
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getCarbonHomeInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CarbonInformation>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarbonInformation item) {
                        if (getView() != null) {
                            view.showCarbonInfo(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    @Override
    public void loadAuthStatus() {
        ApiClient.getInstance()
                .createService(MineApi.class)
                .getUnreadCarbonCoinTask()
                .map(new Function<MineResult, Boolean>() {
                    @Override
                    public Boolean apply(MineResult mineResult) throws Exception {

                        return mineResult == null ? false : RedPointManager.getInstance().updateCarbonMoreRedPoint(mineResult);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasRedPoint) {
                        // This subscription has no lifecycle binding, so the getView() check is
                        // the only guard before the view call.
                        if (getView() != null) {
                            view.showAuthStatus(hasRedPoint);
                        }
                    }
                });
    }

    @Override
    public void loadAccountStatus() {
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getMineUnread()
                .map(new Function<MineResult, Boolean>() {
                    @Override
                    public Boolean apply(MineResult mineResult) throws Exception {

                        return mineResult == null ? false : RedPointManager.getInstance().updateCardBagRedPoint(mineResult);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasRedPoint) {
                        if (getView() != null) {
                            view.showSignSetting(hasRedPoint);
                        }
                    }
                });
    }

    @Override
    public void loadUnreadMessages() {
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getUnreadMessages()
                .map(new Function<UnReadMessageInfo, Boolean>() {
                    @Override
                    public Boolean apply(UnReadMessageInfo entity) throws Exception {
                        if (entity == null) {
                            return false;
                        }
                        return RedPointManager.getInstance().updateUnreadMessages(entity.getItems());
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (getView() != null) {
                            view.showUnreadStatus(success);
                        }
                    }
                });
    }

    @Override
    public void loadSignInfo() {
        // Sends the sign request with an empty parameter map and reshapes the response into a
        // SignTipInfo for showSignTip.
        ApiClient.getInstance()
                .createService(MineApi.class)
                .sign(new ArrayMap<String, String>())
                .map(new Function<NewSignInfo, SignTipInfo>() {
                    @Override
                    public SignTipInfo apply(@NonNull NewSignInfo newSignInfo) throws Exception {
                        // When the response or its item is missing, an empty SignTipInfo is still
                        // returned, so onNext still runs, clears the loader and shows a tip.
                        boolean isValidData = false;
                        if (newSignInfo != null && newSignInfo.getItem() != null) {
                            isValidData = true;
                        }
                        SignTipInfo signTipInfo = new SignTipInfo();
                        if (isValidData) {
                            UserSignInfo info = newSignInfo.getItem();
                            signTipInfo.setCarbonPreDay(info.getNowSignDays());
                            signTipInfo.setCarbonCount(info.getSignCarbonCoinCount());
                            signTipInfo.setNextDayCarbon(info.getNextDayCarbonCoinCount());
                            signTipInfo.setWatchVideo(info.getWatchVideo());
                            signTipInfo.setInviteUserCarbonCoinCount(info.getInviteUserCarbonCoinCount());
                        }
                        return signTipInfo;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<SignTipInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loader is shown on subscribe. Both onNext and onError turn it off,
                        // so each path must keep its setLoading(false).
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull SignTipInfo info) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showSignTip(info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }

                });
    }

    @Override
    public void loadYueshiMall() {
        // isTourist() is evaluated once, when this method is called, not when the chain is
        // subscribed.
        Observable.just(isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean isTourist) throws Exception {
                        // Tourists go through the login flow first, and its PermissionState
                        // becomes a granted flag. Logged-in users continue straight away with
                        // true.
                        return isTourist ? RouteNavigator.requestLogin().map(new Function<PermissionState, Boolean>() {
                            @Override
                            public Boolean apply(@NonNull PermissionState permissionState) throws Exception {
                                return permissionState.isGranted();
                            }
                        }) : Observable.just(true);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(@NonNull Boolean granted) throws Exception {
                        return granted;
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<YueshiMallInfo>>() {
                    @Override
                    public ObservableSource<YueshiMallInfo> apply(@NonNull Boolean granted) throws Exception {
                        return ApiClient.getInstance()
                                .createService(ApiService.class)
                                .loginYueshi("")
                                .observeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<YueshiMallInfo>bindUntilFragmentEvent(view, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiErrorObserver<YueshiMallInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(YueshiMallInfo item) {
                        if (getView() != null) {
                            view.showYueshiMall(item);
                        }
                    }
                });
    }

    @Override
    public void submitForm() {
        // Loading is switched on before subscribing. Both outcomes switch it off and report
        // through showUploadResult, with an empty message on success and the failure message
        // otherwise.
        view.setLoading(true);
        // The authorise request carries an empty form body.
        FormBody formBody = new FormBody.Builder().build();
        ApiClient.getInstance()
                .createService(MineApi.class)
                .authorizeUser(formBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ResponseObserver<Object>() {

                    @Override
                    public void onSuccess(Object result) {

                        view.setLoading(false);
                        view.showUploadResult(true, "");
                    }

                    @Override
                    public void onFailure(String msg) {

                        view.setLoading(false);
                        view.showUploadResult(false, msg);
                    }
                });
    }

    @Override
    public void checkAccount() {
        // Does nothing unless location is enabled in AppConfig. Tourists get showPayResult(false)
        // with no network call; everyone else first obtains a token from RealNameAuthManager.
        if (AppConfig.getInstance().isLocationEnabled()) {
            if (isTourist()) {
                if (getView() != null) {
                    view.showPayResult(false);
                }
                return;
            }
            RealNameAuthManager.getInstance().requestToken(new RealNameAuthManager.TokenCallback() {
                @Override
                public void onSuccess(String token) {
                    queryPayResult(token);
                }

                // A token failure is ignored, so the view gets no pay result in that case.
                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    private void queryPayResult(String token) {
        // The answer arrives through the error callback of fetchToken; its text is parsed as JSON
        // and only ret_code is read.
        IdSafeManager.getInstance().fetchToken(token, new IdSafeManager.ErrorCallback() {
            @Override
            public void onError(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String retCode = jsonObject.optString("ret_code");
                        // Only the ret_code "90000" reports true; any other or missing ret_code
                        // reports false.
                        if ("90000".equals(retCode)) {
                            if (getView() != null) {
                                view.showPayResult(true);
                            }
                        } else {
                            if (getView() != null) {
                                view.showPayResult(false);
                            }
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void loadMarketApps(final Context context) {
        // Builds a candidate list of store package names, keeps it only when it is non-empty, then
        // works out which candidates are installed. All of this runs on the io scheduler with the
        // captured context.
        Observable
                .create(new ObservableOnSubscribe<List<String>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<String>> emitter) throws Exception {
                        queryMarketApps(context, emitter);
                    }
                })
                .filter(new Predicate<List<String>>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull List<String> candidates) throws Exception {
                        return hasItems(candidates);
                    }
                })
                .map(new Function<List<String>, List<MarketInfo>>() {
                    @Override
                    public List<MarketInfo> apply(@io.reactivex.annotations.NonNull List<String> candidates) throws Exception {
                        return getInstalledMarkets(context, candidates);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<MarketInfo>>() {

                    @Override
                    public void onNext(List<MarketInfo> markets) {
                        view.showMarketApps(markets);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showMarketApps(new ArrayList<MarketInfo>());
                    }
                });
    }

    @Override
    public void loadInternalMall() {
        // Tourists get no request and no callback.
        if (isTourist()) {
            return;
        }
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getInternalMallUrl(PrefsUtils.getString("user_token", ""), AppConfig.getInstance().getChannel())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<InternalMallInfo>() {
                    @Override
                    public void onNext(InternalMallInfo info) {
                        if (getView() != null) {
                            InternalMallInfo.ItemBean item = info.getItem();
                            // A response without an item is dropped without any view call.
                            if (item != null) {
                                view.showInternalMall(item);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadExpiredDetail() {
        // Both callbacks call the view without a getView() check.
        ApiClient.getInstance()
                .createService(MineApi.class)
                .getUserPointExpire(PrefsUtils.getString("user_token", ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new Response2Observer<ExpiredDetailModel>() {

                    @Override
                    public void onSuccess(ExpiredDetailModel model) {

                        view.showExpiredDetail(model);
                    }

                    @Override
                    public void onFailure(String msg) {

                        view.showExpiredError(msg);
                    }
                });
    }

    /**
     * Loads the user's points and whether the points service is authorised; the view shows them
     * and, when authorised, asks for the points about to expire.
     */
    public void loadExpiredInfo() {
        // Success goes to showIntegralDetail. Failures are ignored, so the view keeps whatever it
        // showed before.
        ApiClient.getInstance()
                .createService(MineApi.class)
                .getUserPoint()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ResponseObserver<IntegralDetailModel>() {
                    @Override
                    public void onSuccess(IntegralDetailModel model) {
                        if (getView() != null) {
                            view.showIntegralDetail(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void updateSetting(final boolean update) {

        ApiClient.getInstance()
                .createService(MineApi.class)
                .openSignRemind(update ? 1 : 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseErrorObserver<CommonResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                        // Loading starts at subscription. onNext clears it only for result 0, and
                        // onError always clears it.
                        view.setLoading(true);
                    }

                    @Override
                    public void onNext(@NonNull CommonResult result) {

                        // Only result 0 reaches the view. showSignSuccess follows an enable
                        // request and showSignFailure a disable request, so both report the
                        // requested state, not an error.
                        if (result.getResult() == 0) {
                            if (getView() != null) {

                                view.setLoading(false);
                                if (update) {
                                    view.showSignSuccess();
                                } else {
                                    view.showSignFailure();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setLoading(false);
                    }
                });
    }

    @Override
    public void loadAppConfig() {

        ApiClient.getInstance()
                .createService(ApiService.class)
                .getGlobalConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<AppGlobalConfigInfo>() {
                    @Override
                    public void accept(@NonNull AppGlobalConfigInfo appConfigInfo) throws Exception {
                        if (getView() != null) {
                            new AppConfigManager().saveConfigInfo(appConfigInfo);
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<AppGlobalConfigInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // Empty on purpose: saving the config in doOnNext is the whole effect of this
                    // method, and openCardHolder later reads config through AppConfigManager.
                    @Override
                    public void onNext(@NonNull AppGlobalConfigInfo appConfigInfo) {

                    }
                });
    }

    @Override
    public void loadBindStatus() {
        ApiClient.getInstance()
                .createService(UserApi.class)
                .getUserBindStatus(UserManager.getInstance().getUserId(), PrefsUtils.getString("deviceId", ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<UserBindStatusInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        getView();
                    }

                    @Override
                    public void onNext(@NonNull UserBindStatusInfo userBindStatus) {
                        if (getView() != null) {
                            view.showBindStatus(userBindStatus);
                        }
                    }

                    // Errors go through the base handling first and then switch the view to its
                    // bind-error state.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.showBindError();
                        }
                    }

                });
    }

    @Override
    public void loadCarbonAfterShare() {
        // Reports the share task with the fixed code "02", then reloads the carbon home info and
        // hands it to showCarbonInfo, the same callback loadCarbonInfo uses.
        ApiClient.getInstance()
                .createService(ApiService.class)
                .shareCarbonCoinTask("02")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<CommonResult, ObservableSource<CarbonInformation>>() {
                    @Override
                    public ObservableSource<CarbonInformation> apply(@NonNull CommonResult commonResult) throws Exception {
                        // Written once the share call succeeds, whatever the CommonResult holds.
                        // If the share call fails, the flag is not written and no reload happens.
                        PrefsUtils.putBoolean("carbon_share", true);
                        return ApiClient.getInstance()
                                .createService(ApiService.class)
                                .getCarbonHomeInfo();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<CarbonInformation>bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new SimpleErrorObserver<CarbonInformation>() {


                    @Override
                    public void onNext(@NonNull CarbonInformation carbonInformation) {
                        if (getView() != null) {
                            view.showCarbonInfo(carbonInformation);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    public void uploadCarbon(int taskId) {
        // Marks the given carbon task finished on the server. The response is not used, and errors
        // only get the base handling.
        ApiClient.getInstance()
                .createService(ApiService.class)
                .finishCarbonCoinTask(taskId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {


                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {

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

    public void loadVideoAddCarbon() {
        // The request is sent with an empty parameter map. The answer goes to showVideoCarbon
        // until the fragment is destroyed.
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getInstance()
                .createService(ApiService.class)
                .addCarbonCoinByVideo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<UserViewVideoAddCarbon>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserViewVideoAddCarbon videoAddCarbon) {
                        if (getView() != null) {
                            view.showVideoCarbon(videoAddCarbon);
                        }
                    }

                });
    }

    public void openCardHolder() {
        AppConfigManager manager = new AppConfigManager();
        // Runs synchronously on the caller's thread and uses the latest stored entry whose main
        // type is cardHolder.
        AppGlobalConfigEntity config = manager.queryLatestByMainType("cardHolder");
        if (config != null) {
            String subType = config.getSubType();
            String url = config.getConfig();
            // The URL is opened only when the entry's sub-type is exactly cardHolderUrl and its
            // config value is non-empty; otherwise nothing happens.
            if (!TextUtils.isEmpty(subType) && "cardHolderUrl".equals(subType)) {
                if (!TextUtils.isEmpty(url)) {
                    RouteNavigator.openBridgeWithPullToRefresh(url, false);
                }
            }
        }
    }


    private static void queryMarketApps(Context context, ObservableEmitter<List<String>> emitter) throws Exception {
        // Stores that resolve for the app-market category come first, in PackageManager order,
        // followed by the configured common markets not already found. For example, resolved [A,
        // B] and common [B, C] give [A, B, C].
        String[] allMarkets = context.getResources().getStringArray(R.array.commonMarketArray);
        List<String> commonMarkets = new ArrayList<>(Arrays.asList(allMarkets));
        List<String> marketGroup = new ArrayList<>();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        // Entries with an empty package name are skipped. A package with several market activities
        // is added once per activity.
        List<ResolveInfo> marketApps = context.getPackageManager().queryIntentActivities(intent, 0);

        for (int i = 0, size = marketApps.size(); i < size; i++) {
            String pkgName = marketApps.get(i).activityInfo.packageName;
            if (!TextUtils.isEmpty(pkgName)) {
                marketGroup.add(pkgName);
            }
        }
        // removeAll drops every occurrence of an already resolved name from the common list, so no
        // common entry repeats a resolved one.
        commonMarkets.removeAll(marketGroup);
        marketGroup.addAll(commonMarkets);
        emitter.onNext(marketGroup);
    }

    private static List getInstalledMarkets(Context context, List<String> candidates) throws Exception {
        List<MarketInfo> installedMarkets = new ArrayList<>();
        List<PackageInfo> allPackages = context.getPackageManager().getInstalledPackages(0);
        int ipSize = allPackages.size();
        // Walks the candidates in order and scans the installed packages for an exact name match
        // for each one; the first match yields one MarketInfo and ends that scan. Candidates that
        // are not installed are skipped, duplicate candidates yield duplicate entries, and the
        // output keeps candidate order.
        for (int j = 0, marketCount = candidates.size(); j < marketCount; j++) {
            String pkgName = null;
            for (int i = 0; i < ipSize; i++) {
                pkgName = candidates.get(j);
                PackageInfo pkgInfo = allPackages.get(i);

                if (TextUtils.isEmpty(pkgInfo.packageName) || !pkgInfo.packageName.equals(pkgName)) {
                    continue;
                }

                MarketInfo marketInfo = new MarketInfo();
                marketInfo.appName = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                marketInfo.appIcon = pkgInfo.applicationInfo.loadIcon(context.getPackageManager());
                marketInfo.pkgName = pkgInfo.packageName;
                marketInfo.versionCode = pkgInfo.versionCode;
                marketInfo.versionName = pkgInfo.versionName;

                installedMarkets.add(marketInfo);

                break;
            }
        }
        return installedMarkets;
    }

    //字符串列表是否有数据
    private static boolean hasItems(@io.reactivex.annotations.NonNull List<String> strings) throws Exception {
        return !strings.isEmpty();
    }

    public void openMarket(Context context, String packageName, String marketPackageName) {
        // An empty target package opens nothing.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // First tries the details page. A non-empty marketPackageName is used as the intent's
        // target package.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(marketPackageName)) {
            intent.setPackage(marketPackageName);
        }
        // NEW_TASK lets the activity start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intentBackup = new Intent(Intent.ACTION_VIEW);
                intentBackup.setData(Uri.parse("market://search?q=" + packageName));
                if (!TextUtils.isEmpty(marketPackageName)) {
                    intentBackup.setPackage(marketPackageName);
                }
                context.startActivity(intentBackup);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
