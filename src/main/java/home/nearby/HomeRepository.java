package home.nearby;

import android.text.TextUtils;

import app.rx.SchedulerTransformer;

import app.analytics.CityLocation;
import app.analytics.RedPointManager;
import app.analytics.RouteNavigator;
import app.api2.LocalDataStore;
import map.search.PoiSearchService;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.HomeNearbyStopMultipleItem;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.bean.NearbyBean;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.ride.ride_service.bean.HomeIcon;
import com.torratix.ride.ride_service.bean.SimpleWeatherInfo;

import io.reactivex.Observable;

import home.api.HomeApiModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.annotations.NonNull;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Repository for the home page. Every public Observable except getNearbyStopInfo and getMetroPois
 * goes through createTransformer. Those two are combined in loadNearbyWithMetro first.
 */
public class HomeRepository extends SchedulerTransformer {

    public HomeApiModel api = new HomeApiModel();

    //附近没有地铁站时显示默认的地铁入口
    public static NearbyStopInfo attachMetroInfo(NearbyStopInfo nearbyStopInfo, ArrayList<PoiItem> pois) throws Exception {
        MetroInfo metroInfo = new MetroInfo();
        if (pois == null || pois.size() == 0) {
            metroInfo.setName("地铁");
            metroInfo.setLine("查看地铁线路");
            metroInfo.setDistance("> 3km");
            nearbyStopInfo.setMetroInfo(metroInfo);
            return nearbyStopInfo;
        }
        metroInfo.setName(pois.get(0).getTitle());
        metroInfo.setLine(pois.get(0).getSnippet());
        // Distance becomes text by string concatenation, so 850 becomes "850".
        metroInfo.setDistance(pois.get(0).getDistance() +"");
        nearbyStopInfo.setMetroInfo(metroInfo);

        return nearbyStopInfo;
    }

    //收藏站台
    public Observable<CommonResult> collectStop(final String stopId) {
        return api.collectStop(stopId)
                .compose(createTransformer());
    }

    //取消收藏站台
    public Observable<CommonResult> uncollectStop(final String stopId) {
        return api.uncollectStop(stopId)
                .compose(createTransformer());
    }

    public Observable<HomeIcon> getHomeIcons() {
        return api.getHomeIcon()
                .compose(createTransformer());
    }

    //查询某线路信息
    public Observable<BuslineInformationInfo> getBusLineInfo(int lineId) {
        return api.getBusLineInfo(lineId)
                .compose(createTransformer());
    }

    //查询附近站点列表
    public Observable<ArrayList<HomeNearbyStopMultipleItem>> getHomeNearbyItems() {
        // Reads from the local store, so it includes entries saved by loadNearbyWithMetro.
        return LocalDataStore.getInstance().observeNearbyStops()
                .map(new Function<NearbyStopInfo, ArrayList<HomeNearbyStopMultipleItem>>() {
                    @Override
                    public ArrayList<HomeNearbyStopMultipleItem> apply(@NonNull NearbyStopInfo nearbyStopInfo) throws Exception {
                        ArrayList<HomeNearbyStopMultipleItem> items = new ArrayList<>();
                        NearbyStopInfo.ItemsBean itemsBean = nearbyStopInfo.getItem();
                        if (itemsBean != null) {
                            List<NearbyBean> nearbies = itemsBean.getNearby();
                            if (nearbies != null) {
                                for (int i = 0; i < nearbies.size(); i++) {
                                    NearbyBean nearbyBean = nearbies.get(i);
                                    int type = nearbyBean.getType();
                                    HomeNearbyStopMultipleItem homeNearbyStopMultipleItem = new HomeNearbyStopMultipleItem(type, nearbyBean.getObject());
                                    items.add(homeNearbyStopMultipleItem);
                                }

                            }
                            // Unlike toHomeItems, this adds the metro entry only when the item
                            // bean is present.
                            if (nearbyStopInfo.getMetroInfo() != null) {
                                // The metro entry always sits at index 0 with view type 3, ahead
                                // of the nearby entries.
                                items.add(0, new HomeNearbyStopMultipleItem(3, nearbyStopInfo.getMetroInfo()));
                            }
                        }
                        return items;
                    }
                })
                .compose(createTransformer());
    }

    /**
     * Returned without createTransformer. Scheduling is applied once, after zipping in
     * loadNearbyWithMetro.
     */
    public Observable<NearbyStopInfo> getNearbyStopInfo() {
        return api.queryNearbyStops(CityLocation.getInstance().getLatitude(),
                CityLocation.getInstance().getLongitude(),
                1000,
                16);
    }

    /**
     * Searches around the default coordinates from CityLocation, not the current latitude and
     * longitude used by getNearbyStopInfo.
     */
    public Observable<ArrayList<PoiItem>> getMetroPois() {
        LatLonPoint latLonPoint = new LatLonPoint(CityLocation.getInstance().getDefaultLatitude(),
                CityLocation.getInstance().getDefaultLongitude());
        return PoiSearchService.getInstance().searchNearby("地铁", 1, latLonPoint, 1000);
    }

