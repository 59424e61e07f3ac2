/*
 * Loads the two parts of the map's surroundings page, its entry list and its advert. Each is one
 * request on an IO thread, and its answer goes to the PeripheryView on the main thread. Both are
 * bound to the view's activity until DESTROY, so an answer that arrives after the screen is
 * destroyed is not delivered. Neither overrides onError, so failures get only BaseErrorObserver's
 * handling.
 */
package app.homemap.map;

import com.torratix.homemap.bean.MapPeripheryMultipleItem;
import com.torratix.homemap.bean.MapSurroundingAd;
import com.torratix.homemap.bean.MapSurroundings;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.rx.BaseErrorObserver;
import app.util2.RxLifecycleUtils;
import homemap.api.HomeMapService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 地图周边数据加载: the entries of the surroundings page and its advert.
 */
public class MapPresenter extends PeripheryContract.PeripheryPresenter {
    /**
     * Set once by the constructor and public. Each callback checks it for null before using it.
     */
    public PeripheryContract.PeripheryView view;

    public MapPresenter(PeripheryContract.PeripheryView view) {
        this.view = view;
    }

    @Override
    public void loadPeriphery() {
        ApiClient.getInstance().create(HomeMapService.class).getSurroundings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<MapSurroundings>() {
                    @Override
                    public void onNext(MapSurroundings surroundings) {
                        // An empty answer leaves the list already shown.
                        if (view != null && surroundings.getItems() != null && surroundings.getItems().size() > 0) {
                            // Each server item is wrapped as a DEFAULT-type row for the multi-type
                            // list, so three items give three DEFAULT rows.
                            List<MapPeripheryMultipleItem> items = new ArrayList<>();
                            for (MapSurroundings.ItemBean item : surroundings.getItems()) {
                                items.add(new MapPeripheryMultipleItem(MapPeripheryMultipleItem.DEFAULT, item));
                            }
                            view.showPeripheryItems(items);
                        }
                    }
                });
    }

    @Override
    public void loadSurroundingAd() {
        ApiClient.getInstance().create(HomeMapService.class).getSurroundingAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<MapSurroundingAd>() {
                    @Override
                    public void onNext(MapSurroundingAd surroundingAd) {
                        // Unlike the list, the advert is passed on exactly as received, without
                        // checking its contents, so the view gets whatever the server returned.
                        if (view != null) {
                            view.showSurroundingAd(surroundingAd);
                        }
                    }
                });
    }
}
