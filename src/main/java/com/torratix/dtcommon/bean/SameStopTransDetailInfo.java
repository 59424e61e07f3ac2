/*
 * Describes one stop and the lines through it. The item, a StopRoutesDetail, holds a main stop, a
 * list of other StopBean entries, the routes and a route count. StopBean is the stop shape used by
 * both the main stop and the list. All types are plain holders with getters and setters and no
 * logic.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class SameStopTransDetailInfo extends CommonResult {
    private StopRoutesDetail item;

    public StopRoutesDetail getItem() {
        return item;
    }

    public void setItem(StopRoutesDetail item) {
        this.item = item;
    }

    public static class StopRoutesDetail {
        private StopBean stop;
        /**
         * stopInfoList reuses StopBean; how its entries relate to stop is set by the response, not
         * by this class.
         */
        private List<StopBean> stopInfoList;
        private List<RoutesBean> routes;
        /**
         * routeCount is stored apart from routes and not recomputed from the list, so the two can
         * differ.
         */
        private int routeCount;

        public StopBean getStop() {
            return stop;
        }

        public void setStop(StopBean stop) {
            this.stop = stop;
        }

        public List<StopBean> getStopInfoList() {
            return stopInfoList;
        }

        public void setStopInfoList(List<StopBean> stopInfoList) {
            this.stopInfoList = stopInfoList;
        }

        public List<RoutesBean> getRoutes() {
            return routes;
        }

        public void setRoutes(List<RoutesBean> routes) {
            this.routes = routes;
        }

        public int getRouteCount() {
            return routeCount;
        }

        public void setRouteCount(int routeCount) {
            this.routeCount = routeCount;
        }
    }

    public static class StopBean {
        private String stopId;
        private String stopName;
        /**
         * amapId and cityCode are extra string keys beside stopId; none is checked here.
         */
        private String amapId;
        private String cityCode;
        /**
         * lat and lng have no range check and read 0.0 when unset. Since 0.0, 0.0 is a real point,
         * a missing position cannot be told apart from the values alone.
         */
        private double lat;
        private double lng;
        /**
         * snippet and suffix are free display text, null until set.
         */
        private String snippet;
        private String suffix;
        /**
         * userDistance is an int with no unit given here, and 0 when unset.
         */
        private int userDistance;
        /**
         * The getter uses the is-prefix bean style for a boolean, so the property is exposed as
         * stopCollect.
         */
        private boolean stopCollect;

        public String getStopId() {
            return stopId;
        }

        public void setStopId(String stopId) {
            this.stopId = stopId;
        }

        public String getStopName() {
            return stopName;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public String getAmapId() {
            return amapId;
        }

        public void setAmapId(String amapId) {
            this.amapId = amapId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getSnippet() {
            return snippet;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public int getUserDistance() {
            return userDistance;
        }

        public void setUserDistance(int userDistance) {
            this.userDistance = userDistance;
        }

        public boolean isStopCollect() {
            return stopCollect;
        }

        public void setStopCollect(boolean stopCollect) {
            this.stopCollect = stopCollect;
        }
    }
}
