/*
 * Serves the scanned-stop screen by making network calls and passing their results to the view.
 * Each method builds an ApiService from the ApiClient singleton, runs the call on the io
 * scheduler, observes on the Android main thread, binds to the view's lifecycle and handles the
 * outcome in an ApiErrorObserver. Only loadScanDetail and loadBusLineDetail drive the loading
 * indicator. The bottom-activity and favourite calls report success only and leave failures to the
 * base observer. The methods are independent and share only the view field.
 */
package app.busstation.presenter;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.ScanBottomActivity;
import com.torratix.dtcommon.bean.ScanDetailInfos;

import java.util.Map;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

/**
 * Each request runs through bindToLifecycle(view). Callbacks check getView() for null but then
 * call the view field set in the constructor, which this class never clears.
 */
public class ScanPresenter extends ScanContract.Presenter {

    /**
     * Receives every callback and anchors each request's lifecycle binding. It is set once by the
     * constructor but is public and not final.
     */
    public ScanContract.View2 view;

    public ScanPresenter(ScanContract.View2 view) {
        this.view = view;
    }

    /**
     * Looks up a stop by its number with getQrcodeStopByNo. showLoading is always sent at
     * subscribe. setLoadingState is toggled only when showProgress is true: on at subscribe, then
     * off in either onNext or onError.
     */
    @Override
    public void loadScanDetail(String stopNo, boolean showProgress) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getQrcodeStopByNo(stopNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ScanDetailInfos>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ScanDetailInfos scanDetailInfos) {
                        if (ScanPresenter.this.getView() != null) {
                            if (showProgress) {
                                view.setLoadingState(false);
                            }
                            view.showScanDetail(scanDetailInfos);
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        // onSubscribe runs before any result, so the indicator is already on
                        // before onNext or onError can clear it.
                        if (ScanPresenter.this.getView() != null) {
                            view.showLoading();
                            if (showProgress) {
                                view.setLoadingState(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // super.onError runs first and does not depend on the view. After that,
                        // the loading state is cleared before view.onError is called.
                        super.onError(e);
                        if (ScanPresenter.this.getView() != null) {
                            if (showProgress) {
                                view.setLoadingState(false);
                            }
                            view.onError();
                        }
                    }
                });
    }

    /**
     * Fetches vehicle positions with getBusPositionByRouteId. The loading state is always turned
     * on at subscribe and off on success or failure, with no flag involved. A failure does not
     * call view.onError.
     */
    @Override
    public void loadBusLineDetail(Map<String, String> params) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getBusPositionByRouteId(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<BuslineDetailInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BuslineDetailInfo buslineDetailInfo) {
                        if (ScanPresenter.this.getView() != null) {
                            view.setLoadingState(false);
                            view.showBusLineDetail(buslineDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (ScanPresenter.this.getView() != null) {
                            view.setLoadingState(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (ScanPresenter.this.getView() != null) {
                            view.setLoadingState(true);
                        }
                    }
                });
    }

    /**
     * Passes the getQrcodeStopActivity result to showScanBottomActivity. No loading indicator is
     * shown and errors stay in the base observer, so on failure the view gets no callback at all.
     */
    @Override
    public void loadScanBottomActivity(Map<String, String> params) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getQrcodeStopActivity(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ScanBottomActivity>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ScanBottomActivity scanBottomActivity) {
                        if (ScanPresenter.this.getView() != null) {
                            view.showScanBottomActivity(scanBottomActivity);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }

    /**
     * Adds a favourite by type and stop id. Only success reaches the view, through
     * showFavouriteAdded.
     */
    @Override
    public void addFavourite(int type, String stopId) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .addFavouriteByContent(type, stopId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<AddFavouritInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AddFavouritInfo addFavouritInfo) {
                        if (ScanPresenter.this.getView() != null) {
                            view.showFavouriteAdded(addFavouritInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }

    /**
     * Deletes a favourite, sending id as a decimal string with true as the second argument.
     * Success calls showDeleteSuccess, and failures get only the base observer's handling.
     */
    @Override
    public void deleteFavourite(int id) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .deleteFavourite(String.valueOf(id), true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonResult commonResult) {
                        if (ScanPresenter.this.getView() != null) {
                            view.showDeleteSuccess();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }
}
