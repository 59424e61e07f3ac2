/*
 * Serves the small weather icons through the WeatherIconProvider interface, registered with
 * ARouter under its route path.
 */
package com.torratix.weather.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.impl.WeatherIconProvider;
import com.torratix.weather.WeatherIconHelper;

import app.util2.Logger2;

@Route(path = "/weather/weather_icon_provider_path")
public class WeatherIconProviderImpl implements WeatherIconProvider {

    @Override
    public void init(Context context) {
        Logger2.logDebug("WeatherIconProviderImpl", "WeatherIconProviderImpl-->初始化");
    }

    @Override
    public int getWeatherIcon(int type) {
        // Delegates to the small table, so unknown codes yield others_weather.
        return WeatherIconHelper.getWeatherIconSmallRes(type);
    }
}
