/*
 * Response model for a route: its id plus a list of RouteStop entries describing each stop. Each
 * RouteStop holds the stop's code, order, name, distance, address and note. It also has two flags
 * for whether the user has favorited the stop and whether it exactly matched the query. RouteStop
 * is an inner class tied to an enclosing RouteInfo instance.
 */
package app.bus.model2;

import app.api.ApiResponse;

import java.util.List;

/**
 * < 公交线路站点列表实体类 >
 *
 */

public class RouteInfo extends ApiResponse {

    /**
     * 线路Id
     */
    public String routeId;
    /**
     * 查询站点集合
     */
    public List<RouteStop> routeStops;

    public String getRouteId() {
        return routeId;
    }

    /**
     * Returns null when no stop list has been set.
     */
    public List<RouteStop> getRouteStops() {
        return routeStops;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteStops(List<RouteStop> routeStops) {
        this.routeStops = routeStops;
    }

    /**
     * 站点详情实体
     */
    public class RouteStop{

        public String stopCode;//站点短编码
        public int order;//序号
        public String stopName;//站点名称
        /**
         * Distance carries no unit in this model. It is whatever int the source supplied, and 0 by
         * default.
         */
        public int distance;
        public String stopAddress;//场地地址
        public String note;//备注
        /**
         * Both flags default to false, so a stop with no value supplied reads as not favorited and
         * not an exact match.
         */
        public boolean favorite;//是否已收藏
        public boolean active;//查询站点是否精确匹配

        public String getStopCode() {
            return stopCode;
        }

        public int getOrder() {
            return order;
        }

        public String getStopName() {
            return stopName;
        }

        public int getDistance() {
            return distance;
        }

        public String getStopAddress() {
            return stopAddress;
        }

        public String getNote() {
            return note;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public boolean isActive() {
            return active;
        }

        public void setStopCode(String stopCode) {
            this.stopCode = stopCode;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setStopAddress(String stopAddress) {
            this.stopAddress = stopAddress;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