    public Observable<ArrayList<HomeNearbyStopMultipleItem>> loadNearbyWithMetro() {

        // zip pairs each nearby result with one metro search result. If either source errors, the
        // chain errors and doOnNext never saves anything.
        return Observable.zip(getNearbyStopInfo(),
                getMetroPois(),
                HomeRepository::attachMetroInfo)
                .doOnNext(new Consumer<NearbyStopInfo>() {
                    @Override
                    public void accept(@NonNull NearbyStopInfo nearbyStopInfo) throws Exception {
                        // Saving before mapping stores the info with the metro entry attached, so
                        // getHomeNearbyItems can rebuild the same list from the store.
                        LocalDataStore.getInstance().saveNearbyStop(nearbyStopInfo);
                    }
                })
                .map(new Function<NearbyStopInfo, ArrayList<HomeNearbyStopMultipleItem>>() {
                    @Override
                    public ArrayList<HomeNearbyStopMultipleItem> apply(@NonNull NearbyStopInfo nearbyStopInfo) throws Exception {
                        return toHomeItems(nearbyStopInfo);
                    }
                })
                .compose(createTransformer());
    }

    /**
     * Each nearby bean becomes one item carrying its own type. A null item bean or nearby list
     * gives no nearby entries, but the metro entry is still prepended when present.
     */
    public final ArrayList<HomeNearbyStopMultipleItem> toHomeItems(NearbyStopInfo nearbyStopInfo) {
        ArrayList<HomeNearbyStopMultipleItem> items = new ArrayList<>();
        NearbyStopInfo.ItemsBean itemsBean = nearbyStopInfo.getItem();
        if (itemsBean != null) {
            List<NearbyBean> nearbies = itemsBean.getNearby();
            if (nearbies != null) {
                for (int i = 0; i < nearbies.size(); i++) {
                    NearbyBean nearbyBean = nearbies.get(i);
                    int type = nearbyBean.getType();
                    HomeNearbyStopMultipleItem homeNearbyStopMultipleItem = new HomeNearbyStopMultipleItem(type, nearbyBean.getObject());
                    items.add(homeNearbyStopMultipleItem);
                }

            }
        }
        if (nearbyStopInfo.getMetroInfo() != null) {
            items.add(0, new HomeNearbyStopMultipleItem(3, nearbyStopInfo.getMetroInfo()));
        }
        return items;
    }

    //查询首页消息公告
    public Observable<HomeNoticeInfo> getHomeNotices() {
        return api.getHomeNotice()
                .compose(createTransformer());
    }

    //查询附近站点列表
    public Observable<ArrayList<HomeNearbyStopMultipleItem>> getNearbyItems() {
        return api.queryNearbyStopList(CityLocation.getInstance().getLatitude(),
                CityLocation.getInstance().getLongitude(),
                1000,
                16)
                .map(new Function<NearbyStopInfo, ArrayList<HomeNearbyStopMultipleItem>>() {
                    @Override
                    public ArrayList<HomeNearbyStopMultipleItem> apply(@NonNull NearbyStopInfo nearbyStopInfo) throws Exception {

                        return toHomeItems(nearbyStopInfo);
                    }
                })
                .compose(createTransformer());
    }

    //查询附近站点列表
    public Observable<ArrayList<HomeNearbyStopMultipleItem>> getNearbyStops() {
        return api.queryNearbyStopsByLocation(CityLocation.getInstance().getLatitude(),
                CityLocation.getInstance().getLongitude())
                .map(new Function<NearbyStopInfo, ArrayList<HomeNearbyStopMultipleItem>>() {
                    @Override
                    public ArrayList<HomeNearbyStopMultipleItem> apply(@NonNull NearbyStopInfo nearbyStopInfo) throws Exception {

                        return toHomeItems(nearbyStopInfo);
                    }
                })
                .compose(createTransformer());
    }

    //查询是否有未读消息
    public Observable<Boolean> hasUnreadMessage() {
        return api.getUnreadMessage()
                .map(new Function<UnReadMessageInfo, Boolean>() {
                    @Override
                    public Boolean apply(UnReadMessageInfo unReadMessageInfo) throws Exception {
                        // A null response counts as no unread messages.
                        if (unReadMessageInfo == null) {
                            return false;
                        }

                        List<UnReadMessageInfo.ItemsBean> unReadMessageList = unReadMessageInfo.getItems();

                        // The flag comes from RedPointManager, which also receives the item list.
                        // A null list is passed on as it is.
                        return RedPointManager.getInstance().updateUnreadMessages(unReadMessageList);
                    }
                })
                .compose(createTransformer());

    }

    public Observable<SimpleWeatherInfo> getSimpleWeather() {
        return api.getWeather()
                .map(new Function<WeatherInfo, SimpleWeatherInfo>() {
                    @Override
                    public SimpleWeatherInfo apply(WeatherInfo weatherInfo) throws Exception {
                        SimpleWeatherInfo weatherStatus = new SimpleWeatherInfo();
                        // Without weather data the default SimpleWeatherInfo is returned and both
                        // show flags stay unset.
                        if (weatherInfo != null && weatherInfo.getItem() != null) {
                            weatherStatus.setCondition(weatherInfo.getItem().getCondition());
                            // A null temperature is normalised to an empty string.
                            weatherStatus.setTemp(TextUtils.isEmpty(weatherInfo.getItem().getTemp()) ? "" : weatherInfo.getItem().getTemp());
                            weatherStatus.setDrawableId(RouteNavigator.getWeatherIcon(weatherInfo.getItem().getIcon()));
                            weatherStatus.setShowIvTemp(true);
                            weatherStatus.setShowTvTemp(true);
                        }
                        return weatherStatus;
                    }
                })
                .compose(createTransformer());
    }

}
