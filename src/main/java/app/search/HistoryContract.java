/*
 * Declares the MVP contract for the search history screen. The view shows a list of
 * SearchMultiBean items, an empty state or a loading flag. The presenter records route, POI, stop
 * and raw history entries, searches stops and POIs by query, clears or removes history, and reacts
 * to map, location, back and clear actions.
 */
package app.search;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.ArrayList;
import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface HistoryContract {

    interface HistoryView extends BaseView {
        void showHistoryItems(ArrayList<SearchMultiBean> items);

        void showEmpty();

        void setLoading(boolean isLoading);
    }

    abstract class HistoryPresenter extends MvpPresenter {
        public abstract void addHistory(Map<String, String> params);

        public abstract void addRouteHistory(RouteBean busLineData);

        /**
         * The coordinates and a display title come in separately from the PoiItem.
         */
        public abstract void addPoiHistory(PoiItem item, double lat, double lon, String title);

        public abstract void addStopHistory(SearchStopInfo.ItemsBean bean, String stopIds);

        public abstract void addHistoryItem(HistoryInfo.ItemsBean itemsBean);

        public abstract void cancelSearches();

        public abstract void clearHistory();

        public abstract void removeHistoryItem(HistoryInfo.ItemsBean itemsBean);

        public abstract void searchStop(String query);

        public abstract void searchPoi(String query);

        public abstract void openMap(Activity activity);

        public abstract void refreshLocation();

        public abstract void onBackClick(View v);

        public abstract void onClearClick(View v);
    }
}
