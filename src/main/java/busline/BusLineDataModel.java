/*
 * Keeps the state of one tracked bus line and polls the bus service to produce the text shown in a
 * floating window. setRouteInfo turns the router info into requestParams and starts an interval
 * timer. Each tick checks location permission. When permission is granted, the tick starts
 * location and, depending on clickMode, requests either bus positions or the next bus. Both
 * replies reach showNextBuses, which builds a list of BuslineRealTimeInfo entries off the main
 * thread and writes a message from the first entry to FloatViewManager. routerInfo, requestParams,
 * busLineName, stopName, hasGps and arrivedNotified are shared across these steps, and reset
 * clears the request state.
 */
package busline;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import androidx.collection.ArrayMap;

import app.rx.BaseErrorObserver;
import app.rx.ApiErrorObserver;

import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.sdk.floatview.FloatViewManager;
import com.torratix.sdk.floatview.R;
import com.google.gson.Gson;

import app.permission3.PermissionState;
import app.permission3.RxPermissions;

import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;

import app.data.LocationHelper;
import app.analytics.CityLocation;
import app.analytics.DisposableManager;
import app.api2.ApiService;

import com.torratix.sdk.floatview.service.FloatWindowService;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import app.net.ApiClient;

/**
 * One process-wide instance, obtained through getInstance. Its fields are public and are read and
 * written by the timer, the request callbacks and the rendering methods below.
 */
public class BusLineDataModel {
    /**
     * Label set as the stop count when the bus is zero stops away. showNextBuses compares the
     * rendered stop count with it to choose the arrived message.
     */
    public static final String ARRIVED_TEXT = "已到站";
    /**
     * Label set when the bus is one stop away and under 300 distance units. showNextBuses compares
     * against it to choose the arriving message.
     */
    public static final String ARRIVING_TEXT = "即将到站";
    /**
     * 已经到站提醒
     */
    public boolean arrivedNotified = false;
    /**
     * Route being tracked. It is null before setRouteInfo and after reset, and getRouteInfo
     * dereferences it without a check.
     */
    public BuslineDetailRouterInfo routerInfo;
    /**
     * clickMode value that makes each poll call requestBusPosition.
     */
    public static final int CLICK_MODE_NORMAL = 0;
    /**
     * clickMode value that makes each poll call requestNextBus with the clicked route and stop.
     */
    public static final int CLICK_MODE_ITEM = 1;
    /**
     * Subscription of the polling interval. startPolling replaces it and disposeTimer cancels it.
     */
    public Disposable timerDisposable;
    /**
     * Copied from the router info in setRouteInfo and written back into it by getRouteInfo.
     */
    public int clickPosition;
    /**
     * DisposableManager key for the in-flight bus-position request, so that a new poll cancels the
     * one still pending.
     */
    public static final String BUS_POSITION_REQUEST = "getBusPositionByRouteId";
    /**
     * DisposableManager key for the in-flight next-bus request.
     */
    public static final String NEXT_BUS_REQUEST = "getNextBusByRouteStopId";
    /**
     * Set only on the bus-position path, in handleRoute. buildRealTimeInfoList reads it to pick
     * the no-bus text.
     */
    public boolean hasGps = false;

    public String busLineName = "";

    public int clickMode = CLICK_MODE_NORMAL;

    public String stopName = "";

    /**
     * Created lazily by getInstance.
     */
    public static BusLineDataModel instance = null;

    /**
     * Has the same value, 0, as CLICK_MODE_NORMAL. It serves as the case label for normal mode in
     * the switch inside checkLocationPermission.
     */
    public static final int POSITION_MODE_NORMAL = 0;
    public static final int POSITION_MODE_ALT = 1;

    /**
     * Query map sent with both requests. setRouteInfo rebuilds it, and every request adds or
     * overwrites the location and device id entries.
     */
    public ArrayMap<String, String> requestParams = new ArrayMap<>();

