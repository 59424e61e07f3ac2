/*
 * Builds the rows of a transit route detail screen and fetches next-bus data for a stop.
 * loadTransferDetail reads the bus path's steps off the main thread. It clears items and adds a
 * head row, then flags long first and last walks for shared-bicycle lookup. For each step it adds
 * a walk or transfer row, then a bus row. It queries bicycle stations near both ends of each
 * flagged walk and fills in the bicycle legs and ride distance. It then adds the tail rows.
 * Per-load state sits in atomic holders and two maps passed between the helpers, and the view gets
 * a copy of items on the main thread once the stream completes.
 */
package app.galdanex;

import android.text.TextUtils;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.bean.request.RequestPlatformPrice;
import com.torratix.transferdetail.bean.BicycleStep;
import com.torratix.transferdetail.bean.SchemeBusStep;
import com.torratix.transferdetail.bean.TransLineBean;
import com.torratix.transferdetail.bean.TransferDetailChildBean;
import com.torratix.transferdetail.bean.TransferDetailMultiBean;
import com.torratix.transferdetail.bean.WalkInfo;

import app.api2.ApiService;
import app.rx.BaseErrorObserver;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import bicycle.BicycleApi;

import app.net.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class TransferLineDetailPresenter extends TransferDetailContract.TransferDetailPresenter {


    /**
     * Held directly; getView returns this same reference, so the null checks before view calls
     * only guard a presenter built with a null view.
     */
    public final TransferDetailContract.TransferDetailView view;

    /**
     * Rebuilt from scratch on every load and handed to the view as a copy, so only one load may
     * fill it at a time.
     */
    public final ArrayList<TransferDetailMultiBean> items = new ArrayList<>();

    /**
     * Subscription of the current loadTransferDetail stream, stored in onSubscribe so the next
     * load can dispose it before clearing items again.
     */
    public Disposable disposable = null;

    public TransferLineDetailPresenter(TransferDetailContract.TransferDetailView view) {
        this.view = view;
    }

    /**
     * 按站点查询下一班车信息
     */
    @Override
    public void queryDetailPrice(Map<String, String> queryParams, List<RequestPlatformPrice> platformList) {
        AtomicReference<NextBusByRouteStopIdInfo> busByRouteStopIdInfo = new AtomicReference<>();

        // Errors from the next-bus request become an empty NextBusByRouteStopIdInfo, so the view
        // is still called, with empty data, instead of getting an error.
        ApiClient.getInstance().create(ApiService.class)
                .getNextBusByRouteStopId(queryParams)
                .onErrorReturnItem(new NextBusByRouteStopIdInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new BaseErrorObserver<NextBusByRouteStopIdInfo>(){
                    @Override
                    public void onNext(NextBusByRouteStopIdInfo info) {
                        if (getView() != null) {
                            view.showStopInfo(info, null);
                        }
                    }
                });

    }

    @Override
    public TransferDetailContract.TransferDetailView getView() {
        return view;
    }

    @Override
    public void loadTransferDetail(TransferMultipleItem currentItem, String startName, String endName
            , boolean isUpdateStart, boolean queryStartWalk, boolean queryEndWalk) {
        // Disposing the previous load keeps two streams from appending to the shared items list at
        // once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // count is the number of steps seen and validBusCount the number of steps that had bus
        // lines; finishBusItemData compares the two.
        AtomicInteger count = new AtomicInteger(0);
        AtomicInteger validBusCount = new AtomicInteger(0);
        // These three holders carry state between separate stream stages: the walk row being
        // enriched, and the tag and point of the latest bicycle station request, which
        // inflateBicycleData reads back.
        AtomicReference<String> tag = new AtomicReference<>();
        AtomicReference<TransferDetailMultiBean> transferDetailMultiBean = new AtomicReference<>();
        AtomicReference<LatLonPoint> latLonPoint = new AtomicReference<>();
        /** 控制共享单车 view 的隐藏和显示 */
        HashMap<RouteBusWalkItem, String> flagMap = new HashMap<>();
        // Keys "start" and "end" say whether the head and tail rows should show the bicycle
        // option; inflateBicycleData can turn them back to false.
        HashMap<String, Boolean> visibleMap = new HashMap<>();


        // The filter drops an item with no path or steps, so the stream then completes with no
        // head row added and no tail rows, and the view gets an empty list.
        Observable.just(currentItem)
                .observeOn(Schedulers.io())
                /** 校验数据源 */
                .filter(item -> item.getBusPath() != null && item.getBusPath().getSteps() != null)
                /** 取出中间步骤 */
                .map(item -> item.getBusPath().getSteps())
                .doOnSubscribe(disposable -> addTransferHeadItemData(startName))
                .map((Function<List<BusStep>, List<BusStep>>) busSteps -> {
                    // Flags must be set before any step is turned into a row, since each row's
                    // type depends on the flags.
                    markHeadAndFooterBicycle(busSteps, queryStartWalk, queryEndWalk, flagMap, visibleMap);
                    return busSteps;
                })
                /** 处理头步骤 & 添加数据 */
                .flatMap((Function<List<BusStep>, ObservableSource<BusStep>>) busStepList -> Observable.fromIterable(busStepList))
                .flatMap((Function<BusStep, ObservableSource<TransferDetailMultiBean>>) step -> {
                    // The walk or transfer row is added to items before the bus row of the same
                    // step, giving walk-then-bus order per step.
                    TransferDetailMultiBean walkItem = dealWalkAndBicycleItemData(step, flagMap, count, isUpdateStart);
                    addBusItemData(step, startName, endName, validBusCount);

                    // A null row is a skipped first step; it is not passed on, so no bicycle
                    // lookup runs for it.
                    return walkItem == null ? Observable.<TransferDetailMultiBean>empty() : Observable.just(walkItem);
                })
                .flatMap((Function<TransferDetailMultiBean, ObservableSource<WalkInfo>>) detailItem -> {
                    // Only bicycle rows (type 7) yield WalkInfo entries, two each; every other row
                    // stops here, so the later stages see only bicycle rows.
                    return Observable.fromIterable(getWalkInfoList(transferDetailMultiBean, detailItem));
                })
                .flatMap((Function<WalkInfo, ObservableSource<BaseResponse<BicycleStep.BicycleStationBean>>>) walkInfo -> {
                    // A failed station request becomes a result of -1 for that point only, so the
                    // other lookups and the rest of the load go on.
                    return requestBicycleStationInfo(walkInfo, tag, latLonPoint)
                            .onErrorReturn(TransferLineDetailPresenter::errorResponse);
                })
                .onErrorReturn(TransferLineDetailPresenter::errorResponse)
                .map((Function<BaseResponse<BicycleStep.BicycleStationBean>, TransferDetailMultiBean>) bicycleStationBeanBaseResponse -> {
                    // Each response is applied to the row held in transferDetailMultiBean, using
                    // the tag and point stored by the latest request.
                    return inflateBicycleResult(transferDetailMultiBean, tag, latLonPoint, visibleMap, bicycleStationBeanBaseResponse);
                })
                .map((Function<TransferDetailMultiBean, Object>) detailItem -> {
                    // The ride route is computed only once both stations are set. For a bicycle
                    // row that is after its second response, the Destination one.
                    calculateRideBicycle(detailItem);
                    return detailItem;
                })
                .doOnComplete(() -> {
                    finishBusItemData(count, validBusCount, endName, visibleMap, flagMap);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Object>() {
                    @Override
                    public void onComplete() {
                        Logger2.logDebug("TransferLineDetailPresenter", "getDetailTransfer() ==> onComplete");
                        if (getView() != null) {
                            // Passes a copy of items so later loads, which clear the list, do not
                            // change what the view holds; a missing visibility flag counts as
                            // false.
                            getView().showTransferDetail(new ArrayList<>(items),
                                    unboxBoolean(visibleMap.get("start")),
                                    unboxBoolean(visibleMap.get("end")));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        Logger2.logWarn("TransferLineDetailPresenter", "非正常结束，未刷新数据");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Stored so a later loadTransferDetail call can cancel this run.
                        TransferLineDetailPresenter.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Object detailItem) {

                    }
                });
    }

    /**
     * 添加公共汽车步骤
     */
    public final void addBusItemData(BusStep busStep, String startName, String endName, AtomicInteger validBusCount) {
        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 4 -> dealBusItemData()");

        /** 添加公共汽车数据 */
        if (!busStep.getBusLines().isEmpty()) {
            SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
            List<RouteBusLineItem> routeBusLineItems = busStep.getBusLines();
            if (routeBusLineItems != null && !routeBusLineItems.isEmpty() && routeBusLineItems.get(0) != null) {
                List<TransLineBean> transLineBeans = new ArrayList<>();

                // Each bus line becomes one TransLineBean listing its stops in riding order. For
                // example, a line with 3 pass stations gives 5 child rows: departure, the three
                // stops, then arrival.
                for (int k = 0; k < routeBusLineItems.size(); k++) {
                    ArrayList<TransferDetailChildBean> list = new ArrayList<>();
                    TransLineBean transLineBean = new TransLineBean();
                    final String busType = routeBusLineItems.get(k).getBusLineType();
                    // Set once per line on the same step object, so with several lines the last
                    // line's type decides whether the step counts as metro.
                    schemeBusStep.setMetroLine(!TextUtils.isEmpty(busType) && busType.contains("地铁"));

                    List<BusStationItem> passStations = routeBusLineItems.get(k).getPassStations();
                    list.add(new TransferDetailChildBean(routeBusLineItems.get(k).getDepartureBusStation().getBusStationName()));
                    if (passStations != null) {
                        for (BusStationItem item : passStations) {
                            list.add(new TransferDetailChildBean(item.getBusStationName()));
                        }
                    }
                    list.add(new TransferDetailChildBean(routeBusLineItems.get(k).getArrivalBusStation().getBusStationName()));
                    transLineBean.setChildData(list);
                    transLineBeans.add(transLineBean);
                }
                schemeBusStep.setTransLineBeans(transLineBeans);
            }

            // Type 2 marks a bus row; start and end names are stored on every bus row.
            TransferDetailMultiBean wit = new TransferDetailMultiBean(2, schemeBusStep);
            wit.setStart(startName);
            wit.setEnd(endName);

            items.add(wit);
            validBusCount.getAndIncrement();
        }
    }

    /**
     * 将异常转为 result 为 -1 的响应
     */
    private static BaseResponse<BicycleStep.BicycleStationBean> errorResponse(Throwable it) throws Exception {
        BaseResponse<BicycleStep.BicycleStationBean> bicycleStationBeanBaseResponse = new BaseResponse<>();
        // Any result other than 0 makes inflateBicycleData turn the item back into a plain walk.
        bicycleStationBeanBaseResponse.result = -1;
        bicycleStationBeanBaseResponse.message = "请求小红车的接口出错了";
        bicycleStationBeanBaseResponse.item = null;
        return bicycleStationBeanBaseResponse;
    }

    /**
     * 添加头步骤
     *
     * @param startName name
     */
    public final void addTransferHeadItemData(String startName) {
        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 1 -> addTransferHeadItemData()");
        // Clearing here resets the rows left from the previous load.
        items.clear();
        /** 头 */
        items.add(new TransferDetailMultiBean(0, startName));
    }

    /**
     * 处理步行 & 添加头和尾的共享单车view
     *
     * @return 步行item
     */
    public final TransferDetailMultiBean dealWalkAndBicycleItemData(BusStep busStep
            , HashMap<RouteBusWalkItem, String> viewMap
            , final AtomicInteger count
            , boolean isUpdateStart) {
        TransferDetailMultiBean stepItem;

        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 3 -> dealWalkAndBicycleItemData()");
        // A walk of 1 metre or less is not shown as a walk; such a step falls to the transfer row
        // below.
        if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 1) {
            // A flagged walk always becomes a bicycle row (type 7), even as the first step when
            // isUpdateStart is true. Its key lets later steps hide the head or tail bicycle
            // option.
            if (viewMap.containsKey(busStep.getWalk())) {
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                stepItem = new TransferDetailMultiBean(7, schemeBusStep);
                stepItem.setVisibleKey(viewMap.get(busStep.getWalk()));
                items.add(stepItem);
            } else {
                // With isUpdateStart, an unflagged first step gives no row. count is 0 only for
                // the first step, since it is raised at the end of every call.
                if (isUpdateStart && count.get() == 0) {
                    stepItem = null;
                } else {
                    /** 纯步行 */
                    SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                    stepItem = new TransferDetailMultiBean(1, schemeBusStep);
                    items.add(stepItem);
                }
            }
        } else {
            if (isUpdateStart && count.get() == 0) {
                stepItem = null;
            } else {
                /** 换乘线路 */
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                stepItem = new TransferDetailMultiBean(4, schemeBusStep);
                items.add(stepItem);
            }
        }
        // Raised for every step, whether or not a row was added, so finishBusItemData compares
        // against the total step count.
        count.getAndIncrement();
        return stepItem;
    }

    /**
     * 标记步行类型的item共享单车view为可显示的
     *
     * @param queryStartWalk 是否查询头部存在的共享单车站点
     * @param queryEndWalk   是否查询尾部存在的共享单车站点
     */
    public final void markHeadAndFooterBicycle(List<BusStep> steps, boolean queryStartWalk, boolean queryEndWalk,
                                               HashMap<RouteBusWalkItem, String> viewMap, HashMap<String, Boolean> visibleMap) {
        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 2 -> markHeadAndFooterBicycleItem()");
        // With fewer than two steps nothing is flagged and visibleMap stays empty, which later
        // reads as false for both ends.
        if (steps.size() >= 2) {
            Path walkStart = steps.get(0).getWalk();
            // Only walks over 300 metres count. A 450 m first walk sets "start" visible; it is
            // also flagged for lookup only if queryStartWalk is true, so visibility and lookup can
            // differ.
            if (walkStart != null && walkStart.getDistance() > 300) {
                if (queryStartWalk) ((HashMap) viewMap).put(walkStart, "start");
                visibleMap.put("start", true);
            } else {
                visibleMap.put("start", false);
            }

            // Checked after the first step, so with exactly two steps each end is tested on its
            // own step.
            Path walkEnd = steps.get(steps.size() - 1).getWalk();
            if (walkEnd != null && walkEnd.getDistance() > 300) {
                if (queryEndWalk) ((HashMap) viewMap).put(walkEnd, "end");
                visibleMap.put("end", true);
            } else {
                visibleMap.put("end", false);
            }
        }
    }

    /**
     * 获取步行信息
     */
    public final List<WalkInfo> getWalkInfoList(AtomicReference<TransferDetailMultiBean> transferDetailMultiBean
            , TransferDetailMultiBean detailItem) {
        List<WalkInfo> walkInfoArrayList = new ArrayList<>();
        // Returns an empty list for any row type other than 7, which ends that row's path through
        // the stream.
        if (detailItem.getItemType() != 7) return walkInfoArrayList;

        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 5 -> getWalkInfoList()");
        // Remembers this row so the responses for its two points are applied to it.
        transferDetailMultiBean.set(detailItem);
        RouteBusWalkItem walkItem = detailItem.getSchemeBusStep().getWalk();
        // The order matters: the Origin point gives the borrow station and the Destination point
        // the return station in inflateBicycleData.
        walkInfoArrayList.add(new WalkInfo("Origin", walkItem.getOrigin().getLongitude(), walkItem.getOrigin().getLatitude()));
        walkInfoArrayList.add(new WalkInfo("Destination", walkItem.getDestination().getLongitude(), walkItem.getDestination().getLatitude()));

        return walkInfoArrayList;
    }

    /**
     * 获取共享单车站点信息
     */
    public final Observable<BaseResponse<BicycleStep.BicycleStationBean>> requestBicycleStationInfo(WalkInfo walkInfo
            , AtomicReference<String> tag, AtomicReference<LatLonPoint> latLonPoint) {
        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 6 -> requestBicycleStationInfo()");
        Map<String, String> map = new HashMap<>();

        map.put("longitude", String.valueOf(walkInfo.getLongitude()));
        map.put("latitude", String.valueOf(walkInfo.getLatitude()));
        // Looks for a station within 500 of the point (the unit is the service's); circType
        // carries the WalkInfo's parameter type.
        map.put("radius", "500");
        map.put("coordType", "2");
        map.put("circType", walkInfo.getParamType());

        // LatLonPoint takes latitude first, while the request map lists longitude first.
        latLonPoint.set(new LatLonPoint(Double.parseDouble(walkInfo.getLatitude()), Double.parseDouble(walkInfo.getLongitude())));
        tag.set(walkInfo.getTag());

        return ApiClient.getInstance().create(BicycleApi.class).getBicycleStation(map);
    }

    /**
     * 设置共享单车数据
     */
    private TransferDetailMultiBean inflateBicycleResult(AtomicReference<TransferDetailMultiBean> transferDetailMultiBean
            , AtomicReference<String> tag, AtomicReference<LatLonPoint> latLonPoint, HashMap<String, Boolean> viewMap, BaseResponse<BicycleStep.BicycleStationBean> bicycleStationBeanBaseResponse) throws Exception {
        // Returns the row that was changed so the next stage can compute the ride route for it.
        inflateBicycleData(transferDetailMultiBean, bicycleStationBeanBaseResponse, tag, latLonPoint, viewMap);
        return transferDetailMultiBean.get();
    }

    /**
     * 设置共享单车数据
     */
    public final void inflateBicycleData(AtomicReference<TransferDetailMultiBean> transferDetailMultiBean
            , BaseResponse<BicycleStep.BicycleStationBean> bicycleStationBeanBaseResponse
            , AtomicReference<String> tag
            , AtomicReference<LatLonPoint> latLonPoint
            , HashMap<String, Boolean> visibleMap) {
        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 7 -> inflateBicycleData()");
        TransferDetailMultiBean detailItem = transferDetailMultiBean.get();
        // Success needs both result 0 and a non-null item; anything else downgrades the row to a
        // plain walk below.
        if (bicycleStationBeanBaseResponse.result == 0 && bicycleStationBeanBaseResponse.item != null) {
            BicycleStep bicycleStep = detailItem.getBicycleStep();
            // Created on the first successful response and reused by the second, so the borrow and
            // return data end up on one BicycleStep.
            if (bicycleStep == null) {
                bicycleStep = new BicycleStep();
                detailItem.setBicycleStep(bicycleStep);
            }
            // An Origin response describes a walk from the query point to the borrow station; any
            // other tag describes a walk from the return station to the query point.
            if (TextUtils.equals(tag.get(), "Origin")) {
                RouteBusWalkItem walkToBorrowStation = new RouteBusWalkItem();
                walkToBorrowStation.setDistance(bicycleStationBeanBaseResponse.item.getDistance());
                // Duration is distance divided by 1.2, cut to a whole number: 600 gives 500 and
                // 100 gives 83.
                walkToBorrowStation.setDuration((long) (bicycleStationBeanBaseResponse.item.getDistance() / 1.2));
                walkToBorrowStation.setOrigin(latLonPoint.get());
                String[] bicycleBorrowStationLatLng = bicycleStationBeanBaseResponse.item.getCoordinate().split(",");
                // The coordinate string is split on a comma as longitude then latitude, so index 1
                // is passed as latitude.
                walkToBorrowStation.setDestination(new LatLonPoint(Double.parseDouble(bicycleBorrowStationLatLng[1]), Double.parseDouble(bicycleBorrowStationLatLng[0])));
                bicycleStep.setWalkToBorrowStation(walkToBorrowStation);
                bicycleStep.setBicycleBorrowStation(bicycleStationBeanBaseResponse.item);
            } else {
                RouteBusWalkItem walkLeaveReturnStation = new RouteBusWalkItem();
                walkLeaveReturnStation.setDistance(bicycleStationBeanBaseResponse.item.getDistance());
                walkLeaveReturnStation.setDuration((long) (bicycleStationBeanBaseResponse.item.getDistance() / 1.2));
                walkLeaveReturnStation.setDestination(latLonPoint.get());
                String[] bicycleReturnStationLatLng = bicycleStationBeanBaseResponse.item.getCoordinate().split(",");
                walkLeaveReturnStation.setOrigin(new LatLonPoint(Double.parseDouble(bicycleReturnStationLatLng[1]), Double.parseDouble(bicycleReturnStationLatLng[0])));
                bicycleStep.setWalkLeaveReturnStation(walkLeaveReturnStation);
                bicycleStep.setBicycleReturnStation(bicycleStationBeanBaseResponse.item);
            }
            // When the borrow and return stations have the same device id, riding adds nothing, so
            // the row becomes a plain walk and the end's bicycle option is hidden.
            if (bicycleStep.getBicycleBorrowStation() != null && bicycleStep.getBicycleReturnStation() != null) {
                if (TextUtils.equals(bicycleStep.getBicycleBorrowStation().getDeviceId(), bicycleStep.getBicycleReturnStation().getDeviceId())) {
                    detailItem.setItemType(1);
                    if (!TextUtils.isEmpty(detailItem.getVisibleKey()))
                        visibleMap.put(detailItem.getVisibleKey(), false);
                }
            }
        } else {
            // Any failed lookup, including the -1 from errorResponse, makes the row a plain walk.
            // Its start or end key is set to false so the head or tail row hides the bicycle
            // option.
            detailItem.setItemType(1);
            if (!TextUtils.isEmpty(detailItem.getVisibleKey()))
                visibleMap.put(detailItem.getVisibleKey(), false);
        }
    }

    /**
     * 计算骑行距离
     */
    public final void calculateRideBicycle(TransferDetailMultiBean detailItem) throws AMapException {
        // A row downgraded to type 1 is skipped here, so no ride route is requested for it.
        if (detailItem.getItemType() == 7) {
            BicycleStep.BicycleStationBean bicycleBorrowStation = detailItem.getBicycleStep().getBicycleBorrowStation();
            BicycleStep.BicycleStationBean bicycleReturnStation = detailItem.getBicycleStep().getBicycleReturnStation();
            if (bicycleReturnStation != null && bicycleBorrowStation != null) {
                LatLonPoint bicycleBorrowLatLonPoint = bicycleBorrowStation.getLatLonPoint();
                LatLonPoint bicycleReturnLatLonPoint = bicycleReturnStation.getLatLonPoint();

                RouteSearch routeSearch = new RouteSearch(BaseApplication.getAppContext());
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(bicycleBorrowLatLonPoint, bicycleReturnLatLonPoint);
                final RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
                // A blocking AMap ride route call made on the stream's background thread; an
                // AMapException from it ends the stream through onError.
                RideRouteResult result = routeSearch.calculateRideRoute(query);
                if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                    // Only the first path is used, for both ride distance and duration.
                    detailItem.getBicycleStep().setRideBicycleDistance(result.getPaths().get(0).getDistance());
                    detailItem.getBicycleStep().setRideBicycleCostTime(result.getPaths().get(0).getDuration());
                }
            }
        }
    }

    /**
     * 完成公共汽车 View 数据的处理
     *
     * @param count     所有步骤的累加器
     * @param validBus  公交步骤的累加器
     * @param endName   终点名称
     */
    public final void finishBusItemData(AtomicInteger count, AtomicInteger validBus, String endName, HashMap<String, Boolean> visibleMap, HashMap<RouteBusWalkItem, String> viewMap) {
        Logger2.logDebug("TransferLineDetailPresenter", "执行步骤: 8 -> dealBusItemData()");
        /** 尾 */
        if (count.get() == validBus.get()) {
            SchemeBusStep schemeBusStep = new SchemeBusStep(null);
            items.add(new TransferDetailMultiBean(3, schemeBusStep));
        }

        // Type 5 is the tail row with the end name; it is always last in items.
        items.add(new TransferDetailMultiBean(5, endName));

        Boolean visibleStart = visibleMap.get("start");
        // The head row gets the start flag: visible if it is still true, and bicycle mode if the
        // first walk was flagged for lookup.
        items.get(0).setBicycleVisible(visibleStart != null && visibleStart);
        items.get(0).setBicycleMode(viewMap.containsValue("start"));

        Boolean visibleEnd = visibleMap.get("end");
        // Same for the tail row with the end flags; only the head and tail rows get bicycle flags.
        items.get(items.size() - 1).setBicycleVisible(visibleEnd != null && visibleEnd);
        items.get(items.size() - 1).setBicycleMode(viewMap.containsValue("end"));
    }

    /**
     * Turns a missing map entry into false so callers can pass visibleMap lookups straight to the
     * view.
     */
    public final boolean unboxBoolean(Boolean value) {
        if (value == null) return false;
        return value;
    }

}
