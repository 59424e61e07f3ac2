/*
 * Loads the home function tiles from the network and splits them into a used set and an unused
 * set. A JSON list saved in preferences gives the user's kept tiles and their order.
 * loadHomeFunctions reads that cache inside its mapping step, picks one of three split rules, and
 * publishes the CompareData through liveData, or null on error. splitBlocks relies on hasNewItem
 * to decide when to refill the used set. requestAppConfig is separate: it fetches the global
 * config and stores it.
 */
package app.home3;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.rx.BaseViewModel;

import com.torratix.dtcommon.bean.AppGlobalConfigInfo;
import com.torratix.ride_ui.bean.BlockItem;
import com.torratix.ride_ui.bean.CompareData;
import com.torratix.ride_ui.bean.DiamondKongBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.data.AppConfigManager;
import app.api2.ApiService;
import androidx.annotation.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.net.ApiClient;
import com.torratix.ride_ui.api.RideApi;
import app.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeFunctionViewModel extends BaseViewModel {
    /**
     * Holds the latest split. Null means the request failed, while a CompareData with neither list
     * set means the server returned no items.
     */
    public MutableLiveData<CompareData> liveData = new MutableLiveData<>();

    public Gson gson = new Gson();
    public final static String CACHE_KEY = "home_function_cache";
    public BlockItem moreItem = new BlockItem("更多", -1);

    public LiveData<CompareData> getLiveData() {
        return liveData;
    }

    public void loadHomeFunctions() {
        ApiClient.getInstance().createService(RideApi.class)
                .getDiamondKong(1, 1)
                .compose(rxSchedulerHelper())
                .map(new Function<DiamondKongBean, CompareData>() {

                    @Override
                    public CompareData apply(DiamondKongBean diamondKongBean) throws Exception {
                        CompareData compareData = new CompareData();
                        // Null means no list was ever saved, and an empty list means a saved list
                        // with no tiles. The branches below treat these two cases differently.
                        List<BlockItem> blockItemList = readCache();
                        if (null != diamondKongBean && diamondKongBean.getItems() != null && diamondKongBean.getItems().size() > 0) {
                            //缓存为null，判断如果钻石位长度>9，直接分割list取前9个，设置为Use，后面的为UnUse。否则直接全部赋值为Use
                            if (blockItemList == null) {
                                // With no cache and, say, 12 items, items 0 to 8 become used and 9
                                // to 11 unused. With 9 or fewer, all are used and unuse stays
                                // null. Both lists are subList views over the response list, not
                                // copies.
                                List<BlockItem> use = diamondKongBean.getItems().size() > 9 ? diamondKongBean.getItems().subList(0, 9) : diamondKongBean.getItems();
                                List<BlockItem> unuse = diamondKongBean.getItems().size() > 9 ? diamondKongBean.getItems().subList(9, diamondKongBean.getItems().size()) : null;
                                compareData.setUse(use);
                                compareData.setUnuse(unuse);
                            } else {
                                //缓存size为0，接口返回的数据全部设为UnUse
                                if (blockItemList.size() == 0) {
                                    // A saved empty list keeps every returned item out of the used
                                    // set.
                                    compareData.setUnuse(diamondKongBean.getItems());
                                } else {
                                    //按缓存拆分接口返回的数据
                                    compareData = splitBlocks(diamondKongBean.getItems(), blockItemList);
                                }
                            }
                        }
                        // A null or empty item list falls through to here and returns a
                        // CompareData whose lists were never set.
                        return compareData;
                    }
                })
                .subscribe(new BaseErrorObserver<CompareData>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posting null lets observers tell a failure apart from an empty result.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(CompareData compareData) {
                        liveData.setValue(compareData);
                    }
                });
    }

    public void saveCache(List<BlockItem> blockItems) {
        PrefsUtils.putString(CACHE_KEY, gson.toJson(blockItems));
    }

    public final List<BlockItem> readCache() {
        // With an empty-string default, a missing key reads as null rather than as an empty list.
        String json = PrefsUtils.getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, new TypeToken<List<BlockItem>>() {
            }.getType());
        }
        return null;
    }

    /**
     * blockItems is the server list and dataItems the cached one. Used items follow the cached
     * order but are the server's objects, and unused keeps the server order. Example: server ids 1
     * to 12 with cache 3, 5, 99 give use 3, 5. Because 99 is no longer served, unuse is appended
     * and cut to nine, giving use 3, 5, 1, 2, 4, 6, 7, 8, 9 and unuse 10, 11, 12.
     */
    public final CompareData splitBlocks(List<BlockItem> blockItems, List<BlockItem> dataItems) {
        CompareData compareData = new CompareData();
        List<BlockItem> use = new ArrayList<>();
        List<BlockItem> unuse = new ArrayList<>(blockItems);
        for (BlockItem dataItem : dataItems) {
            for (BlockItem blockItem : blockItems) {
                if (dataItem.getId() == blockItem.getId()) {
                    use.add(blockItem);
                    unuse.remove(blockItem);
                    break;
                }
            }
        }
        boolean isNewAppear = hasNewItem(blockItems, dataItems);
        //缓存里有接口已不返回的功能时，用未使用的功能补足前9个
        if (isNewAppear && use.size() < 9 && unuse.size() > 0) {
            use.addAll(unuse);
            // The copy detaches the first nine from the longer list that still holds every
            // appended item.
            use = new ArrayList<>(use.subList(0, use.size() < 9 ? use.size() : 9));
            for (BlockItem blockItem : use) {
                for (BlockItem item : blockItems) {
                    if (blockItem.getId() == item.getId()) {
                        unuse.remove(item);
                        break;
                    }
                }
            }
        }
        compareData.setUse(use);
        compareData.setUnuse(unuse);
        return compareData;
    }

    /**
     * Returns true when some id in dataItems matches no id in blockItems. A match ends a data
     * item's scan as false, and it stays true only if every comparison differed. An empty
     * blockItems never enters the inner loop, so the result is false.
     */
    public final Boolean hasNewItem(List<BlockItem> blockItems, List<BlockItem> dataItems) {
        Boolean hasNewItem = false;
        for (int i = 0; i < dataItems.size(); i++) {
            for (int j = 0; j < blockItems.size(); j++) {
                if (dataItems.get(i).getId() != blockItems.get(j).getId()) {
                    hasNewItem = true;
                    continue;
                } else {
                    hasNewItem = false;
                    break;
                }
            }
            if (hasNewItem) {
                break;
            }
        }
        return hasNewItem;
    }

    /**
     * 请求全局配置并保存
     */
    public void requestAppConfig() {
        // The config is saved in doOnNext, which runs before observeOn and so on the io scheduler.
        // The observer's empty callbacks leave that saved config as the only effect.
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getGlobalConfig()
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<AppGlobalConfigInfo>() {
                    /**
                     * Consume the given value.
                     *
                     * @param config the value
                     * @throws Exception on error
                     */
                    @Override
                    public void accept(@NonNull AppGlobalConfigInfo config) throws Exception {

                        //设置保存配置信息
                        new AppConfigManager().saveConfigInfo(config);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<AppGlobalConfigInfo>() {

                    @Override
                    public void onNext(@NonNull AppGlobalConfigInfo config) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }
                });
    }
}