    /**
     * Returns either a single type-0 entry with the no-bus text, or exactly three type-1 entries:
     * the first bus's details, a fixed arrive label, and the stop name. showNextBuses reads only
     * the first entry. arrivedNotified is reset first so that the flag reflects this reply only.
     */
    private ArrayList<BuslineRealTimeInfo> buildRealTimeInfoList(NextBusesBean nextBusesBean) throws Exception {
        arrivedNotified = false;
        ArrayList<BuslineRealTimeInfo> buslineRealTimeInfo = new ArrayList<>();
        List<BusesBean> allBusInfo = nextBusesBean.getBuses();
        if (allBusInfo == null || allBusInfo.size() == 0) {
            BuslineRealTimeInfo noBusInfo = new BuslineRealTimeInfo();
            noBusInfo.setType(0);
            // With GPS and an empty server description, the local nowNoBus string is used;
            // otherwise the server description is used as given, even if empty.
            noBusInfo.setStopCount(hasGps && TextUtils.isEmpty(nextBusesBean.getNoBusDesc()) ? AppUtils.getString(R.string.nowNoBus) : nextBusesBean.getNoBusDesc());
            noBusInfo.setTip(nextBusesBean.getNoBusDescTip());
            buslineRealTimeInfo.add(noBusInfo);
        } else {
            // Only the first bus is rendered. If that bus is null, the entry carries just its
            // type.
            BusesBean currentBus = allBusInfo.get(0);
            BuslineRealTimeInfo firstInfo = new BuslineRealTimeInfo();
            firstInfo.setType(1);
            if (currentBus != null) {
                firstInfo.setSign(currentBus.isSign());
                firstInfo.setAlertType(currentBus.getStamp());
                firstInfo.setAppBusStatus(currentBus.getAppBusStatus());
                fillBusInfo(currentBus, firstInfo);
            }
            buslineRealTimeInfo.add(firstInfo);

            BuslineRealTimeInfo secondInfo = new BuslineRealTimeInfo();
            secondInfo.setType(1);
            secondInfo.setStopCount(AppUtils.getString(R.string.arrive));
            buslineRealTimeInfo.add(secondInfo);


            BuslineRealTimeInfo thirdInfo = new BuslineRealTimeInfo();
            thirdInfo.setType(1);
            thirdInfo.setStopCount(TextUtils.isEmpty(nextBusesBean.getStopName()) ? "暂无" : nextBusesBean.getStopName());
            buslineRealTimeInfo.add(thirdInfo);
        }
        return buslineRealTimeInfo;
    }

    /**
     * A targetSeconds of 0 means the reply has no time estimate, so only the stop count and
     * distance are shown. Any other value goes through the time-based formatting.
     */
    public final void fillBusInfo(BusesBean currentBus, BuslineRealTimeInfo buslineRealTimeInfo) {
        int targetSeconds = currentBus.getTargetSeconds();
        buslineRealTimeInfo.setTargetSeconds(targetSeconds);
        if (targetSeconds == 0) {
            fillArrivalInfo(currentBus, buslineRealTimeInfo);
        } else {
            fillDetailedBusInfo(currentBus, buslineRealTimeInfo);
        }
    }

    /**
     * Rules: 0 stops gives the arrived label; 1 stop under 300 gives the arriving label; otherwise
     * the stop count is formatted, using the alternate format once arrivedNotified is true.
     * Example: 1 stop at distance 250 gives the arriving label and sets the flag, while 1 stop at
     * 450 gives the styled count plus the distance.
     */
    public final void fillArrivalInfo(BusesBean currentBus, BuslineRealTimeInfo buslineRealTimeInfo) {
        buslineRealTimeInfo.setArrived(false);
        int targetStopCount = currentBus.getTargetStopCount();
        if (targetStopCount == 1) {
            if (currentBus.getTargetDistance() < 300) {
                buslineRealTimeInfo.setStopCount(AppUtils.applyArrivingStyle(ARRIVING_TEXT));
                arrivedNotified = true;
            } else {
                if (arrivedNotified) {
                    buslineRealTimeInfo.setStopCount(AppUtils.formatStationCountAlt(targetStopCount));
                } else {
                    buslineRealTimeInfo.setStopCount(AppUtils.formatStationCountStyled(targetStopCount));
                }
            }
            // The distance is filled for one stop away whether or not the bus counts as arriving;
            // the arrived case sets none.
            buslineRealTimeInfo.setDistance(AppUtils.formatDistance(currentBus.getTargetDistance()));

        } else if (targetStopCount == 0) {
            buslineRealTimeInfo.setArrived(true);
            buslineRealTimeInfo.setStopCount(AppUtils.applyArrivedStyle(ARRIVED_TEXT));
            arrivedNotified = true;
        } else {
            if (arrivedNotified) {
                buslineRealTimeInfo.setStopCount(AppUtils.formatStationCountAlt(targetStopCount));
            } else {
                buslineRealTimeInfo.setStopCount(AppUtils.formatStationCountStyled(targetStopCount));
            }
            buslineRealTimeInfo.setDistance(AppUtils.formatDistance(currentBus.getTargetDistance()));
        }
    }

