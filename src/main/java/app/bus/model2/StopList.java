/*
 * Response model for a stop search: a list of StopItem entries, each holding a stop's id, address
 * and name as plain strings.
 */
package app.bus.model2;

import app.api.ApiResponse;

import java.util.List;

/**
 * < 站点查询返回实体 >
 *
 */

public class StopList extends ApiResponse {

    /**
     * 查询站点集合
     */
    public List<StopItem> stops;

    /**
     * Returns null when the response set no list, so callers need to check before iterating.
     */
    public List<StopItem> getStops() {
        return stops;
    }

    public void setStops(List<StopItem> stops) {
        this.stops = stops;
    }

    /**
     * 站点详情实体
     */
    public class StopItem{
        /**
         * StopItem is an inner class, so it cannot be created without a StopList instance.
         */
        public String stopId;
        public String stopAddress;
        public String stopName;

        public String getStopId() {
            return stopId;
        }

        public String getStopAddress() {
            return stopAddress;
        }

        public String getStopName() {
            return stopName;
        }

        public void setStopId(String stopId) {
            this.stopId = stopId;
        }

        public void setStopAddress(String stopAddress) {
            this.stopAddress = stopAddress;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }
    }
}
