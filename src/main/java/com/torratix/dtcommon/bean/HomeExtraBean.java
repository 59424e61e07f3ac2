/*
 * Mutable holder that keeps a WeatherInfo.ItemBean, a HomeNoticeInfo.ItemBean and a list of
 * UnReadMessageInfo.ItemsBean together, each read and written directly with no checks.
 */
package com.torratix.dtcommon.bean;

import java.util.List;

public class HomeExtraBean {

    private WeatherInfo.ItemBean weatherInfos;
    private HomeNoticeInfo.ItemBean cityNotices;
    /**
     * Stores the List passed in without copying it; it is null until set.
     */
    private List<UnReadMessageInfo.ItemsBean> userMessageUnreadInfos;

    public HomeNoticeInfo.ItemBean getCityNotices() {
        return cityNotices;
    }

    public List<UnReadMessageInfo.ItemsBean> getUserMessageUnreadInfos() {
        return userMessageUnreadInfos;
    }

    public WeatherInfo.ItemBean getWeatherInfos() {
        return weatherInfos;
    }

    public void setCityNotices(HomeNoticeInfo.ItemBean cityNotices) {
        this.cityNotices = cityNotices;
    }

    public void setUserMessageUnreadInfos(List<UnReadMessageInfo.ItemsBean> userMessageUnreadInfos) {
        this.userMessageUnreadInfos = userMessageUnreadInfos;
    }

    public void setWeatherInfos(WeatherInfo.ItemBean weatherInfos) {
        this.weatherInfos = weatherInfos;
    }

}
