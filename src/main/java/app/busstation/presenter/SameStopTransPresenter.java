/*
 * Drives the same-stop transfer screen by making network requests and passing their results to the
 * view. Every request has the same shape: it builds an ApiService from the ApiClient singleton,
 * runs the call on the io scheduler, delivers on the Android main thread, binds to the view's
 * lifecycle and reacts in an ApiErrorObserver. That observer's onSubscribe, onNext and onError
 * update the view. Requests are independent and share only the view field. groupRoutesByStation is
 * a separate helper that merges routes into forward and reverse slots per route name, and none of
 * the requests here call it.
 */
package app.busstation.presenter;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

/**
 * Each request runs through bindToLifecycle(view). Callbacks check getView() for null but then
 * call the view field set in the constructor, which this class never clears.
 */
public class SameStopTransPresenter extends SameStopTransContract.Presenter {

    /**
     * The screen that receives every callback and whose lifecycle each request is bound to. It is
     * assigned once in the constructor, but it is public and not final, so a caller can replace
     * it.
     */
    public SameStopTransContract.View2 view;

    public SameStopTransPresenter(SameStopTransContract.View2 view) {
        this.view = view;
    }

    /**
     * Fetches transfer detail through getNextBusAndStopByStop. showProgress controls only the
     * setLoadingState calls. With true, the view sees showLoading and setLoadingState(true), then
     * setLoadingState(false) before the detail is shown, or after onError on failure. With false,
     * it sees showLoading and then either showSameStopTransDetail or onError, with no
     * loading-state calls.
     */
    @Override
    public void loadSameStopTransByRoute(Map<String, String> params, boolean showProgress) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getNextBusAndStopByStop(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<SameStopTransDetailInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SameStopTransDetailInfo sameStopTransDetailInfo) {
                        // Nothing is rendered if the presenter has no view when the response
                        // arrives. The loading state is cleared before the detail is shown, so the
                        // indicator is already off when the data appears.
                        if (SameStopTransPresenter.this.getView() != null) {
                            if (showProgress) {
                                view.setLoadingState(false);
                            }
                            view.showSameStopTransDetail(sameStopTransDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // super.onError runs first, so ApiErrorObserver's own error handling
                        // happens even if the view is gone. Only after that is the screen told
                        // about the error and the indicator cleared.
                        super.onError(e);
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.onError();
                            if (showProgress) {
                                view.setLoadingState(false);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        // Runs when the subscription starts, before any result. showLoading is
                        // sent on every request, but setLoadingState(true) is sent only when
                        // showProgress is set, which matches the clears in onNext and onError.
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.showLoading();
                            if (showProgress) {
                                view.setLoadingState(true);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow and callback order as loadSameStopTransByRoute, but the request goes to
     * getNextBusAndStopByStopId, so params must carry what that endpoint needs. Both methods
     * deliver to the same showSameStopTransDetail.
     */
    @Override
    public void loadSameStopTransDetail(Map<String, String> params, boolean showProgress) {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getNextBusAndStopByStopId(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<SameStopTransDetailInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SameStopTransDetailInfo sameStopTransDetailInfo) {
                        if (SameStopTransPresenter.this.getView() != null) {
                            if (showProgress) {
                                view.setLoadingState(false);
                            }
                            view.showSameStopTransDetail(sameStopTransDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.onError();
                            if (showProgress) {
                                view.setLoadingState(false);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.showLoading();
                            if (showProgress) {
                                view.setLoadingState(true);
                            }
                        }
                    }
                });
    }

    /**
     * Loads vehicle positions for one route through getBusPositionByRouteId. It is not part of
     * SameStopTransContract, so callers need the concrete class. Unlike the transfer loads, it
     * always toggles setLoadingState, and on failure it only clears the indicator without calling
     * view.onError.
     */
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
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.setLoadingState(false);
                            view.showBusLineDetail(buslineDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.setLoadingState(false);
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
                        if (SameStopTransPresenter.this.getView() != null) {
                            view.setLoadingState(true);
                        }
                    }
                });
    }

    @Override
    public void addHistory(Map<String, String> params) {
        // When isTourist() is true nothing reaches the server. A type-1 item built from params
        // "content" is stored by LocalDataStore.deleteHistoryItem and the method returns.
        if (isTourist()) {
            HistoryInfo.ItemsBean historyItem = new HistoryInfo.ItemsBean();
            historyItem.setType(1);
            historyItem.setContent(params.get("content"));
            LocalDataStore.getInstance().deleteHistoryItem(historyItem);
            return;
        }

        // Signed-in path: params are sent to the server as given. The response is ignored, and
        // onError is not overridden, so a failure gets only ApiErrorObserver's default handling
        // and the view is never told.
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .addHistory(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<AddHistoryInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AddHistoryInfo addHistoryInfo) {

                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }
                });

    }


