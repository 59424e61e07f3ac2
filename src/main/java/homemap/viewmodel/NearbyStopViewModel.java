/*
 * Finds the nearest metro stop through HomeRepository on an io thread, turns the first result into
 * a NearbyStopInfo, stores it in LocalDataStore and posts it to a LiveData on the main thread.
 * getLiveData must run before results arrive, because loadNearbyStop writes to the field directly.
 * Route colors are read lazily from the stored route_color config and kept in memory.
 */
package homemap.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api2.LocalDataStore;
import app.data.AppConfigManager;
import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;

import com.amap.api.services.core.PoiItem;
import com.torratix.dtcommon.bean.MetroInfo;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.google.gson.Gson;

import home.nearby.HomeRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.annotation.NonNull;
import io.reactivex.functions.Consumer;

public class NearbyStopViewModel extends BaseViewModel {
    public HomeRepository poiSearcher = new HomeRepository();
    public MutableLiveData<NearbyStopInfo> liveData;
    public HashMap<String, String> routeColors = new HashMap<>();


    public void loadNearbyStop() {
        poiSearcher.getMetroPois()
                .map((ArrayList<PoiItem> poiItems) -> {
                    NearbyStopInfo stopInfo = new NearbyStopInfo();
                    MetroInfo metroInfo = new MetroInfo();
                    // A null or empty result still emits an info with fixed placeholder name and
                    // line and a distance of "> 3km", so on success observers always get an
                    // object.
                    if (poiItems == null || poiItems.size() == 0) {
                        metroInfo.setName("\u5730\u94c1");
                        metroInfo.setLine("\u67e5\u770b\u5730\u94c1\u7ebf\u8def");
                        metroInfo.setDistance("> 3km");
                        stopInfo.setMetroInfo(metroInfo);
                    } else {
                        // Only the first item is used, so the repository's ordering decides which
                        // stop is shown; a distance of 850 becomes the string "850".
                        metroInfo.setName(poiItems.get(0).getTitle());
                        metroInfo.setLine(poiItems.get(0).getSnippet());
                        metroInfo.setDistance(poiItems.get(0).getDistance() + "");
                        stopInfo.setMetroInfo(metroInfo);
                    }
                    return stopInfo;
                })
                .doAfterNext(new Consumer<NearbyStopInfo>() {
                    @Override
                    public void accept(NearbyStopInfo nearbyStopInfo) throws Exception {
                        // Runs on the io scheduler after the item has been handed to observeOn, so
                        // saving does not delay delivery to the main thread.
                        LocalDataStore.getInstance().saveNearbyStop(nearbyStopInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<NearbyStopInfo>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error sets the LiveData to null, which observers must treat as no
                        // stop.
                        super.onError(e);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(@NonNull NearbyStopInfo nearbyStopInfo) {
                        liveData.setValue(nearbyStopInfo);
                    }
                });
    }

    public HashMap<String, String> getRouteColors() {
        // The map is loaded only while it is empty, so a missing or empty config causes a new
        // query on every call.
        if (routeColors.isEmpty()) {
            AppConfigManager appConfigManager = new AppConfigManager();
            AppGlobalConfigEntity configEntity = appConfigManager.queryLatestByMainType("route_color");
            if (configEntity != null) {
                String subType = configEntity.getSubType();
                String config = configEntity.getConfig();
                if ("route_color".equals(subType)
                        && !TextUtils.isEmpty(config)) {
                    // Gson parses the JSON object into a raw HashMap, which replaces the field.
                    routeColors = new Gson().fromJson(config, HashMap.class);
                }
            }
        }

        return routeColors;
    }

    public MutableLiveData<NearbyStopInfo> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }
}