    /**
     * Same stop rules as fillArrivalInfo, but the stop count carries a time estimate. In
     * absolute-time mode the clock time goes through buildStopSpan; otherwise the
     * estimated-minutes text loses its spaces and first character and gets the arrival suffix.
     * Example: 300 seconds in absolute mode gives now plus 300000 ms, formatted as hour and
     * minute.
     */
    public final void fillDetailedBusInfo(BusesBean currentBus, BuslineRealTimeInfo buslineRealTimeInfo) {
        String distance;
        boolean isAltMode = AppUtils.isAbsoluteTimeEnabled();
        long times;
        int targetStopCount = currentBus.getTargetStopCount();
        int targetDistance = currentBus.getTargetDistance();
        int targetSeconds = currentBus.getTargetSeconds();
        buslineRealTimeInfo.setArrived(false);
        if (targetStopCount == 1) {
            // On the last stop within 300, the time estimate is skipped and only the arriving
            // label and the distance are shown.
            if (targetDistance < 300) {
                buslineRealTimeInfo.setStopCount(AppUtils.applyArrivingStyle(ARRIVING_TEXT));
                distance = AppUtils.formatDistance(targetDistance);
            } else {
                if (isAltMode){
                    times = System.currentTimeMillis() + targetSeconds * 1000;
                }else{
                    times = AppUtils.minutesFromSeconds(targetSeconds);
                }
                buslineRealTimeInfo.setStopCount(isAltMode ?
                    buildStopSpan(AppUtils.formatTimeHourMinuteDate(new Date(times))) :
                    AppUtils.formatEstimatedMinutes(times + "").toString().replace(" ", "").substring(1) + "后到站");
                // Stop count and distance are joined with " / ". showNextBuses splits on that
                // separator to keep only the stop part.
                distance = targetStopCount + "站 / " + AppUtils.formatDistance(targetDistance);
            }
            buslineRealTimeInfo.setDistance(AppUtils.applyTimeStationStyle(distance));
        } else {
            // Zero stops sets the arrived label and no distance text.
            if (targetStopCount == 0) {
                buslineRealTimeInfo.setStopCount(AppUtils.applyArrivedStyle(ARRIVED_TEXT));
                buslineRealTimeInfo.setArrived(true);
            } else {
                // For more than one stop, the distance text holds only the stop count, for example
                // "3站 ".
                StringBuilder distanceText = new StringBuilder();
                distanceText.append(targetStopCount + "站 ");

                if (isAltMode) {
                    times = System.currentTimeMillis() + targetSeconds * 1000;
                }else{
                    times = AppUtils.minutesFromSeconds(targetSeconds);
                }
                buslineRealTimeInfo.setStopCount(isAltMode ?
                    buildStopSpan(AppUtils.formatTimeHourMinuteDate(new Date(times))) :
                    AppUtils.formatEstimatedMinutes(times + "").toString().replace(" ", "").substring(1) + "后到站");

                buslineRealTimeInfo.setDistance(AppUtils.applyTimeStationStyle(distanceText.toString()));
            }
        }
    }

