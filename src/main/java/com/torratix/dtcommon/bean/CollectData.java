/*
 * Each ItemBean ties a routeId and stopName to a list of BusesBean arrivals plus a noBusDesc
 * string, all beside the inherited result and message. BusesBean gives one bus its id, a
 * description and three targets: distance, seconds and stop count. Nothing here computes or checks
 * these values; they are stored exactly as set.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Next buses for the favourite lines, one item per line and stop.
 */
public class CollectData extends CommonResult {
    /**
     * Null until set; callers must handle both a null and an empty list.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * A long here, while FavouritInfo.ItemsBean keeps routeId as a String, so matching the two
         * needs a conversion such as Long.parseLong or String.valueOf.
         */
        private long routeId;
        private String stopName;
        /**
         * Kept apart from buses; nothing here clears it when buses has entries, so the caller
         * decides which one to show.
         */
        private String noBusDesc;
        private List<BusesBean> buses;

        public long getRouteId() {
            return routeId;
        }

        public void setRouteId(long routeId) {
            this.routeId = routeId;
        }

        public String getStopName() {
            return stopName;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public String getNoBusDesc() {
            return noBusDesc;
        }

        public void setNoBusDesc(String noBusDesc) {
            this.noBusDesc = noBusDesc;
        }

        public List<BusesBean> getBuses() {
            return buses;
        }

        public void setBuses(List<BusesBean> buses) {
            this.buses = buses;
        }

        public static class BusesBean {
            private String busId;
            private String busDesc;
            /**
             * Ints default to 0 when never set, so a bus with all three targets at 0 cannot be
             * told apart from one whose values were never filled.
             */
            private int targetDistance;
            /**
             * Whole seconds in an int; for example 150 gives 150 / 60 = 2 minutes and 150 % 60 =
             * 30 seconds with integer division and remainder.
             */
            private int targetSeconds;
            private int targetStopCount;

            public String getBusId() {
                return busId;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public String getBusDesc() {
                return busDesc;
            }

            public void setBusDesc(String busDesc) {
                this.busDesc = busDesc;
            }

            public int getTargetDistance() {
                return targetDistance;
            }

            public void setTargetDistance(int targetDistance) {
                this.targetDistance = targetDistance;
            }

            public int getTargetSeconds() {
                return targetSeconds;
            }

            public void setTargetSeconds(int targetSeconds) {
                this.targetSeconds = targetSeconds;
            }

            public int getTargetStopCount() {
                return targetStopCount;
            }

            public void setTargetStopCount(int targetStopCount) {
                this.targetStopCount = targetStopCount;
            }
        }
    }
}
