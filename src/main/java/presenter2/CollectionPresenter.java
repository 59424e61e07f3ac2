/*
 * Loads the user's favourite bus lines and enriches them with live data from RideApi for a
 * BusLineView. loadBusLines reads favourites from a preferences JSON cache, or from
 * FavoriteManager when that cache is empty. It then runs an Rx chain that stops if the list is
 * empty, builds four comma-joined query strings, fetches CollectData, attaches matching items to
 * each BusBean, and shows the result on the main thread. The busBeans list is shared state:
 * hasCollections clears it, buildStopParams refills it, matchItems mutates its elements and the
 * error path displays it, so these steps depend on that order.
 */
package presenter2;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import app.api2.FavoriteManager;
import app.home.contract.BusLineContract;
import app.rx.BaseErrorObserver;
import app.util2.PrefsUtils;

import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.CollectData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;

import com.torratix.ride_ui.api.RideApi;

public class CollectionPresenter extends BusLineContract.BusLinePresenter {

    /**
     * Serializes the favourites list to and from the preferences cache.
     */
    public Gson gson;
    public final FavoriteManager cache;
    public BusLineContract.BusLineView view;
    /**
     * Working copy of the current favourites; matchItems and getBeans return this same instance,
     * so holders see later changes.
     */
    public final List<BusBean> busBeans;
    public final MutableLiveData<List<BusBean>> busBeansLiveData;

    public CollectionPresenter(BusLineContract.BusLineView view) {
        gson = new Gson();
        cache = new FavoriteManager();
        busBeans = new ArrayList<>();
        busBeansLiveData = new MutableLiveData<>();
        this.view = view;
    }

