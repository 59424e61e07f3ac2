/*
 * Models a nearby-stops response as a tree. The top level holds a result code, a message, a total,
 * a page count and a list of ItemsBean. Each ItemsBean groups StopsBean entries under one stop
 * name. Each StopsBean pairs a StopBean with the RoutesBean list that serves it, and each
 * RoutesBean joins a RouteBean, a StationBean, the name of the next station and a list of
 * BusesBean. No class here holds a reference back to its parent, so code that needs, for example,
 * the stop a bus belongs to must keep the path it walked. Every nested class runs its own static
 * block when it is first initialized.
 */
package com.midanor.publictransport.bean;

import com.ali.fixHelper;

import java.util.List;

public class NearbyStopInfo {

    private String message;
    private int result;
    private int total;
    private int pageCount;
    /**
     * Has no initializer, so it stays null until setItems is called. Code that walks the tree has
     * to handle null, as well as empty lists, at every list level.
     */
    private List<ItemsBean> items;

    static {
        // Runs once, when NearbyStopInfo is initialized. It does not initialize any nested class,
        // because each nested class has its own block.
        fixHelper.fixfunc(new int[]{7488, 7489, 7490, 7491, 7492, 7493, 7494, 7495, 7496, 7497, 7498});
    }

    public native String getMessage();

    public native void setMessage(String message);

    public native int getResult();

    public native void setResult(int result);

    public native int getTotal();

    public native void setTotal(int total);

    public native int getPageCount();

    public native void setPageCount(int pageCount);

    public native List<ItemsBean> getItems();

    public native void setItems(List<ItemsBean> items);

    public static class ItemsBean {

        /**
         * This group-level name is a field of its own, separate from StopBean.stopName in each
         * StopsBean.
         */
        private String stopName;
        /**
         * Null until set, so a group can exist with no stops yet.
         */
        private List<StopsBean> stops;

        static {
            fixHelper.fixfunc(new int[]{13452, 13453, 13454, 13455, 13456});
        }

        public native String getStopName();

        public native void setStopName(String stopName);

        public native List<StopsBean> getStops();

        public native void setStops(List<StopsBean> stops);

        /**
         * One stop within a group, together with the routes that serve it. Both stop and routes
         * start as null.
         */
        public static class StopsBean {

            private StopBean stop;
            private List<RoutesBean> routes;

            static {
                fixHelper.fixfunc(new int[]{11346, 11347, 11348, 11349, 11350});
            }

            public native StopBean getStop();

            public native void setStop(StopBean stop);

            public native List<RoutesBean> getRoutes();

            public native void setRoutes(List<RoutesBean> routes);

            /**
             * Describes a stop by its id, name, position, distance to the user, city data and
             * favourite state. favorite and favoriteId are two separate fields, and they start as
             * false and 0.
             */
            public static class StopBean {

                private int stopId;
                private String stopName;
                /**
                 * lat and lng are doubles. Narrowing them to float keeps only about seven
                 * significant digits, so 31.23456789 would become about 31.234568.
                 */
                private double lat;
                private double lng;
                /**
                 * An int holds no fraction, unlike RouteBean.distance, which is a double.
                 */
                private int userDistance;
                /**
                 * cityCode and cityName are stored as two independent fields.
                 */
                private int cityCode;
                /**
                 * In this class amapId is a String, but RouteBean stores amapId as a long. To
                 * compare the two, convert with Long.parseLong or String.valueOf; parseLong throws
                 * NumberFormatException on null or on text that is not a number.
                 */
                private String amapId;
                private String amapName;
                private String cityName;
                private boolean metroTrans;
                private int favoriteId;
                /**
                 * Starts as false, and favoriteId starts as 0, until their setters run.
                 */
                private boolean favorite;

                static {
                    fixHelper.fixfunc(new int[]{17007, 17008, 17009, 17010, 17011, 17012, 17013, 17014, 17015, 17016,
                            17017, 17018, 17019, 17020, 17021, 17022, 17023, 17024, 17025, 17026, 17027, 17028, 17029,
                            17030, 17031});
                }

                public native int getStopId();

                public native void setStopId(int stopId);

                public native String getStopName();

                public native void setStopName(String stopName);

                public native double getLat();

                public native void setLat(double lat);

                public native double getLng();

                public native void setLng(double lng);

                public native int getUserDistance();

                public native void setUserDistance(int userDistance);

                public native int getCityCode();

                public native void setCityCode(int cityCode);

                public native String getAmapId();

