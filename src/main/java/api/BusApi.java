/*
 * Declares the Retrofit GET endpoints for nearby, favorite and recommended bus stops and routes,
 * for deleting recommendations, and for weather, home notices, announcements, unread messages and
 * home icons. Retrofit generates the implementation, and each call returns an RxJava Observable of
 * the parsed response bean. Every @Query parameter is appended to the request URL as a query
 * string pair.
 */
package api;

import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.ride.ride_service.bean.HomeIcon;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BusApi {

    /**
     * Sends the coordinate, a search radius and a stop count. The favorite variant below sends
     * only the coordinate.
     */
    @GET("bus/findNearbyStopRoutesNew")
    Observable<NearbyStopInfo> findNearbyStopRoutes(@Query("lat") double lat,
                                                     @Query("lng") double lng, @Query("radius") int radius,
                                                     @Query("stopCount") int stopCount);

    @GET("bus/findUserFavoriteRouteStops")
    Observable<NearbyStopInfo> findFavoriteRouteStops(@Query("lat") double lat,
                                                      @Query("lng") double lng);

    @GET("bus/findRecommendStopRoutesNew")
    Observable<NearbyStopInfo> findRecommendStopRoutes(@Query("lat") double lat,
                                                       @Query("lng") double lng, @Query("radius") int radius,
                                                       @Query("stopCount") int stopCount);

    /**
     * stopIds goes out as one query value, so a caller with several ids must join them into a
     * single string first.
     */
    @GET("bus/deleteRecommedStop")
    Observable<CommonResult> deleteRecommendStop(@Query("stopIds") String stopIds);

    @GET("bus/deleteRecommedRoute")
    Observable<CommonResult> deleteRecommendRoute(@Query("routeId") String routeId);

    /**
     * The weather and home notice calls take no parameters, so any location or city context has to
     * come from outside this interface.
     */
    @GET("weather/getWeather")
    Observable<WeatherInfo> getWeather();

    @GET("notice/getNoticeWithAdvByCity")
    Observable<HomeNoticeInfo> getHomeNotice();

    @GET("announcement/getAnnouncementById")
    Observable<BuslineInformationInfo> getAnnouncement(@Query("id") int id);

    @GET("user/message/getUserUnreadMessage")
    Observable<UnReadMessageInfo> getUnreadMessages();

    @GET("app/getHomeIcon")
    Observable<HomeIcon> getHomeIcon();
}
