/*
 * Drives the search screen. It records history entries through SearchHistoryPresenter and searches
 * POIs by keyword. It also loads history-based result lists and reverse-geocodes the current
 * location. Keyword results are kept in poiItems and history results in searchResults, and both
 * lists are rebuilt into SearchMultiBean lists for the view. The field disposable keeps only the
 * latest keyword search, so each new search cancels the previous one. Most Rx chains deliver on
 * the main thread, are bound to the view's lifecycle, and check getView() before any UI call.
 */
package search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.api2.LocalDataStore;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.RxLifecycleUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import map.search.PoiSearchService;

import search.history.SearchHistoryPresenter;

public class SearchPresenterImpl extends SearchContract.SearchPresenter {

    /**
     * Holds the subscription of the latest keyword search. Only search assigns it, and
     * cancelSearch disposes it.
     */
    public Disposable disposable;
    /**
     * POIs from the most recent keyword search. updatePoiResults replaces the contents, and
     * buildSearchItems reads them.
     */
    public ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * Shared list that three mapping helpers clear and refill from history. chooseOnMap passes the
     * same list to loadFlowAdvertList.
     */
    public ArrayList<SearchMultiBean> searchResults = new ArrayList<>();
    public SearchHistoryPresenter searchModel = new SearchHistoryPresenter();
    public SearchContract.SearchView view;

    public SearchPresenterImpl(SearchContract.SearchView view) {
        this.view = view;
    }

