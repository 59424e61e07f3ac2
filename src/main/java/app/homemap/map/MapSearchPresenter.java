/*
 * Drives the map search screen: it animates the camera, turns camera movement into zoom and
 * position callbacks on the view, and runs paged keyword POI searches around a point. Every
 * request runs on the io scheduler and reports back on the main thread. observeCameraChanges,
 * started through bindMap, is what keeps latitude and longitude current; searchNearbyPois does not
 * read them.
 */
package app.homemap.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.analytics.DisposableManager;
import app.rx.ApiErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import io.reactivex.disposables.Disposable;
import map.search.PoiSearchService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 地图Search数据加载
 */
public class MapSearchPresenter extends MapContract2.MapPresenter {
    public MapContract2.MapView2 view;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;


    public MapSearchPresenter(MapContract2.MapView2 view) {
        this.view = view;
    }

    /**
     * 移动地图镜头
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate, AMap aMap) {
        // The Boolean result is ignored and onSubscribe is left empty, so this animation is not
        // registered with DisposableManager and a new animation does not cancel it; it ends with
        // the view's lifecycle through bindToLifecycle.
        PoiSearchService.getInstance().animateCamera(aMap, cameraUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean finished) {
                    }
                });
    }

    @Override
    public void observeCameraChanges(AMap aMap) {
        // debounce on the main-thread scheduler passes a position on only after 1000 ms with no
        // newer one, so a drag that stops at 3.2 s yields one CameraPosition at about 4.2 s. The
        // subscription lasts until the fragment's DESTROY_VIEW event.
        PoiSearchService.getInstance()
                .observeCameraChange(aMap)
                .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilFragmentEvent(view, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ApiErrorObserver<CameraPosition>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CameraPosition cameraPosition) {
                        if (getView() != null) {
                            // Zoom is pushed on every debounced event, even when the target has
                            // not moved, so a pure zoom gesture still updates the view.
                            view.setZoomLevel(cameraPosition.zoom);
                            if (latitude != cameraPosition.target.latitude && longitude != cameraPosition.target.longitude) {
                                // The stored target changes before the view is told, so the next
                                // event is compared against this position.
                                latitude = cameraPosition.target.latitude;
                                longitude = cameraPosition.target.longitude;
                                Logger2.logWarn("cameraChangeListener", "onNext--->位置变化," + cameraPosition.zoom);
                                view.onCameraMoved(cameraPosition, cameraPosition.zoom);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取当前的附近的Poi列表。
     */
    @Override
    public void searchNearbyPois(String keyword, int pageSize, LatLonPoint latLonPoint, int radius, int pageNum) {
        // Same key as MapStationPresenter.searchPoisByKeyword, so starting either search cancels the
        // other's pending result.
        DisposableManager.getInstance().dispose("positionSearchHasBoundByAMap");
        // pageNum is passed through unchanged, so callers page by calling again with the next
        // number; the subscription lives until the activity's DESTROY event.
        PoiSearchService.getInstance()
                .searchPoiPages(keyword, pageSize, latLonPoint, radius, 1000, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<ArrayList<PoiItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            // After the base observer's own handling, the view only gets a generic
                            // load-error state.
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering under the shared key is what lets the dispose call at the
                        // start of a later search cancel this one while it is still pending.
                        DisposableManager.getInstance().update("positionSearchHasBoundByAMap", d);
                    }

                    @Override
                    public void onNext(ArrayList<PoiItem> poiItems) {
                        if (getView() != null) {
                            // A null list and an empty list are treated alike and both lead to
                            // showEmptyState.
                            if (poiItems == null || poiItems.size() == 0) {
                                view.showEmptyState();
                            } else {
                                view.showPois(poiItems, true);
                            }
                        }
                    }
                });
    }


    /**
     * Starts camera observation on the given map; each call adds another subscription.
     */
    public void bindMap(AMap aMap) {
        observeCameraChanges(aMap);
    }

}
