/*
 * Opens the weather screen through the app's route navigator, follows started activities until
 * WeatherActivity is on top, and waits until it holds the stub server's three days. The first test
 * checks the temperature, the first day's label and that each filled text is on screen. It also
 * checks that the navigator and the icon provider route return the helper's small icon resources.
 * The second test hands showWeather an answer with no days.
 */
package com.torratix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.dtcommon.impl.WeatherIconProvider;
import com.torratix.weather.ui.WeatherActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // waitFor idles the main looper in 20 ms steps so the background fetch can land.
        assertTrue(App.waitFor(() -> weather.weatherDays.size() == 3, 10_000));
        assertEquals("18°C", weather.tvTemp.getText().toString());
        assertEquals("今天", weather.weatherDays.get(0).getWeek());
        // on screen: the city, temperature, humidity, air index and the three days
        List<String> filled = new ArrayList<>(Arrays.asList(weather.tvCity.getText().toString(), "18°C",
                weather.tvHumidity.getText().toString(), weather.tvAirQuality.getText().toString()));
        weather.weatherDays.forEach(day -> filled.add(day.getWeek()));
        String shown = App.visibleText(weather);
        for (String text : filled) {
            // The isEmpty check stops a blank view from passing, since every string contains the
            // empty string.
            assertTrue(text + " not shown in: " + shown, !text.isEmpty() && shown.contains(text));
        }
        assertEquals(WeatherIconHelper.getWeatherIconSmallRes(1), RouteNavigator.getWeatherIcon(1));
        WeatherIconProvider provider = (WeatherIconProvider) ARouter.getInstance()
                .build("/weather/weather_icon_provider_path").navigation();
        assertEquals(WeatherIconHelper.getWeatherIconSmallRes(7), provider.getWeatherIcon(7));
    }

    @Test
    public void anAnswerWithoutDaysStillShowsTheWeather() {
        RouteNavigator.openWeather();
        WeatherActivity weather = (WeatherActivity) App.followTo(WeatherActivity.class.getName(), 10_000);
        // Waiting for the first load keeps the server's answer from replacing the one given below.
        assertTrue(App.waitFor(() -> weather.weatherDays.size() == 3, 10_000));
        WeatherInfo.ItemBean item = new WeatherInfo.ItemBean();
        item.setTemp("20");
        item.setWeatherDays(new ArrayList<>());
        WeatherInfo info = new WeatherInfo();
        info.setItem(item);
        weather.showWeather(info);
        assertEquals("20°C", weather.tvTemp.getText().toString());
        // The empty list replaces the three days rather than being skipped.
        assertTrue(weather.weatherDays.isEmpty());
    }
}
