/*
 * Builds the rows of a search history screen from locally stored history and an optional advert,
 * and prepares the parameter maps used to save history entries. History records of types 1, 1001,
 * 1002 and 1003 are turned into SearchMultiBean rows by buildHistoryList. The route, stop and POI
 * helpers serialize a HistoryExtraBean to JSON as the info value, which buildHistoryList later
 * parses back. The two advert loaders store the fetched advert and the header row in the shared
 * fields advert and headerItem, which buildSearchList, showAdvert, reportAdvertExposure and
 * releaseAdvert then read.
 */
package search.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.rx.SchedulerTransformer;

import com.amap.api.services.core.PoiItem;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.StopBean;
import com.torratix.dtcommon_search.bean.SearchMultiBean;
import com.google.gson.Gson;

import advert.AdManager;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.net.ApiClient;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchHistoryPresenter extends SchedulerTransformer {
  /**
   * Row that buildSearchList puts first; set only by the two advert merge steps and kept for later
   * calls.
   */
  public SearchMultiBean headerItem;
  /**
   * Advert from the last load whose isGdtBoolean was false; null before that and after
   * releaseAdvert.
   */
  public AdvertItemInfo advert;

  public Observable<AddHistoryInfo> addHistory(Map<String, String> historyParams) {
    return ApiClient.getInstance().create(ApiService.class).addHistory(historyParams);
  }

  /**
   * Passes the stored advert to AdManager.onAdShown, then drops it, so showAdvert and
   * reportAdvertExposure do nothing until another advert is loaded.
   */
  public void releaseAdvert() {
    if (advert != null) {
      AdManager.getInstance().onAdShown(advert);
    }
    advert = null;
  }

  /**
   * Puts headerItem first when present; an empty list adds one type 8 placeholder instead of
   * history rows. Example: header set and list empty gives [header, type 8].
   */
  public ArrayList<SearchMultiBean> buildSearchList(ArrayList<SearchMultiBean> list) {
    ArrayList<SearchMultiBean> items = new ArrayList<>();
    if (headerItem != null) {
      items.add(headerItem);
    }
    if (list.isEmpty()) {
      items.add(new SearchMultiBean(8));
    } else {
      items.addAll(list);
    }
    return items;
  }

  /**
   * Returns an empty map when the stop, its stop list or its first stop is missing. Otherwise
   * content is the first stop's name, and info is a type 1002 HistoryExtraBean carrying stopIds,
   * that stop's coordinates and the whole stop item.
   */
  public HashMap<String, String> stopHistoryParams(SearchStopInfo.ItemsBean stop, String stopIds) {
    if (stop == null) {
      return new HashMap<>();
    }
    if (stop.getStops() == null) {
      return new HashMap<>();
    }
    if (stop.getStops().isEmpty()) {
      return new HashMap<>();
    }
    if (stop.getStops().get(0) == null) {
      return new HashMap<>();
    }
    StopBean stops = stop.getStops().get(0);
    HistoryExtraBean historyExtraBean = new HistoryExtraBean();
    historyExtraBean.setStopId(stopIds);
    historyExtraBean.setType(1002);
    historyExtraBean.setLatitude(stops.getLat());
    historyExtraBean.setLongitude(stops.getLng());
    historyExtraBean.setStationItem(stop);
    return buildHistoryParams(stops.getStopName(), new Gson().toJson(historyExtraBean), 1002);
  }

  /**
   * Type 1001: content is the route name, and info carries the route and opposite ids, name,
   * number, direction and the full route bean. A null route gives an empty map.
   */
  public HashMap<String, String> routeHistoryParams(RouteBean route) {
    if (route == null) {
      return new HashMap<>();
    }
    String routeId = route.getRouteId();
    String oppositeId = route.getOppositeId();
    String routeName = route.getRouteName();
    long routeNo = route.getRouteNo();

    HistoryExtraBean historyExtraBean = new HistoryExtraBean();
    historyExtraBean.setRouteId(routeId);
    historyExtraBean.setOppositeId(oppositeId);
    historyExtraBean.setType(1001);
    historyExtraBean.setRouteName(routeName);
    historyExtraBean.setRouteNo(routeNo);
    historyExtraBean.setLineItem(route);
    historyExtraBean.setDirection(route.getDirection());
    return buildHistoryParams(routeName, new Gson().toJson(historyExtraBean), 1001);
  }

  /**
   * Type 1003: the stored latitude and longitude come from the arguments, not from poi's own
   * point, which is only checked for null; content is the caller's text.
   */
  public HashMap<String, String> poiHistoryParams(PoiItem poi, double lat, double lon, String content) {
    if (poi == null) {
      return new HashMap<>();
    }
    if (poi.getLatLonPoint() == null) {
      return new HashMap<>();
    }
    HistoryExtraBean historyExtraBean = new HistoryExtraBean();
    historyExtraBean.setLatitude(lat);
    historyExtraBean.setLongitude(lon);
    historyExtraBean.setType(1003);
    historyExtraBean.setPoiItem(poi);
    return buildHistoryParams(content, new Gson().toJson(historyExtraBean), 1003);
  }

  /**
   * type is always the decimal string of historyType; a null or empty extra leaves the info key
   * out, so later readers get null for it.
   */
  public final HashMap<String, String> buildHistoryParams(String text, String extra, int historyType) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", String.valueOf(historyType));
    params.put("content", text);
    if (!TextUtils.isEmpty(extra)) {
      params.put("info", extra);
    }
    return params;
  }

  /**
   * Rebuilds a history item from the type, content and info params and passes it to
   * LocalDataStore.deleteHistoryItem. A missing or empty type maps to 1, and a non-numeric one
   * makes parseInt throw NumberFormatException.
   */
  public void saveHistory(Map<String, String> params) {
    HistoryInfo.ItemsBean historyItem = new HistoryInfo.ItemsBean();
    if (TextUtils.isEmpty(params.get("type"))) {
      historyItem.setType(1);
    } else {
      historyItem.setType(Integer.parseInt(params.get("type")));
    }
    historyItem.setContent(params.get("content"));
    historyItem.setInfo(params.get("info"));
    LocalDataStore.getInstance().deleteHistoryItem(historyItem);
  }

  /**
   * One deleteHistory call for each of the four types that buildHistoryList reads.
   */
  public void clearAllHistory() {
    removeHistoryType(1);
    removeHistoryType(1001);
    removeHistoryType(1002);
    removeHistoryType(1003);
  }

  /**
   * updateHistoryItem is called at once, when this method runs, not on subscription. Each emitted
   * HistoryInfo is then mapped to rows on an io thread; no createTransformer is applied here,
   * unlike loadHistoryList.
   */
  public Observable<ArrayList<SearchMultiBean>> removeHistoryAndReload(HistoryInfo.ItemsBean betterItem) {
    LocalDataStore.getInstance().updateHistoryItem(betterItem);
    return LocalDataStore.getInstance().observeHistory()
        .subscribeOn(Schedulers.io())
        .map(this::mapHistoryToList);
  }

  private ArrayList mapHistoryToList(HistoryInfo historyInfo) throws Exception {
    return buildHistoryList(historyInfo);
  }

  /**
   * Loads the search-history advert on an io thread, turns it into a header row and merges it in
   * front of list. Both mapping steps write the shared advert and headerItem fields from that io
   * thread.
   */
  public Observable<ArrayList<SearchMultiBean>> loadAdvertMixList(Activity activity, ArrayList<SearchMultiBean> list, int cloudAdType) {
    return AdManager.getInstance().loadSearchHistoryAd(activity)
        .subscribeOn(Schedulers.io())
        .map(advertItemInfo -> buildAdvertBeanType4(cloudAdType, advertItemInfo))
        .map(headerItem -> mergeAdvertListType4(list, headerItem));
  }

  /**
   * When isGdtBoolean is true, returns a type 19 row whose ad info holds only ad type "4" and
   * leaves advert unchanged; otherwise stores the advert and builds a row of cloudAdType from it.
   */
  private SearchMultiBean buildAdvertBeanType4(int cloudAdType, AdvertItemInfo advertItemInfo) throws Exception {
    if (advertItemInfo.isGdtBoolean()) {
      IflyAdInfoBean iflyAdInfoBean = new IflyAdInfoBean();
      iflyAdInfoBean.setAdType("4");
      return new SearchMultiBean(iflyAdInfoBean, 19);
    }
    advert = advertItemInfo;
    return buildAdvertOrPlainItem(cloudAdType);
  }

  /**
   * Without a stored advert, returns a bare row of cloudAdType; with one, copies its text, image
   * and source mark into the row.
   */
  public final SearchMultiBean buildAdvertOrPlainItem(int cloudAdType) {
    if (advert == null) {
      return new SearchMultiBean(cloudAdType);
    }
    IflyAdInfoBean iflyAdInfoBean = new IflyAdInfoBean();
    iflyAdInfoBean.setText(advert.getText());
    iflyAdInfoBean.setImage(advert.getImage());
    iflyAdInfoBean.setAdSourceMark(advert.getAdSourceMark());
    return new SearchMultiBean(iflyAdInfoBean, cloudAdType);
  }

  private ArrayList mergeAdvertListType4(ArrayList<SearchMultiBean> historyItems, SearchMultiBean headerItem) throws Exception {
    this.headerItem = headerItem;
    return buildSearchList(historyItems);
  }

  /**
   * Registers view with AdManager as the click target of the stored advert; does nothing without
   * one.
   */
  public void reportAdvertExposure(View view) {
    if (advert != null) {
      AdManager.getInstance().registerAdClickView(view, advert);
    }
  }

  /**
   * Same history mapping as removeHistoryAndReload, but with createTransformer from
   * SchedulerTransformer composed last.
   */
  public Observable<ArrayList<SearchMultiBean>> loadHistoryList() {
    return LocalDataStore.getInstance().observeHistory()
        .subscribeOn(Schedulers.io())
        .map(this::mapHistoryToFlowList)
        .compose(createTransformer());
  }

  private ArrayList<SearchMultiBean> mapHistoryToFlowList(HistoryInfo historyInfo) throws Exception {
    return buildHistoryList(historyInfo);
  }

  /**
   * Same flow as loadAdvertMixList, but uses the position-search advert source and ad type "5" for
   * the isGdtBoolean case.
   */
  public Observable<ArrayList<SearchMultiBean>> loadFlowAdvertList(Activity activity, ArrayList<SearchMultiBean> list, int cloudAdType) {
    return AdManager.getInstance().loadPositionSearchAd(activity)
        .subscribeOn(Schedulers.io())
        .map(advertItemInfo -> buildAdvertBeanType5(cloudAdType, advertItemInfo))
        .map(headerItem -> mergeAdvertListType5(list, headerItem));
  }

  private SearchMultiBean buildAdvertBeanType5(int cloudAdType, AdvertItemInfo advertItemInfo) throws Exception {
    if (advertItemInfo.isGdtBoolean()) {
      IflyAdInfoBean iflyAdInfoBean = new IflyAdInfoBean();
      iflyAdInfoBean.setAdType("5");
      return new SearchMultiBean(iflyAdInfoBean, 19);
    }
    advert = advertItemInfo;
    return buildAdvertOrPlainItem(cloudAdType);
  }

  private ArrayList mergeAdvertListType5(ArrayList<SearchMultiBean> historyItems, SearchMultiBean headerItem) throws Exception {
    this.headerItem = headerItem;
    return buildSearchList(historyItems);
  }

  /**
   * Registers view with AdManager for the stored advert; does nothing without one.
   */
  public void showAdvert(Activity activity, View view) {
    if (advert != null) {
      AdManager.getInstance().registerAdView(activity, view, advert);
    }
  }

  /**
   * Keeps stored order. Type 1 becomes a type 9 row; types 1001, 1002 and 1003 are decoded from
   * the info JSON into route (15), stop (16) and POI (17) rows. Those rows are dropped when info
   * is empty or the decoded field is null; null records and any other type are skipped. Info that
   * is not valid JSON makes Gson throw.
   */
  public final ArrayList<SearchMultiBean> buildHistoryList(@NonNull HistoryInfo historyInfo) {
    ArrayList<SearchMultiBean> items = new ArrayList<>();
    if (historyInfo != null && historyInfo.getItems() != null && !historyInfo.getItems().isEmpty()) {
      for (int i = 0; i < historyInfo.getItems().size(); i++) {
        HistoryInfo.ItemsBean historyItem = historyInfo.getItems().get(i);
        if (historyItem != null) {
          switch (historyItem.getType()) {
            case 1: {
              SearchMultiBean simpleItem = new SearchMultiBean(historyItem, 9);
              items.add(simpleItem);
              break;
            }
            case 1001: {
              if (!TextUtils.isEmpty(historyItem.getInfo())) {
                Gson gson = new Gson();
                HistoryExtraBean historyExtraBean = gson.fromJson(historyItem.getInfo(), HistoryExtraBean.class);
                RouteBean lineItem = historyExtraBean.getLineItem();
                if (lineItem != null) {
                  SearchMultiBean routeItem = new SearchMultiBean(lineItem, 15);
                  items.add(routeItem.setHistoryItem(historyItem));
                }
              }
              break;
            }
            case 1002: {
              if (!TextUtils.isEmpty(historyItem.getInfo())) {
                Gson gson = new Gson();
                HistoryExtraBean historyExtraBean = gson.fromJson(historyItem.getInfo(), HistoryExtraBean.class);
                SearchStopInfo.ItemsBean stationItem = historyExtraBean.getStationItem();
                if (stationItem != null) {
                  SearchMultiBean stopItem = new SearchMultiBean(stationItem, 16);
                  items.add(stopItem.setHistoryItem(historyItem));
                }
              }
              break;
            }
            case 1003: {
              if (!TextUtils.isEmpty(historyItem.getInfo())) {
                Gson gson = new Gson();
                HistoryExtraBean historyExtraBean = gson.fromJson(historyItem.getInfo(), HistoryExtraBean.class);
                PoiItem poiItem = historyExtraBean.getPoiItem();
                if (poiItem != null) {
                  SearchMultiBean poiSearchItem = new SearchMultiBean(poiItem, 17);
                  items.add(poiSearchItem.setHistoryItem(historyItem));
                }
              }
              break;
            }
          }
        }
      }
    }
    // Every row but the first gets a divider. This runs before the title row is inserted, so the
    // first history row stays without one.
    for (int i = 0; i < items.size(); i++) {
      items.get(i).setShowDivider(i != 0);
    }
    // A non-empty result gets a type 12 title at index 0 and a type 10 clear row at the end; an
    // empty one becomes a single type 11 row. Example: two history rows give title, row without
    // divider, row with divider, clear row.
    if (!items.isEmpty()) {
      items.add(0, new SearchMultiBean("历史记录", 12));
      items.add(new SearchMultiBean("清空搜索记录", 10));
    } else {
      items.add(new SearchMultiBean(11));
    }
    return items;
  }

  /**
   * Deletes every stored record of one history type through LocalDataStore.
   */
  public void removeHistoryType(int historyType) {
    LocalDataStore.getInstance().deleteHistory(historyType);
  }
}
