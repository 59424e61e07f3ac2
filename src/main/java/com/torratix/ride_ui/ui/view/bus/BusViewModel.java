/*
 * Builds the nearby-station list for the bus screen and offers helpers for stop details,
 * favorites, bus records and route grouping. loadStations chains several steps: a nearby POI
 * query, a metro summary broadcast, a nearest-station pick, a city lookup that rewrites
 * LocationManager's coordinates, and a paged stop request that reads those coordinates. It then
 * posts the filtered list with the nearest POI station prepended. citiesFetched persists across
 * calls, so only the first pass does the city lookup. groupBusRoutes merges BusBean entries by
 * route name into forward and reverse pairs.
 */
package com.torratix.ride_ui.ui.view.bus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BaseViewModel;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.HomeBusStationSimpleInfo;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.manager.LocationManager;
import app.net.ApiClient;
import com.torratix.dtcommon.net.retrofit.helper.NearbyStopSender;
import com.torratix.dtcommon.net.retrofit.helper.StopApi;
import com.torratix.dtcommon.net.retrofit.helper.StopKeyHelper;
import com.torratix.ride.ride_service.repository.WeatherRepository;
import com.torratix.ride_ui.ui.view.bus.bean.StationBean;
import com.torratix.ride_ui.ui.view.bus.bean.StationResult;
import com.torratix.ride_ui.ui.view.bus.bean.StopResult;
import com.torratix.ride_ui.api.RideApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BusViewModel extends BaseViewModel {

    /**
     * Backs hasFavorite, addFavorite and saveBusRecord.
     */
    private final StopKeyHelper stopKeyHelper = new StopKeyHelper();
    private final MutableLiveData<List<StationBean>> stationsLiveData = new MutableLiveData<>();
    /**
     * Set by updateCurrentCity whether or not the lookup returned usable data, so later
     * loadStations calls skip the city request.
     */
    private boolean citiesFetched;
    private final WeatherRepository weatherRepository = new WeatherRepository();

    public LiveData<List<StationBean>> getStations() {
        return stationsLiveData;
    }

    /**
     * Sends the device location from getLocationLatitude/Longitude, not the city-adjusted
     * getLatitude/Longitude that updateCurrentCity writes.
     */
    private Observable<CitiesInfo> fetchCities() {
        return ApiClient.getInstance().create(StopApi.class)
                .getCities(LocationManager.getInstance().getLocationLatitude(),
                        LocationManager.getInstance().getLocationLongitude())
                .observeOn(Schedulers.io());
    }

    /**
     * Writes the current city into LocationManager, or the first supported city if there is none;
     * fetchStops and loadStopResult later read these coordinates.
     */
    private void updateCurrentCity(CitiesInfo citiesInfo) {
        boolean isSucceed = citiesInfo != null && citiesInfo.getItem() != null;

        // The flag is set before the success check, so an empty or null reply still counts as
        // fetched.
        citiesFetched = true;
        if (!isSucceed) {
            return;
        }

        final CitiesInfo.ItemBean.CurrentCityBean currentCity = citiesInfo.getItem().getCurrentCity();
        final boolean hasCurrentCity = currentCity != null;
        // hasCurrentCity is stored even when false, so other readers of LocationManager learn that
        // the fallback path was taken.
        LocationManager.getInstance().setHasCurrentCity(hasCurrentCity);
        if (hasCurrentCity) {
            LocationManager.getInstance().setLatitude(currentCity.getLatitude())
                    .setLongitude(currentCity.getLongitude())
                    .setCityCode(currentCity.getCode())
                    .setCityName(currentCity.getName(), currentCity.isCustombus());
        } else {
            final List<CitiesInfo.ItemBean.SupportCitiesBean> supportCities = citiesInfo.getItem().getSupportCities();

            // If there is no usable supported city, LocationManager keeps whatever coordinates it
            // already had.
            if (supportCities == null || supportCities.isEmpty() || supportCities.get(0) == null) {
                return;
            }
            CitiesInfo.ItemBean.SupportCitiesBean supportCity = supportCities.get(0);
            LocationManager.getInstance().setLatitude(supportCity.getLatitude())
                    .setLongitude(supportCity.getLongitude())
                    .setCityCode(supportCity.getCode())
                    .setCityName(supportCity.getName(), supportCity.isCustombus());

        }
    }

    public void loadStations(int page, int pageSize) {
        // A one-element array lets the lambdas and the anonymous observer share a mutable slot,
        // because captured locals must be effectively final.
        final StationBean[] nearest = {null};

        // The POI and city steps run on io; rxSchedulerHelper and the final observeOn move
        // filtering and delivery so that setValue runs on the main thread.
        weatherRepository.queryNearbyPois()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(mValue -> emptyPoiOnError(mValue))
                .doOnNext(s -> updateMetro(s))
                .doOnNext(e -> fillNearestStation(nearest, e))
                .flatMap(mValue -> fetchCitiesIfNeeded(mValue))
                .doOnNext(e -> updateCurrentCity(e))
                .flatMap(e -> fetchStops(page, pageSize, e))
                .compose(rxSchedulerHelper())
                .map(stationResult -> filterStations(stationResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StationResult>() {
                    @Override
                    public void onNext(@NonNull StationResult stationResult) {
                        setStations(stationResult);

                    }

                    private void setStations(@NonNull StationResult stationResult) {
                        // The nearest POI station always goes first; if the server list is null, a
                        // new list is created so it can still be shown.
                        if (nearest[0] != null) {
                            if (stationResult.getItems() == null) {
                                stationResult.setItems(new ArrayList<>());
                            }
                            stationResult.getItems().add(0, nearest[0]);
                        }
                        stationsLiveData.setValue(stationResult.getItems());
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        // Errors still publish a list, either just the nearest station or empty,
                        // so observers never receive null from this path.
                        ArrayList<StationBean> basicStations = new ArrayList<>();
                        if (nearest[0] != null) {
                            basicStations.add(0, nearest[0]);
                        }
                        stationsLiveData.setValue(basicStations);
                    }
                });
    }

    /**
     * The Throwable is discarded; only the empty list is needed to keep the stream going.
     */
    private static ArrayList emptyPoiOnError(Throwable mValue) throws Exception {
        return new ArrayList<>();
    }

    // the first POI becomes the nearest station when it is within 3000 m
    private static void fillNearestStation(StationBean[] nearest, ArrayList s) throws Exception {
        // For example, a first POI at 2500 m becomes the nearest station, while one at 3001 m
        // leaves the slot null.
        if (!s.isEmpty() && s.get(0) != null && ((PoiItem) s.get(0)).getDistance() <= 3000) {
            nearest[0] = new StationBean();
            nearest[0].setStopId(((PoiItem) s.get(0)).getPoiId());
            nearest[0].setStopName(((PoiItem) s.get(0)).getTitle());
            nearest[0].setDistance(((PoiItem) s.get(0)).getDistance());
            nearest[0].setType(1);
            // The snippet is split on ";", so "1路;2路" becomes two routes. The result is copied
            // into an ArrayList because the list from Arrays.asList cannot grow.
            List<String> stopRoutes = new ArrayList<>(Arrays.asList(((PoiItem) s.get(0)).getSnippet().split(";")));
            nearest[0].setStopRoutes(stopRoutes);
        }
    }

    /**
     * The POI list argument is unused; only the fetched flag decides which source is returned.
     */
    private ObservableSource fetchCitiesIfNeeded(ArrayList s) throws Exception {
        if (citiesFetched) {
            return Observable.just(new CitiesInfo());
        } else {
            return fetchCities();
        }
    }

    /**
     * The CitiesInfo argument is unused; coordinates come from LocationManager instead.
     */
    private static ObservableSource fetchStops(int page, int pageSize, CitiesInfo e) throws Exception {
        double lat = LocationManager.getInstance().getLatitude();
        double lng = LocationManager.getInstance().getLongitude();
        return ApiClient.getInstance().create(RideApi.class).getNearbyStations(lat, lng, page, pageSize);
    }

    /**
     * Removes stations with null or empty routes in place, using the iterator so removal does not
     * break the loop. For example, [A(2 routes), B(empty), C(null)] becomes [A].
     */
    private StationResult filterStations(StationResult stationResult) {
        if (stationResult.getItems() != null && stationResult.getItems().size() > 0) {
            Iterator<StationBean> it = stationResult.getItems().iterator();
            while (it.hasNext()) {
                StationBean stationBean = it.next();
                if (stationBean.getStopRoutes() == null || stationBean.getStopRoutes().size() == 0) {
                    it.remove();
                }
            }
        }
        return stationResult;
    }

    /**
     * Broadcasts the first POI as the metro summary through NearbyStopSender; with no POIs it
     * sends placeholder text with distance "> 3km".
     */
    private void updateMetro(ArrayList<PoiItem> s) {
        final NearbyStopInfo nearbyStopInfo = new NearbyStopInfo();

        MetroInfo metroInfo = new MetroInfo();

        if (s == null || s.isEmpty()) {
            metroInfo.setName("地铁");
            metroInfo.setLine("查看地铁线路");
            metroInfo.setDistance("> 3km");
            nearbyStopInfo.setMetroInfo(metroInfo);
        } else {
            metroInfo.setName(s.get(0).getTitle());
            metroInfo.setLine(s.get(0).getSnippet());
            // The numeric distance is sent as bare text, for example 850 becomes "850", with no
            // unit, unlike the placeholder.
            metroInfo.setDistance(s.get(0).getDistance() + "");
        }
        nearbyStopInfo.setMetroInfo(metroInfo);

        NearbyStopSender.getInstance().send(nearbyStopInfo);
    }

    public Observable<StopResult> loadStopResult(
            int area, String stopId, String route, String startStation, String stopName) {
        // Uses the city-adjusted coordinates that updateCurrentCity may have replaced.
        return ApiClient.getInstance().create(RideApi.class)
                .getStopInfo(LocationManager.getInstance().getLatitude(),
                        LocationManager.getInstance().getLongitude(),
                        area, stopId, route, startStation, stopName)
                .compose(rxSchedulerHelper());
    }

    public boolean hasFavorite(long userId, String stopId) {
        return stopKeyHelper.hasStop(userId, stopId);

    }

    public long addFavorite(long userId, String stopId) {
        return stopKeyHelper.addStop(userId, stopId);
    }

    public long saveBusRecord(BusBean busBean) {
        return stopKeyHelper.saveBus(busBean);
    }

    /**
     * Groups beans into one HomeBusStationSimpleInfo per route title. With type 1, direction 1
     * sets forward and direction 2 or 3 sets reverse; with any type, direction 4 sets forward and
     * 5 sets reverse. For example, "K1" direction 1 followed by "K1" direction 2, both type 1,
     * yields one entry holding both.
     */
    public void groupBusRoutes(List<BusBean> busRoutes, ArrayList<HomeBusStationSimpleInfo> routeInfo) {
        if (busRoutes == null) {
            return;
        }
        for (BusBean bean : busRoutes) {
            final boolean isValidBean = bean != null;

            HomeBusStationSimpleInfo station = new HomeBusStationSimpleInfo();
            // A null bean or empty name yields title "", and such an entry is still added, with
            // neither side set.
            station.title = isValidBean && !TextUtils.isEmpty(bean.getRouteName()) ? bean.getRouteName() : "";
            station.isForward = true;
            // contains compares entries through HomeBusStationSimpleInfo.equals, while the update
            // loop below matches on title alone.
            final boolean isExitRouteName = routeInfo.contains(station);
            if (!isExitRouteName) {
                // add new bus route to the list.
                if (isValidBean && bean.getType() == 1) {
                    if (bean.getDirection() == 1) {
                        // forward stop
                        station.forward = bean;
                    } else if (bean.getDirection() == 2 || bean.getDirection() == 3) {
                        station.reverse = bean;
                    }
                } else if (isValidBean && bean.getDirection() == 4) {
                    station.forward = bean;
                } else if (isValidBean && bean.getDirection() == 5) {
                    station.reverse = bean;
                }
                routeInfo.add(station);
            } else {
                // update list which added before.
                for (final HomeBusStationSimpleInfo dataSource : routeInfo) {
                    if (dataSource.title.equals(station.title)) {
                        if (isValidBean && bean.getType() == 1) {
                            if (bean.getDirection() == 1) {
                                // forward for this stop.
                                dataSource.forward = bean;
                            } else if (bean.getDirection() == 2 || bean.getDirection() == 3) {
                                dataSource.reverse = bean;
                            }
                        } else if (isValidBean && bean.getDirection() == 4) {
                            dataSource.forward = bean;
                        } else if (isValidBean && bean.getDirection() == 5) {
                            dataSource.reverse = bean;
                        }
                    }
                }
            }
        }
    }

}