                public native void setAmapId(String amapId);

                public native String getAmapName();

                public native void setAmapName(String amapName);

                public native String getCityName();

                public native void setCityName(String cityName);

                public native boolean isMetroTrans();

                public native void setMetroTrans(boolean metroTrans);

                public native int getFavoriteId();

                public native void setFavoriteId(int favoriteId);

                public native boolean isFavorite();

                public native void setFavorite(boolean favorite);
            }

            /**
             * Links one route at a stop with that route's station record, the name of its next
             * station and the buses on it. Each bus in buses also carries a nextStation of its
             * own.
             */
            public static class RoutesBean {

                private RouteBean route;
                private StationBean station;
                /**
                 * A plain String, which is null until set.
                 */
                private String nextStation;
                /**
                 * Null until set. An empty list and a null list are both possible, and both mean
                 * no bus entries.
                 */
                private List<BusesBean> buses;

                static {
                    fixHelper.fixfunc(new int[]{9282, 9283, 9284, 9285, 9286, 9287, 9288, 9289, 9290});
                }

                public native RouteBean getRoute();

                public native void setRoute(RouteBean route);

                public native StationBean getStation();

                public native void setStation(StationBean station);

                public native String getNextStation();

                public native void setNextStation(String nextStation);

                public native List<BusesBean> getBuses();

                public native void setBuses(List<BusesBean> buses);

                /**
                 * Route-level data: ids, name, schedule, favourite state, distance and fares, map
                 * and city data, origin and terminal, type, direction, first and last bus, station
                 * count and oppositeId. Some fields are declared among the accessors, which has no
                 * effect on behaviour.
                 */
                public static class RouteBean {

                    private int routeId;
                    private String routeName;
                    private String schedule;
                    private int favoriteId;
                    private boolean favorite;
                    /**
                     * distance, airPrice and discount are doubles, so arithmetic on them shows
                     * binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, so round
                     * before display or comparison.
                     */
                    private double distance;
                    private double airPrice;
                    private double discount;
                    private String amapName;
                    private String cityName;
                    /**
                     * A long here, but a String in StopBean and StationBean.
                     */
                    private long amapId;
                    private int cityCode;
                    private String origin;
                    private String terminal;
                    private int type; //线路类型 1:地面公交 2:地铁

                    private int direction; /// 方向    0: 去程  1: 返程

                    /**
                     * firstBus and lastBus are Strings, so they have to be parsed before any
                     * comparison by time.
                     */
                    private String firstBus;

                    static {
                        fixHelper.fixfunc(new int[]{8497, 8498, 8499, 8500, 8501, 8502, 8503, 8504, 8505, 8506, 8507,
                                8508, 8509, 8510, 8511, 8512, 8513, 8514, 8515, 8516, 8517, 8518, 8519, 8520, 8521,
                                8522, 8523, 8524, 8525, 8526, 8527, 8528, 8529, 8530, 8531, 8532, 8533, 8534, 8535,
                                8536, 8537});
                    }

                    public native String getFirstBus();

                    public native void setFirstBus(String firstBus);

                    public native String getLastBus();

                    public native void setLastBus(String lastBus);

                    /**
                     * Declared after its accessors. It is null until setLastBus is called.
                     */
                    private String lastBus;


                    /**
                     * Starts as 0, so a route whose count was never set looks the same as a route
                     * with zero stations.
                     */
                    private int stationCnt;

                    public native int getStationCnt();

                    public native void setStationCnt(int stationCnt);




                    public native int getDirection();

                    public native void setDirection(int direction);

                    /**
                     * An int that starts as 0 until setOppositeId is called.
                     */
                    private int oppositeId;

                    public native int getRouteId();

                    public native void setRouteId(int routeId);

                    public native String getRouteName();

                    public native void setRouteName(String routeName);

                    public native String getSchedule();

                    public native void setSchedule(String schedule);

                    public native int getFavoriteId();

                    public native void setFavoriteId(int favoriteId);

                    public native boolean isFavorite();

                    public native void setFavorite(boolean favorite);

                    public native double getDistance();

                    public native void setDistance(double distance);

                    public native double getAirPrice();

                    public native void setAirPrice(double airPrice);

                    public native double getDiscount();

                    public native void setDiscount(double discount);

                    public native String getAmapName();

                    public native void setAmapName(String amapName);

                    public native String getCityName();

                    public native void setCityName(String cityName);

                    public native long getAmapId();

                    public native void setAmapId(long amapId);

