/*
 * Models a smart-bus response in three levels. The outer object holds result and message strings
 * plus one ItemDTO. The ItemDTO holds tenant and product codes, another string and a list of
 * StationListDTO stops, and each stop keeps its name, id, code, type and coordinates as strings.
 * Every field is null until set, so check item and stationList before walking down.
 */
package com.torratix.homemap.bean;

import java.util.List;

public class SmartBusInfo {

    private ItemDTO item;
    /**
     * Status text of the response; this class does not check which values it can take.
     */
    private String result;
    private String message;

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Middle level of the response, one per SmartBusInfo, reached through getItem.
     */
    public static class ItemDTO {

        private String tenantId;
        private String productCode;
        private String h5;
        private List<StationListDTO> stationList;

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public List<StationListDTO> getStationList() {
            return stationList;
        }

        public void setStationList(List<StationListDTO> stationList) {
            this.stationList = stationList;
        }

        /**
         * One stop in the list; its coordinate strings must be converted to numbers before numeric
         * use.
         */
        public static class StationListDTO {

            private String stationName;
            /**
             * Latitude and longitude sit in separate text fields; keep the pair together when
             * converting, since swapping them moves the point.
             */
            private String latitude;
            private String stationId;
            private String longitude;
            private String stationCode;
            private String type;

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getStationId() {
                return stationId;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getStationCode() {
                return stationCode;
            }

            public void setStationCode(String stationCode) {
                this.stationCode = stationCode;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
