/*
 * Drives a search screen: it runs place, bus-line and stop lookups, merges their results into one
 * list for the view, and keeps the search history in sync between a local repository and the
 * server. Bus-line and stop queries each refill their own shared list (busLines or stops) and then
 * rebuild the combined results from both lists, so each shown list holds the newest answer of each
 * kind. A new query of one kind first disposes the pending request of that kind, so an older
 * response cannot overwrite a newer one. History calls reload the list through the repository and
 * cache it in historyItems for later advert mixing.
 */
package app.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import app.analytics.RouteNavigator;
import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchBuslineInfo;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import search.history.SearchHistoryPresenter;

import java.util.ArrayList;
import java.util.Map;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import map.search.PoiSearchService;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.net.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

public class SearchPresenter extends HistoryContract.HistoryPresenter {
    /**
     * View that receives every result and loading state; onBackClick casts it to Activity, so it
     * must be one.
     */
    public HistoryContract.HistoryView searchView;
    /**
     * Passed to every "more" screen and picks the label of the place header in buildSearchResults.
     */
    public boolean placeMode;
    /**
     * Latest bus-line items, replaced on each searchStop response and read by addBusLineSection
     * and collectRoutes.
     */
    public ArrayList<SearchBuslineInfo.ItemsBean> busLines = new ArrayList<>();
    /**
     * Latest stop items, replaced on each searchPoi response and handed directly to the stop
     * "more" screen.
     */
    public ArrayList<SearchStopInfo.ItemsBean> stops = new ArrayList<>();
    /**
     * One list reused by every rebuild; the same instance is returned to the view each time.
     */
    public ArrayList<SearchMultiBean> results = new ArrayList<>();
    /**
     * Raw history last loaded by clearHistory, removeHistoryItem or refreshLocation; openMap reads
     * it.
     */
    public ArrayList<SearchMultiBean> historyItems = new ArrayList<>();
    public SearchHistoryPresenter repository = new SearchHistoryPresenter();
    /**
     * Each disposable tracks the pending request of one search kind so the next query of that kind
     * can cancel it.
     */
    public Disposable busLineDisposable;
    public Disposable stopDisposable;
    public Disposable searchDisposable;

    public SearchPresenter(HistoryContract.HistoryView view) {
        searchView = view;
    }

    public void setPlaceMode(boolean placeMode) {
        this.placeMode = placeMode;
    }

