/*
 * Declares the home screen's contract. HomePresenter loads bus line details, nearby stops,
 * notices, icons and weather, and can refresh everything or react to resume. HomeView receives
 * each result and also reports its current city id back, so the presenter reads view state as well
 * as pushing data to it.
 */
package app.home.contract;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.HomeNearbyStopMultipleItem;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.ride.ride_service.bean.HomeIcon;
import com.torratix.ride.ride_service.bean.SimpleWeatherInfo;

import java.util.ArrayList;

public interface HomeContract {

    interface HomeView extends BaseView {

        void showIcons(HomeIcon homeIcon);

        void showBusLineInfo(BuslineInformationInfo busLineInfo);

        void showRefreshComplete();

        void showNotice(HomeNoticeInfo.ItemBean notice);

        void showNoData();

        void hideLoading();

        void setRefreshing(boolean refresh);

        void setLoadingVisible(boolean visible);

        void showNearbyStops(ArrayList<HomeNearbyStopMultipleItem> beans);

        void showLocationState(boolean loaded);

        void onError();

        void showNetworkError();

        void showWeather(SimpleWeatherInfo weatherInfo);

        /**
         * The only view member that returns a value: it lets the presenter ask which city is
         * selected.
         */
        int getCurrentCityId();
    }


    abstract class HomePresenter extends MvpPresenter<HomeView> {

        public abstract void loadBusLineInfo(String id);

        public abstract void loadNearbyStops(String locationId);

        public abstract void loadNotice();

        public abstract void loadIcons();

        public abstract void loadWeather();

        public abstract void refreshHome();

        public abstract void onResume();

    }




}
