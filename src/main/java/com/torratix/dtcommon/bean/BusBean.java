/*
 * Holds one route at one stop together with its upcoming buses, following the key list in the
 * class comment, and has plain getters and setters. The nested NextBusBean describes a single bus
 * entry and serves both the nextBus field and each element of nextBusList. RouteTagsBean carries
 * one string tag. No method checks or derives anything, so every value is whatever was last set:
 * primitives start at 0 or false and object fields start at null.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class BusBean {
    /**
     * stopId : java.lang.String
     * stopName : java.lang.String
     * origin : java.lang.String
     * routeNo : java.lang.Long
     * routeName : java.lang.String
     * routeNoNameTag : java.lang.String
     * routNameTag : java.lang.String
     * terminal : java.lang.String
     * type : java.lang.Integer
     * routeId : java.lang.Long
     * direction : java.lang.Integer
     * noBusDesc : java.lang.String
     * allStopName : java.lang.String
     * nextBus : {"busDesc":"java.lang.String","busId":"java.lang.Long","targetDistance":"java.lang.Integer","targetSeconds":"java.lang.Integer","targetStopCount":"java.lang.Integer","arrive":"java.lang.Boolean"}
     * nextBusList : [{"busDesc":"java.lang.String","busId":"java.lang.Long","targetDistance":"java.lang.Integer","targetSeconds":"java.lang.Integer","targetStopCount":"java.lang.Integer","arrive":"java.lang.Boolean"}]
     * allStopId : java.lang.String
     * collect : java.lang.Boolean
     * routeTags : {"stopOnDemand":"java.lang.String"}
     */

    private String stopId;
    private String stopName;
    private String origin;
    /**
     * Declared as a primitive long while the key list names java.lang.Long, so an unset route
     * number reads as 0 rather than null; routeId, type and direction follow the same rule with
     * their own primitive types.
     */
    private long routeNo;
    private String routeName;
    private String routeNoNameTag;
    private String routNameTag;
    private String terminal;
    private int type;
    private long routeId;
    private int direction;
    private String noBusDesc;
    private String allStopName;
    private NextBusBean nextBus;
    private String allStopId;
    private boolean collect;// 是否被收藏
    private RouteTagsBean routeTags;
    private List<NextBusBean> nextBusList;//表示到站列表
    /**
     * Not among the keys listed in the class comment; within this class only setItemBean assigns
     * it.
     */
    private CollectData.ItemBean itemBean;

    public String getAllStopId() {
        return allStopId;
    }

    public String getAllStopName() {
        return allStopName;
    }

    /**
     * Returns the same field as isCollect; both accessors exist side by side.
     */
    public boolean getCollect() {
        return collect;
    }

    public int getDirection() {
        return direction;
    }

    public CollectData.ItemBean getItemBean() {
        return itemBean;
    }

    /**
     * Stands apart from nextBusList; setting one does not update the other.
     */
    public NextBusBean getNextBus() {
        return nextBus;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<NextBusBean> getNextBusList() {
        return nextBusList;
    }

    public String getNoBusDesc() {
        return noBusDesc;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * routNameTag and routeNoNameTag are separate fields with separate accessors.
     */
    public String getRoutNameTag() {
        return routNameTag;
    }

    public long getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public long getRouteNo() {
        return routeNo;
    }

    public String getRouteNoNameTag() {
        return routeNoNameTag;
    }

    /**
     * Null when no tag object was set, so callers must check it before calling getStopOnDemand.
     */
    public RouteTagsBean getRouteTags() {
        return routeTags;
    }

    public String getStopId() {
        return stopId;
    }

    public String getStopName() {
        return stopName;
    }

    public String getTerminal() {
        return terminal;
    }

    public int getType() {
        return type;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setAllStopId(String allStopId) {
        this.allStopId = allStopId;
    }

    public void setAllStopName(String allStopName) {
        this.allStopName = allStopName;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Stores the reference as given; no copy is made.
     */
    public void setItemBean(CollectData.ItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public void setNextBus(NextBusBean nextBus) {
        this.nextBus = nextBus;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller show through
     * getNextBusList.
     */
    public void setNextBusList(List<NextBusBean> nextBusList) {
        this.nextBusList = nextBusList;
    }

    public void setNoBusDesc(String noBusDesc) {
        this.noBusDesc = noBusDesc;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRoutNameTag(String routNameTag) {
        this.routNameTag = routNameTag;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteNo(long routeNo) {
        this.routeNo = routeNo;
    }

    public void setRouteNoNameTag(String routeNoNameTag) {
        this.routeNoNameTag = routeNoNameTag;
    }

    public void setRouteTags(RouteTagsBean routeTags) {
        this.routeTags = routeTags;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Wrapper for the routeTags object, whose only key is stopOnDemand.
     */
    public static class RouteTagsBean {
        /**
         * stopOnDemand : java.lang.String
         */

        private String stopOnDemand;

        public String getStopOnDemand() {
            return stopOnDemand;
        }

        public void setStopOnDemand(String stopOnDemand) {
            this.stopOnDemand = stopOnDemand;
        }
    }

    /**
     * One bus entry in the shape of the nextBus key; the same type fills each element of
     * nextBusList.
     */
    public static class NextBusBean {
        /**
         * busDesc : java.lang.String
         * busId : java.lang.Long
         * targetDistance : java.lang.Integer
         * targetSeconds : java.lang.Integer
         * targetStopCount : java.lang.Integer
         * arrive : java.lang.Boolean
         */

        private String busDesc;
        /**
         * busId and the int fields below are primitives although the key list names boxed types,
         * so an unset value reads as 0 and arrive reads as false.
         */
        private long busId;
        private int targetDistance;
        private int targetSeconds;
        private int targetStopCount;
        private boolean arrive;

        public String getBusDesc() {
            return busDesc;
        }

        public long getBusId() {
            return busId;
        }

        public int getTargetDistance() {
            return targetDistance;
        }

        public int getTargetSeconds() {
            return targetSeconds;
        }

        public int getTargetStopCount() {
            return targetStopCount;
        }

        public boolean isArrive() {
            return arrive;
        }

        public void setArrive(boolean arrive) {
            this.arrive = arrive;
        }

        public void setBusDesc(String busDesc) {
            this.busDesc = busDesc;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public void setTargetDistance(int targetDistance) {
            this.targetDistance = targetDistance;
        }

        public void setTargetSeconds(int targetSeconds) {
            this.targetSeconds = targetSeconds;
        }

        public void setTargetStopCount(int targetStopCount) {
            this.targetStopCount = targetStopCount;
        }
    }
}
