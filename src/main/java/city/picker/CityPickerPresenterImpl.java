/*
 * Builds the rows and side-index titles for a city picker and hands them to the view. loadCities
 * fetches cities from the API on an io thread and runs buildList there, which refills the shared
 * fields item, cityGroups, listItems and indexTitles. On completion, on the main thread, the same
 * list instances are passed to the view. searchCities filters the cities stored in item by
 * substring, so it finds nothing until a load has stored item. findPositionOf scans the built
 * rows, and createCitiesObservable parses a built-in JSON list into the same CitiesInfo type.
 */
package city.picker;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.analytics.CityLocation;
import app.api2.ApiService;
import app.catalog.CityListItem;
import app.city.CityNameComparator;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;

import com.torratix.dtcommon.bean.CitiesInfo;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util2.PinyinConverter;
import app.util2.RxLifecycleUtils;

public class CityPickerPresenterImpl extends CityPickerContract.CityPickerPresenter {
  public CityPickerContract.CityPickerView view;
  /**
   * Last fetched response body; null until buildList has run, which filterCities checks before
   * searching.
   */
  public CitiesInfo.ItemBean item;
  /**
   * Supported cities grouped under the pinyin of the first character of each name; the map's
   * iteration order decides the order of the letter groups in both listItems and indexTitles.
   */
  public ArrayMap<String, ArrayList<CitiesInfo.ItemBean.SupportCitiesBean>> cityGroups = new ArrayMap<>();

  /**
   * Flat row list whose CityListItem types 1 to 8 are set by buildList and read back by
   * findPositionOf; it is cleared and refilled on every load.
   */
  public ArrayList<CityListItem> listItems = new ArrayList<>();
  public ArrayList<String> indexTitles = new ArrayList<>();

  public CityPickerPresenterImpl(CityPickerContract.CityPickerView view) {
    this.view = view;
  }

