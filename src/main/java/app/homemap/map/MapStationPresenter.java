/*
 * Loads what the home map's station panel shows: bus stops, smart-bus stations, keyword POIs,
 * rental devices and favourite flags, each turned into MyPoiItem lists for the view. Requests run
 * on the io scheduler and report on the main thread; four of them register their Disposable under
 * a DisposableManager key so a newer request under the same key cancels the pending one.
 * requestNearbyStops keeps its results in stopPois and nearbyPois so refreshPoiList can show them
 * again without a request. The camera observer started by bindMap stores latitude and longitude,
 * which the empty-result placeholder rows use.
 */
package app.homemap.map;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.homemap.bean.DingDaDeviceResult;
import com.torratix.homemap.bean.MapPoiInfo;
import com.torratix.homemap.bean.MyPoiItem;
import com.torratix.homemap.bean.QueryDevicesRespDataDetail;
import com.torratix.homemap.bean.SmartBusInfo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.DisposableManager;
import app.net.ApiClient;
import app.api2.ApiService;
import app.data.AppConfigManager;
import app.rx.ApiErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import homemap.api.HomeMapService;
import io.reactivex.disposables.Disposable;
import map.search.PoiSearchService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 地图stop数据加载
 */
public class MapStationPresenter extends MapContract.MapPresenter {
    /**
     * Presenter for the home map's station list. setLoading(true) is sent when a request
     * starts, and every result path sets it back to false.
     */
    public MapContract.MapView2 view;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;

    /**
     * Every stop with a non-empty snippet from the last successful requestNearbyStops, sorted,
     * including several stops that share a name; shown by refreshPoiList(true).
     */
    public ArrayList<MyPoiItem> nearbyPois = new ArrayList<>();
    /**
     * One entry per bare stop name from the same response, the first seen of each name, sorted;
     * this is the list requestNearbyStops displays and refreshPoiList(false) restores.
     */
    public ArrayList<MyPoiItem> stopPois = new ArrayList<>();
    /**
     * 第一次加载页面时不显示暂无
     */
    public boolean firstRequest = true;
    public MapStationPresenter(MapContract.MapView2 view) {
        this.view = view;
    }

