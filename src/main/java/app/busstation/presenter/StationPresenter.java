/*
 * Turns the view's requests into ApiService calls and sends the outcomes back to the held
 * BusStationContract.View2. Each request builds its service from ApiClient, subscribes on the io
 * scheduler, observes on the Android main thread, composes RxLifecycleUtils.bindToLifecycle(view)
 * and ends in an ApiErrorObserver whose callbacks check getView() before touching the view. Three
 * next-bus lookups share one mapping from BusStationInfo to HandledBusStationInfo. It takes header
 * fields from the first stop of the first item and merges the routes of every stop through
 * collectRoutes.
 */
package app.busstation.presenter;

import android.text.TextUtils;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.BusStationInfo;
import com.torratix.dtcommon.bean.BusStationSimpleInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.HandledBusStationInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.StopsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.annotations.NonNull;
import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.net.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends the abstract BusStationContract.Presenter, which supplies the getView() and isTourist()
 * calls used below.
 */
public class StationPresenter extends BusStationContract.Presenter {

    /**
     * Set once by the constructor and written to by every callback. Callbacks test getView() for
     * null and then call this field, which is also the argument to every request's lifecycle
     * binding.
     */
    public BusStationContract.View2 view;

    public StationPresenter(BusStationContract.View2 view) {
        this.view = view;
    }

