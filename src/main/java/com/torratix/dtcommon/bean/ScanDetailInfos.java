/*
 * Groups scanned stops under their shared names: each NamedStopDetail holds a name and a list of
 * StopRoutesDetail. Each StopRoutesDetail pairs a stop with its routes and a route count. This
 * StopRoutesDetail is its own nested type, separate from the one in SameStopTransDetailInfo.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class ScanDetailInfos extends CommonResult {
    private List<NamedStopDetail> items;

    public List<NamedStopDetail> getItems() {
        return items;
    }

    public void setItems(List<NamedStopDetail> items) {
        this.items = items;
    }

    public static class NamedStopDetail {
        private String stopName;
        /**
         * One name can map to several stops, each with its own routes.
         */
        private List<StopRoutesDetail> stops;

        public String getStopName() {
            return stopName;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public List<StopRoutesDetail> getStops() {
            return stops;
        }

        public void setStops(List<StopRoutesDetail> stops) {
            this.stops = stops;
        }
    }

    public static class StopRoutesDetail {
        private StopBean stop;
        /**
         * routeCount is kept as sent and not derived from routes.size(), so the two can differ.
         */
        private int routeCount;
        private List<RoutesBean> routes;

        public StopBean getStop() {
            return stop;
        }

        public void setStop(StopBean stop) {
            this.stop = stop;
        }

        public int getRouteCount() {
            return routeCount;
        }

        public void setRouteCount(int routeCount) {
            this.routeCount = routeCount;
        }

        public List<RoutesBean> getRoutes() {
            return routes;
        }

        public void setRoutes(List<RoutesBean> routes) {
            this.routes = routes;
        }
    }
}