                    public native int getCityCode();

                    public native void setCityCode(int cityCode);

                    public native String getOrigin();

                    public native void setOrigin(String origin);

                    public native String getTerminal();

                    public native void setTerminal(String terminal);

                    public native int getType();

                    public native void setType(int type);

                    public native int getOppositeId();

                    public native void setOppositeId(int oppositeId);
                }

                /**
                 * Holds staId alongside stopId and routeId, plus seqNo and direction. This lets
                 * each station record refer to both a stop and a route.
                 */
                public static class StationBean {

                    private int staId;
                    private int stopId;
                    private int routeId;
                    private String stopName;
                    private int type;
                    private String amapId;
                    private String amapName;
                    private double lat;
                    private double lng;
                    private int cityCode;
                    private String cityName;
                    private boolean metroTrans;
                    /**
                     * seqNo and direction are ints that start as 0, so 0 is both a possible value
                     * and the value before any set.
                     */
                    private int seqNo;
                    private int direction;
                    private int favoriteId;
                    private boolean favorite;

                    static {
                        fixHelper.fixfunc(new int[]{6466, 6467, 6468, 6469, 6470, 6471, 6472, 6473, 6474, 6475, 6476,
                                6477, 6478, 6479, 6480, 6481, 6482, 6483, 6484, 6485, 6486, 6487, 6488, 6489, 6490,
                                6491, 6492, 6493, 6494, 6495, 6496, 6497, 6498});
                    }

                    public native int getStaId();

                    public native void setStaId(int staId);

                    public native int getStopId();

                    public native void setStopId(int stopId);

                    public native int getRouteId();

                    public native void setRouteId(int routeId);

                    public native String getStopName();

                    public native void setStopName(String stopName);

                    public native int getType();

                    public native void setType(int type);

                    public native String getAmapId();

                    public native void setAmapId(String amapId);

                    public native String getAmapName();

                    public native void setAmapName(String amapName);

                    public native double getLat();

                    public native void setLat(double lat);

                    public native double getLng();

                    public native void setLng(double lng);

                    public native int getCityCode();

                    public native void setCityCode(int cityCode);

                    public native String getCityName();

                    public native void setCityName(String cityName);

                    public native boolean isMetroTrans();

                    public native void setMetroTrans(boolean metroTrans);

                    public native int getSeqNo();

                    public native void setSeqNo(int seqNo);

                    public native int getDirection();

                    public native void setDirection(int direction);

                    public native int getFavoriteId();

                    public native void setFavoriteId(int favoriteId);

                    public native boolean isFavorite();

                    public native void setFavorite(boolean favorite);
                }

                /**
                 * One bus entry, with its identifiers busNo, busId and busPlate, its position, its
                 * next station and two sequence numbers, plus targetDistance and targetStopCount.
                 */
                public static class BusesBean {

                    private String busNo;
                    private int busId;
                    private double lat;
                    private double lng;
                    private String nextStation;
                    /**
                     * nextSeqNo and passedSeqNo start as 0, so a bus whose values were never
                     * filled in cannot be told apart from one that holds 0.
                     */
                    private int nextSeqNo;
                    private int passedSeqNo;
                    /**
                     * targetDistance and targetStopCount are ints, so they hold whole values only.
                     */
                    private int targetDistance;
                    private int targetStopCount;
                    private String busPlate;

                    static {
                        fixHelper.fixfunc(new int[]{14249, 14250, 14251, 14252, 14253, 14254, 14255, 14256, 14257,
                                14258, 14259, 14260, 14261, 14262, 14263, 14264, 14265, 14266, 14267, 14268, 14269});
                    }

                    public native String getBusNo();

                    public native void setBusNo(String busNo);

                    public native int getBusId();

                    public native void setBusId(int busId);

                    public native String getBusPlate();

                    public native void setBusPlate(String busPlate);

                    public native double getLat();

                    public native void setLat(double lat);

                    public native double getLng();

                    public native void setLng(double lng);

                    public native String getNextStation();

                    public native void setNextStation(String nextStation);

                    public native int getNextSeqNo();

                    public native void setNextSeqNo(int nextSeqNo);

                    public native int getPassedSeqNo();

                    public native void setPassedSeqNo(int passedSeqNo);

                    public native int getTargetDistance();

                    public native void setTargetDistance(int targetDistance);

                    public native int getTargetStopCount();

                    public native void setTargetStopCount(int targetStopCount);
                }
            }
        }
    }
}