    /**
     * Only an ApiException with a non-empty message produces a toast. Every other throwable is
     * ignored, so a failed search shows nothing.
     */
    public static void handleError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (!TextUtils.isEmpty(apiException.getMessage())) {
                AppUtils.showToastMessage(apiException.getMessage());
            }
        }
    }

    @Override
    public void addHistory(Map<String, String> params) {
        // The entry is always saved through saveHistory. It is uploaded with addHistory only when
        // isTourist() is false.
        searchModel.saveHistory(params);
        if (!isTourist()) {
            // The upload is bound until the activity's DESTROY event. Its result is ignored, and
            // errors are left to ApiErrorObserver.
            searchModel.addHistory(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                    .subscribe(new ApiErrorObserver<AddHistoryInfo>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull AddHistoryInfo AddHistoryInfo) {

                        }
                    });
        }
    }

    @Override
    public void addRoute(RouteBean routeBean) {
        // Route, POI and stop entries each build their parameter map in searchModel, and all of
        // them go through addHistory.
        Map<String, String> params = searchModel.routeHistoryParams(routeBean);
        addHistory(params);
    }

    @Override
    public void addPoi(PoiItem poiItem) {
        // A POI with no object or no coordinate is dropped silently, and no history is written.
        if (poiItem == null) {
            return;
        }
        if (poiItem.getLatLonPoint() == null) {
            return;
        }
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        double lat = latLonPoint.getLatitude();
        double lng = latLonPoint.getLongitude();
        String title = poiItem.getTitle();
        Map<String, String> params = searchModel.poiHistoryParams(poiItem, lat, lng, title);
        addHistory(params);
    }

    @Override
    public void queryStopRoutes(SearchStopInfo.ItemsBean item) {
        // A null item, a null or empty stop list, or a null first stop all return before any
        // history is written.
        if (item == null) {
            return;
        }
        if (item.getStops() == null) {
            return;
        }
        if (item.getStops().isEmpty()) {
            return;
        }
        if (item.getStops().get(0) == null) {
            return;
        }
        final StopBean stopEntity = item.getStops().get(0);
        List<StopBean> stops = item.getStops();
        StringBuilder stopId = new StringBuilder();
        // Joins every stop id with commas and puts no comma after the last one. Ids 11, 12 and 13
        // give "11,12,13", and a single id gives just "11".
        for (int i = 0; i < stops.size(); i++) {
            StopBean stop = stops.get(i);
            if (i == stops.size() - 1) {
                stopId.append(stop.getStopId());
            } else {
                stopId.append(stop.getStopId()).append(",");
            }
        }
        Map<String, String> params = searchModel.stopHistoryParams(item, stopId.toString());
        addHistory(params);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Releases the advert held by searchModel after the base class has detached the view.
        searchModel.releaseAdvert();
    }

    @Override
    public void cancelSearch() {
        // Safe to call before any search has run, because a null disposable is skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void loadNearbyStops() {
        // Clears all stored history before loading the history list again.
        searchModel.clearAllHistory();
        // No subscribeOn is applied, so the thread that loadHistoryList and the mapping run on
        // depends on loadHistoryList.
        searchModel.loadHistoryList()
                .map(this::loadSearchResults)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading flag is raised on subscription and cleared on either result
                        // or error. An empty or failed load still ends the loading state.
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<SearchMultiBean> searchItems) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showResults(searchItems);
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

    /**
     * Copies the emitted items into the shared searchResults list and builds the displayed list
     * from that copy. Concurrent loads through any of the three helpers overwrite each other's
     * contents.
     */
    private ArrayList<SearchMultiBean> loadSearchResults(ArrayList<SearchMultiBean> historyItems) throws Exception {
        searchResults.clear();
        searchResults.addAll(historyItems);
        return searchModel.buildSearchList(searchResults);
    }

    @Override
    public void selectHistory(HistoryInfo.ItemsBean selectedItem) {
        // Removes the chosen entry, reloads the history, and shows the rebuilt list with the same
        // loading handling as loadNearbyStops.
        searchModel.removeHistoryAndReload(selectedItem)
                .map(this::loadHistoryResults)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<SearchMultiBean> searchItems) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showResults(searchItems);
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

    private ArrayList<SearchMultiBean> loadHistoryResults(ArrayList<SearchMultiBean> historyItems) throws Exception {
        searchResults.clear();
        searchResults.addAll(historyItems);
        return searchModel.buildSearchList(searchResults);
    }

    @Override
    public void chooseOnMap(Activity context) {
        // Passes the current searchResults and the value 14 to loadFlowAdvertList. Here compose is
        // applied before observeOn, the reverse of the other chains.
        searchModel.loadFlowAdvertList(context, searchResults, 14)
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ArrayList<SearchMultiBean>>() {
                    // Only onNext is overridden, so errors are handled entirely by
                    // BaseErrorObserver. showSearchDone is signalled only after a successful
                    // emission.
                    @Override
                    public void onNext(ArrayList<SearchMultiBean> searchItems) {
                        if (getView() != null) {
                            view.showResults(searchItems);
                            view.showSearchDone();
                        }
                    }
                });
    }

    @Override
    public void loadRecommendStops() {
        // Same load and rebuild as loadNearbyStops, but history is not cleared first and no
        // loading indicator is shown.
        searchModel.loadHistoryList()
                .map(this::loadNearbyResults)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<SearchMultiBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArrayList<SearchMultiBean> nearbyStopItems) {
                        if (getView() != null) {
                            view.showResults(nearbyStopItems);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error goes only to the base observer, and the view is not notified.
                        super.onError(e);
                    }
                });
    }

    private ArrayList<SearchMultiBean> loadNearbyResults(ArrayList<SearchMultiBean> nearbyItems) throws Exception {
        searchResults.clear();
        searchResults.addAll(nearbyItems);
        return searchModel.buildSearchList(searchResults);
    }

    @Override
    public void locateAndGeocode() {
        // Every location emitted is turned into one reverse-geocode request. flatMap merges the
        // results, so if requests overlap they can arrive out of order.
        LocalDataStore.getInstance().observeLocation()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LocationInfo, ObservableSource<RegeocodeResult>>() {
                    @Override
                    public ObservableSource<RegeocodeResult> apply(LocationInfo locationInfo) throws Exception {
                        LatLonPoint latLonPoint = new LatLonPoint(locationInfo.getLat(), locationInfo.getLng());
                        return PoiSearchService.getInstance().regeocode(latLonPoint);
                    }
                })
                .map(new Function<RegeocodeResult, CommonPositionInfo.ItemsBean>() {
                    @Override
                    public CommonPositionInfo.ItemsBean apply(RegeocodeResult regeocodeResult) throws Exception {
                        // A result without a regeocode address throws here, and the error reaches
                        // onError.
                        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        // keep only the part of the address after the district
                        int cityIndex = formatAddress.indexOf("区");
                        // Same trimming as in LocationPresenterImpl. If the marker is absent,
                        // indexOf gives -1 and the whole address is kept.
                        String city = formatAddress.substring(cityIndex + 1);
                        // The coordinates come from the query point built from the device
                        // location.
                        LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                        double lat = latLonPoint.getLatitude();
                        double lng = latLonPoint.getLongitude();
                        CommonPositionInfo.ItemsBean positionEntity = new CommonPositionInfo.ItemsBean();
                        positionEntity.setName(city);
                        positionEntity.setLat(lat);
                        positionEntity.setLng(lng);
                        return positionEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonPositionInfo.ItemsBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull CommonPositionInfo.ItemsBean addressBean) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showAddress(addressBean);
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
    public void search(String text) {
        // Cancels the previous keyword search before a new one starts, so an older result cannot
        // overwrite a newer one in the view.
        cancelSearch();
        // The result is bound until the activity's DESTROY event, and failures go to handleError.
        disposable = PoiSearchService.getInstance().searchPoi(text, 20)
                .subscribeOn(Schedulers.io())
                .map(this::updatePoiResults)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(this::showSearchResults, SearchPresenterImpl::handleError);
    }

    /**
     * Replaces poiItems with the new results, then builds the display list from them. The raw
     * ArrayList return type matches showSearchResults' parameter only through an unchecked
     * conversion.
     */
    private ArrayList updatePoiResults(ArrayList<PoiItem> newPoiItems) throws Exception {
        poiItems.clear();
        poiItems.addAll(newPoiItems);
        return buildSearchItems();
    }

    private void showSearchResults(ArrayList<SearchMultiBean> searchItems) throws Exception {
        if (getView() != null) {
            view.showResults(searchItems);
        }
    }

    /**
     * If there are POIs, the list starts with a header item of type 1, followed by one item of
     * type 18 per POI, with a divider on every item except the first. If there are no POIs, the
     * list holds a single item of type 8. For example, three POIs give four items, with dividers
     * false, true and true.
     */
    public final ArrayList<SearchMultiBean> buildSearchItems() {
        ArrayList<SearchMultiBean> searchItems = new ArrayList<>();
        if (!poiItems.isEmpty()) {
            searchItems.add(new SearchMultiBean("搜索结果", 1));
        }
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem poiItem = poiItems.get(i);
            SearchMultiBean searchItem = new SearchMultiBean(poiItem, 18);
            searchItem.setShowDivider(i != 0);
            searchItems.add(searchItem);
        }
        if (searchItems.isEmpty()) {
            searchItems.add(new SearchMultiBean(8));
        }
        return searchItems;
    }

    @Override
    public void showPopup(View popupView) {
        // Casts the view to Activity, so this throws ClassCastException unless the view
        // implementation is an Activity.
        searchModel.showAdvert((Activity) view, popupView);
    }

    @Override
    public void hidePopup(View popupView) {
        searchModel.reportAdvertExposure(popupView);
    }
}
