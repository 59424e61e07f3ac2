/*
 * ItemBean nests a CurrentCityBean, a location name string and two lists that share the
 * SupportCitiesBean type, so a recommended city and a supported city can be handled by the same
 * code. CurrentCityBean and SupportCitiesBean hold the same five fields (code, name, latitude,
 * longitude, custombus), and SupportCitiesBean adds haveDivider. The two classes are unrelated
 * types, so turning one into the other means copying each field by hand. All methods are plain
 * accessors with no checks.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * Cities the server serves: the current city, the recommended ones and all supported ones.
 */
public class CitiesInfo extends CommonResult {
    /**
     * Null until set; callers reach every city only through it.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * Separate from currentLocationName: one is a structured city, the other a plain string,
         * and nothing here keeps the two in step.
         */
        private CurrentCityBean currentCity;
        private String currentLocationName;
        /**
         * Either list may be null; sharing one element type lets the same loop or row code handle
         * both.
         */
        private List<SupportCitiesBean> recommendCities;
        private List<SupportCitiesBean> supportCities;

        public CurrentCityBean getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(CurrentCityBean currentCity) {
            this.currentCity = currentCity;
        }

        public String getCurrentLocationName() {
            return currentLocationName;
        }

        public void setCurrentLocationName(String currentLocationName) {
            this.currentLocationName = currentLocationName;
        }

        public List<SupportCitiesBean> getRecommendCities() {
            return recommendCities;
        }

        public void setRecommendCities(List<SupportCitiesBean> recommendCities) {
            this.recommendCities = recommendCities;
        }

        public List<SupportCitiesBean> getSupportCities() {
            return supportCities;
        }

        public void setSupportCities(List<SupportCitiesBean> supportCities) {
            this.supportCities = supportCities;
        }

        public static class CurrentCityBean {
            private String code;
            private String name;
            /**
             * Doubles default to 0.0, so an unset position reads as latitude 0 and longitude 0
             * rather than as missing.
             */
            private double latitude;
            private double longitude;
            /**
             * False by default when never set.
             */
            private boolean custombus;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public boolean isCustombus() {
                return custombus;
            }

            public void setCustombus(boolean custombus) {
                this.custombus = custombus;
            }
        }

        /**
         * haveDivider is set on the client only, for the list rows.
         */
        public static class SupportCitiesBean {
            private String code;
            private String name;
            private double latitude;
            private double longitude;
            private boolean custombus;
            /**
             * Defaults to false and lives on each object, so if one SupportCitiesBean instance
             * sits in both lists, a single flag serves both rows and setting it for one changes
             * the other.
             */
            private boolean haveDivider;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public boolean isCustombus() {
                return custombus;
            }

            public void setCustombus(boolean custombus) {
                this.custombus = custombus;
            }

            public boolean isHaveDivider() {
                return haveDivider;
            }

            public void setHaveDivider(boolean haveDivider) {
                this.haveDivider = haveDivider;
            }
        }
    }
}
