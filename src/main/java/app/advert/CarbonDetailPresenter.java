/*
 * Drives a carbon-coin detail screen through four independent actions: a paged bill request for a
 * year and month, opening a rules page from stored app config, fetching the user's current coin
 * count, and obtaining mall info after an optional login step. Each network call delivers on the
 * main thread and is bound to the view's lifecycle. View callbacks fire only while getView() is
 * non-null. The methods share no state other than the view, so they may be called in any order.
 */
package app.advert;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.CarbonDetailInfo;
import com.torratix.dtcommon.bean.UserCarbonCoinInfo;
import com.torratix.dtcommon.bean.YueshiMallInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;

import app.analytics.RouteNavigator;
import app.api2.ApiService;
import app.data.AppConfigManager;
import app.permission3.PermissionState;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.rx.SimpleErrorObserver;
import app.util2.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class CarbonDetailPresenter extends CarbonDetailContract.Presenter {

    /**
     * Held from construction. Every request here uses it both as its lifecycle source and as its
     * callback target.
     */
    public CarbonDetailContract.View2 view;

    public CarbonDetailPresenter(CarbonDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDetail(int page, int pageSize, int year, int month, boolean isLoadMore) {

        // The four int arguments go straight to getTaskCarbonCoinBill. isLoadMore stays local
        // and is only echoed to the view.
        ApiClient.getInstance()
                .create(ApiService.class)
                .getTaskCarbonCoinBill(page, pageSize, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonDetailInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onRequestStart fires at subscription, before any response arrives, for
                        // first loads and load-more alike.
                        if (getView() != null) {
                            view.onRequestStart();
                        }
                    }

                    @Override
                    public void onNext(@NonNull CarbonDetailInfo carbonDetailInfo) {
                        if (getView() != null) {
                            // Share state is set before the detail is shown, both with the same
                            // isLoadMore.
                            view.showShareState(isLoadMore);
                            view.showDetail(carbonDetailInfo, isLoadMore);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failure echoes the same isLoadMore flag, so the view can tell a failed
                        // first page from a failed extra page. Neither showShareState nor
                        // showDetail is called on this path.
                        if (getView() != null) {
                            view.showFailure(isLoadMore);
                        }
                    }
                });
    }

    public void openCarbonRule() {

        // A new manager is built on each call, and the lookup returns the latest entry whose main
        // type is carbonRuleUrl. A null entry means nothing is opened.
        AppConfigManager configManager = new AppConfigManager();

        AppGlobalConfigEntity entity = configManager.queryLatestByMainType("carbonRuleUrl");

        if (entity != null) {
            String subType = entity.getSubType();
            String config = entity.getConfig();

            // Both conditions must hold: the config field must equal the literal carbonRuleUrl,
            // and the subtype must be non-empty. The subtype is then handed to
            // openBridgeWithCarbonToken. For example, config carbonRuleUrl with subtype x opens x,
            // while any other config value or an empty subtype does nothing.
            if ("carbonRuleUrl".equals(config) && !TextUtils.isEmpty(subType)) {
                RouteNavigator.openBridgeWithCarbonToken(subType);
            }
        }
    }

    public void loadUserCoin() {

        // Sent empty, so the request carries no extra parameters.
        ArrayMap<String, String> params = new ArrayMap<>();

        ApiClient.getInstance()
                .create(ApiService.class)
                .getUserCarbonCoinInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseErrorObserver<UserCarbonCoinInfo>() {
                    @Override
                    public void onNext(@NonNull UserCarbonCoinInfo info) {
                        // A coin count is shown only when the response's result code is 0 and it
                        // carries an item. Any other code, or a null item, leaves the view
                        // untouched and triggers no failure callback.
                        if (getView() != null && info.getResult() == 0) {
                            if (info.getItem() != null) {
                                view.showUserCoin(info.getItem().getUserCarbonCoinCountCur());
                            }
                        }
                    }
                });
    }

    public void loadMall() {

        // Tourists must first get a granted PermissionState from requestLogin, while other
        // users go straight on. A false value is filtered out, so no mall request is made and the
        // view gets no callback.
        Observable.just(isTourist())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isTourist) throws Exception {
                        if (isTourist) {
                            return RouteNavigator.requestLogin()
                                    .map(new Function<PermissionState, Boolean>() {
                                        @Override
                                        public Boolean apply(PermissionState permissionState) throws Exception {
                                            return permissionState.isGranted();
                                        }
                                    });
                        }
                        // Non-tourists skip the login request entirely and go straight to the mall
                        // call.
                        return Observable.just(true);
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean allowed) throws Exception {
                        return allowed;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<YueshiMallInfo>>() {
                    @Override
                    public ObservableSource<YueshiMallInfo> apply(Boolean allowed) throws Exception {
                        // Runs once for each true value that passes the filter. A refused login
                        // therefore never reaches this point.
                        return ApiClient.getInstance().create(ApiService.class).loginYueshi("")
                                .observeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<YueshiMallInfo>() {
                    // Left empty, so the mall request shows no loading state. Errors go only to
                    // the inherited ApiErrorObserver handling.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(YueshiMallInfo yueshiMallInfo) {
                        if (getView() != null) {
                            view.showMall(yueshiMallInfo);
                        }
                    }
                });

    }
}
