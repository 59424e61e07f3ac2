/*
 * Builds the bus transfer results for the route view. It reverse-geocodes the start point, rejects
 * blocked or out-of-city areas, searches and sorts bus paths, and zips them with a CaoCao ride
 * item into one list, or into an ApiException code the view turns into a tip or an error. It also
 * loads a route-result ad into adItem, so the view's ad views can be registered and the ad
 * reported as shown on detach. Further methods query next-bus and platform price data, save search
 * history and read the stored user location. Every Rx chain here runs on the io scheduler,
 * delivers on the main thread and is bound to the view's lifecycle.
 */
package app.galdanex;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import app.rx.ResponseObserver;
import app.rx.ApiErrorObserver;
import app.rx.BaseErrorObserver;

import app.util2.RxLifecycleUtils;

import advert.AdManager;

import app.data.AppConfigManager;

import app.api2.ApiService;
import app.api2.LocalDataStore;

import app.analytics.CityLocation;

import map.search.PoiSearchService;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.torratix.advert.data.AdvertItemInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.CaoCaoBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.IflyAdInfoBean;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.ResponsePlatformPrice;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.bean.request.RequestPlatformPrice;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.net.retrofit.ApiException;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.net.ApiClient;

public class RouteResultPresenter extends RouteContract.RoutePresenter {

    /**
     * View passed in at construction; callbacks call it directly, most of them after the base
     * presenter's getView() returns non-null.
     */
    public RouteContract.RouteView routeView;

    public RouteResultPresenter(RouteContract.RouteView routeView) {
        this.routeView = routeView;
    }

    /**
     * Ad loaded by requestAd through bindAdItem. The register methods and createAdItem read it,
     * and detachView reports it as shown and then clears it, which turns the register methods into
     * no-ops.
     */
    public AdvertItemInfo adItem;

    /**
     * CaoCao URL stored by the zip step in searchRoute just before it throws code -3; the -3
     * branch of onError reads it back to pass to showTransferTip.
     */
    public String resultMessage;

