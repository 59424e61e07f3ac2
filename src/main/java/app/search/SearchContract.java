/*
 * Declares the MVP contract for the search result screen: the view takes a list of SearchMultiBean
 * items, and the presenter records history entries and expands a "check more" payload into further
 * results.
 */
package app.search;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon_search.bean.CheckMoreRouterInfo;
import com.torratix.dtcommon_search.bean.SearchMultiBean;

import java.util.List;
import java.util.Map;

import app.rx.BaseView;
import app.rx.MvpPresenter;

public interface SearchContract {

    interface SearchView extends BaseView {
        void showSearchResults(List<SearchMultiBean> items);

    }

    abstract class SearchPresenter extends MvpPresenter {
        public abstract void addHistory(Map<String, String> params);

        public abstract void addRouteHistory(RouteBean busLineData);

        public abstract void addPoiHistory(PoiItem item, double lat, double lon, String title);

        public abstract void addStopHistory(SearchStopInfo.ItemsBean bean, String stopIds);

        public abstract void addHistoryItem(HistoryInfo.ItemsBean itemsBean);

        /**
         * In SearchPresenterImpl the payload's action string picks which of its route, stop or POI
         * lists is turned into results.
         */
        public abstract void loadMoreResults(CheckMoreRouterInfo checkMoreRouterInfo);
    }

}