  @Override
  public void loadCities() {
    // Coordinates are CityLocation's default latitude and longitude. buildList sits in doOnNext
    // before observeOn, so the shared lists are filled on the io thread and only handed over in
    // onComplete.
    ApiClient.getInstance().create(ApiService.class)
        .getCities(CityLocation.getInstance().getDefaultLatitude(),
            CityLocation.getInstance().getDefaultLongitude())
        .subscribeOn(Schedulers.io())
        .doOnNext(this::buildList)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(view))
        .subscribe(new ApiErrorObserver<CitiesInfo>() {
          @Override
          public void onError(@NonNull Throwable e) {
            super.onError(e);
            if (getView() != null) {
            }
          }

          @Override
          public void onSubscribe(@NonNull Disposable d) {
            if (getView() != null) {
            }
          }

          @Override
          public void onNext(@NonNull CitiesInfo citiesInfo) {
            if (getView() != null) {
            }
          }

          @Override
          public void onComplete() {
            super.onComplete();
            if (getView() != null) {
              view.showIndexTitles(indexTitles);
              view.showCityList(listItems);
            }
          }
        });
  }

  /**
   * Returns the live list field itself, which the next load clears and refills.
   */
  public ArrayList<CityListItem> getItems() {
    return listItems;
  }

  public CitiesInfo.ItemBean getItem() {
    return item;
  }

  /**
   * Rebuilds all shared fields from one response. A null item or null supportCities throws
   * NullPointerException, and a city with an empty name makes substring(0, 1) throw; because this
   * runs in doOnNext, either exception ends the stream through onError.
   */
  private void buildList(CitiesInfo citiesInfo) throws Exception {
    item = citiesInfo.getItem();
    cityGroups.clear();
    List<CitiesInfo.ItemBean.SupportCitiesBean> databaseCities = item.getSupportCities();
    // Group the cities by the pinyin of their first character
    for (CitiesInfo.ItemBean.SupportCitiesBean cityItem : databaseCities) {
      String pinyin = PinyinConverter.getPinyin(cityItem.getName().substring(0, 1));
      // Cities whose first characters give the same pinyin share one list; get returns null only
      // for the first city of a group.
      ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> citiesBeans = cityGroups.get(pinyin);
      if (citiesBeans == null) {
        citiesBeans = new ArrayList<>();
      }
        citiesBeans.add(cityItem);
        // The group is re-sorted with CityNameComparator after each insertion, so it stays ordered
        // as it grows; put stores a newly created list and is harmless for an existing one.
        Collections.sort(citiesBeans, new CityNameComparator());
        cityGroups.put(pinyin, citiesBeans);
    }
    // Index titles restart with one fixed title; the group keys are appended only at the end of
    // the method.
    indexTitles.clear();
    indexTitles.add("当前");
    listItems.clear();
    CitiesInfo.ItemBean.SupportCitiesBean currentCityBean = new CitiesInfo.ItemBean.SupportCitiesBean();
    currentCityBean.setName("当前：".concat(CityLocation.getInstance().getCurrentCity()));
    // A type 1 row is always the first row, holding a synthetic bean whose name is a fixed prefix
    // plus CityLocation's current city.
    listItems.add(new CityListItem(1, currentCityBean));
    // Types 2 and 3, a label row and a one-city list row holding the located name, are added only
    // when the response has a non-empty current location name.
    if (!TextUtils.isEmpty(item.getCurrentLocationName())) {
      CitiesInfo.ItemBean.SupportCitiesBean locationIndexCityBean = new CitiesInfo.ItemBean.SupportCitiesBean();
      locationIndexCityBean.setName("定位");
      listItems.add(new CityListItem(2, locationIndexCityBean));
      ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> citiesBeans = new ArrayList<>();
      CitiesInfo.ItemBean.SupportCitiesBean locationCityBean = new CitiesInfo.ItemBean.SupportCitiesBean();
      locationCityBean.setName(item.getCurrentLocationName());
      citiesBeans.add(locationCityBean);
      listItems.add(new CityListItem(3, citiesBeans));
    }
    List<CitiesInfo.ItemBean.SupportCitiesBean> recommendCitiesList = item.getRecommendCities();
    // Types 4 and 5, a label row and one row holding all recommended cities, are added only for a
    // non-null, non-empty list; the loop copies the entries into a new ArrayList.
    if (recommendCitiesList != null && !recommendCitiesList.isEmpty()) {
      CitiesInfo.ItemBean.SupportCitiesBean hotIndexCityBean = new CitiesInfo.ItemBean.SupportCitiesBean();
      hotIndexCityBean.setName("热门城市");
      listItems.add(new CityListItem(4, hotIndexCityBean));
      ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> citiesBeans = new ArrayList<>();
      for (CitiesInfo.ItemBean.SupportCitiesBean hotCityBean : recommendCitiesList) {
        citiesBeans.add(hotCityBean);
      }
      listItems.add(new CityListItem(5, citiesBeans));
    }
    // Each group yields a type 6 header named by its pinyin key, then one type 7 row per city.
    // haveDivider is set on every city except the last of its group; for example a group of three
    // gets true, true, false.
    for (Map.Entry<String, ArrayList<CitiesInfo.ItemBean.SupportCitiesBean>> entry : cityGroups.entrySet()) {
      CitiesInfo.ItemBean.SupportCitiesBean normalIndexCityBean = new CitiesInfo.ItemBean.SupportCitiesBean();
      normalIndexCityBean.setName(entry.getKey());
      listItems.add(new CityListItem(6, normalIndexCityBean));
      ArrayList<CitiesInfo.ItemBean.SupportCitiesBean> citiesBeans = entry.getValue();
      for (int i = 0; i < citiesBeans.size(); i++) {
        CitiesInfo.ItemBean.SupportCitiesBean bean = citiesBeans.get(i);
        bean.setHaveDivider(i != citiesBeans.size() - 1);
      listItems.add(new CityListItem(7, bean));
      }    
    }
    // A type 8 row with no bean always closes the list.
    listItems.add(new CityListItem(8));
    // Keys are read from the same map as the header rows above, so the index titles follow the
    // group order of the list.
    Iterator<String> iterator = cityGroups.keySet().iterator();
    while (iterator.hasNext()) {
      indexTitles.add(iterator.next());
    }
  }

  @Override
  public void searchCities(String keyWord) {
    // A single dummy emission moves filterCities onto an io thread; the result is delivered on the
    // main thread only while getView() is non-null.
    Observable.just(new Object())
        .subscribeOn(Schedulers.io())
        .map(dummy -> filterCities(keyWord, dummy))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToLifecycle(view))
        .subscribe(new BaseErrorObserver<ArrayList<CityListItem>>() {
          @Override
          public void onNext(@NonNull ArrayList<CityListItem> cityListItems) {
            if (getView() != null) {
              view.showSearchResult(cityListItems);
            }
          }
        });
  }

  /**
   * Returns a type 9 row for each supported city whose name contains keyWord, in supportCities
   * order. When item is not yet loaded, its city list is null or nothing matches, the result is a
   * single type 10 row instead.
   */
  private ArrayList<CityListItem> filterCities(String keyWord, Object dummy) throws Exception {
    ArrayList<CityListItem> resultList = new ArrayList<>();
    if (item != null) {
      List<CitiesInfo.ItemBean.SupportCitiesBean> databaseCities = item.getSupportCities();
      if (databaseCities != null) {
        for (CitiesInfo.ItemBean.SupportCitiesBean cityItem : databaseCities) {
          if (cityItem.getName().contains(keyWord)) {
            resultList.add(new CityListItem(9, cityItem));
          }
        }
      }
    }
    if (resultList.isEmpty()) {
      resultList.add(new CityListItem(10));
    }
    return resultList;
  }

  /**
   * Returns the index of the last row of type 1, 2, 4 or 6 whose bean name contains currentCity,
   * because each later match overwrites position; rows of other types are skipped. With no match
   * the result is 0, which is also the index of the type 1 row, so the two cases look the same to
   * a caller.
   */
  public int findPositionOf(String currentCity) {
    int position = 0;
    for (int i = 0; i < listItems.size(); i++) {
      CityListItem cityListItem = listItems.get(i);
      int itemType = cityListItem.getItemType();
      boolean check = (itemType == 1 || itemType == 2 || itemType == 4 || itemType == 6);
      if (check) {
        CitiesInfo.ItemBean.SupportCitiesBean bean = cityListItem.getCityBean();
        if (bean != null) {
          if (bean.getName().contains(currentCity)) {
            position = i;
          }
        }
      }
    }
    return position;
  }

  // Built-in city list used by createCitiesObservable
  public String getCitiesJson() {
    // The JSON follows the result, message and item shape that Gson maps onto CitiesInfo; its
    // entries carry no recommendCities or currentLocationName keys.
    String json = "{\n" +
            "\"result\": 0,\n" +
            "\"message\": \"success\",\n" +
            "\"item\": {\n" +
            "\"supportCities\": [\n" +
            "{\n" +
            "\"id\": 1,\n" +
            "\"name\": \"杭州\",\n" +
            "\"code\": \"330100\",\n" +
            "\"province\": \"浙江\",\n" +
            "\"longitude\": 120.153576,\n" +
            "\"latitude\": 30.287459,\n" +
            "\"isCustombus\": true\n" +
            "},\n" +
            "{\n" +
            "\"id\": 2,\n" +
            "\"name\": \"浦江\",\n" +
            "\"code\": \"330726\",\n" +
            "\"province\": \"浙江\",\n" +
            "\"longitude\": 119.892222,\n" +
            "\"latitude\": 29.452476,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 2,\n" +
            "\"name\": \"浦江2\",\n" +
            "\"code\": \"330726\",\n" +
            "\"province\": \"浙江\",\n" +
            "\"longitude\": 119.892222,\n" +
            "\"latitude\": 29.452476,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 3,\n" +
            "\"name\": \"新昌\",\n" +
            "\"code\": \"330624\",\n" +
            "\"province\": \"浙江\",\n" +
            "\"longitude\": 120.903866,\n" +
            "\"latitude\": 29.499831,\n" +
            "\"isCustombus\": true\n" +
            "},\n" +
            "{\n" +
            "\"id\": 4,\n" +
            "\"name\": \"滕州\",\n" +
            "\"code\": \"370481\",\n" +
            "\"province\": \"山东\",\n" +
            "\"longitude\": 117.165824,\n" +
            "\"latitude\": 35.114155,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 7,\n" +
            "\"name\": \"文成\",\n" +
            "\"code\": \"330328\",\n" +
            "\"province\": \"浙江\",\n" +
            "\"longitude\": 120.091498,\n" +
            "\"latitude\": 27.786996,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 8,\n" +
            "\"name\": \"银川\",\n" +
            "\"code\": \"640100\",\n" +
            "\"province\": \"宁夏\",\n" +
            "\"longitude\": 106.230909,\n" +
            "\"latitude\": 38.487193,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 9,\n" +
            "\"name\": \"福州\",\n" +
            "\"code\": \"350100\",\n" +
            "\"province\": \"福建\",\n" +
            "\"longitude\": 119.296389,\n" +
            "\"latitude\": 26.074268,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
    "{\n" +
    "\"id\": 9,\n" +
    "\"name\": \"福来了\",\n" +
    "\"code\": \"350100\",\n" +
    "\"province\": \"福建\",\n" +
    "\"longitude\": 119.296389,\n" +
    "\"latitude\": 26.074268,\n" +
    "\"isCustombus\": false\n" +
    "},\n" +
            "{\n" +
            "\"id\": 10,\n" +
            "\"name\": \"秦皇岛\",\n" +
            "\"code\": \"130300\",\n" +
            "\"province\": \"河北\",\n" +
            "\"longitude\": 119.586579,\n" +
            "\"latitude\": 39.942531,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 11,\n" +
            "\"name\": \"南京\",\n" +
            "\"code\": \"320100\",\n" +
            "\"province\": \"江苏\",\n" +
            "\"longitude\": 118.767413,\n" +
            "\"latitude\": 32.041544,\n" +
            "\"isCustombus\": false\n" +
            "},\n" +
            "{\n" +
            "\"id\": 12,\n" +
            "\"name\": \"珠海\",\n" +
            "\"code\": \"440400\",\n" +
            "\"province\": \"广东\",\n" +
            "\"longitude\": 113.553986,\n" +
            "\"latitude\": 22.224979,\n" +
            "\"isCustombus\": false\n" +
            "}\n" +
            "]\n" +
            "}\n" +
            "}";
    return json;
  }

  /**
   * Emits one CitiesInfo parsed from getCitiesJson, then completes. Parsing happens on the
   * subscribing thread, and a parse exception thrown inside subscribe is delivered to onError by
   * Observable.create.
   */
  public Observable<CitiesInfo> createCitiesObservable() {
    return Observable.create(new ObservableOnSubscribe<CitiesInfo>() {
      @Override
      public void subscribe(ObservableEmitter<CitiesInfo> emitter) throws Exception {
        final CitiesInfo citiesInfo = new Gson().fromJson(getCitiesJson(), CitiesInfo.class);
        emitter.onNext(citiesInfo);
        emitter.onComplete();
      }
    });
  }


}
