/*
 * Keeps a user's saved bus stops in two local places: a JSON list in preferences under
 * "home_collection_cache", and the records held by LocalDataStore. It also reports each add to the
 * server through ApiService. A stop is identified by its route id plus its stop name in both
 * places. addFavorite and removeFavorite write both places together. isFavorite, containsStop and
 * getAllFavorites read LocalDataStore, while indexOfStop and loadFavorites read the preference
 * list, so any change to one place must be made to the other to keep their answers in agreement.
 */
package app.api2;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.BusBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.text.TextUtils;

public class FavoriteManager {

    /**
     * One Gson instance both writes the preference list in addFavorite and removeFavorite and
     * parses it in loadFavorites, so both directions use the same BusBean mapping.
     */
    public Gson gson = new Gson();

    public final boolean containsStop(long routeId, String stopName) {
        // A route id of 0, or a null or empty stop name, counts as not saved without reading
        // either store.
        if (routeId == 0 || TextUtils.isEmpty(stopName)) {
            return false;
        }
        // Scans LocalDataStore records, not the preference list; a match needs the same route id
        // and an equal stop name.
        List<BusBean> list = getAllFavorites();
        if (list != null && list.size() > 0) {
            for (BusBean busBean : list) {
                if (busBean.getRouteId() == routeId &&
                        busBean.getStopName().equals(stopName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final List<BusBean> loadFavorites() {
        List<BusBean> favourites = new ArrayList<>();
        // A missing or empty preference yields a new empty ArrayList rather than a parsed one.
        String json = PrefsUtils.getString("home_collection_cache", "");
        if (!TextUtils.isEmpty(json)) {
            Type listType = new TypeToken<List<BusBean>>() {}.getType();
            favourites = gson.fromJson(json, listType);
        }
        return favourites;
    }

    /**
     * Gives the position in the preference list, which is newest first because addFavorite inserts
     * at index 0, or -1 when the stop is absent.
     */
    public final int indexOfStop(long routeId, String stopName) {
        List<BusBean> favourites = loadFavorites();
        for (int i = 0; i < favourites.size(); i++) {
            if (favourites.get(i).getRouteId() == routeId &&
                    TextUtils.equals(favourites.get(i).getStopName(), stopName)) {
                return i;
            }
        }
        return -1;
    }

    public long addFavorite(BusBean busInfo) {
        //判断本地数据库是否收藏
        Logger2.logInfo("collectionEvent", "收藏");
        BusBean findBus = findFavorite(busInfo.getRouteId(), busInfo.getStopName());
        // Either duplicate check stops the add before anything is written: a hit in the preference
        // list returns -1, and a hit found only in LocalDataStore returns 1.
        if (indexOfStop(busInfo.getRouteId(), busInfo.getStopName()) != -1) {
            ToastUtils.showToast(AppUtils.getAppContext(), "您已收藏了此站点");
            return -1;
        } else if (findBus != null) {
            ToastUtils.showToast(AppUtils.getAppContext(), "您已收藏了此站点");
            return 1;
        }
        int max = 20;
        // The cap is counted on LocalDataStore records, so with 20 already saved a 21st add shows
        // the toast and returns -1.
        List<BusBean> favourites = getAllFavorites();
        if (favourites.size() >= max) {
            ToastUtils.showToast(AppUtils.getAppContext(), "您收藏已达上限，请取消其他收藏后重试~");
            return -1;
        }
        List<BusBean> favoritesList = loadFavorites();
        favoritesList.add(0, busInfo);
        PrefsUtils.putString("home_collection_cache", gson.toJson(favoritesList));
        // The request runs on the io scheduler and is observed on the main thread; this method
        // does not wait for it, so its return value comes from LocalDataStore alone.
        ApiClient.getInstance().create(ApiService.class)
                .addFavourite( 1,busInfo.getRouteName(), busInfo.getRouteId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<AddFavouritInfo>() {
                    @Override
                    public void onNext(@NonNull AddFavouritInfo addFavouritInfo) {
                    }
                });
        return LocalDataStore.getInstance().saveBusRecord(busInfo);
    }

    public int removeFavorite(long routeId, String stopName) {
        //判断本地数据库是否收藏
        Logger2.logInfo("collectionEvent", "取消收藏");
        BusBean findBus = findFavorite(routeId, stopName);
        // Returns 0 only when neither store holds the stop; if just one holds it, both writes
        // below still run.
        if (findBus == null && indexOfStop(routeId, stopName) == -1) {
            return 0;
        }
        List<BusBean> favoritesList = loadFavorites();
        // If the stop exists only in LocalDataStore, index is -1 and the preference list is
        // written back unchanged.
        int index = indexOfStop(routeId, stopName);
        if (index != -1) {
            favoritesList.remove(index);
        }
        PrefsUtils.putString("home_collection_cache", gson.toJson(favoritesList));
        return LocalDataStore.getInstance().deleteBusRecords(routeId, stopName);
    }

    public boolean isFavorite(long routeId, String stopName) {
        if (containsStop(routeId, stopName)) {
            return true;
        }
        return false;
    }

    /**
     * getAllFavorites and findFavorite both read LocalDataStore directly and never consult the
     * preference list.
     */
    public List<BusBean> getAllFavorites() {
        return LocalDataStore.getInstance().getBusRecords();
    }

    public BusBean findFavorite(long routeId, String stopName) {
        return LocalDataStore.getInstance().findBusRecord(routeId, stopName);
    }


}
