/*
 * Loads nearby transit stops and publishes them to observers through LiveData. loadNearbyStations
 * first reads metro POIs, saves a metro summary and keeps the nearest metro stop. It then settles
 * the current city and requests nearby stops at CityLocation's coordinates. refreshStations runs
 * only the city and stop steps. Both paths share the citiesLoaded flag, so once applyCurrentCity
 * has run, later runs skip the cities request, and both drop stops that list no routes. Favorite
 * handling delegates to a FavoriteManager, and cached favorites are read from preferences as JSON.
 */
package ride.ui.nearby;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;
import com.torratix.ride_ui.ui.view.bus.bean.StationResult;
import com.torratix.ride_ui.ui.view.bus.bean.StopResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.api2.ApiService;
import app.api2.FavoriteManager;
import app.api2.LocalDataStore;

import home.nearby.HomeRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.analytics.CityLocation;

import app.net.ApiClient;

import com.torratix.ride_ui.api.RideApi;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

public class NearbyStopListViewModel extends BaseViewModel {

    public final FavoriteManager favoriteStore = new FavoriteManager();
    /**
     * Only set with setValue from subscribers that observe on the main thread; exposed read-only
     * through getStations.
     */
    public final MutableLiveData<List<StationBean>> stations = new MutableLiveData<>();
    public final HomeRepository nearbyPoiSource = new HomeRepository();
    public Gson gson = new Gson();
    /**
     * Size of the last successful, filtered stop list; the error path of loadNearbyStations leaves
     * it unchanged.
     */
    public int stationCount = 0;
    /**
     * Set by applyCurrentCity; while true, an empty CitiesInfo replaces the cities request.
     */
    public boolean citiesLoaded;

    public long getCollectionId(BusBean bus) {
        return favoriteStore.addFavorite(bus);
    }

    public long findRouteKey(long routeId, String busPosition, int type) {
        return favoriteStore.removeFavorite(routeId, busPosition);
    }

    /**
     * Decodes the whole cached JSON on every call just to count it.
     */
    public int getCachedCount() {
        return getCachedBusBeans().size();
    }

    public LiveData<List<StationBean>> getStations() {
        return stations;
    }

    public int getStationCount() {
        return stationCount;
    }

    public boolean hasRoute(long routeId, String busPosition) {
        return favoriteStore.isFavorite(routeId, busPosition);
    }

    /**
     * Favorites are cached as a JSON array under home_collection_cache. A missing or empty value
     * yields a new empty list, while malformed JSON makes Gson throw.
     */
    public final List<BusBean> getCachedBusBeans() {
        List<BusBean> mBusBeans = new ArrayList<BusBean>();
        String mCollectionsJson = PrefsUtils.getString("home_collection_cache", "");
        if (!TextUtils.isEmpty(mCollectionsJson)) {
            // The anonymous TypeToken subclass keeps the List<BusBean> element type, which erasure
            // would otherwise lose.
            mBusBeans = gson.fromJson(mCollectionsJson, new TypeToken<List<BusBean>>() {
            }.getType());
        }
        return mBusBeans;
    }

    /**
     * Sends the longitude and latitude currently held by CityLocation ahead of the given stop
     * arguments.
     */
    public Observable<StopResult> fetchStopResult(int area, String stopId, String route, String startStation, String stopName) {
        return ApiClient.instance().service(RideApi.class)
                .fetchStopDetail(CityLocation.getInstance().getLongitude(), CityLocation.getInstance().getLatitude(),
                        area, stopId, route, startStation, stopName)
                .compose(this.rxSchedulerHelper());
    }

