/*
 * Holds a three-level weather answer: the inherited result and message, one ItemBean with the
 * current readings, and inside it a list of WeatherDaysBean, one per day ahead. Every level is a
 * plain holder with accessors and no checks, so a caller walks getItem and then getWeatherDays,
 * checking each for null. Temperatures, humidity and air quality stay text, while the two icon
 * codes are ints.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

/**
 * The weather of the current city: result, message and the item.
 */
public class WeatherInfo extends CommonResult {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Weather now (icon code, condition, temperature, humidity, air quality, when it was updated, ms)
     * and the days ahead.
     */
    public static class ItemBean {
        private String cityName;
        /**
         * An int code, not an image. It is 0 when the answer leaves it out, which cannot be told
         * apart from a real code 0.
         */
        private int icon;
        private String condition;
        private String temp;
        private String humidity;
        private String airQuality;
        /**
         * A long, so millisecond values past the int range fit; 0 means it was never set.
         */
        private long updateTime;
        /**
         * Null when absent and possibly empty. The days keep the answer's order, since nothing
         * here sorts them.
         */
        private List<WeatherDaysBean> weatherDays;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getAirQuality() {
            return airQuality;
        }

        public void setAirQuality(String airQuality) {
            this.airQuality = airQuality;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public List<WeatherDaysBean> getWeatherDays() {
            return weatherDays;
        }

        public void setWeatherDays(List<WeatherDaysBean> weatherDays) {
            this.weatherDays = weatherDays;
        }

        /**
         * One day ahead: its date and weekday, icon code, condition and temperature range.
         */
        public static class WeatherDaysBean {
            private String date;
            /**
             * The weekday as the answer wrote it; the class does not derive it from date, so the
             * two can disagree.
             */
            private String week;
            private int icon;
            private String condition;
            /**
             * Both bounds are strings, so comparing them as text misorders numbers: "10" sorts
             * before "9" although 10 is greater than 9. Parse them before comparing.
             */
            private String tempMin;
            private String tempMax;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getTempMin() {
                return tempMin;
            }

            public void setTempMin(String tempMin) {
                this.tempMin = tempMin;
            }

            public String getTempMax() {
                return tempMax;
            }

            public void setTempMax(String tempMax) {
                this.tempMax = tempMax;
            }
        }
    }
}