    /**
     * Wraps the time in a prefix and a suffix and styles the first character separately from the
     * rest. Example: a five-character time gives an eight-character text, with spans [0,1) and
     * [1,8).
     */
    public static SpannableString buildStopSpan(String timeStr) {
        String raw = "约" + timeStr + "到站";
        SpannableString text = new SpannableString(raw);
        text.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.styleHasTimeMinute), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.styleHasTimeCount), 1, raw.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static BusLineDataModel getInstance() {
        if (instance == null) {
            synchronized (BusLineDataModel.class) {
                if (instance == null) {
                    instance = new BusLineDataModel();
                }
            }
        }
        return instance;
    }

    /**
     * Nulls the field only when the timer was still live; a handle that is already disposed stays
     * assigned.
     */
    public void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * The old timer is cancelled first so that only one interval runs. The first tick fires
     * immediately, later ones every refresh interval, and all are delivered on the main thread. An
     * error is logged and ends the interval.
     */
    public void startPolling() {
        disposeTimer();
        timerDisposable = Observable.interval(0L, AppUtils.getRefreshIntervalMillis(), TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> onTick(time), BusLineDataModel::onTimerError);
    }

    /**
     * A null info is ignored and any running poll continues. Otherwise: stop the timer, clear the
     * params, rebuild them from the action, apply the transfer and click overrides in that order,
     * then restart polling.
     */
    public void setRouteInfo(BuslineDetailRouterInfo info) {
        if (null == info) {
            return;
        }
        disposeTimer();
        requestParams.clear();
        this.routerInfo = info;
        this.routerInfo.setFromFloatWindow(false);
        clickPosition = info.getCurrentClickPosition();
        stopName = !TextUtils.isEmpty(info.getCurrentStopName()) ? info.getCurrentStopName() : "";
        String action = routerInfo != null && !TextUtils.isEmpty(routerInfo.getAction()) ? routerInfo.getAction() : "";
        // Search and home actions prefer routeNo. Otherwise routeId is the line id, with "0" when
        // it is empty, joined to the op id by a comma when that is present. Example: an empty line
        // id with op id 12 gives "0,12".
        if ("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity".equals(action)
                || "com.midanor.publictransport.HOME_LINE".equals(action)) {
            if (routerInfo != null) {
                String lineId = routerInfo.getBuslineId();
                long routeNo = routerInfo.getRouteNo();
                String opId = routerInfo.getBuslineOpId();
                busLineName = routerInfo.getBuslineName();
                if (routeNo != 0) {
                    requestParams.put("routeNo", String.valueOf(routeNo));
                } else {
                    if (TextUtils.isEmpty(lineId)) {
                        lineId = "0";
                    }
                    if (TextUtils.isEmpty(opId)) {
                        requestParams.put("routeId", lineId);
                    } else {
                        requestParams.put("routeId", lineId + "," + opId);
                    }
                }
            }
        } else if ("com.midanor.publictransport.TRANS_LINE".equals(action) && routerInfo != null) {
            busLineName = routerInfo.getBuslineName();
            String routeId = routerInfo.getBuslineId();
            requestParams.put("amapRouteId", routeId);
        }
        // A transfer discards the params built above and queries only the opposite id.
        if (routerInfo != null && routerInfo.isTransfer()) {
            requestParams.clear();
            requestParams.put("routeId", routerInfo.getOppositeId());
        }
        // A clicked item is checked last, so it overrides everything: routeId plus stopId, with an
        // empty stopId when it is null, and next-bus mode.
        if (routerInfo != null && routerInfo.isClickItem()) {
            requestParams.clear();
            String routeId = routerInfo.getRouteId();
            String stopId = routerInfo.getStopId();
            requestParams.put("routeId", routeId);
            requestParams.put("stopId", stopId != null ? stopId : "");
            clickMode = CLICK_MODE_ITEM;
        } else {
            clickMode = CLICK_MODE_NORMAL;
        }
        startPolling();
    }

    /**
     * Must run after setRouteInfo; routerInfo is null before that and after reset.
     */
    public BuslineDetailRouterInfo getRouteInfo() {
        routerInfo.setCurrentClickPosition(clickPosition);
        return routerInfo;
    }

    public int getClickPosition() {
        return this.clickPosition;
    }

    /**
     * Every poll goes through the permission check, so permission is verified before each request.
     */
    private void onTick(Long tick) throws Exception {
        checkLocationPermission();
    }

    /**
     * Logs the message, or an empty string when there is none; polling is not restarted.
     */
    public static void onTimerError(Throwable throwable) throws Exception {
        Logger2.logDebug("Throwable", throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
    }

    /**
     * The permission result's message is decoded into a PermissionStatus. When granted, location
     * starts and the request matching clickMode is sent. When cancelled, polling stops and the
     * floating window service and view are removed. Other statuses do nothing.
     */
    public final void checkLocationPermission() {
        RxPermissions.requestLocation().map(BusLineDataModel::parsePermission) // parse json to PermissionStatus
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus status) {
                        if (status == PermissionStatus.HAVE_PERMISSION) {
                            Logger2.logDebug("BusLineDataModel", "有定位权限");
                            LocationHelper.getInstance().startLocation();
                            switch (clickMode) {
                                case POSITION_MODE_NORMAL:
                                    requestBusPosition();
                                    break;
                                case CLICK_MODE_ITEM:
                                    requestNextBus();
                                    break;
                                default:
                                    break;
                            }
                        } else if (status == PermissionStatus.CANCEL_PERMISSION) {
                            Logger2.logDebug("BusLineDataModel", "取消定位权限");
                            disposeTimer();
                            FloatWindowService.getInstance().stop();
                            FloatViewManager.getInstance().remove();
                        }
                    }
                });
    }


    /**
     * Decodes the JSON message carried by the permission state with Gson.
     */
    public static PermissionStatus parsePermission(PermissionState permissionState) throws Exception {
        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
    }


    public final void stopLocation() {
        LocationHelper.getInstance().stopLocation();
    }

    /**
     * Adds the current coordinates and the stored device id to the shared params, cancels the
     * previous request under its key, and hands the reply to handleBusPosition on the main thread.
     */
    public final void requestBusPosition() {
        requestParams.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
        requestParams.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        requestParams.put("deviceId", PrefsUtils.getString("deviceId", ""));

        DisposableManager.getInstance().dispose(BUS_POSITION_REQUEST);
        ApiClient.getInstance().create(ApiService.class).getBusPositionByRouteId(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<BuslineDetailInfo>() {
                    @Override
                    public void onNext(@NonNull BuslineDetailInfo info) {
                        handleBusPosition(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is registered so that the next poll or reset can cancel
                        // this request.
                        DisposableManager.getInstance().update(BUS_POSITION_REQUEST, d);
                    }
                });
    }

    /**
     * Uses the routes of the first item. One non-null route is taken directly; with two routes the
     * first one is taken if either is non-null. Any other count leaves nothing to show while
     * polling continues. Missing items or routes stop tracking.
     */
    public final void handleBusPosition(BuslineDetailInfo info) {
        if (null == info) {
            return;
        }
        List<BuslineDetailInfo.ItemsBean> items = info.getItems();
        if (items != null && items.size() > 0 && items.get(0).getRoutes() != null) {
            List<RoutesBean> routes = items.get(0).getRoutes();
            RoutesBean routesBean = null;
            if (routes.size() == 1 && routes.get(0) != null) {
                routesBean = routes.get(0);
            } else if (routes.size() == 2) {
                RoutesBean oneWay = routes.get(0);
                RoutesBean reverseWay = routes.get(1);
                if (oneWay != null || reverseWay != null) {
                    routesBean = oneWay;
                } else {
                    return;
                }
            }
            if (routesBean != null) {
                if (routerInfo != null) {
                    // Records which route is shown, for dismissFloatIfSame to compare.
                    routerInfo.setCompareId(routesBean.getRoute().getRouteId());
                }
                handleRoute(routesBean);
            }
        } else {
            stopTracking();
        }
    }

    /**
     * Same request pattern as requestBusPosition, used in clicked-item mode; the reply goes to
     * handleNextBusInfo.
     */
    public final void requestNextBus() {
        requestParams.put("userLat", String.valueOf(CityLocation.getInstance().getLatitude()));
        requestParams.put("userLng", String.valueOf(CityLocation.getInstance().getLongitude()));
        requestParams.put("deviceId", PrefsUtils.getString("deviceId", ""));
        DisposableManager.getInstance().dispose(NEXT_BUS_REQUEST);
        ApiClient.getInstance().create(ApiService.class).getNextBusByRouteStopId(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<NextBusByRouteStopIdInfo>() {
                    @Override
                    public void onNext(@NonNull NextBusByRouteStopIdInfo info) {
                        handleNextBusInfo(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        DisposableManager.getInstance().update(NEXT_BUS_REQUEST, d);
                    }
                });
    }

    /**
     * A missing item or missing next-bus data stops tracking. Otherwise the item's route id
     * becomes the compare id and the data is rendered.
     */
    public final void handleNextBusInfo(NextBusByRouteStopIdInfo info) {
        if (null == info) {
            return;
        }
        NextBusByRouteStopIdInfo.ItemBean item = info.getItem();
        if (item != null && item.getNextBuses() != null) {
            NextBusesBean nextBusesBean = item.getNextBuses();
            if (nextBusesBean != null) {
                if (routerInfo != null) {
                    routerInfo.setCompareId(item.getRouteId());
                }
                showNextBuses(nextBusesBean);
            }
        } else {
            stopTracking();
        }
    }

    /**
     * Builds the entry list on an io thread and sets the floating message on the main thread. Type
     * 0 gives the line name plus the no-bus text. Arrived, arriving, a zero estimate and a timed
     * estimate each build a different message. The timed case keeps only the text before " / ", so
     * "1站 / " followed by a distance keeps "1站".
     */
    public final void showNextBuses(NextBusesBean nextBusesBean) {
        Observable.just(nextBusesBean).subscribeOn(Schedulers.io())
                .map(BusLineDataModel.this::buildRealTimeInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorObserver<ArrayList<BuslineRealTimeInfo>>() {
                    @Override
                    public void onNext(ArrayList<BuslineRealTimeInfo> buslineRealTimeInfos) {
                        BuslineRealTimeInfo buslineRealTimeInfo = buslineRealTimeInfos.get(0);
                        Logger2.logWarn("buslineRealTimeInfo", buslineRealTimeInfo.toString());
                        CharSequence distance = buslineRealTimeInfo.getDistance();
                        CharSequence stopCount = buslineRealTimeInfo.getStopCount();
                        // The cleaned name is stored back, so later polls start from it.
                        busLineName = AppUtils.cleanBusLineName(busLineName);
                        if (0 != buslineRealTimeInfo.getType()) {
                            if (TextUtils.equals(ARRIVED_TEXT, stopCount)) {
                                String message = busLineName + " 已到" + stopName;
                                FloatViewManager.getInstance().setMessage(message);
                            } else if (TextUtils.equals(ARRIVING_TEXT, stopCount)) {
                                String tail = " 距离" + stopName + distance.toString() + "/";
                                String message = busLineName + tail + " " + stopCount;
                                FloatViewManager.getInstance().setMessage(message);
                            } else {
                                if (buslineRealTimeInfo.getTargetSeconds() == 0) {
                                    String tail = " 距离 " + stopName + stopCount + "/";
                                    String message = busLineName + tail + " " + (distance == null ? "" : distance.toString());
                                    FloatViewManager.getInstance().setMessage(message);
                                } else if (distance != null && !TextUtils.isEmpty(distance)) {
                                    String distanceStr = distance.toString();
                                    String tail;
                                    if (distanceStr.contains(" / ")) {
                                        tail = " 距离 " + stopName + distanceStr.split(" / ")[0] + "/";
                                    } else {
                                        tail = " 距离 " + stopName + distance.toString() + "/";
                                    }
                                    String message = busLineName + tail + " " + stopCount;
                                    FloatViewManager.getInstance().setMessage(message);
                                }
                            }
                        } else {
                            String message = busLineName + " " + stopCount;
                            FloatViewManager.getInstance().setMessage(message);
                        }
                    }

                    // This pipeline is not registered with DisposableManager, so reset does not
                    // cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                });

    }

    /**
     * A null route or route body is ignored. Missing next-bus data stops tracking. hasGps is set
     * before building the list because the no-bus text depends on it.
     */
    public final void handleRoute(RoutesBean routesBean) {
        if (routesBean == null) {
            return;
        }
        if (routesBean.getRoute() == null) {
            return;
        }
        NextBusesBean nextBusesBean = routesBean.getNextBuses();
        if (nextBusesBean == null) {
            stopTracking();
            return;
        }
        hasGps = routesBean.getRoute().isHasGps();
        showNextBuses(nextBusesBean);
    }

    /**
     * Stops polling and the floating window service; unlike a cancelled permission, it does not
     * remove the floating view.
     */
    public final void stopTracking() {
        disposeTimer();
        FloatWindowService.getInstance().stop();
    }

    /**
     * Stops the timer and location, drops the route and params, and cancels both request kinds.
     * clickMode, the names and hasGps keep their values.
     */
    public void reset() {
        disposeTimer();
        stopLocation();
        routerInfo = null;
        requestParams.clear();
        DisposableManager.getInstance().dispose(NEXT_BUS_REQUEST);
        DisposableManager.getInstance().dispose(BUS_POSITION_REQUEST);
    }

    /**
     * Removes the floating view only when both cleaned line names and both compare ids are equal.
     * A null argument or no current route leaves the view as it is.
     */
    public void dismissFloatIfSame(BuslineDetailRouterInfo info) {
        if (info != null && routerInfo != null) {
            String lastLineName = info.getBuslineName();
            String currentLineName = routerInfo.getBuslineName();
            boolean isSameLineName = TextUtils.equals(AppUtils.cleanBusLineName(lastLineName), AppUtils.cleanBusLineName(currentLineName));
            if (!isSameLineName) {
                return;
            }
            String lastCompareId = info.getCompareId();
            String currentCompareId = routerInfo.getCompareId();
            boolean isSameCompareId = TextUtils.equals(lastCompareId, currentCompareId);
            if (isSameCompareId) {
                FloatViewManager.getInstance().remove();
            }
        }
    }
}