    @Override
    public void queryPrice(Map<String, String> map, List<RequestPlatformPrice> platformList,
                           String busLineIds) {
        // Carries the next-bus result out of flatMap so both observer callbacks can pair it with
        // the price outcome, which arrives later.
        final AtomicReference<NextBusByRouteStopIdInfo> reference = new AtomicReference<>();
        // A failed next-bus request is replaced by an empty NextBusByRouteStopIdInfo, so the price
        // request still runs and the view can still get price data.
        ApiClient.getInstance().create(ApiService.class)
            .getNextBusByRouteStopId(map)
            .onErrorReturnItem(new NextBusByRouteStopIdInfo())
            .flatMap(busInfoBean -> {
                reference.set(busInfoBean);
                HashMap<String, String> priceParams = new HashMap<>();
                // The whole platform list is serialized to JSON and sent as the single "list"
                // parameter.
                priceParams.put("list", new Gson().toJson(platformList));
                return ApiClient.getInstance().create(ApiService.class)
                    .getLinePlatformPrice(priceParams);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(routeView))
            .subscribe(new ResponseObserver<ResponsePlatformPrice>() {
                @Override
                public void onFailure(String msg) {
                    // Shows the bus info with null prices when the price step fails; the null
                    // check covers a failure that arrives before flatMap stored a value.
                    if (reference.get() != null && getView() != null) {
                        routeView.showBusInfo(reference.get(), busLineIds, null);
                    }
                }

                @Override
                public void onSuccess(ResponsePlatformPrice response) {
                    if (getView() != null) {
                        // Passes only the platformPrice part of the response alongside the stored
                        // next-bus info.
                        routeView.showBusInfo(reference.get(), busLineIds, response.platformPrice);
                    }
                }
            });
    }

    @Override
    public void registerAdView(View view) {
        // Registers only when an ad has been loaded, so calling this before requestAd finishes, or
        // after detachView, does nothing.
        if (adItem != null && view != null) {
            AdManager.getInstance().registerAdView(view.getContext(), view, adItem);
        }
    }

    @Override
    public void registerAdClickView(View view) {
        if (adItem != null) {
            AdManager.getInstance().registerAdClickView(view, adItem);
        }
    }

    @Override
    public void searchRoute(LatLonPoint startDest, final RouteSearch.FromAndTo fromAndTo,
                            final int mode, final boolean showLoading, Activity activity) {
        // Route stream: reverse-geocode the start, check the area, search, sort and wrap the paths
        // as items; any failure along the way ends as an empty list.
        Observable<ArrayList<TransferMultipleItem>> routeObs = PoiSearchService.getInstance()
            .regeocode(startDest)
            .flatMap(regeocodeResult -> {
                // Every 市 is removed from the city name and every 县 from the district, so "杭州市"
                // becomes "杭州" before the substring checks below.
                String city = regeocodeResult.getRegeocodeAddress().getCity().replace("市", "");
                String district = regeocodeResult.getRegeocodeAddress().getDistrict()
                    .replace("县", "");
                AppConfigManager manager = new AppConfigManager();
                // The newest "interceptAreaNames" config is matched by substring. With a config
                // string "杭州,宁波" and a city "杭州", the area is blocked with code -2.
                AppGlobalConfigEntity entity = manager.queryLatestByMainType("interceptAreaNames");
                if (entity != null) {
                    String interceptAreaNames = entity.getConfig();
                    if (!TextUtils.isEmpty(interceptAreaNames) && (interceptAreaNames.contains(city) || interceptAreaNames.contains(district))) {
                        return Observable.error(new ApiException(-2, ""));
                    }
                }
                // The start must lie in the current city. A current city "杭州市" contains the
                // cleaned city "杭州", so the check passes; otherwise a district that contains the
                // current city name also passes.
                if (!(CityLocation.getInstance().getCurrentCity().contains(city) || district.contains(
                    CityLocation.getInstance().getCurrentCity()))) {
                    return Observable.error(new ApiException(-2, ""));
                }
                // The bus route search runs only after both area checks pass.
                return PoiSearchService.getInstance().searchBusRoute(fromAndTo, mode);
            })
            .map(new Function<BusRouteResult, ArrayList<TransferMultipleItem>>() {
                @Override
                public ArrayList<TransferMultipleItem> apply(BusRouteResult busRouteResult)
                    throws Exception {
                    List<BusPath> routeItemList = busRouteResult.getPaths();
                    // Mode 3 orders paths by ascending walk distance and mode 1 by ascending cost;
                    // any other mode keeps the order the search returned.
                    if (mode == 3) {
                        //步行路线排序
                        Collections.sort(routeItemList, new Comparator<BusPath>() {
                            @Override
                            public int compare(BusPath o1, BusPath o2) {
                                if (o1.getWalkDistance() > o2.getWalkDistance()) {
                                    return 1;
                                } else if (o1.getWalkDistance() == o2.getWalkDistance()) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });
                    } else if (mode == 1) {
                        //经济路线排序
                        Collections.sort(routeItemList, new Comparator<BusPath>() {
                            @Override
                            public int compare(BusPath o1, BusPath o2) {
                                if (o1.getCost() > o2.getCost()) {
                                    return 1;
                                } else if (o1.getCost() == o2.getCost()) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });
                    }
                    // Each path becomes a type 1 item that carries the start and target positions
                    // of the whole result, not of the single path.
                    ArrayList<TransferMultipleItem> items = new ArrayList<>();
                    if (routeItemList != null) {
                        for (BusPath busPath : routeItemList) {
                            TransferMultipleItem item = new TransferMultipleItem(1, busPath);
                            item.setStartPoint(busRouteResult.getStartPos());
                            item.setEndPoint(busRouteResult.getTargetPos());
                            items.add(item);
                        }
                    }
                    return items;
                }
            }).onErrorReturn(new Function<Throwable, ArrayList<TransferMultipleItem>>() {
                @Override
                public ArrayList<TransferMultipleItem> apply(Throwable throwable) throws Exception {
                    return new ArrayList<TransferMultipleItem>();
                }
            });
        // CaoCao stream: a type 2 item when the response has an item, otherwise an empty item.
        // Errors also become an empty item, so this side never makes the zip fail.
        Observable<TransferMultipleItem> cancaoObs = ApiClient.getInstance().create(ApiService.class)
            .getCaoCaoUrl()
            .map(new Function<CaoCaoBean, TransferMultipleItem>() {
                @Override
                public TransferMultipleItem apply(CaoCaoBean caoCaoBean) throws Exception {
                    return caoCaoBean.getItem() != null ? new TransferMultipleItem(2, caoCaoBean.getItem())
                        : new TransferMultipleItem();
                }
            }).onErrorReturn(new Function<Throwable, TransferMultipleItem>() {
                @Override
                public TransferMultipleItem apply(Throwable throwable) throws Exception {
                    return new TransferMultipleItem();
                }
            });
        // Zip waits for one emission from each stream and merges them into the list sent to the
        // view.
        Observable.zip(routeObs, cancaoObs,
            new BiFunction<ArrayList<TransferMultipleItem>, TransferMultipleItem, ArrayList<TransferMultipleItem>>() {
                @Override
                public ArrayList<TransferMultipleItem> apply(
                    ArrayList<TransferMultipleItem> transferMultipleItems,
                    TransferMultipleItem transferMultipleItem) throws Exception {
                    // With no routes, a CaoCao URL turns the result into a -3 tip that offers the
                    // ride link; without one, the view gets the plain -2 no-route tip.
                    if (transferMultipleItems.isEmpty()) {
                        if (transferMultipleItem.getCaoBean() != null && !TextUtils.isEmpty(
                            transferMultipleItem.getCaoBean().getUrl())) {
                            resultMessage = transferMultipleItem.getCaoBean().getUrl();
                            throw new ApiException(-3, "");
                        } else {
                            throw new ApiException(-2, "");
                        }
                    } else {
                        if (transferMultipleItem != null&&transferMultipleItem.getCaoBean()!= null) {
                            // The CaoCao item goes into second place: routes [A, B, C] become [A,
                            // CaoCao, B, C]. Index 1 is always valid here because this branch runs
                            // only for a non-empty list.
                            transferMultipleItems.add(1,transferMultipleItem);
                        }
                    }
                    return transferMultipleItems;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilActivityEvent(routeView, ActivityEvent.DESTROY))
            .subscribe(new ApiErrorObserver<ArrayList<TransferMultipleItem>>() {

                // Maps error codes to view calls: -2 shows the tip without a link, -1 and any
                // non-ApiException call onError, and -3 shows the tip with the stored URL. Other
                // ApiException codes only stop the loading indicator.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Loading is hidden only if this call showed it, which is tracked by the same
                    // showLoading flag.
                    if (getView() != null && showLoading) {
                        routeView.setLoading(false);
                    }
                    if (e instanceof ApiException) {
                        if (((ApiException) e).getResultCode() == -2) {
                            if (getView() != null) {
                                routeView.showTransferTip(false, "");
                            }
                        } else if (((ApiException) e).getResultCode() == -1) {
                            if (getView() != null) {
                                routeView.onError();
                            }
                        } else if (((ApiException) e).getResultCode() == -3) {
                            if (getView() != null) {
                                routeView.showTransferTip(true,
                                    !TextUtils.isEmpty(resultMessage) ? resultMessage : "");
                            }
                        }
                    } else {
                        if (getView() != null) {
                            routeView.onError();
                        }
                    }
                }

                // Shows loading as the request starts, and only when the caller asked for it.
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    if (getView() != null && showLoading) {
                        routeView.setLoading(true);
                    }
                }

                @Override
                public void onNext(@NonNull ArrayList<TransferMultipleItem> transferMultipleItems) {
                    // Stops loading before handing over the list, so the indicator never stays
                    // visible over the results.
                    if (getView() != null) {
                        if (showLoading) {
                            routeView.setLoading(false);
                        }
                        routeView.showTransferList(transferMultipleItems);
                    }
                }
            });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Reports the ad as shown before it is cleared.
        if (adItem != null) {
            AdManager.getInstance().onAdShown(adItem);
        }
        adItem = null;

    }

    public void saveHistory(HistoryInfo.ItemsBean itemsBean) {
        // The entry is stored locally for every user (deleteHistoryItem adds it). Tourists stop
        // here and nothing is sent to the server.
        LocalDataStore.getInstance().deleteHistoryItem(itemsBean);
        if (isTourist()) {
            return;
        }
        // Every field is sent as a string, which turns numeric coordinates into their decimal
        // text.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(itemsBean.getType()));
        map.put("content", String.valueOf(itemsBean.getContent()));
        map.put("departureLatitude", String.valueOf(itemsBean.getDepartureLatitude()));
        map.put("departureLongitude", String.valueOf(itemsBean.getDepartureLongitude()));
        map.put("destinationLatitude", String.valueOf(itemsBean.getDestinationLatitude()));
        map.put("destinationLongitude", String.valueOf(itemsBean.getDestinationLongitude()));
        // The server response is not used; both observer callbacks are empty and only the base
        // ApiErrorObserver sees errors.
        ApiClient.getInstance().create(ApiService.class)
            .addHistory(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilActivityEvent(routeView, ActivityEvent.DESTROY))
            .subscribe(new ApiErrorObserver<AddHistoryInfo>() {
                @Override
                public void onNext(@NonNull AddHistoryInfo addHistoryInfo) {

                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }
            });
    }


    public void requestAd(Activity activity) {
        // Loads the route-result ad and turns it into a list item. On error the view gets an empty
        // item instead, so showTransferItem is called once per successful or failed load.
        AdManager.getInstance()
            .loadRouteResultAd(activity)
            .subscribeOn(Schedulers.io())
            .map(advertItemInfo -> bindAdItem(advertItemInfo))
            .onErrorReturn(new Function<Throwable, TransferMultipleItem>() {

                @Override
                public TransferMultipleItem apply(Throwable throwable) throws Exception {
                    return new TransferMultipleItem();
                }
            })
            .compose(RxLifecycleUtils.bindToLifecycle(routeView))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseErrorObserver<TransferMultipleItem>() {
                @Override
                public void onNext(TransferMultipleItem item) {
                    // Checks the routeView field rather than getView(), unlike the other
                    // callbacks.
                    if (routeView != null) {
                        routeView.showTransferItem(item, true);
                    }
                }
            });
    }


    /**
     * Runs inside map on the io scheduler; it stores the ad before building the item, so the
     * register methods can use it once the item is shown.
     */
    private TransferMultipleItem bindAdItem(AdvertItemInfo advertItemInfo) throws Exception {
        adItem = advertItemInfo;
        return createAdItem();
    }

    /**
     * With no ad it returns an empty item. Otherwise it copies text, image and source mark into
     * the item: type 4 with ad type "2" when the GDT flag is set, or type 3 when it is not.
     */
    public final TransferMultipleItem createAdItem() {
        if (adItem == null) {
            return new TransferMultipleItem();
        }
        IflyAdInfoBean iflyInfo = new IflyAdInfoBean();
        iflyInfo.setText(adItem.getText());
        iflyInfo.setImage(adItem.getImage());
        iflyInfo.setAdSourceMark(adItem.getAdSourceMark());
        if (adItem.isGdtBoolean()) {
            iflyInfo.setAdType("2");
            return new TransferMultipleItem(4, iflyInfo);
        }
        return new TransferMultipleItem(3, iflyInfo);
    }

    /**
     * Reads the stored location once per emission and has the view either use it or start its own
     * location lookup.
     */
    public void loadUserLocation() {

        LocalDataStore.getInstance()
            .observeLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindUntilActivityEvent(routeView, ActivityEvent.DESTROY))
            .subscribe(new Observer<LocationInfo>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Loading shows at subscription and hides on the first emission or on an
                    // error.
                    if (getView() != null) {
                        routeView.setLoading(true);
                    }
                }

                @Override
                public void onNext(@NonNull LocationInfo locationInfo) {
                    if (getView() != null) {
                        routeView.setLoading(false);
                        // A null location, like an error, makes the view locate the device itself.
                        if (locationInfo != null) {
                            routeView.onLocationChanged(locationInfo);
                        } else {
                            routeView.startLocate();
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (getView() != null) {
                        routeView.setLoading(false);
                        routeView.startLocate();
                    }
                }
            });
    }
}
