/*
 * Serves a carbon-coin task screen. It loads the task list and completion info, marks a task as
 * read, reports a share, confirms a finished task, and routes to task or bus pages. Network
 * results arrive on the main thread and reach the view only while getView() is non-null; marking a
 * task as read ignores its result. shareCarbon also stores a carbon_share flag in preferences, and
 * confirmTask asks the view to refresh when the server returns result 0. The routing methods make
 * no requests and choose their target from their arguments or from stored config.
 */
package app.advert;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.CarbonTaskCompleteInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.UserCarbonCoinTaskBean;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.analytics.RouteNavigator;
import app.api2.ApiService;
import app.data.AppConfigManager;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.SimpleErrorObserver;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CarbonTaskPresenter extends CarbonTaskContract.Presenter {

    /**
     * Set by the constructor and used as the lifecycle source for every request and as the
     * receiver of every view callback.
     */
    public CarbonTaskContract.View2 view;

    public CarbonTaskPresenter(CarbonTaskContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadTasks() {

        ApiClient.getInstance()
                .create(ApiService.class)
                .getCarbonCoinTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<UserCarbonCoinTaskBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UserCarbonCoinTaskBean userCarbonCoinTaskBean) {
                        if (getView() != null) {
                            // Only the bean's inner item is passed on; the view never sees the
                            // wrapper.
                            view.showTasks(userCarbonCoinTaskBean.getItem());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed task load gives the view no callback, so any list already shown
                        // stays as it is.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadCompleteInfo() {

        ApiClient.getInstance()
                .create(ApiService.class)
                .getTaskCompleteInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CarbonTaskCompleteInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CarbonTaskCompleteInfo info) {
                        if (getView() != null) {
                            view.showTaskComplete(info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void openCustomBus() {

        AppConfigManager configManager = new AppConfigManager();
        // The latest custombus config entry decides the target. A missing entry falls through to
        // openOrderBus.
        AppGlobalConfigEntity entity = configManager.queryLatestByMainType("custombus");

        if (entity != null) {
            String subType = entity.getSubType();
            String config = entity.getConfig();

            // Subtype schema opens the order-bus page. Subtype h5 with a non-empty config opens
            // that config through openBridgeWithCarbonToken. Every other case, including h5 with
            // an empty config or an unknown subtype, falls through to openOrderBus, so each call
            // makes exactly one of the two navigation calls.
            if (!TextUtils.isEmpty(subType)) {
                if ("schema".equals(subType)) {
                    RouteNavigator.openOrderBus();
                    return;
                } else if ("h5".equals(subType)) {
                    if (!TextUtils.isEmpty(config)) {
                        RouteNavigator.openBridgeWithCarbonToken(config);
                        return;
                    }
                }
            }
        }

        RouteNavigator.openOrderBus();
    }

    @Override
    public void submitTask(int code) {
        // The CommonResult is ignored and the view is not notified, whatever the server answers.
        ApiClient.getInstance()
                .create(ApiService.class)
                .markTaskInfoRead(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult result) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void shareCarbon() {
        ApiClient.getInstance()
                .create(ApiService.class)
                .shareCarbonCoinTask("02")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new SimpleErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult result) {
                        // The preference is written before the view check, so the share is
                        // recorded even when getView() is null. It is not written on error.
                        PrefsUtils.putBoolean("carbon_share", true);
                        if (getView() != null) {
                            view.showShareSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void routeTask(boolean isTron, int taskType) {

        // With isTron set, the task type is passed to the car-yard page. Otherwise the plain
        // car-yard page opens and taskType is not used.
        if (isTron) {
            RouteNavigator.openCarYardsWithTaskType(taskType);
        } else {
            RouteNavigator.openCarYards();
        }
    }

    public void confirmTask(int taskType) {

        // Bound until the activity's DESTROY event, unlike the other requests here, which use
        // bindToLifecycle.
        ApiClient.getInstance()
                .create(ApiService.class)
                .finishCarbonCoinTask(taskType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult result) {
                        // The view refreshes only for result 0. Any other code is dropped here,
                        // and errors go only to the inherited handler.
                        if (getView() != null && result.getResult() == 0) {
                            view.refresh();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
