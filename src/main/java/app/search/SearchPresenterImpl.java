/*
 * Drives the search result screen by recording chosen routes, POIs and stops as history and by
 * turning a "check more" payload into a typed result list. addHistory always passes the entry to
 * SearchHistoryPresenter.saveHistory first. When isTourist() is false it also posts the entry to
 * the server on the io scheduler, bound to the view's activity until DESTROY, and ignores the
 * reply. loadMoreResults converts the payload on io with one of the three conversion helpers, then
 * hands the list to the view on the main thread.
 */
package app.search;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import androidx.annotation.NonNull;
import app.net.ApiClient;
import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.rx.ApiErrorObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import app.util2.RxLifecycleUtils;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import search.history.SearchHistoryPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索结果页面的 Presenter
 */
public class SearchPresenterImpl extends SearchContract.SearchPresenter {

    public SearchContract.SearchView view;
    /**
     * Used as the model: it builds history parameter maps from beans, then saves and posts them.
     */
    public SearchHistoryPresenter model;

    public SearchPresenterImpl(SearchContract.SearchView view) {
        this.model = new SearchHistoryPresenter();
        this.view = view;
    }
    @Override
    public void addHistory(Map<String, String> params) {
        // saveHistory runs for every user, tourist or not, before the server call is considered.
        model.saveHistory(params);
        if (isTourist()) {
            return;
        }
        // Both callbacks are empty, so a successful reply is ignored and failures are left to
        // ApiErrorObserver.
        model.addHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<AddHistoryInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AddHistoryInfo data) {

                    }
                });
    }

    @Override
    public void addRouteHistory(RouteBean busLineData) {
        // The route, POI and stop variants only build a map through the model and then reuse
        // addHistory.
        addHistory(model.routeHistoryParams(busLineData));
    }

    @Override
    public void addPoiHistory(PoiItem item, double lat, double lon, String title) {
        addHistory(model.poiHistoryParams(item, lat, lon, title));
    }


    @Override
    public void addStopHistory(SearchStopInfo.ItemsBean bean, String stopIds) {
        addHistory(model.stopHistoryParams(bean, stopIds));
    }


    @Override
    public void addHistoryItem(HistoryInfo.ItemsBean itemsBean) {
        // For a tourist this stores the item locally (deleteHistoryItem adds it) instead of
        // calling the server.
        if (isTourist()) {
            LocalDataStore.getInstance().deleteHistoryItem(itemsBean);
        } else {
            // For non-tourist users the item's fields go straight to ApiService, each converted
            // with String.valueOf; unlike addHistory, no model save happens first.
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("type", String.valueOf(itemsBean.getType()));
            arrayMap.put("content", String.valueOf(itemsBean.getContent()));
            arrayMap.put("departureLatitude", String.valueOf(itemsBean.getDepartureLatitude()));
            arrayMap.put("departureLongitude", String.valueOf(itemsBean.getDepartureLongitude()));
            arrayMap.put("destinationLatitude", String.valueOf(itemsBean.getDestinationLatitude()));
            arrayMap.put("destinationLongitude", String.valueOf(itemsBean.getDestinationLongitude()));
            ApiClient.getInstance().create(ApiService.class)
                    .addHistory(arrayMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                    .subscribe(new ApiErrorObserver<AddHistoryInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull AddHistoryInfo addHistoryInfo) {

                        }
                    });
        }

    }

    @Override
    public void loadMoreResults(CheckMoreRouterInfo checkMoreRouterInfo) {
        // Observable.just plus subscribeOn(io) runs the map step off the main thread; unlike the
        // history calls, this stream has no lifecycle binding.
        Observable.just(checkMoreRouterInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<CheckMoreRouterInfo, List<SearchMultiBean>>() {
                    @Override
                    public List<SearchMultiBean> apply(CheckMoreRouterInfo checkMoreRouterInfo) throws Exception {
                        ArrayList<SearchMultiBean> items = new ArrayList<>();
                        // A null payload or an unmatched action gives an empty list, which the
                        // view still receives.
                        if (checkMoreRouterInfo != null) {
                            // Defaulting to the empty string keeps the equals checks below free of
                            // null handling.
                            String action = "";
                            if (!TextUtils.isEmpty(checkMoreRouterInfo.getAction())) {
                                action = checkMoreRouterInfo.getAction();
                            }
                            // Route, stop and POI actions map to item types 2, 3 and 4 through the
                            // helpers below.
                            if ("com.midanor.publictransport.MoreActivity.Busline".equals(action)) {
                                // The raw ArrayList goes to a typed helper unchecked, so its
                                // elements must really be of that type or the loop throws
                                // ClassCastException.
                                ArrayList routes = checkMoreRouterInfo.getLineData();
                                routesToItems(routes, items);
                            } else if ("com.midanor.publictransport.MoreActivity.BusStation".equals(action)) {
                                ArrayList stops = checkMoreRouterInfo.getStopData();
                                stopsToItems(stops, items);
                            } else if ("com.midanor.publictransport.MoreActivity.Poi".equals(action)) {
                                ArrayList pois = checkMoreRouterInfo.getPoiItem();
                                poisToItems(pois, items);
                            }
                        }
                        return items;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<List<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SearchMultiBean> items) {
                        // Results are dropped when the base presenter's getView() is null;
                        // otherwise the view passed to the constructor shows them.
                        if(getView() != null){
                            view.showSearchResults(items);
                        }
                    }
                });
    }

    /**
     * Appends one type-2 item per non-null route to the given list and returns that same list. The
     * divider flag follows the source index, not the output position: for routes [null, r1], r1's
     * item comes first in the output yet shows a divider.
     */
    public final ArrayList<SearchMultiBean> routesToItems(ArrayList<RouteBean> routes, ArrayList<SearchMultiBean> items) {

        // routes must not be null, since isEmpty would then throw.
        if (routes.isEmpty()) {
            return items;
        }
        SearchMultiBean item;
        for (int i = 0; i < routes.size(); ++i) {
            RouteBean route = routes.get(i);
            if (route != null) {
                item = new SearchMultiBean(route, 2);
                item.setShowDivider(i != 0);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Appends one type-4 item per POI; unlike routesToItems, null entries are wrapped too.
     */
    public final ArrayList<SearchMultiBean> poisToItems(ArrayList<PoiItem> pois, ArrayList<SearchMultiBean> items) {

        if (pois.isEmpty()) {
            return items;
        }
        SearchMultiBean item;
        for (int i = 0; i < pois.size(); ++i) {
            PoiItem poi = pois.get(i);
            item = new SearchMultiBean(poi, 4);
            // Every item except the one at index 0 shows a divider, so the first result starts
            // without one.
            item.setShowDivider(i != 0);
            items.add(item);
        }
        return items;
    }

    /**
     * Appends one type-3 item per stop to the given list, with the same index-based divider rule
     * and no null filtering; stops must not be null.
     */
    public final ArrayList<SearchMultiBean> stopsToItems(ArrayList<SearchStopInfo.ItemsBean> stops, ArrayList<SearchMultiBean> items) {

        if (stops.isEmpty()) {
            return items;
        }
        SearchMultiBean item;
        for (int i = 0; i < stops.size(); ++i) {
            SearchStopInfo.ItemsBean stop = stops.get(i);
            item = new SearchMultiBean(stop, 3);
            item.setShowDivider(i != 0);
            items.add(item);
        }
        return items;
    }
}
