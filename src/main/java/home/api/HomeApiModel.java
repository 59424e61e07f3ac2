package home.api;

import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.ride.ride_service.bean.HomeIcon;

import api.BusApi;
import app.api2.ApiService;
import app.net.ApiClient;
import io.reactivex.Observable;

/**
 * The home screen's server calls (BusApi), under the names HomeRepository uses. Stops are
 * collected and uncollected through the user's favourites.
 */
public class HomeApiModel {

    private BusApi busApi() {
        return ApiClient.getInstance().create(BusApi.class);
    }

    private ApiService apiService() {
        return ApiClient.getInstance().create(ApiService.class);
    }

    /** Nearby stops with their lines, for the home list. */
    public Observable<NearbyStopInfo> queryNearbyStops(double lat, double lng, int radius, int stopCount) {
        return busApi().findNearbyStopRoutes(lat, lng, radius, stopCount);
    }

    /** Recommended nearby stops with their lines. */
    public Observable<NearbyStopInfo> queryNearbyStopList(double lat, double lng, int radius, int stopCount) {
        return busApi().findRecommendStopRoutes(lat, lng, radius, stopCount);
    }

    /** The user's favourite stops near the position. */
    public Observable<NearbyStopInfo> queryNearbyStopsByLocation(double lat, double lng) {
        return busApi().findFavoriteRouteStops(lat, lng);
    }

    public Observable<CommonResult> collectStop(String stopId) {
        return apiService().addFavouriteByContent(2, stopId).map(info -> {
            CommonResult result = new CommonResult();
            result.setResult(info.getResult());
            result.setMessage(info.getMessage());
            return result;
        });
    }

    /** Finds the stop's favourite by the content collectStop gave it and deletes it by its id. */
    public Observable<CommonResult> uncollectStop(String stopId) {
        return apiService().getFavourites(2, true).flatMap(info -> {
            String id = "";
            if (info.getItems() != null) {
                for (FavouritInfo.ItemsBean item : info.getItems()) {
                    if (stopId.equals(item.getContent())) {
                        id = String.valueOf(item.getId());
                    }
                }
            }
            return apiService().deleteFavourite(id, true);
        });
    }

    public Observable<HomeIcon> getHomeIcon() {
        return busApi().getHomeIcon();
    }

    public Observable<BuslineInformationInfo> getBusLineInfo(int lineId) {
        return busApi().getAnnouncement(lineId);
    }

    public Observable<HomeNoticeInfo> getHomeNotice() {
        return busApi().getHomeNotice();
    }

    public Observable<UnReadMessageInfo> getUnreadMessage() {
        return busApi().getUnreadMessages();
    }

    public Observable<WeatherInfo> getWeather() {
        return busApi().getWeather();
    }
}
