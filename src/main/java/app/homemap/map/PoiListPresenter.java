/*
 * Fetches POI categories from HomeMapService and passes them to the view, turning the loading
 * indicator on at subscription and off on each result. The subscription lives until the activity's
 * DESTROY event.
 */
package app.homemap.map;

import com.torratix.homemap.bean.MapPoiBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.net.ApiClient;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;
import homemap.api.HomeMapService;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Poi列表数据加载。
 */
public class PoiListPresenter extends PoiContract.PoiPresenter {

    public PoiContract.PoiView view;

    public PoiListPresenter(PoiContract.PoiView view) {
        this.view = view;
    }

    @Override
    public void loadPoiList() {
        // No DisposableManager key is used, so repeated calls run side by side and each result is
        // shown as it arrives.
        ApiClient.getInstance().create(HomeMapService.class).getPoiCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<MapPoiBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (view != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(MapPoiBean mapPoiBean) {
                        if(view != null){
                            view.setLoading(false);
                            // An empty category list only clears the loading state; showPoiList is
                            // not called, so the previous list is not replaced.
                            if (mapPoiBean.getItem() != null && mapPoiBean.getItem().size() > 0){
                                view.showPoiList(mapPoiBean.getItem());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the failure first; the view only loses its
                        // loading indicator.
                        super.onError(e);
                        if(view != null){
                            view.setLoading(false);
                        }
                    }
                });
    }
}
