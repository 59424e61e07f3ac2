/*
 * Holds relative endpoint paths of the bus service as constant strings on an interface, so each
 * field is implicitly public, static and final. The paths cover stops and routes, announcements,
 * icons, weather, notices and messages; none of them builds or sends a request here.
 */
package endpoints;

/**
 * Relative request paths of the bus service API.
 */
public interface ApiPaths {

    String findNearbyStopRoutes = "bus/findNearbyStopRoutesNew";
    String findRecommendStopRoutes = "bus/findRecommendStopRoutesNew";
    String findUserFavoriteRouteStops = "bus/findUserFavoriteRouteStops";
    String getAnnouncementById = "announcement/getAnnouncementById";
    String deleteRecommendStop = "bus/deleteRecommedStop";
    String deleteRecommendRoute = "bus/deleteRecommedRoute";

    String getHomeIcon = "app/getHomeIcon";
    String getWeather = "weather/getWeather";
    String getNoticeByCity = "notice/getNoticeByCity";
    String getNoticeWithAdvByCity = "notice/getNoticeWithAdvByCity";
    String getUserUnreadMessage = "user/message/getUserUnreadMessage";
}
