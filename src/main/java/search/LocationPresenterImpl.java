/*
 * Presents the device location and a reverse-geocoded address to a LocationView. requestLocation
 * relays each location emitted by LocalDataStore. reverseGeocode turns one coordinate into an
 * address item through PoiSearchService. Both chains deliver on the main thread and are bound to
 * the view's lifecycle. Each callback checks getView() before it touches the stored view field.
 */
package search;

import app.api2.LocalDataStore;
import app.rx.ApiErrorObserver;
import app.util2.RxLifecycleUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.LocationInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import map.search.PoiSearchService;

public class LocationPresenterImpl extends LocationContract.LocationPresenter {

    /**
     * Set once by the constructor. Callbacks use this reference directly and use getView() only to
     * test whether a view is still attached.
     */
    public LocationContract.LocationView view;

    public LocationPresenterImpl(LocationContract.LocationView view) {
        this.view = view;
    }

    @Override
    public void requestLocation() {
        // Work is subscribed on the IO scheduler and delivered on the main thread. The chain ends
        // when the view's lifecycle ends, and until then every emitted location reaches the view.
        LocalDataStore.getInstance().observeLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new Observer<LocationInfo>() {
                    @Override
                    public void onNext(@NonNull LocationInfo locationInfo) {
                        // Skips all UI work once the view has been detached, so late emissions do
                        // nothing.
                        if (getView() != null) {
                            // A null location is shown as a location error rather than passed to
                            // showLocation.
                            if (locationInfo != null) {
                                view.showLocation(locationInfo);
                            } else {
                                view.showLocationError();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors end the stream. The view gets one location error, and no further
                        // locations arrive until requestLocation is called again.
                        if (getView() != null) {
                            view.showLocationError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reverseGeocode(LatLonPoint latLonPoint) {
        // The geocode is subscribed on Schedulers.io(), and results are delivered on the main thread.
        PoiSearchService.getInstance().regeocode(latLonPoint)
                .subscribeOn(Schedulers.io())
                .map(new Function<RegeocodeResult, CommonPositionInfo.ItemsBean>() {
                    @Override
                    public CommonPositionInfo.ItemsBean apply(RegeocodeResult regeocodeResult) throws Exception {
                        // A result without a regeocode address throws inside map, and the stream
                        // then ends in onError.
                        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        // keep only the part of the address after the district
                        int cityIndex = formatAddress.indexOf("区");
                        // If the marker is absent, indexOf gives -1 and substring(0) keeps the
                        // whole address. For "ABC区DEF" the index is 3, so the name becomes "DEF".
                        String city = formatAddress.substring(cityIndex + 1);
                        // The coordinates come from the original query point, not from the
                        // geocoder's address, so they always match what the caller passed in.
                        LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                        double lat = latLonPoint.getLatitude();
                        double lng = latLonPoint.getLongitude();
                        CommonPositionInfo.ItemsBean positionEntity = new CommonPositionInfo.ItemsBean();
                        positionEntity.setName(city);
                        positionEntity.setLat(lat);
                        positionEntity.setLng(lng);
                        return positionEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonPositionInfo.ItemsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading indicator is switched on at subscription time, and either
                        // onNext or onError switches it off.
                        if (getView() != null) {
                            view.setLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull CommonPositionInfo.ItemsBean addressBean) {
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showAddress(addressBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Lets the base observer handle the error first, then clears the loading
                        // state and reports an address error to the view.
                        super.onError(e);
                        if (getView() != null) {
                            view.setLoading(false);
                            view.showAddressError();
                        }
                    }
                });
    }
}
