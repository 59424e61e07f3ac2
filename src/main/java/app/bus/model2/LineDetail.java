/*
 * Response model for one bus line's detail: station count, operating status, name, code and the
 * two terminal stations, each reachable through a public field or an accessor. LineType groups the
 * int constants 0 to 6 that the status field is described by.
 */
package app.bus.model2;

import app.api.ApiResponse;

/**
 * < 线路详情返回实体 >
 *
 */

public class LineDetail extends ApiResponse {

    /**
     * 运营状态
     */
    public interface LineType{
        /**
         * The constants run consecutively from 0. setLineStatus accepts any int, so a status
         * outside 0 to 6 is stored unchanged.
         */
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
        int TYPE_6 = 6;
    }

    /**
     * 途径站点数量
     */
    public int stationCount;
    /**
     * 运营状态
     */
    public int lineStatus;
    /**
     * 线路名称
     */
    public String lineName;
    /**
     * 线路编码
     */
    public String lineCode;
    /**
     * 起点站
     */
    public String startStation;
    /**
     * 终点站
     */
    public String endStation;

    /**
     * Holds the number of stations on the line. No check ties it to the size of any station list.
     */
    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getLineName() {
        return lineName;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public int getStationCount() {
        return stationCount;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }
}
