/*
 * API response model that carries one bus line's summary as a nested BusInfo object, reachable
 * through public fields or plain getters and setters. BusInfo is an inner (non-static) class, so
 * code that builds one directly needs an enclosing BusInfoHolder instance.
 */
package app.bus.model2;

import app.api.ApiResponse;

/**
 * < bus线路返回实体类 >
 *
 */

public class BusInfoHolder extends ApiResponse {

    /**
     * 线路信息
     */
    public BusInfo busInfo;

    /**
     * Returns null when no BusInfo has been set.
     */
    public BusInfo getBusInfo() {
        return busInfo;
    }

    public void setBusInfo(BusInfo busInfo) {
        this.busInfo = busInfo;
    }


    /**
     * 线路信息实体
     */
    public class BusInfo{
        /**
         * 运营状态描述
         */
        public String lineDescription;
        /**
         * 线路名称
         */
        public String lineName;
        /**
         * 票制
         */
        public int fareType;
        /**
         * 方向
         */
        public String lineDirection;

        public String getLineDescription() {
            return lineDescription;
        }

        public String getLineName() {
            return lineName;
        }

        /**
         * fareType is a raw int: nothing here limits it to a set of values, and it reads 0 when
         * never set.
         */
        public int getFareType() {
            return fareType;
        }

        public String getLineDirection() {
            return lineDirection;
        }

        public void setLineDescription(String lineDescription) {
            this.lineDescription = lineDescription;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setFareType(int fareType) {
            this.fareType = fareType;
        }

        public void setLineDirection(String lineDirection) {
            this.lineDirection = lineDirection;
        }
    }
}