    /**
     * 移动地图镜头
     */
    @Override
    public void moveCameraTo(CameraUpdate cameraUpdate, AMap aMap) {
        // The Boolean result is unused and nothing is registered with DisposableManager, so
        // overlapping animations are not cancelled here.
        PoiSearchService.getInstance().animateCamera(aMap, cameraUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean finished) {
                    }
                });
    }

    @Override
    public void initMap(AMap aMap) {
        // Only positions that stay still for 1000 ms are emitted, so a fling produces one event
        // once the map settles; the subscription ends at the fragment's DESTROY_VIEW event.
        PoiSearchService.getInstance()
                .observeCameraChange(aMap)
                .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiErrorObserver<CameraPosition>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CameraPosition cameraPosition) {
                        if (getView() != null) {
                            // setZoom runs for every debounced event; moveCamera runs only when
                            // the position test below passes.
                            view.setZoom(cameraPosition.zoom);
                            if (latitude != cameraPosition.target.latitude && longitude != cameraPosition.target.longitude) {
                                // Storing the new target also sets the point used for the 暂无
                                // placeholder rows built by searchNearbyPois.
                                latitude = cameraPosition.target.latitude;
                                longitude = cameraPosition.target.longitude;
                                Logger2.logWarn("cameraChangeListener", "onNext--->位置变化," + cameraPosition.zoom);
                                view.moveCamera(cameraPosition, cameraPosition.zoom);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取附近的stop
     */
    @Override
    public void searchNearbyPois(String cityCode, LatLonPoint latLonPoint, int radius) {
        // Shares this key with requestNearbyStops, so a station lookup and a stop lookup cancel
        // each other's pending result and only the later of the two reaches the view.
        DisposableManager.getInstance().dispose("positionSearchHasBoundBySelf");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("cityCode", cityCode);
        // Coordinates are sent as decimal strings made by concatenation, so 30.25 is sent as
        // "30.25".
        params.put("latitude", "" + latLonPoint.getLatitude());
        params.put("longitude", "" + latLonPoint.getLongitude());
        ApiClient.getInstance()
                .create(HomeMapService.class)
                .getNearbyStations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<SmartBusInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any emission, is what allows the dispose at the
                        // start of the next call to cancel this request.
                        DisposableManager.getInstance().update("positionSearchHasBoundBySelf", d);
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(SmartBusInfo smartBusInfo) {
                        if (getView() != null) {
                            // A missing body, item or station list and an empty station list all
                            // count as no stations.
                            if (smartBusInfo == null || smartBusInfo.getItem() == null || smartBusInfo.getItem().getStationList() == null || smartBusInfo.getItem().getStationList().size() == 0) {
                                view.setLoading(false);
                                // The H5 value is still passed to the view when the item exists
                                // but has no stations; without an item both arguments are empty
                                // strings.
                                view.setSmartBusPage(smartBusInfo != null && smartBusInfo.getItem() != null ? smartBusInfo.getItem().getH5() : "", "");
                                // Only an empty or failed first response stays silent.
                                // firstRequest is cleared by every response, so a later empty
                                // one shows the placeholder.
                                if (firstRequest) {    // 第一次加载页面时不显示暂无
                                    firstRequest = false;
                                    return;
                                }
                                if (getView() != null) {
                                    ArrayList<MyPoiItem> items = new ArrayList<>();
                                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                                    // The placeholder is a single row named 暂无 with code "-1",
                                    // placed at the last camera target held in latitude and
                                    // longitude, which is 0.0, 0.0 until the camera observer has
                                    // stored a position.
                                    items.add(new MyPoiItem("", latLonPoint, "暂无", "-1"));
                                    view.showPoiListWithSelection(items, true, false);
                                }
                                return;
                            }

                            List<SmartBusInfo.ItemDTO.StationListDTO> stationList = smartBusInfo.getItem().getStationList();
                            ArrayList<MyPoiItem> items = new ArrayList<>();
                            for (SmartBusInfo.ItemDTO.StationListDTO stationListDTO : stationList) {
                                // Station coordinates arrive as strings and are parsed here; each
                                // row keeps the station's name and code, in server order.
                                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(stationListDTO.getLatitude()), Double.parseDouble(stationListDTO.getLongitude()));
                                items.add(new MyPoiItem("", latLonPoint, stationListDTO.getStationName(), stationListDTO.getStationCode()));
                            }
                            // A non-empty response also clears firstRequest, so any empty result
                            // after it shows the placeholder.
                            firstRequest = false;
                            view.setSmartBusPage(smartBusInfo.getItem().getH5(), smartBusInfo.getItem().getProductCode());
                            view.showPoiListWithSelection(items, false, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the markers are cleared at once, and the same first-request
                        // rule as the empty case decides whether the placeholder row appears.
                        view.setLoading(false);
                        view.clearMarkers();
                        if (firstRequest) {    // 第一次加载页面时不显示暂无
                            firstRequest = false;
                            return;
                        }
                        if (getView() != null) {
                            ArrayList<MyPoiItem> items = new ArrayList<>();
                            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                            items.add(new MyPoiItem("", latLonPoint, "暂无", "-1"));
                            view.showPoiListWithSelection(items, true, false);
                        }
                    }
                });
    }

    @Override
    public void searchPoisByKeyword(String keyword, int pageSize, LatLonPoint center, int radius) {
        // Keyword searches use a different key from the stop and station lookups, so a keyword
        // search and those lookups do not cancel each other.
        DisposableManager.getInstance().dispose("positionSearchHasBoundByAMap");
        PoiSearchService.getInstance()
                .searchNearby(keyword, pageSize, center, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<ArrayList<PoiItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        DisposableManager.getInstance().update("positionSearchHasBoundByAMap", d);
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(ArrayList<PoiItem> poiItems) {
                        if (getView() != null) {
                            if (poiItems == null || poiItems.size() == 0) {
                                // For a null or empty result no list call is made, so what the
                                // view showed before is not replaced.
                                view.setLoading(false);
                            } else {
                                ArrayList<MyPoiItem> items = new ArrayList<>();
                                for (int i = 0; i < poiItems.size(); i++) {
                                    PoiItem poiItem = poiItems.get(i);
                                    // Each PoiItem is wrapped in a MyPoiItem and then passed to
                                    // setValues; the order follows the search result.
                                    MyPoiItem myPoiItem = new MyPoiItem(poiItem);
                                    myPoiItem.setValues(poiItem);
                                    items.add(myPoiItem);
                                }
                                view.setLoading(false);
                                view.showPoiList(items, true);
                            }
                        }
                    }
                });
    }

    /**
     * 获取最近站点信息
     */
    @Override
    public void requestNearbyStops(String cityCode, int pageCount, LatLonPoint center, int radius) {
        // The request sends lat, lng, radius and stopCount, with pageCount used as stopCount.
        DisposableManager.getInstance().dispose("positionSearchHasBoundBySelf");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("lat", "" + center.getLatitude());
        params.put("lng", "" + center.getLongitude());
        params.put("radius", "" + radius);
        params.put("stopCount", "" + pageCount);
        ApiClient.getInstance()
                .create(HomeMapService.class)
                .findNearbyStops(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<MapPoiInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DisposableManager.getInstance().update("positionSearchHasBoundBySelf", d);
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(MapPoiInfo mapPoiInfo) {
                        if (getView() != null) {
                            // A missing or empty item list ends the call with only the loading
                            // indicator reset, and stopPois and nearbyPois keep the previous
                            // response.
                            if (mapPoiInfo == null || mapPoiInfo.getItems() == null || mapPoiInfo.getItems().size() == 0) {
                                view.setLoading(false);
                                return;
                            }

                            List<MapPoiInfo.ItemsBean.StopRoutesBean.StopBean> stops = new ArrayList<>();
                            List<MapPoiInfo.ItemsBean> itemsBeans = mapPoiInfo.getItems();
                            for (int i = 0; i < itemsBeans.size(); i++) {
                                MapPoiInfo.ItemsBean itemsBean = itemsBeans.get(i);
                                List<MapPoiInfo.ItemsBean.StopRoutesBean> stopRoutes = itemsBean.getStopRoutes();
                                // Items without stop routes contribute no stops.
                                if (stopRoutes == null || stopRoutes.size() == 0) {
                                    continue;
                                }

                                for (int j = 0; j < stopRoutes.size(); j++) {
                                    MapPoiInfo.ItemsBean.StopRoutesBean.StopBean stop = stopRoutes.get(j).getStop();
                                    //拼接线路名
                                    List<MapPoiInfo.ItemsBean.StopRoutesBean.RoutesBean> routes = stopRoutes.get(j).getRoutes();
                                    if (routes != null && routes.size() > 0) {
                                        // Route names are joined with ";" and the trailing
                                        // separator is cut off, so routes 1路 and 2路 give the
                                        // snippet "1路;2路".
                                        StringBuilder builder = new StringBuilder();
                                        for (MapPoiInfo.ItemsBean.StopRoutesBean.RoutesBean route : routes) {
                                            builder.append(route.getRouteName());
                                            builder.append(";");
                                        }
                                        stop.setSnippet(builder.substring(0, builder.length() - 1));
                                    }
                                    // The favourite flag comes from the enclosing item, so every
                                    // stop under one item gets the same flag.
                                    stop.setStopCollect(itemsBean.isFavorite());

                                    // Repeated stops, as judged by StopBean.equals, are added only
                                    // once, in first-seen order.
                                    if (!stops.contains(stop)) {
                                        stops.add(stop);
                                    }
                                }
                            }

                            ArrayList<MyPoiItem> items = new ArrayList<>();
                            List<String> names = new ArrayList<>();
                            // stopPois is emptied before rebuilding, while nearbyPois is replaced
                            // only after the new rows are built and sorted.
                            stopPois.clear();
                            String startName;
                            for (int j = 0; j < stops.size(); j++) {
                                MapPoiInfo.ItemsBean.StopRoutesBean.StopBean stop = stops.get(j);
                                // A stop whose snippet is empty, for example one that had no
                                // routes to join, is left out of both lists.
                                if (TextUtils.isEmpty(stop.getSnippet())) {
                                    continue;
                                }
                                LatLonPoint latLonPoint = new LatLonPoint(stop.getLat(), stop.getLng());
                                startName = "";
                                if (!TextUtils.isEmpty(stop.getSuffix())) {
                                    // A suffix S turns the display name into name(S站台), so a stop
                                    // 人民广场 with suffix 东 shows as 人民广场(东站台), while realName keeps
                                    // the bare name.
                                    startName = "(" + stop.getSuffix() + "站台)";
                                }
                                String amapId = "";
                                if (stop.getAmapId() != null) {
                                    amapId = stop.getAmapId();
                                }

                                final MyPoiItem myPoiItem = new MyPoiItem(
                                        amapId, latLonPoint,
                                        stop.getStopName() + startName, stop.getSnippet());
                                myPoiItem.setStopId(stop.getStopId());
                                myPoiItem.setRealName(stop.getStopName());
                                myPoiItem.setCityCode(stop.getCityCode());
                                myPoiItem.setFavorite(stop.isStopCollect());
                                myPoiItem.setDistance(stop.getUserDistance());
                                // Only the first stop of each bare name goes into stopPois, but
                                // every stop goes into items, so several platforms of one station
                                // appear once in stopPois and all of them in nearbyPois.
                                if (!names.contains(stop.getStopName())) {
                                    names.add(stop.getStopName());
                                    stopPois.add(myPoiItem);
                                }
                                items.add(myPoiItem);
                            }
                            // Both lists are put in MyPoiItem's natural order before display.
                            Collections.sort(stopPois);
                            Collections.sort(items);
                            nearbyPois.clear();
                            nearbyPois.addAll(items);
                            view.setLoading(false);
                            // Only the deduplicated stopPois is shown here; nearbyPois waits for
                            // refreshPoiList(true).
                            view.showPoiList(stopPois, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }
                });
    }

    /**
     * 查询设备
     */
    public void queryDingDaDevices(ArrayMap<String, String> deviceQueryReq) {
        // This key is used only by device queries, so only a newer device query cancels a pending
        // one.
        DisposableManager.getInstance().dispose("getDingDaDevices");
        ApiClient.getInstance()
                .create(HomeMapService.class)
                .queryDevices(deviceQueryReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<DingDaDeviceResult>() {
                    @Override
                    public void onNext(DingDaDeviceResult deviceResult) {
                        if (getView() != null) {
                            view.setLoading(false);
                            if (deviceResult != null) {
                                // A list is shown only when total is positive and items are
                                // present; otherwise the call just stops loading and leaves the
                                // list as it was.
                                if (deviceResult.getTotal() > 0
                                    && deviceResult.getItems() != null && deviceResult.getItems().size() > 0) {
                                    List<QueryDevicesRespDataDetail> devices = deviceResult.getItems();
                                    ArrayList<MyPoiItem> items = new ArrayList<>();
                                    for (QueryDevicesRespDataDetail deviceInfo : devices) {
                                        String coordinate = deviceInfo.getCoordinate();
                                        // The coordinate string is longitude first: "121.47,31.23"
                                        // gives latitude 31.23 and longitude 121.47. Entries with
                                        // an empty value or no comma are skipped, so the list
                                        // shown can be shorter than the response, or empty.
                                        if (!TextUtils.isEmpty(coordinate) && coordinate.contains(",")) {
                                            String[] lts = coordinate.split(",");
                                            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(lts[1]), Double.parseDouble(lts[0]));
                                            // Each device row carries the device name, address and
                                            // the rent and restore counts.
                                            MyPoiItem myItem = new MyPoiItem("", latLonPoint, deviceInfo.getDeviceName(), deviceInfo.getAddress());
                                            myItem.setRentcount(deviceInfo.getRentcount());
                                            myItem.setRestorecount(deviceInfo.getRestorecount());
                                            items.add(myItem);
                                        }
                                    }
                                    view.showPoiList(items, true);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        DisposableManager.getInstance().update("getDingDaDevices", d);
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }
                });
    }

    /**
     * 标记已收藏的站点
     */
    public final void markFavourites(ArrayList<MyPoiItem> items) {
        // The favourites request is made with 2 and true; wherever the view is present, the given
        // items are shown afterwards whether favourites arrive, come back empty or the request
        // fails, so callers rely on this method to display the list.
        ApiClient.getInstance()
                .create(ApiService.class)
                .getFavourites(2,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY))
                .subscribe(new ApiErrorObserver<FavouritInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FavouritInfo favouritInfo) {
                        if (getView() != null) {
                            if (favouritInfo == null || favouritInfo.getItems() == null || favouritInfo.getItems().size() == 0) {
                                view.setLoading(false);
                                view.showPoiList(items, true);
                                return;
                            }

                            List<FavouritInfo.ItemsBean> stops = favouritInfo.getItems();
                            String favor;
                            // size is read once; the loop never adds to or removes from items.
                            int size = items.size();
                            for (FavouritInfo.ItemsBean favStop : stops) {
                                // Each favourite's content is compared by name with every item, so
                                // the work grows with favourites times items.
                                favor = favStop.getContent();

                                for (int j = 0; j < size; j++) {
                                    MyPoiItem myItem = items.get(j);
                                    String stopName = myItem.getRealName();
                                    // The suffix (公交站) is five characters, so removing the last
                                    // five leaves the bare name: 人民广场(公交站) becomes 人民广场.
                                    if (stopName.endsWith("(公交站)")) {   // 对比名称时把后缀去掉
                                        stopName = stopName.substring(0, stopName.length() - 5);
                                    }

                                    if (TextUtils.equals(stopName, favor)) {
                                        // Matching only ever sets the flag to true; items already
                                        // marked stay marked.
                                        myItem.setFavorite(true);
                                    }
                                }
                            }

                            view.setLoading(false);
                            view.showPoiList(items, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showPoiList(items, true);
                        }
                    }
                });
    }

    /**
     * 共享单车的配置项，
     *
     * @return true 展示共享单车，false 不展示共享单车
     */
    public boolean isBikeConfigEnabled() {
        // Reads the newest locally stored config of main type bike; the feature is on only when
        // its config string is exactly "1", and off when there is no record, an empty config or
        // any other value.
        boolean result = false;

        final String type = "bike";
        final AppConfigManager manager = new AppConfigManager();
        final AppGlobalConfigEntity configEntity = manager.queryLatestByMainType(type);
        if (configEntity != null) {
            configEntity.getSubType();
            final String config = configEntity.getConfig();

            if (!TextUtils.isEmpty(config)) {
                result = "1".equals(config);
            }
        }

        return result;
    }

    /**
     * 刷新列表
     */
    public void refreshPoiList(boolean isNearByFrament) {
        // Shows a cached list without a request: nearbyPois with true as the second argument,
        // stopPois with false. Both come from the latest successful requestNearbyStops and are
        // empty before it.
        view.setLoading(false);
        if (isNearByFrament) {
            view.showPoiList(nearbyPois, true);
        } else {
            view.showPoiList(stopPois, false);
        }
    }

    /**
     * Starts camera observation on the given map; each call adds another subscription.
     */
    public void bindMap(AMap aMap) {
        initMap(aMap);
    }
}