    /**
     * Runs on the IO thread as the chain's filter, so the empty-view update is scheduled onto the
     * main thread and LiveData uses postValue; returning false ends the chain without onNext.
     */
    private boolean hasCollections(List<BusBean> collections) throws Exception {
        // 判断是否有收藏
        if (collections.size() > 0) {
            return true;
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.showBusLines(null));
            busBeans.clear();
            busBeansLiveData.postValue(busBeans);
            return false;
        }
    }

    /**
     * Copies the favourites into busBeans, then sorts each into one of four builders by type and
     * route tag. Example: two type-2 items with routeNo 12, direction 0 and stops A and B build
     * "12@0:A,12@0:B,", and cutting the trailing comma gives "12@0:A,12@0:B". An empty builder
     * yields "". Items of other types stay in busBeans but add nothing to the request.
     */
    private ArrayMap buildStopParams(List<BusBean> collections) throws Exception {

        busBeans.clear();
        busBeans.addAll(collections);
        ArrayMap params = new ArrayMap();
        // 构建请求参数
        StringBuilder routeAndStopIds = new StringBuilder();
        StringBuilder routeIdAndStopNames = new StringBuilder();
        StringBuilder sbRouteAndStopNames = new StringBuilder();
        StringBuilder dtRouteAndStopNames = new StringBuilder();
        for (BusBean item : collections) {
            if (item.getType() == 0) {
                if (item.getRouteNoNameTag() != null && !item.getRouteNoNameTag().isEmpty()) {
                    routeIdAndStopNames.append(item.getRouteNoNameTag());
                    routeIdAndStopNames.append(",");
                } else {
                    routeAndStopIds.append(item.getRouteNo());
                    routeAndStopIds.append("@");
                    routeAndStopIds.append(item.getDirection());
                    routeAndStopIds.append(":");
                    routeAndStopIds.append(item.getStopName());
                    routeAndStopIds.append(",");
                }
            } else if (item.getType() == 2) {
                sbRouteAndStopNames.append(item.getRouteNo());
                sbRouteAndStopNames.append("@");
                sbRouteAndStopNames.append(item.getDirection());
                sbRouteAndStopNames.append(":");
                sbRouteAndStopNames.append(item.getStopName());
                sbRouteAndStopNames.append(",");
            } else if (item.getType() == 1) {
                // Type 1 keys on the route name rather than the route number.
                dtRouteAndStopNames.append(item.getRouteName());
                dtRouteAndStopNames.append("@");
                dtRouteAndStopNames.append(item.getDirection());
                dtRouteAndStopNames.append(":");
                dtRouteAndStopNames.append(item.getStopName());
                dtRouteAndStopNames.append(",");
            }
        }
        params.put("routeAndStopIds", routeAndStopIds.length() > 0
                ? routeAndStopIds.substring(0, routeAndStopIds.length() - 1) : "");
        params.put("routeIdAndStopNames", routeIdAndStopNames.length() > 0
                ? routeIdAndStopNames.substring(0, routeIdAndStopNames.length() - 1) : "");
        params.put("sbRouteAndStopNames", sbRouteAndStopNames.length() > 0
                ? sbRouteAndStopNames.substring(0, sbRouteAndStopNames.length() - 1) : "");
        params.put("dtRouteAndStopNames", dtRouteAndStopNames.length() > 0
                ? dtRouteAndStopNames.substring(0, dtRouteAndStopNames.length() - 1) : "");
        return params;
    }

    /**
     * Missing keys become empty strings; returns the RideApi getCollectData observable for
     * flatMap.
     */
    public static ObservableSource<CollectData> uploadCollection(ArrayMap params) throws Exception {
        String routeAndStopIds = params.get("routeAndStopIds") == null ? "" : (String) params.get("routeAndStopIds");
        String routeIdAndStopNames = params.get("routeIdAndStopNames") == null ? "" : (String) params.get("routeIdAndStopNames");
        String sbRouteAndStopNames = params.get("sbRouteAndStopNames") == null ? "" : (String) params.get("sbRouteAndStopNames");
        String dtRouteAndStopNames = params.get("dtRouteAndStopNames") == null ? "" : (String) params.get("dtRouteAndStopNames");

        return ApiClient.getInstance()
                .create(RideApi.class)
                .getCollectData(routeAndStopIds, routeIdAndStopNames, sbRouteAndStopNames,
                        dtRouteAndStopNames);
    }

    /**
     * Attaches to each favourite the first returned item with the same routeId whose stop name
     * contains, or is contained in, the favourite's stop name; e.g. "Central" matches "Central
     * Station". Both names must be non-empty. With no returned items the list comes back
     * unchanged, and unmatched favourites keep whatever item bean they already had.
     */
    private List<BusBean> matchItems(CollectData collectData) throws Exception {
        if (collectData.getItem() == null || collectData.getItem().size() == 0)
            return busBeans;

        for (BusBean item : busBeans) {
            for (CollectData.ItemBean itemBean : collectData.getItem()) {
                if (item.getRouteId() == itemBean.getRouteId()) { //routeId 相同
                    if (!TextUtils.isEmpty(item.getStopName()) && !TextUtils.isEmpty(itemBean.getStopName())) {
                        if (itemBean.getStopName().contains(item.getStopName()) || item.getStopName().contains(itemBean.getStopName())) {
                            item.setItemBean(itemBean);
                            break;
                        }

                    }
                }
            }
        }



        return busBeans;
    }

    @Override
    public void loadBusLines() {

        // Observable.just evaluates readCollectionCache at once on the caller's thread; only the
        // later steps move to the IO scheduler.
        Observable.just(readCollectionCache())
                // 非空判定
                .filter(this::hasCollections)
                .map(this::buildStopParams)
                .flatMap(CollectionPresenter::uploadCollection)
                .map(this::matchItems)
                // 指定[IO调度器]
                .subscribeOn(Schedulers.io())
                // 指定[主线程调度器]
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<BusBean>>() {
                    @Override
                    public void onNext(@NonNull List<BusBean> collections) {
                        // An empty result is shown as null, the same signal hasCollections sends
                        // for no favourites.
                        if (collections.size() > 0)
                            view.showBusLines(collections);
                        else
                            view.showBusLines(null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After a failure the view gets busBeans as the failed step left it,
                        // normally the favourites without fresh item beans.
                        super.onError(e);
                        view.showBusLines(getBeans(CollectionPresenter.this));
                    }
                });

    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getBeans(CollectionPresenter collectionPresenter) {
        return collectionPresenter.busBeans;
    }

    @Override
    public long getArrivalTime(BusBean item, int position) {
        // Delegates to FavoriteManager.removeFavorite with the item's route id and stop name and
        // returns its long result.
        return cache.removeFavorite(item.getRouteId(), item.getStopName());
    }

    public final List<BusBean> readCollectionCache() {
        List<BusBean> collections;
        // This local shadows the cache field, hence this.cache below.
        String cache = PrefsUtils.getString("home_collection_cache", "");
        // The stored string wins whenever it is non-empty, and FavoriteManager is read only to
        // seed it. An empty favourites list is stored as "[]", which is non-empty, so later calls
        // parse that instead of asking FavoriteManager again.
        if (!TextUtils.isEmpty(cache)) {
            // TypeToken keeps the List<BusBean> element type that erasure would otherwise lose.
            Type type = new TypeToken<List<BusBean>>() {
            }.getType();
            collections = gson.fromJson(cache, type);
        } else {
            // 先读本地的收藏路线
            collections = this.cache.getAllFavorites();
            // 保存收藏路线缓存
            PrefsUtils.putString("home_collection_cache", gson.toJson(collections));
        }
        return collections;
    }

    public void saveCollectionCache(List<BusBean> collections) {
        // Overwrites the cache that readCollectionCache prefers over FavoriteManager.
        PrefsUtils.putString("home_collection_cache", gson.toJson(collections));
    }
}
