/*
 * Defines the search screen's view and presenter pair. The view receives the current address, a
 * list of mixed result items, a loading flag and a search-finished signal. The presenter records
 * history for routes, POIs and stops, and runs keyword POI searches. It also loads nearby and
 * recommended lists, resolves the current location to an address and shows or hides a popup view.
 */
package search;

import android.app.Activity;
import android.view.View;

import app.rx.BaseView;
import app.rx.MvpPresenter;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.ArrayList;
import java.util.Map;

public interface SearchContract {

    interface SearchView extends BaseView {

        /**
         * Receives the address produced by locateAndGeocode.
         */
        void showAddress(CommonPositionInfo.ItemsBean addressBean);

        /**
         * Receives the full list to show, built from history, POIs or advert items. Each call
         * replaces the previous list.
         */
        void showResults(ArrayList<SearchMultiBean> searchResults);

        void setLoading(boolean isLoading);

        void showSearchDone();
    }

    abstract class SearchPresenter extends MvpPresenter {

        public abstract void addHistory(Map<String, String> params);

        public abstract void addRoute(RouteBean routeBean);

        public abstract void addPoi(PoiItem poiItem);

        public abstract void queryStopRoutes(SearchStopInfo.ItemsBean item);

        /**
         * Disposes the keyword search that is in flight, if any. search calls it first, so only
         * the latest keyword's results reach the view.
         */
        public abstract void cancelSearch();

        public abstract void loadNearbyStops();

        public abstract void selectHistory(HistoryInfo.ItemsBean itemsBean);

        /**
         * Despite its name, the shown implementation loads advert flow items into the result list
         * rather than opening a map.
         */
        public abstract void chooseOnMap(Activity context);

        public abstract void loadRecommendStops();

        public abstract void locateAndGeocode();

        public abstract void showPopup(View popupView);

        public abstract void hidePopup(View popupView);

        public abstract void search(String keyword);
    }

}
