package app.bean;

import com.amap.api.services.route.RouteSearch;

/**
 * Event: plan a route between two points; keyword is "start name|&|end name".
 */
public class RouteRequest {
    public RouteSearch.FromAndTo fromAndTo;
    public String keyword;

    public RouteRequest(RouteSearch.FromAndTo fromAndTo, String keyword) {
        this.fromAndTo = fromAndTo;
        this.keyword = keyword;
    }
}
