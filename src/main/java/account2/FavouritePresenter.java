/*
 * Loads and deletes a user's favourites of one of two kinds, chosen by an int type where 1 selects
 * lines and any other value selects stations. Each request runs on the io scheduler and caches the
 * server answer through LocalDataStore. Then, on the main thread, it rebuilds one of two shared
 * lists with fillList and passes that same list instance to the view. loadFavorites emits the
 * cached copy first and then the server copy. deleteFavorites chains a delete with a fresh fetch.
 * The view is only called after getView() returns non-null.
 */
package account2;

import app.api2.ApiService;
import app.api2.LocalDataStore;
import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.FavoriteMultiBean;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.net.retrofit.ApiException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FavouritePresenter extends FavoriteContract.FavoritePresenterBase {

    public FavoriteContract.FavoriteView view;
    /**
     * Filled and handed to the view on the main thread. These
     * lists are cleared and refilled, never replaced.
     */
    public ArrayList<FavoriteMultiBean> lineList = new ArrayList<>();
    /**
     * Holds station favourites, rebuilt whenever type is not 1. lineList holds the type 1 results.
     */
    public ArrayList<FavoriteMultiBean> stationList = new ArrayList<>();

    public FavouritePresenter(FavoriteContract.FavoriteView view) {
        this.view = view;
    }

    @Override
    public void deleteFavorites(String ids, int type) {
        // Any type other than 1, including 0 or negative values, is treated as stations.
        final boolean isBus = type == 1;
        // Deletes the favourite ids first, then fetches the favourites of this type. Results are
        // cached, rebuilt and shown with the flag true.
        ApiClient.getInstance().create(ApiService.class).deleteFavourite(ids, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(result -> {
                    // A result code of 0 starts the fetch. Any other code becomes an ApiException
                    // carrying the server code and message, so getFavourites is never called and
                    // the observer's onError receives it.
                    if (result.getResult() == 0) {
                        return ApiClient.getInstance().create(ApiService.class).getFavourites(type, true);
                    } else {
                        return Observable.error(new ApiException(result.getResult(), result.getMessage()));
                    }
                })
                .doOnNext(info -> {
                    // Runs on the io thread before observeOn, so the cache write happens off the
                    // main thread. It is skipped when getView() is null.
                    if (getView() != null) {
                        LocalDataStore.getInstance().saveFavourite(info, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(favouritInfo -> {
                    Logger2.logDebug("FavouritPresenter", isBus ? "获取线路" : "获取站点");
                    // fillList runs here on the main thread because these lists are the same
                    // instances the view already holds.
                    fillList(favouritInfo, isBus);
                    return isBus ? lineList : stationList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<ArrayList<FavoriteMultiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ArrayList<FavoriteMultiBean> models) {
                        if (getView() != null) {
                            Logger2.logDebug("FavouritPresenter", "拿到结果");
                            // true marks this result as coming from a delete; loadFavorites passes
                            // false.
                            view.showFavorites(models, true);
                        }
                    }

                });
    }

    /**
     * 先读取本地缓存的收藏，再从网络获取最新收藏
     */
    @Override
    public void loadFavorites(int type) {
        // The same type rule applies as in deleteFavorites: 1 means lines.
        final boolean isBus = type == 1;
        // Only one of localLines and localStations is subscribed, chosen by isBus at the concat
        // below. Each returns a fixed list, which matches what fillList filled only because the
        // other one never runs.
        Observable<ArrayList<FavoriteMultiBean>> localLines = LocalDataStore.getInstance().observeFavourites()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(favouritInfo -> {
                    Logger2.logDebug("FavouritPresenter", "获取本地线路");
                    fillList(favouritInfo, isBus);
                    return lineList;
                });
        Observable<ArrayList<FavoriteMultiBean>> localStations = LocalDataStore.getInstance().observeFavouriteItems()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(favouritInfo -> {
                    Logger2.logDebug("FavouritPresenter", "获取本地站点");
                    fillList(favouritInfo, isBus);
                    return stationList;
                });
        Observable<ArrayList<FavoriteMultiBean>> remote = ApiClient.getInstance().create(ApiService.class).getFavourites(type, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(info -> {
                    if (getView() != null) {
                        LocalDataStore.getInstance().saveFavourite(info, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(favouritInfo -> {
                    Logger2.logDebug("FavouritPresenter", isBus ? "获取线路" : "获取站点");
                    fillList(favouritInfo, isBus);
                    return isBus ? lineList : stationList;
                }).onErrorResumeNext(Observable.<ArrayList<FavoriteMultiBean>>never());
        // concat subscribes to remote only after the local observable completes, so the view gets
        // the cached list first and the server list second. An error from the local source ends
        // the chain before remote runs.
        Observable.concat(isBus ? localLines : localStations, remote)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseErrorObserver<ArrayList<FavoriteMultiBean>>() {
                    @Override
                    public void onNext(@NonNull ArrayList<FavoriteMultiBean> lists) {
                        if (getView() != null) {
                            Logger2.logDebug("FavouritPresenter", "拿到结果");
                            // Both emissions reach this callback with false, and both carry the
                            // same list object, refilled in between.
                            view.showFavorites(lists, false);
                        }
                    }
                });
    }

    /**
     * Clears the list for the given kind and adds one bean built with 2 for each item. If items is
     * null or empty, the list gets a single bean built with 1 instead, so the view never receives
     * an empty list. For example, 3 items give 3 beans and 0 items give 1.
     */
    public final void fillList(FavouritInfo favouritInfo, boolean isBus) {
        if (isBus) {
            lineList.clear();
            if (favouritInfo.getItems() != null) {
                for (FavouritInfo.ItemsBean itemsBean : favouritInfo.getItems()) {
                    lineList.add(new FavoriteMultiBean(itemsBean, 2));
                }
            }
            if (lineList.isEmpty()) {
                lineList.add(new FavoriteMultiBean(1));
            }
        } else {
            stationList.clear();
            if (favouritInfo.getItems() != null) {
                for (FavouritInfo.ItemsBean itemsBean : favouritInfo.getItems()) {
                    stationList.add(new FavoriteMultiBean(itemsBean, 2));
                }
            }
            if (stationList.isEmpty()) {
                stationList.add(new FavoriteMultiBean(1));
            }
        }
    }

}
