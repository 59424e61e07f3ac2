/*
 * Loads one route for the route screen. The line id is sent as routeId, the response is reduced to
 * its first route on the io thread, and the view gets a loading state on subscribe, then the
 * route. Loading is cleared on both success and error.
 */
package app.route;

import androidx.collection.ArrayMap;

import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.RoutesBean;

import app.api2.ApiService;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class RoutePresenterImpl extends RouteContract.RoutePresenter {

    public RouteContract.RouteView view;

    public RoutePresenterImpl( RouteContract.RouteView view) {
        this.view = view;
    }

    @Override
    public void loadRoute(String lineId) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        // The line id goes into the request map under the key routeId.
        map.put("routeId", lineId);
        ApiClient.getInstance().create(ApiService.class).getBusPositionByRouteId(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BuslineDetailInfo, RoutesBean>()  {

                    @Override
                    public RoutesBean apply(@NonNull BuslineDetailInfo buslineDetailInfo) throws Exception {
                        // Walks down to the first route of the first item; every level must be
                        // non-null and non-empty, otherwise null is returned.
                        if (buslineDetailInfo != null && buslineDetailInfo.getItems() != null
                                && !buslineDetailInfo.getItems().isEmpty()
                                && buslineDetailInfo.getItems().get(0) != null
                                && buslineDetailInfo.getItems().get(0).getRoutes() != null
                                && !buslineDetailInfo.getItems().get(0).getRoutes().isEmpty()
                                && buslineDetailInfo.getItems().get(0).getRoutes().get(0) != null) {
                            return buslineDetailInfo.getItems().get(0).getRoutes().get(0);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<RoutesBean>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<RoutesBean>() {
                    @Override
                    public void onNext(@NonNull RoutesBean routesBean) {
                        if (getView() == null) {
                            return;
                        }

                        // Loading is hidden before the route is shown.
                        view.showLoading( false);
                        view.showRoutes(routesBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (getView() == null) {
                            return;
                        }

                        view.showLoading( false);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Loading is turned on at subscription and turned off in onNext and
                        // onError, so every request ends with it hidden whether it succeeds or
                        // fails.
                        if (getView() == null) {
                            return;
                        }

                        view.showLoading( true);
                    }
                });
    }
}
