package map.search;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;

import app.analytics.CityLocation;
import app.util2.AppUtils;
import io.reactivex.Observable;

/**
 * The map's searches (places, places around a point, address of a point, bus routes) and its
 * camera and marker events as Observables. Searches run synchronously where they are subscribed,
 * so callers subscribe on the io scheduler; a search that fails ends the stream with its
 * AMapException.
 */
public class PoiSearchService {

    private static final PoiSearchService INSTANCE = new PoiSearchService();

    public static PoiSearchService getInstance() {
        return INSTANCE;
    }

    /**
     * Places whose name matches keyword in the current city, first page of pageSize.
     */
    public Observable<ArrayList<PoiItem>> searchPoi(String keyword, int pageSize) {
        return Observable.fromCallable(() -> {
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", CityLocation.getInstance().getCityCode());
            query.setPageSize(pageSize);
            query.setPageNum(1);
            query.setCityLimit(true);
            PoiResult result = new PoiSearch(AppUtils.getAppContext(), query).searchPOI();
            return result == null || result.getPois() == null ? new ArrayList<PoiItem>() : result.getPois();
        });
    }

    /**
     * Places matching keyword within radius metres of center, nearest first.
     */
    public Observable<ArrayList<PoiItem>> searchNearby(String keyword, int pageSize, LatLonPoint center, int radius) {
        return Observable.fromCallable(() -> {
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", CityLocation.getInstance().getCityCode());
            query.setPageSize(pageSize);
            query.setPageNum(1);
            PoiSearch search = new PoiSearch(AppUtils.getAppContext(), query);
            search.setBound(new PoiSearch.SearchBound(center, radius, true));
            PoiResult result = search.searchPOI();
            return result == null || result.getPois() == null ? new ArrayList<PoiItem>() : result.getPois();
        });
    }

    /**
     * Page pageNum (from 0) of pageSize places matching keyword within radius metres of center,
     * nearest first; places farther than maxDistance metres are left out.
     */
    public Observable<ArrayList<PoiItem>> searchPoiPages(String keyword, int pageSize, LatLonPoint center, int radius,
                                                         int maxDistance, int pageNum) {
        return Observable.fromCallable(() -> {
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", CityLocation.getInstance().getCityCode());
            query.setPageSize(pageSize);
            query.setPageNum(pageNum);
            PoiSearch search = new PoiSearch(AppUtils.getAppContext(), query);
            search.setBound(new PoiSearch.SearchBound(center, radius, true));
            PoiResult result = search.searchPOI();
            ArrayList<PoiItem> items = new ArrayList<>();
            if (result != null && result.getPois() != null) {
                for (PoiItem item : result.getPois()) {
                    if (item.getDistance() <= maxDistance) {
                        items.add(item);
                    }
                }
            }
            return items;
        });
    }

    /**
     * The address of a point.
     */
    public Observable<RegeocodeResult> regeocode(LatLonPoint point) {
        return Observable.fromCallable(() -> {
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            RegeocodeAddress address = new GeocodeSearch(AppUtils.getAppContext()).getFromLocation(query);
            return new RegeocodeResult(query, address);
        });
    }

    /**
     * Bus routes between two points in the current city; mode is one of RouteSearch's bus modes.
     */
    public Observable<BusRouteResult> searchBusRoute(RouteSearch.FromAndTo fromAndTo, int mode) {
        return Observable.fromCallable(() -> {
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
                    CityLocation.getInstance().getCityCode(), 0);
            return new RouteSearch(AppUtils.getAppContext()).calculateBusRoute(query);
        });
    }

    /**
     * Moves the camera; emits true when the move finished, false when it was cancelled.
     */
    public Observable<Boolean> animateCamera(AMap map, CameraUpdate update) {
        return Observable.create(emitter -> map.animateCamera(update, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onCancel() {
                emitter.onNext(false);
                emitter.onComplete();
            }
        }));
    }

    /**
     * The camera position each time a camera move has finished.
     */
    public Observable<CameraPosition> observeCameraChange(AMap map) {
        return Observable.create(emitter -> {
            map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition position) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition position) {
                    emitter.onNext(position);
                }
            });
            emitter.setCancellable(() -> map.setOnCameraChangeListener(null));
        });
    }

    /**
     * Each marker clicked on the map.
     */
    public Observable<Marker> observeMarkerClick(AMap map) {
        return Observable.create(emitter -> {
            map.setOnMarkerClickListener(marker -> {
                emitter.onNext(marker);
                return true;
            });
            emitter.setCancellable(() -> map.setOnMarkerClickListener(null));
        });
    }
}
