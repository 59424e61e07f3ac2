/*
 * Drives a map screen through reactive streams from PoiSearchService and LocalDataStore. Each
 * stream is subscribed on the io scheduler, observed on the Android main thread and tied to the
 * view's lifecycle. attachMap stores the map and starts watching camera changes, which are
 * debounced before the zoom reaches the view. moveCamera animates the stored map, so attachMap
 * must run first. locate forwards each non-null location to the view.
 */
package app.galdanex;

import app.api2.LocalDataStore;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;
import map.search.PoiSearchService;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.torratix.dtcommon.bean.LocationInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MapPresenter extends MapContract.Presenter {

    private MapContract.CameraView view;
    /**
     * Set only by attachMap; moveCamera reads this field, while bindMap works on the map passed to
     * it.
     */
    private AMap map;

    public MapPresenter(MapContract.CameraView view ) {
        this.view = view ;
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        // The Boolean result is not used: subscribing is what runs the animation, with the work on
        // io and delivery on the main thread.
        PoiSearchService.getInstance().animateCamera(map, update)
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
    public void bindMap(AMap map) {
        // debounce emits a position only after 1000 ms with no newer one, so a pinch that fires
        // many camera changes gives one zoom update, taken from the last position.
        PoiSearchService.getInstance().observeCameraChange( map).debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .compose( RxLifecycleUtils.<CameraPosition>bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CameraPosition>() {
                    @Override
                    public void onNext(CameraPosition cameraPosition) {
                        // Reports only when getView() returns non-null, but the call goes to the
                        // view given to the constructor.
                        if (getView() != null) {
                            view.onZoomChanged(cameraPosition.zoom);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void locate() {
        LocalDataStore.getInstance().observeLocation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<LocationInfo>bindToLifecycle(view))
                .subscribe(new Observer<LocationInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LocationInfo locationInfo) {
                        // Skips null locations as well as updates that arrive with no view.
                        if (getView() != null && locationInfo != null) {
                            view.onLocationChanged(locationInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the map for later moveCamera calls, then starts the camera stream on it; calling this
     * twice subscribes a second stream.
     */
    public void attachMap(AMap map) {
        this.map = map ;
        bindMap(map);
    }
}
