package com.torratix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.impl.WeatherIconProvider;
import com.torratix.weather.ui.WeatherActivity;

import org.junit.Test;

import app.analytics.RouteNavigator;
import testsupport.App;
import testsupport.AppTest;

/**
 * The weather screen shows the stub server's weather, and other screens get weather icons from the
 * icon provider route.
 */
public class WeatherTest extends AppTest {

    @Test
    public void theWeatherAndItsDaysAreShown() {
        RouteNavigator.openWeather();
        WeatherActivity weather = (WeatherActivity) App.followTo(WeatherActivity.class.getName(), 10_000);
        assertTrue(App.waitFor(() -> weather.weatherDays.size() == 3, 10_000));
        assertEquals("18°C", weather.tvTemp.getText().toString());
        assertEquals("今天", weather.weatherDays.get(0).getWeek());
        assertEquals(WeatherIconHelper.getWeatherIconSmallRes(1), RouteNavigator.getWeatherIcon(1));
        WeatherIconProvider provider = (WeatherIconProvider) ARouter.getInstance()
                .build("/weather/weather_icon_provider_path").navigation();
        assertEquals(WeatherIconHelper.getWeatherIconSmallRes(7), provider.getWeatherIcon(7));
    }
}
