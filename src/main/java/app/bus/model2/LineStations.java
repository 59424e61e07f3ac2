/*
 * Response model holding a bus line's station list, where each Station carries its sequence
 * number, display and English names, address, id and short code. Station is an inner class, so
 * constructing one in code requires an enclosing LineStations object.
 */
package app.bus.model2;

import app.api.ApiResponse;

import java.util.List;

/**
 * < 公交线路站点列表实体类 >
 *
 */

public class LineStations extends ApiResponse {

    /**
     * 查询站点集合
     */
    public List<Station> stations;

    /**
     * Returns the stored list itself, or null if none was set. Its order is whatever the caller or
     * response supplied, since nothing here sorts by sequence.
     */
    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    /**
     * 站点详情实体
     */
    public class Station{

        /**
         * Sequence is a plain int, and nothing here checks that sequences are unique or
         * contiguous.
         */
        public int sequence;//站点序号
        public String stationName;//站点名称
        public String stationAddress;//站点地址
        public String stationId;//站点编号
        public String stationCode;//站点短编码
        public String englishName;//站名英文名称

        public int getSequence() {
            return sequence;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setStationAddress(String stationAddress) {
            this.stationAddress = stationAddress;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }
    }
}