    /**
     * For a non-tourist the map is posted unchanged to the addHistory endpoint, and the response
     * is discarded, so the view never learns whether it succeeded.
     */
    @Override
    public void addHistory(Map<String, String> map) {
        // Tourists never reach the server here; the call only stores a local history item of
        // type 1 with the map's "content" value (deleteHistoryItem adds it).
        if (isTourist()) {
            // The local item carries only the type and the content, so any other keys in map go
            // unused on this path.
            HistoryInfo.ItemsBean itemsBean = new HistoryInfo.ItemsBean();
            itemsBean.setType(1);
            itemsBean.setContent(map.get("content"));
            LocalDataStore.getInstance().deleteHistoryItem(itemsBean);
            // Returning here keeps the tourist path from also making the network request below.
            return;
        }
        ApiClient.getInstance().create(ApiService.class).addHistory(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<AddHistoryInfo>() {
            // Both callbacks are empty, so a success leaves no trace in the view. Errors go to
            // ApiErrorObserver's own onError, since it is not overridden here.
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AddHistoryInfo addHistoryInfo) {

            }
        });
    }


    /**
     * Posts a favourite by type and content and, on success, passes the server's AddFavouritInfo
     * to the view unchanged.
     */
    @Override
    public void addFavourite(int type, String content) {
        ApiClient.getInstance().create(ApiService.class).addFavouriteByContent(type, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<AddFavouritInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AddFavouritInfo addFavouritInfo) {
                if (getView() != null) {
                    view.showFavouriteAdded(addFavouritInfo);
                }
            }

            // A failure is only delegated to the base observer, so the view gets no error callback
            // from this request.
            @Override
            public void onError(@NonNull Throwable error) {
                super.onError(error);
            }
        });
    }

    /**
     * The int id is sent as its decimal string (42 becomes "42") along with a fixed true flag. The
     * view is told of success whatever the CommonResult contains.
     */
    @Override
    public void deleteFavourite(int id) {
        ApiClient.getInstance().create(ApiService.class).deleteFavourite(String.valueOf(id), true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<CommonResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonResult commonResult) {
                if (getView() != null) {
                    view.showDeleteSuccess();
                }
            }

            // A failed delete reaches only the base observer; showDeleteSuccess is the only view
            // callback on this path.
            @Override
            public void onError(@NonNull Throwable error) {
                super.onError(error);
            }
        });
    }

    /**
     * Fetches next-bus data by stop name, flattens it into a HandledBusStationInfo and shows it.
     * isLoading only decides whether setLoadingState is toggled, while showLoading is called on
     * every request.
     */
    @Override
    public void loadTransDetail(Map<String, String> map, boolean isLoading) {
        ApiClient.getInstance().create(ApiService.class).getNextBusByStopName(map)
                .map(new Function<BusStationInfo, HandledBusStationInfo>() {
                    @Override
                    public HandledBusStationInfo apply(@NonNull BusStationInfo busStationInfo) throws Exception {
                        HandledBusStationInfo handledBusStationInfo = new HandledBusStationInfo();
                        // Each flag builds on the one before it, so a getter further down runs
                        // only after every list above it is known non-null and non-empty. With no
                        // items, all three flags are false.
                        boolean isItemsNotEmpty = busStationInfo != null && busStationInfo.getItems() != null && !busStationInfo.getItems().isEmpty() && busStationInfo.getItems().get(0) != null;
                        boolean isStopsNotEmpty = isItemsNotEmpty && busStationInfo.getItems().get(0).getStops() != null && !busStationInfo.getItems().get(0).getStops().isEmpty() && busStationInfo.getItems().get(0).getStops().get(0) != null;
                        boolean isStopNotEmpty = isStopsNotEmpty && busStationInfo.getItems().get(0).getStops().get(0).getStop() != null;
                        // Header fields come only from the first stop of the first item and fall
                        // back to 0, false or "" when that stop is missing.
                        handledBusStationInfo.setFavouritId(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getFavoriteId() : 0);
                        handledBusStationInfo.setFavourit(isStopNotEmpty && busStationInfo.getItems().get(0).getStops().get(0).getStop().isFavorite());
                        handledBusStationInfo.setLat(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getLat() : 0);
                        handledBusStationInfo.setLng(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getLng() : 0);
                        handledBusStationInfo.setAllStopId(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getAllStopId() : "");
                        handledBusStationInfo.setAllStopName(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getAllStopName() : "");
                        // The station name depends only on the first item, not on its stops, so it
                        // can be filled while the favourite, position and id fields keep their
                        // defaults.
                        handledBusStationInfo.setStationName(isItemsNotEmpty && !TextUtils.isEmpty(busStationInfo.getItems().get(0).getStopName()) ? busStationInfo.getItems().get(0).getStopName() : "");
                        handledBusStationInfo.setDistance(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getUserDistance() : 0);
                        // Unlike the header, routes are gathered from every non-null stop of the
                        // first item into one list, so collectRoutes sees all those stops' routes
                        // together. Items after the first are ignored.
                        List<StopsBean> stopsBeans = isItemsNotEmpty ? busStationInfo.getItems().get(0).getStops() : null;
                        ArrayList<BusStationSimpleInfo> handledBusStationSimpleInfos = new ArrayList<>();
                        if (stopsBeans != null) {
                            for (StopsBean stopsBean : stopsBeans) {
                                if (stopsBean == null)
                                    continue;
                                List<RoutesBean> routes = stopsBean.getRoutes();
                                collectRoutes(routes, handledBusStationSimpleInfos);
                            }
                        }
                        // The list is set even when it is empty, so a response without stops gives
                        // the view an empty list, not null.
                        handledBusStationInfo.setBusStationSimpleInfo(handledBusStationSimpleInfos);
                        return handledBusStationInfo;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<HandledBusStationInfo>() {
            // onSubscribe runs when the chain is subscribed, before any response, so the loading
            // UI is raised before data can arrive.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (getView() != null) {
                    view.showLoading();
                    if (isLoading) {
                        view.setLoadingState(true);
                    }
                }
            }

            @Override
            public void onNext(@NonNull HandledBusStationInfo handledBusStationInfo) {
                if (getView() != null) {
                    // The loading state is cleared before the data is shown, and only when this
                    // call set it.
                    if (isLoading) {
                        view.setLoadingState(false);
                    }
                    view.showHandledBusStations(handledBusStationInfo);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                // The base observer handles the error first. The view is then told, and the
                // loading state is cleared if this call set it.
                super.onError(error);
                if (getView() != null) {
                    view.onError();
                    if (isLoading) {
                        view.setLoadingState(false);
                    }
                }
            }
        });
    }

    /**
     * Same mapping and view callbacks as loadTransDetail, but against the getNextBusByStopNameHz
     * endpoint. A change to the shared mapping has to be copied into all three lookups to keep
     * their output alike.
     */
    @Override
    public void loadTransDetailAlt(Map<String, String> map, boolean isLoading) {
        ApiClient.getInstance().create(ApiService.class).getNextBusByStopNameHz(map)
                .map(new Function<BusStationInfo, HandledBusStationInfo>() {
                    @Override
                    public HandledBusStationInfo apply(@NonNull BusStationInfo busStationInfo) throws Exception {
                        HandledBusStationInfo handledBusStationInfo = new HandledBusStationInfo();
                        boolean isItemsNotEmpty = busStationInfo != null && busStationInfo.getItems() != null && !busStationInfo.getItems().isEmpty() && busStationInfo.getItems().get(0) != null;
                        boolean isStopsNotEmpty = isItemsNotEmpty && busStationInfo.getItems().get(0).getStops() != null && !busStationInfo.getItems().get(0).getStops().isEmpty() && busStationInfo.getItems().get(0).getStops().get(0) != null;
                        boolean isStopNotEmpty = isStopsNotEmpty && busStationInfo.getItems().get(0).getStops().get(0).getStop() != null;
                        handledBusStationInfo.setFavouritId(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getFavoriteId() : 0);
                        handledBusStationInfo.setFavourit(isStopNotEmpty && busStationInfo.getItems().get(0).getStops().get(0).getStop().isFavorite());
                        handledBusStationInfo.setLat(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getLat() : 0);
                        handledBusStationInfo.setLng(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getLng() : 0);
                        handledBusStationInfo.setAllStopId(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getAllStopId() : "");
                        handledBusStationInfo.setAllStopName(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getAllStopName() : "");
                        handledBusStationInfo.setStationName(isItemsNotEmpty && !TextUtils.isEmpty(busStationInfo.getItems().get(0).getStopName()) ? busStationInfo.getItems().get(0).getStopName() : "");
                        handledBusStationInfo.setDistance(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getUserDistance() : 0);
                        List<StopsBean> stopsBeans = isItemsNotEmpty ? busStationInfo.getItems().get(0).getStops() : null;
                        ArrayList<BusStationSimpleInfo> handledBusStationSimpleInfos = new ArrayList<>();
                        if (stopsBeans != null) {
                            for (StopsBean stopsBean : stopsBeans) {
                                if (stopsBean == null)
                                    continue;
                                List<RoutesBean> routes = stopsBean.getRoutes();
                                collectRoutes(routes, handledBusStationSimpleInfos);
                            }
                        }
                        handledBusStationInfo.setBusStationSimpleInfo(handledBusStationSimpleInfos);
                        return handledBusStationInfo;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<HandledBusStationInfo>() {
            // As in loadTransDetail, showLoading always runs, and setLoadingState runs only when
            // isLoading is true.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (getView() != null) {
                    view.showLoading();
                    if (isLoading) {
                        view.setLoadingState(true);
                    }
                }
            }

            @Override
            public void onNext(@NonNull HandledBusStationInfo handledBusStationInfo) {
                if (getView() != null) {
                    if (isLoading) {
                        view.setLoadingState(false);
                    }
                    view.showHandledBusStations(handledBusStationInfo);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                super.onError(error);
                if (getView() != null) {
                    view.onError();
                    if (isLoading) {
                        view.setLoadingState(false);
                    }
                }
            }
        });
    }

    /**
     * Looks up next buses by stop id through getNextBusByStopId, then maps and reports exactly as
     * the by-name lookups do.
     */
    @Override
    public void loadSameStopTransDetail(Map<String, String> map, boolean isLoading) {
        ApiClient.getInstance().create(ApiService.class).getNextBusByStopId(map)
                .map(new Function<BusStationInfo, HandledBusStationInfo>() {
                    @Override
                    public HandledBusStationInfo apply(@NonNull BusStationInfo busStationInfo) throws Exception {
                        HandledBusStationInfo handledBusStationInfo = new HandledBusStationInfo();
                        boolean isItemsNotEmpty = busStationInfo != null && busStationInfo.getItems() != null && !busStationInfo.getItems().isEmpty() && busStationInfo.getItems().get(0) != null;
                        boolean isStopsNotEmpty = isItemsNotEmpty && busStationInfo.getItems().get(0).getStops() != null && !busStationInfo.getItems().get(0).getStops().isEmpty() && busStationInfo.getItems().get(0).getStops().get(0) != null;
                        boolean isStopNotEmpty = isStopsNotEmpty && busStationInfo.getItems().get(0).getStops().get(0).getStop() != null;
                        // The favourite id is 0 when there is no stop, as in the by-name lookups.
                        handledBusStationInfo.setFavouritId(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getFavoriteId() : 0);
                        handledBusStationInfo.setFavourit(isStopNotEmpty && busStationInfo.getItems().get(0).getStops().get(0).getStop().isFavorite() ? true : false);
                        handledBusStationInfo.setLat(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getLat() : 0);
                        handledBusStationInfo.setLng(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getLng() : 0);
                        handledBusStationInfo.setAllStopId(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getAllStopId() : "");
                        handledBusStationInfo.setAllStopName(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getAllStopName() : "");
                        handledBusStationInfo.setStationName(isItemsNotEmpty && !TextUtils.isEmpty(busStationInfo.getItems().get(0).getStopName()) ? busStationInfo.getItems().get(0).getStopName() : "");
                        handledBusStationInfo.setDistance(isStopNotEmpty ? busStationInfo.getItems().get(0).getStops().get(0).getStop().getUserDistance() : 0);
                        // Routes from all stops of the first item again feed one shared list, and
                        // later items in the response are not read.
                        List<StopsBean> stopsBeans = isItemsNotEmpty ? busStationInfo.getItems().get(0).getStops() : null;
                        ArrayList<BusStationSimpleInfo> handledBusStationSimpleInfos = new ArrayList<>();
                        if (stopsBeans != null) {
                            for (StopsBean stopsBean : stopsBeans) {
                                if (stopsBean == null)
                                    continue;
                                List<RoutesBean> routes = stopsBean.getRoutes();
                                collectRoutes(routes, handledBusStationSimpleInfos);
                            }
                        }
                        handledBusStationInfo.setBusStationSimpleInfo(handledBusStationSimpleInfos);
                        return handledBusStationInfo;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<HandledBusStationInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (getView() != null) {
                    view.showLoading();
                    if (isLoading) {
                        view.setLoadingState(true);
                    }
                }
            }

            @Override
            public void onNext(@NonNull HandledBusStationInfo handledBusStationInfo) {
                if (getView() != null) {
                    if (isLoading) {
                        view.setLoadingState(false);
                    }
                    view.showHandledBusStations(handledBusStationInfo);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                super.onError(error);
                if (getView() != null) {
                    view.onError();
                    if (isLoading) {
                        view.setLoadingState(false);
                    }
                }
            }
        });
    }

    /**
     * Fetches bus positions for a route through getBusPositionByRouteId and hands the
     * BuslineDetailInfo to showBusLineDetail without any mapping.
     */
    @Override
    public void loadHandledBusStations(Map<String, String> map) {
        ApiClient.getInstance().create(ApiService.class).getBusPositionByRouteId(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(view)).subscribe(new ApiErrorObserver<BuslineDetailInfo>() {
            // Unlike the next-bus lookups, setLoadingState is always raised here and showLoading
            // is never called.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (getView() != null) {
                    view.setLoadingState(true);
                }
            }

            @Override
            public void onNext(@NonNull BuslineDetailInfo info) {
                if (getView() != null) {
                    view.setLoadingState(false);
                    view.showBusLineDetail(info);
                }
            }


            // A failure only clears the loading state. There is no view.onError call on this path,
            // unlike in the next-bus lookups.
            @Override
            public void onError(@NonNull Throwable error) {
                super.onError(error);
                if (getView() != null) {
                    view.setLoadingState(false);
                }
            }
        });
    }

    /**
     * Groups routes by name, putting direction 4 into forward and direction 5 into reverse.
     */
    public final void collectRoutes(List<RoutesBean> routesBeans, ArrayList<BusStationSimpleInfo> handledBusStationSimpleInfos) {
        // A null list adds nothing, and the caller's list keeps whatever earlier stops put into
        // it.
        if (routesBeans == null) {
            return;
        }
        for (RoutesBean routesBean : routesBeans) {
            // A null entry or one without a route still yields a probe titled "" with neither
            // direction set. It is added unless contains finds an equal entry already in the list.
            boolean isRouteNotEmpty = routesBean != null && routesBean.getRoute() != null;
            BusStationSimpleInfo tempInfo = new BusStationSimpleInfo();
            tempInfo.title = isRouteNotEmpty && !TextUtils.isEmpty(routesBean.getRoute().getRouteName()) ? routesBean.getRoute().getRouteName() : "";
            // Title and isForward are the only fields set on the probe when ArrayList.contains
            // compares it through BusStationSimpleInfo.equals.
            tempInfo.isForward = true;
            // Example: for route "12" with direction 4 and then route "12" with direction 5, the
            // first call finds nothing and adds an entry with forward set. If contains matches on
            // the second call, the loop below sets reverse on that entry. Any other direction adds
            // an entry with both sides null.
            if (!handledBusStationSimpleInfos.contains(tempInfo)) {
                if (isRouteNotEmpty && routesBean.getRoute().getDirection() == 4) {
                    tempInfo.forward = routesBean;
                } else if (isRouteNotEmpty && routesBean.getRoute().getDirection() == 5) {
                    tempInfo.reverse = routesBean;
                }
                handledBusStationSimpleInfos.add(tempInfo);
            } else {
                // Every entry whose title matches is updated, not just the first. A later route
                // with the same title and direction overwrites the earlier one.
                for (BusStationSimpleInfo busStationSimpleInfo : handledBusStationSimpleInfos) {
                    if (busStationSimpleInfo.title.equals(tempInfo.title)) {
                        if (isRouteNotEmpty && routesBean.getRoute().getDirection() == 4) {
                            busStationSimpleInfo.forward = routesBean;
                        } else if (isRouteNotEmpty && routesBean.getRoute().getDirection() == 5) {
                            busStationSimpleInfo.reverse = routesBean;
                        }
                    }
                }
            }
        }
    }
}
