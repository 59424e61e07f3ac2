package presenter;

import com.torratix.dtcommon.bean.WeatherInfo;

import app.rx.BaseView;
import app.rx.MvpPresenter;

/**
 * Contract of the weather screen: the presenter loads the weather, the view shows it or stops
 * its refresh on an error.
 */
public interface WeatherContract {

    interface WeatherView extends BaseView {

        void showWeather(WeatherInfo weatherInfo);

        void onError();
    }

    abstract class Presenter extends MvpPresenter {
        public abstract void init();

        public abstract void getWeatherInfo();
    }
}
