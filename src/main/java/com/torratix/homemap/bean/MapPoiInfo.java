/*
 * Holds stops near a point as a tree: each item has a favorite flag and a list of stop entries,
 * and each stop entry pairs one stop with the routes that serve it. All fields are plain values
 * with getters and setters and no checks. Lists are null until set, and getters return the stored
 * list itself rather than a copy.
 */
package com.torratix.homemap.bean;

import com.torratix.dtcommon.bean.CommonResult;

import java.util.List;

/**
 * Stops around a point on the map, with the lines of each.
 */
public class MapPoiInfo extends CommonResult {
    /**
     * Null when never set, so callers must check it before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * Defaults to false when not set.
         */
        private boolean favorite;
        /**
         * Each entry keeps its stop and the routes of that stop together in one object.
         */
        private List<StopRoutesBean> stopRoutes;

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public List<StopRoutesBean> getStopRoutes() {
            return stopRoutes;
        }

        public void setStopRoutes(List<StopRoutesBean> stopRoutes) {
            this.stopRoutes = stopRoutes;
        }

        public static class StopRoutesBean {
            /**
             * The stop and its routes are set separately; either may be null.
             */
            private StopBean stop;
            private List<RoutesBean> routes;

            public StopBean getStop() {
                return stop;
            }

            public void setStop(StopBean stop) {
                this.stop = stop;
            }

            public List<RoutesBean> getRoutes() {
                return routes;
            }

            public void setRoutes(List<RoutesBean> routes) {
                this.routes = routes;
            }

            /**
             * One route by its id and display name.
             */
            public static class RoutesBean {
                private String routeId;
                private String routeName;

                public String getRouteId() {
                    return routeId;
                }

                public void setRouteId(String routeId) {
                    this.routeId = routeId;
                }

                public String getRouteName() {
                    return routeName;
                }

                public void setRouteName(String routeName) {
                    this.routeName = routeName;
                }
            }

            /**
             * snippet (the names of its lines) and stopCollect are filled on the client.
             */
            public static class StopBean {
                /**
                 * Ids and names are kept as strings exactly as set, with no parsing or checks.
                 */
                private String stopId;
                private String stopName;
                private String suffix;
                private String amapId;
                /**
                 * Latitude and longitude default to 0.0 when unset, so a stop with no position
                 * reads as the point 0,0.
                 */
                private double lat;
                private double lng;
                private String cityCode;
                /**
                 * An int that defaults to 0; nothing here checks it against lat and lng.
                 */
                private int userDistance;
                private String snippet;
                /**
                 * Defaults to false until set.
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

                public String getSuffix() {
                    return suffix;
                }

                public void setSuffix(String suffix) {
                    this.suffix = suffix;
                }

                public String getAmapId() {
                    return amapId;
                }

                public void setAmapId(String amapId) {
                    this.amapId = amapId;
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

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public int getUserDistance() {
                    return userDistance;
                }

                public void setUserDistance(int userDistance) {
                    this.userDistance = userDistance;
                }

                public String getSnippet() {
                    return snippet;
                }

                public void setSnippet(String snippet) {
                    this.snippet = snippet;
                }

                public boolean isStopCollect() {
                    return stopCollect;
                }

                public void setStopCollect(boolean stopCollect) {
                    this.stopCollect = stopCollect;
                }
            }
        }
    }
}