    /**
     * Groups routes by route name; direction 4 goes to forward, direction 5 to reverse.
     */
    public final void groupRoutesByStation(List<RoutesBean> stationAreas, ArrayList<BusStationSimpleInfo> busSimpleInfos) {
        // A null list leaves busSimpleInfos unchanged. busSimpleInfos itself must not be null,
        // because it is queried and appended to directly.
        if (stationAreas == null) {
            return;
        }

        BusStationSimpleInfo busStationSimpleInfo;
        for (RoutesBean stationAreasBean : stationAreas) {
            // hasRoutes guards every getRoute() call. A null element, or one with no route, gets
            // an empty title and no forward or reverse slot, but it is still matched or added like
            // any other.
            boolean hasRoutes = stationAreasBean != null && stationAreasBean.getRoute() != null;
            busStationSimpleInfo = new BusStationSimpleInfo();
            // The title is the route name, or empty when the name is missing or empty. isForward
            // is set true on every new entry, whatever the direction.
            busStationSimpleInfo.title = hasRoutes && !TextUtils.isEmpty(stationAreasBean.getRoute().getRouteName()) ? stationAreasBean.getRoute().getRouteName() : "";
            busStationSimpleInfo.isForward = true;
            // contains decides through BusStationSimpleInfo's equals whether an entry already
            // exists. The loop below then matches by title and writes the route into every entry
            // with that title, so a later route with the same title and direction replaces an
            // earlier one.
            if (busSimpleInfos.contains(busStationSimpleInfo)) {
                for (BusStationSimpleInfo item : busSimpleInfos) {
                    if (item.title.equals(busStationSimpleInfo.title)) {
                        if (hasRoutes && stationAreasBean.getRoute().getDirection() == 4) {
                            item.forward = stationAreasBean;
                        } else if (hasRoutes && stationAreasBean.getRoute().getDirection() == 5) {
                            item.reverse = stationAreasBean;
                        }
                    }
                }
            } else {
                // For a new entry, direction 4 fills forward, direction 5 fills reverse, and any
                // other direction adds the entry with neither slot assigned. Example: a route
                // named 12 with direction 5 and no match adds an entry titled 12 with reverse set
                // and forward not assigned.
                if (hasRoutes && stationAreasBean.getRoute().getDirection() == 4) {
                    busStationSimpleInfo.forward = stationAreasBean;
                } else if (hasRoutes && stationAreasBean.getRoute().getDirection() == 5) {
                    busStationSimpleInfo.reverse = stationAreasBean;
                }
                busSimpleInfos.add(busStationSimpleInfo);
            }
        }
    }


    /**
     * Adds a favourite by type and stop id. There is no loading indicator and no view.onError. The
     * view hears only about success, through showFavouriteAdded, and a failure gets just the
     * ApiErrorObserver handling.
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
                        if (SameStopTransPresenter.this.getView() != null) {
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
     * Deletes the favourite with this id, sent as its decimal string with true as
     * deleteFavourite's second argument. Success calls showDeleteSuccess, and a failure reaches
     * only the base observer's handling.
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
                        if (SameStopTransPresenter.this.getView() != null) {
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
