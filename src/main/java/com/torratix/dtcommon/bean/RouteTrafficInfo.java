/*
 * Holds traffic for one route as a list of segments. Each segment runs from a start stop id to an
 * end stop id and carries a status code. Stop ids are strings.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class RouteTrafficInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String routeId;
        /**
         * Segments keep the order they arrive in; nothing here checks that one ends where the next
         * starts or that they cover the whole route.
         */
        private List<TrafficBean> traffics;

        public String getRouteId() {
            return routeId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public List<TrafficBean> getTraffics() {
            return traffics;
        }

        public void setTraffics(List<TrafficBean> traffics) {
            this.traffics = traffics;
        }

        public static class TrafficBean {
            private String startStopId;
            private String endStopId;
            private int trafficStatus;  // 1 normal, 2 congested, 3 severely congested

            public String getStartStopId() {
                return startStopId;
            }

            public void setStartStopId(String startStopId) {
                this.startStopId = startStopId;
            }

            public String getEndStopId() {
                return endStopId;
            }

            public void setEndStopId(String endStopId) {
                this.endStopId = endStopId;
            }

            /**
             * Returns the raw code; values outside 1 to 3 are passed on unchanged, including 0
             * when the status is unset.
             */
            public int getTrafficStatus() {
                return trafficStatus;
            }

            public void setTrafficStatus(int trafficStatus) {
                this.trafficStatus = trafficStatus;
            }
        }
    }
}