    /**
     * Full load in a fixed order: metro POIs, then city, then nearby stops. Work stays on io
     * threads until results are observed on the main thread. radius and count go unchanged to the
     * stop request.
     */
    public void loadNearbyStations(int radius, int count) {
        // One-element array, because lambdas may only capture effectively final locals; the POI
        // step writes the nearest stop here and onError reads it later.
        final StationBean[] nearest = new StationBean[]{null};
        // A failed POI lookup becomes an empty list, so the metro summary falls back to its
        // placeholder and the chain still goes on to the city and stop requests.
        nearbyPoiSource.getMetroPois()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(e -> emptyListOnError(e))
                .doOnNext(pois -> showNearbyMetro(pois))
                .doOnNext(pois -> fillNearestStation(nearest, pois))
                .flatMap(pois -> loadCitiesOrEmpty(pois))
                .doOnNext(cities -> applyCurrentCity(cities))
                .flatMap(cities -> fetchStopsWithLog(radius, count, cities))
                .compose(rxSchedulerHelper())
                .map(stopResult -> removeStopsWithoutRoutes(stopResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<StationResult>() {
                    @Override
                    public void onNext(@NonNull StationResult result) {
                        // A null item list is published as empty. The nearest metro stop is not
                        // added on this path; only onError uses it.
                        List<StationBean> items = result.getItems() != null ? result.getItems() : new ArrayList<>();
                        stationCount = items.size();
                        stations.setValue(items);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After the base handling, observers get a list holding just the nearest
                        // metro stop, or an empty list if none was within range or the POI step
                        // never set it.
                        super.onError(e);
                        List<StationBean> values = new ArrayList<>();
                        if (nearest[0] != null) {
                            values.add(0, nearest[0]);
                        }
                        stations.setValue(values);
                    }
                });
    }

    /**
     * Reloads stops without the metro step. On error only the base handler runs, so the LiveData
     * keeps its previous value.
     */
    public void refreshStations(int radius, int count) {
        // Emitting an empty CitiesInfo once cities are known keeps the chain reaching the stop
        // request without another cities call.
        Observable<CitiesInfo> cityObs = (citiesLoaded ? Observable.just(new CitiesInfo()) : fetchCitiesInfo());
        cityObs
                .doOnNext(cities -> applyCurrentCity(cities))
                .flatMap(cities -> fetchStopsByLocation(radius, count, cities))
                .compose(rxSchedulerHelper())
                .map(stopResult -> removeStopsWithoutRoutes(stopResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<StationResult>() {
                    @Override
                    public void onNext(@NonNull StationResult result) {
                        List<StationBean> items = result.getItems() != null ? result.getItems() : new ArrayList<>();
                        stationCount = items.size();
                        stations.setValue(items);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Filters the list in place and returns the same object. Example: items A with two routes, B
     * with null routes and C with an empty route list leave only A. Removal goes through the
     * iterator to avoid ConcurrentModificationException, so the list must support remove.
     */
    public final StationResult removeStopsWithoutRoutes(StationResult stopResult) {
        if (stopResult.getItems() != null && stopResult.getItems().size() > 0) {
            Iterator<StationBean> iterator = stopResult.getItems().iterator();
            while (iterator.hasNext()) {
                StationBean bean = iterator.next();
                if (bean.getStopRoutes() == null || bean.getStopRoutes().size() == 0) {
                    iterator.remove();
                }
            }
        }
        return stopResult;
    }

    /**
     * Evaluated when the POI list arrives, so citiesLoaded is read only after the metro steps have
     * run.
     */
    private ObservableSource<CitiesInfo> loadCitiesOrEmpty(ArrayList pois) throws Exception {
        return citiesLoaded ? Observable.just(new CitiesInfo()) : fetchCitiesInfo();
    }

    /**
     * Sets citiesLoaded even when the response is null or has no item, so such a response still
     * ends further cities requests. The location comes from the current city if present, otherwise
     * from the first supported city. If neither exists, CityLocation keeps its previous values.
     */
    public final void applyCurrentCity(CitiesInfo citiesInfo) {
        boolean citiesValid = (citiesInfo != null && citiesInfo.getItem() != null);
        this.citiesLoaded = true;
        if (citiesValid) {
            CitiesInfo.ItemBean.CurrentCityBean cityBean = citiesInfo.getItem().getCurrentCity();
            if (cityBean != null) {
                CityLocation.getInstance().setLatitude(cityBean.getLatitude())
                        .setLongitude(cityBean.getLongitude()).setCityCode(cityBean.getCode())
                        .setCurrentCity(cityBean.getName(), cityBean.isCustombus());
            } else {
                List<CitiesInfo.ItemBean.SupportCitiesBean> cities = citiesInfo.getItem().getSupportCities();
                if (cities != null && !cities.isEmpty() && cities.get(0) != null) {
                    CitiesInfo.ItemBean.SupportCitiesBean cityInfo = cities.get(0);
                    CityLocation.getInstance().setLatitude(cityInfo.getLatitude())
                            .setLongitude(cityInfo.getLongitude()).setCityCode(cityInfo.getCode())
                            .setCurrentCity(cityInfo.getName(), cityInfo.isCustombus());
                }
            }
        }
    }

    /**
     * Fallback for onErrorReturn; the throwable is discarded.
     */
    public static ArrayList<PoiItem> emptyListOnError(Throwable e) throws Exception {
        return new ArrayList<>();
    }

    /**
     * Uses the first POI only, and only when its distance is at most 3000; otherwise the slot
     * stays null. The snippet is split on semicolons into route names, e.g. "L1;L2" gives [L1,
     * L2]. The names are copied into an ArrayList because Arrays.asList returns a fixed-size list.
     */
    public static void fillNearestStation(StationBean[] nearest, ArrayList pois) throws Exception {
        if (!pois.isEmpty() && pois.get(0) != null && ((PoiItem) pois.get(0)).getDistance() <= 3000) {
            nearest[0] = new StationBean();
            nearest[0].setStopId(((PoiItem) pois.get(0)).getPoiId());
            nearest[0].setStopName(((PoiItem) pois.get(0)).getTitle());
            nearest[0].setDistance(((PoiItem) pois.get(0)).getDistance());
            nearest[0].setType(StopTypes.TYPE_SECOND);
            List<String> stopRoutes = new ArrayList<>(Arrays.asList(((PoiItem) pois.get(0)).getSnippet().split(";")));
            nearest[0].setStopRoutes(stopRoutes);
        }
    }

    /**
     * Queries with CityLocation's default coordinates, not the current ones. Emissions move to an
     * io thread, so applyCurrentCity and the stop request run there.
     */
    public final Observable<CitiesInfo> fetchCitiesInfo() {
        return ApiClient.instance().service(ApiService.class)
                .getCities(CityLocation.getInstance().getDefaultLatitude(), CityLocation.getInstance().getDefaultLongitude())
                .observeOn(Schedulers.io());
    }

    /**
     * Reads CityLocation only when the flatMap runs, after applyCurrentCity may have replaced the
     * coordinates, and logs the time of day before the request.
     */
    private ObservableSource<StationResult> fetchStopsWithLog(int radius, int count, CitiesInfo citiesInfo) throws Exception {
        double longitude = CityLocation.getInstance().getLongitude();
        double latitude = CityLocation.getInstance().getLatitude();
        String tag = "3refresh+" + getClass().getSimpleName();
        Logger2.logDebug(tag, AppUtils.formatTimeOfDay(System.currentTimeMillis()));
        return ApiClient.instance().service(RideApi.class).fetchNearbyStops(longitude, latitude, radius, count);
    }

    public static ObservableSource<StationResult> fetchStopsByLocation(int radius, int count, CitiesInfo citiesInfo) throws Exception {
        return ApiClient.instance().service(RideApi.class).fetchNearbyStops(CityLocation.getInstance().getLongitude(),
                CityLocation.getInstance().getLatitude(), radius, count);
    }

    /**
     * Runs on an io thread inside loadNearbyStations. With no POIs it saves placeholder metro
     * text. Otherwise it saves the first POI's title, snippet and distance, with the distance made
     * a string, e.g. 850 becomes "850".
     */
    public final void showNearbyMetro(ArrayList<PoiItem> pois) {
        NearbyStopInfo nearbyStopInfo = new NearbyStopInfo();
        MetroInfo metroInfo = new MetroInfo();
        if (pois == null || pois.isEmpty()) {
            metroInfo.setName("地铁");
            metroInfo.setLine("查看地铁线路");
            metroInfo.setDistance("> 3km");
            nearbyStopInfo.setMetroInfo(metroInfo);
        } else {
            metroInfo.setName(pois.get(0).getTitle());
            metroInfo.setLine(pois.get(0).getSnippet());
            metroInfo.setDistance(pois.get(0).getDistance() + "");
        }
        nearbyStopInfo.setMetroInfo(metroInfo);
        LocalDataStore.getInstance().saveNearbyStop(nearbyStopInfo);
    }

    /**
     * Folds cached favorite beans into collectionList, one entry per route name. A null bean or a
     * blank name uses the title "". Presence is decided by HomeBusStationSimpleInfo.equals on a
     * probe carrying that title with isForward true.
     */
    public void mergeCollectedRoutes(List<BusBean> mBusBeans, ArrayList<HomeBusStationSimpleInfo> collectionList) {
        if (mBusBeans != null) {
            for (BusBean busBean : mBusBeans) {
                boolean beanIsNotEmpty = busBean != null;
                HomeBusStationSimpleInfo aSpace = new HomeBusStationSimpleInfo();
                aSpace.title = (beanIsNotEmpty && !TextUtils.isEmpty(busBean.getRouteName()) ? busBean.getRouteName() : "");
                aSpace.isForward = true;
                if (!collectionList.contains(aSpace)) {
                    // Type 1 beans fill forward on direction 1 and reverse on 2 or 3. Other types
                    // fill forward on 4 and reverse on 5. Any other case, such as type 1 with
                    // direction 4, still adds the entry with both slots empty.
                    if (beanIsNotEmpty && busBean.getType() == 1) {
                        if (busBean.getDirection() == 1) aSpace.forward = busBean;
                        else if (busBean.getDirection() == 2 || busBean.getDirection() == 3)
                            aSpace.reverse = busBean;
                    } else if (beanIsNotEmpty && busBean.getDirection() == 4) {
                        aSpace.forward = busBean;
                    } else if (beanIsNotEmpty && busBean.getDirection() == 5) {
                        aSpace.reverse = busBean;
                    }
                    collectionList.add(aSpace);
                } else {
                    // Every existing entry with the same title gets the bean by the same rules,
                    // and a later bean overwrites an earlier one in that slot. Example: if route X
                    // type 2 direction 5 matches an entry made from route X type 1 direction 1,
                    // that entry ends with both slots set.
                    for (HomeBusStationSimpleInfo original : collectionList) {
                        if (original.title.equals(aSpace.title)) {
                            if (beanIsNotEmpty && busBean.getType() == 1) {
                                if (busBean.getDirection() == 1) original.forward = busBean;
                                else if (busBean.getDirection() == 2 || busBean.getDirection() == 3)
                                    original.reverse = busBean;
                            } else if (beanIsNotEmpty && busBean.getDirection() == 4) {
                                original.forward = busBean;
                            } else if (beanIsNotEmpty && busBean.getDirection() == 5) {
                                original.reverse = busBean;
                            }
                        }
                    }
                }
            }
        }
    }

}