    /**
     * Cancels any earlier place search, asks for up to 20 POIs off the main thread and opens the
     * POI "more" screen with them; the subscription ends when the activity is destroyed.
     */
    public void searchAll(String query) {
        disposeSearch();
        searchDisposable = PoiSearchService.getInstance().searchPoi(query, 20)
                .subscribeOn(Schedulers.io())
                .map(items -> items)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(searchView, ActivityEvent.DESTROY))
                .subscribe(this::openPoiList, SearchPresenter::handleApiError);
    }

    /**
     * Builds a new list and leaves the input list unchanged, then routes with the current
     * placeMode.
     */
    private void openPoiList(ArrayList<PoiItem> pois) throws Exception {
        ArrayList<PoiItem> filteredPois = new ArrayList<>();
        CheckMoreRouterInfo routerInfo = new CheckMoreRouterInfo();
        routerInfo.setAction("com.midanor.publictransport.MoreActivity.Poi");
        // Leave out POIs that are bus stations
        for (int i = 0; i < pois.size(); i++) {
            // A title ending in this suffix marks the POI as a bus station, so it is skipped; for
            // example, with three POIs of which one ends in it, two are passed on.
            if (!pois.get(i).getTitle().endsWith("公交站)")) {
                filteredPois.add(pois.get(i));
            }
        }
        routerInfo.setPoiItem(filteredPois);
        RouteNavigator.openHomeSearchCheckMore(routerInfo, placeMode);
    }

    /**
     * Only an ApiException with a non-empty message shows a toast; other errors and ApiExceptions
     * with empty messages are dropped silently.
     */
    public static void handleApiError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            if (!TextUtils.isEmpty(e.getMessage())) {
                AppUtils.showToastMessage(e.getMessage());
            }
        }
    }

    // Cancels every running search request
    @Override
    public void cancelSearches() {
        disposeBusLineSearch();
        disposeStopSearch();
        disposeSearch();
    }

    @Override
    public void clearHistory() {
        // Clears the stored history first, so the reload that follows returns the emptied list,
        // which is then shown with a loading indicator around it.
        repository.clearAllHistory();
        repository.loadHistoryList()
                .map(this::storeHistoryAfterClear)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(searchView))
                .subscribe(new ApiErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            searchView.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<SearchMultiBean> list) {
                        if (getView() != null) {
                            searchView.setLoading(false);
                            searchView.showHistoryItems(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            searchView.setLoading(false);
                        }
                    }
                });
    }

    /**
     * Replaces the cached history and returns the repository's display list built from it.
     */
    private ArrayList<SearchMultiBean> storeHistoryAfterClear(ArrayList history) throws Exception {
        historyItems.clear();
        historyItems.addAll(history);
        return repository.buildSearchList(historyItems);
    }

    /**
     * Removes the item through the repository, which returns the reloaded history; the view shows
     * a loading state until the list or an error arrives.
     */
    @Override
    public void removeHistoryItem(HistoryInfo.ItemsBean itemsBean) {
        repository.removeHistoryAndReload(itemsBean)
                .map(this::storeHistoryAfterRemove)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(searchView))
                .subscribe(new ApiErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            searchView.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<SearchMultiBean> list) {
                        if (getView() != null) {
                            searchView.setLoading(false);
                            searchView.showHistoryItems(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            searchView.setLoading(false);
                        }
                    }
                });
    }

    /**
     * Same caching step as after a clear: replace historyItems, then build the display list.
     */
    private ArrayList<SearchMultiBean> storeHistoryAfterRemove(ArrayList history) throws Exception {
        historyItems.clear();
        historyItems.addAll(history);
        return repository.buildSearchList(historyItems);
    }

    /**
     * Despite its name this queries routes by name and fills busLines; the previous bus-line
     * request is cancelled first.
     */
    @Override
    public void searchStop(String query) {
        disposeBusLineSearch();
        busLineDisposable = ApiClient.getInstance().create(ApiService.class).findRouteByName(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SearchBuslineInfo, ArrayList<SearchMultiBean>>() {
                    @Override
                    public ArrayList<SearchMultiBean> apply(@NonNull SearchBuslineInfo info) throws Exception {
                        busLines.clear();
                        if (info != null && info.getItems() != null && !info.getItems().isEmpty()) {
                            busLines.addAll(info.getItems());
                        }
                        return buildSearchResults();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(searchView))
                .subscribe(new Consumer<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void accept(ArrayList<SearchMultiBean> data) throws Exception {
                        if (getView() != null) {
                            searchView.showHistoryItems(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, so a failed query leaves the previously shown
                        // list in place.
                        Logger2.logDebug("Throwable", throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
                    }
                });
    }

    /**
     * The null and isDisposed checks make these helpers idempotent and usable before any request
     * has started.
     */
    public final void disposeBusLineSearch() {
        if (busLineDisposable != null && !busLineDisposable.isDisposed()) {
            busLineDisposable.dispose();
        }
    }

    public final void disposeStopSearch() {
        if (stopDisposable != null && !stopDisposable.isDisposed()) {
            stopDisposable.dispose();
        }
    }

    public final void disposeSearch() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @Override
    public void searchPoi(String query) {
        disposeStopSearch();
        stopDisposable = ApiClient.getInstance().create(ApiService.class).searchStopByName(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(info -> convertStopResults(info))
                .compose(RxLifecycleUtils.bindToLifecycle(searchView))
                .subscribe(this::showStopResults, SearchPresenter::logError);
    }

    /**
     * Same pattern as the bus-line mapping: clear stops, copy items only when present, then
     * rebuild the combined list.
     */
    private ArrayList convertStopResults(SearchStopInfo info) throws Exception {
        stops.clear();
        if (info != null && info.getItems() != null && !info.getItems().isEmpty()) {
            stops.addAll(info.getItems());
        }
        return buildSearchResults();
    }

    /**
     * Skips the update once the view has detached.
     */
    private void showStopResults(ArrayList<SearchMultiBean> data) throws Exception {
        if (getView() != null) {
            searchView.showHistoryItems(data);
        }
    }

    /**
     * Logs an empty message when the throwable or its message is null.
     */
    public static void logError(Throwable throwable) throws Exception {
        Logger2.logDebug("Throwable", throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
    }

    @Override
    public void addRouteHistory(RouteBean routeBean) {
        addHistory(repository.routeHistoryParams(routeBean));
    }

    @Override
    public void addPoiHistory(PoiItem poiItem, double latitude, double longitude, String title) {
        addHistory(repository.poiHistoryParams(poiItem, latitude, longitude, title));
    }

    @Override
    public void addStopHistory(SearchStopInfo.ItemsBean stopBean, String stopIds) {
        addHistory(repository.stopHistoryParams(stopBean, stopIds));
    }

    /**
     * Saves the entry locally in every case; a tourist stops there, others also send it to the
     * server, whose reply and errors are ignored apart from the base observer's handling.
     */
    @Override
    public void addHistory(Map<String, String> map) {
        repository.saveHistory(map);
        if (isTourist()) {
            return;
        }
        repository.addHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(searchView, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<AddHistoryInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AddHistoryInfo addHistoryInfo) {
                    }
                });
    }

    @Override
    public void openMap(Activity activity) {
        repository.loadAdvertMixList(activity, historyItems, 13)
                .compose(RxLifecycleUtils.bindToLifecycle(searchView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onNext(ArrayList<SearchMultiBean> list) {
                        if (getView() != null) {
                            searchView.showHistoryItems(list);
                            searchView.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Releases the repository's advert after the base class detaches the view.
        super.detachView();
        repository.releaseAdvert();
    }

    @Override
    public void addHistoryItem(HistoryInfo.ItemsBean itemsBean) {
        LocalDataStore.getInstance().deleteHistoryItem(itemsBean);
        if (isTourist()) {
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(itemsBean.getType()));
        map.put("content", String.valueOf(itemsBean.getContent()));
        map.put("departureLatitude", String.valueOf(itemsBean.getDepartureLatitude()));
        map.put("departureLongitude", String.valueOf(itemsBean.getDepartureLongitude()));
        map.put("destinationLatitude", String.valueOf(itemsBean.getDestinationLatitude()));
        map.put("destinationLongitude", String.valueOf(itemsBean.getDestinationLongitude()));
        ApiClient.getInstance().create(ApiService.class).addHistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(searchView, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<AddHistoryInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull AddHistoryInfo addHistoryInfo) {
                    }
                });
    }

    /**
     * Opens the bus-line "more" screen with every route from busLines, not only the up to four
     * shown in the list.
     */
    public void openBusLineMore() {
        CheckMoreRouterInfo routerInfo = new CheckMoreRouterInfo();
        routerInfo.setAction("com.midanor.publictransport.MoreActivity.Busline");
        routerInfo.setLineData(collectRoutes());
        RouteNavigator.openHomeSearchCheckMore(routerInfo, placeMode);
    }

    /**
     * Flattens the routes of all non-null items that have a route list, keeping their order; empty
     * busLines yields an empty list.
     */
    public final ArrayList<RouteBean> collectRoutes() {
        ArrayList<RouteBean> routes = new ArrayList<>();
        for (int i = 0; i < busLines.size(); i++) {
            SearchBuslineInfo.ItemsBean item = busLines.get(i);
            if (item != null && item.getRoutes() != null) {
                routes.addAll(item.getRoutes());
            }
        }
        return routes;
    }

    @Override
    public void refreshLocation() {
        repository.loadHistoryList()
                .map(this::storeHistoryOnRefresh)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(searchView, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<SearchMultiBean> list) {
                        if (getView() != null) {
                            searchView.showHistoryItems(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private ArrayList<SearchMultiBean> storeHistoryOnRefresh(ArrayList history) throws Exception {
        historyItems.clear();
        historyItems.addAll(history);
        return repository.buildSearchList(historyItems);
    }

    /**
     * Passes the stops list itself, so a later stop search clears and refills what was handed
     * over.
     */
    public void openStopMore() {
        CheckMoreRouterInfo routerInfo = new CheckMoreRouterInfo();
        routerInfo.setAction("com.midanor.publictransport.MoreActivity.BusStation");
        routerInfo.setStopData(stops);
        RouteNavigator.openHomeSearchCheckMore(routerInfo, placeMode);
    }

    @Override
    public void onBackClick(View view) {
        repository.showAdvert((Activity) searchView, view);
    }

    @Override
    public void onClearClick(View view) {
        repository.reportAdvertExposure(view);
    }

    /**
     * Rebuilds in a fixed order: bus-line section, stop section, then a place header and a final
     * entry, which are always added even when both searches found nothing.
     */
    public final ArrayList<SearchMultiBean> buildSearchResults() {
        results.clear();
        addBusLineSection();
        addStopSection();
        // placeMode only swaps the header text; the entry type stays 1.
        results.add(new SearchMultiBean(placeMode ? "地点" : "位置", 1));
        results.add(new SearchMultiBean("查看更多地点", 7));
        return results;
    }

    /**
     * Adds a header when busLines is not empty, then routes across items until four have been
     * added. For items with 3 and 2 routes: three routes from the first, one from the second, then
     * the "more" entry and return. Only the first added route has no divider.
     */
    public final void addBusLineSection() {
        if (!busLines.isEmpty()) {
            results.add(new SearchMultiBean("线路", 1));
        }
        int routeIndex = 0;
        for (int i = 0; i < busLines.size(); i++) {
            SearchBuslineInfo.ItemsBean item = busLines.get(i);
            if (item == null || item.getRoutes() == null) {
                continue;
            }
            for (int j = 0; j < item.getRoutes().size(); j++) {
                RouteBean route = item.getRoutes().get(j);
                if (route != null) {
                    SearchMultiBean bean = new SearchMultiBean(route, 2);
                    bean.setShowDivider(routeIndex == 0 ? false : true);
                    results.add(bean);
                    routeIndex++;
                }
                // Checked after every route slot, so exactly four routes also produce the "more"
                // entry; a null route does not count toward the four.
                if (routeIndex > 3) {
                    results.add(new SearchMultiBean("查看更多线路", 5));
                    return;
                }
            }
        }
    }

    /**
     * Adds up to four stops, the first without a divider; the "more" entry appears only when a
     * fifth stop exists, for example five stops give four rows plus "more", while four stops give
     * four rows alone.
     */
    public final void addStopSection() {
        if (!stops.isEmpty()) {
            results.add(new SearchMultiBean("车站", 1));
        }
        for (int i = 0; i < stops.size(); i++) {
            if (i > 3) {
                results.add(new SearchMultiBean("查看更多车站", 6));
                break;
            }
            SearchStopInfo.ItemsBean stop = stops.get(i);
            SearchMultiBean bean = new SearchMultiBean(stop, 3);
            bean.setShowDivider(i == 0 ? false : true);
            results.add(bean);
        }
    }
}
