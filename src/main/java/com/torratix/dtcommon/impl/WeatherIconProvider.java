package com.torratix.dtcommon.impl;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Gives the small icon of a weather code, for screens outside the weather module (found by its
 * route, /weather/weather_icon_provider_path).
 */
public interface WeatherIconProvider extends IProvider {

    int getWeatherIcon(int type);
}
