/*
 * Drives a bus line detail screen. It turns real-time next-bus data into display rows and runs the
 * screen's server requests, handing each result to the BuslineView kept in view. handleRoutes
 * stores the route's GPS flag in hasGps and passes the next-bus data to handleNextBuses. That
 * method builds BuslineRealTimeInfo rows on an io thread through fillArrivalInfo,
 * fillStopCountAndDistance, fillTimeInfo or fillStopCountText, then delivers the list on the main
 * thread. Setting an arrival reminder goes through loadCyneDex (phone permission, notification and
 * push-switch checks, then adding the alert), and enablePushAndRemind turns push on and re-enters
 * loadCyneDex. Every request chain is bound to the view's lifecycle, and most result handlers
 * check getView() before touching the view.
 */
package app.busline;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.RemDisplayHolder;
import app.analytics.RouteNavigator;
import app.api2.ApiService;
import app.api2.UserApi;
import app.data.AppConfigManager;
import app.net.ApiClient;
import app.permission3.PermissionState;
import app.permission3.RxPermissions;
import app.rx.ApiErrorObserver;
import app.rx.ResultObserver;
import app.util2.AppInit;
import app.util2.AppUtils;
import app.util2.Logger2;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.ui.BuslineDetailActivity;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AlertInfo;
import com.torratix.dtcommon.bean.AnnouncementNewsBean;
import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.BusNoticeException;
import com.torratix.dtcommon.bean.BusesBean;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;
import com.torratix.dtcommon.bean.BuslineRouteRealInfo;
import com.torratix.dtcommon.bean.BuslineTimeRealInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.DevicePushStatusModel;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.PayInfo;
import com.torratix.dtcommon.bean.RemDisplayInfo;
import com.torratix.dtcommon.bean.RouteActivityInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.bean.TimetableInfo;
import com.torratix.dtcommon.bean.UserInWhite;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.greendao.entity.BuslineNoticeEntity;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BusLineDetailPresenter extends BuslineContract.BuslinePresenter{
    /**
     * Receives every result. It is set once by the constructor and is also the lifecycle source
     * passed to RxLifecycleUtils, so a request is disposed with the screen it belongs to.
     */
    public BuslineContract.BuslineView view;
    /**
     * Shared between the rows of one list. handleNextBuses resets it to false before building
     * rows. fillStopCountAndDistance sets it when a bus is within 300 m of one stop away or
     * already at the stop, and once it is true later buses in the same list get
     * formatStationCountAlt instead of formatStationCountStyled. Example: a first bus 1 stop away
     * at 200 m sets it, so a second bus 4 stops away is drawn in the alternate style. fillTimeInfo
     * neither reads nor writes it.
     */
    public boolean approaching = false;

    /**
     * Texts for a target stop count of 0 (arrivedText) and for a count of 1 within 300 m
     * (arrivingText). Both fill variants use them: the styled ones wrap them in spans, and
     * fillStopCountText uses them as plain strings with the plate appended.
     */
    public static String arrivedText = "已到站";
    public static String arrivingText = "即将到站";

    public BusLineDetailPresenter(BuslineContract.BuslineView view) {
        this.view = view;
    }

    /**
     * Row types given to BuslineRealTimeInfo by handleNextBuses. TYPE_ZERO marks the single no-bus
     * row, TYPE_ONE the two rows built for exactly one bus, and TYPE_TWO each row built when two
     * or more buses are present.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final String BUS_POSITION_METHOD = "getBusPositionByRouteId";
    public static final String ANNOUNCEMENT_METHOD = "getAnnouncementByRoute";
    public static final String NEXT_BUS_METHOD = "getNextBusByRouteStopId";
    /**
     * Written by handleRoutes from the route and read only when handleNextBuses builds a no-bus
     * row. It keeps the value from the last handleRoutes call, and it is false if handleNextBuses
     * runs before any handleRoutes call.
     */
    public boolean hasGps = false;

    /**
     * 填充距离和站数信息
     */
    public final void fillStopCountAndDistance(BusesBean nextBusesBeans, BuslineRealTimeInfo info) {
        // Used for a bus with no seconds estimate (see fillArrivalInfo). The row starts as not
        // arrived, and only the stop count 0 branch marks it arrived.
        info.setArrived(false);
        // One stop away is split on distance with a strict comparison. At 250 m the arriving text
        // is shown and approaching becomes true. At exactly 300 m the plain stop count is shown
        // instead, styled according to approaching.
        if (nextBusesBeans.getTargetStopCount() == 1) {
            if (nextBusesBeans.getTargetDistance() < 300) {
                info.setStopCount(AppUtils.applyArrivingStyle(arrivingText));
                approaching = true;
            } else {
                if (approaching){
                    info.setStopCount(AppUtils.formatStationCountAlt(nextBusesBeans.getTargetStopCount()));
                }else{
                    info.setStopCount(AppUtils.formatStationCountStyled(nextBusesBeans.getTargetStopCount()));
                }
            }
            // Both one-stop branches also show the distance. The arrived branch below leaves the
            // distance unset.
            info.setDistance(AppUtils.formatDistance(nextBusesBeans.getTargetDistance()));
        } else if (nextBusesBeans.getTargetStopCount() == 0) {
            // A target stop count of 0 means the bus is at the target stop. The row is flagged
            // arrived and gets the arrived style, and approaching is set so that any following bus
            // uses the alternate count style.
            info.setArrived(true);
            info.setStopCount(AppUtils.applyArrivedStyle(arrivedText));
            approaching = true;
        } else {
            // Any count other than 0 or 1 shows the count and distance. Only the earlier buses in
            // the same list, through approaching, decide which count style is used.
            if (approaching){
                info.setStopCount(AppUtils.formatStationCountAlt(nextBusesBeans.getTargetStopCount()));
            }else{
                info.setStopCount(AppUtils.formatStationCountStyled(nextBusesBeans.getTargetStopCount()));
            }
            info.setDistance(AppUtils.formatDistance(nextBusesBeans.getTargetDistance()));
        }
    }

    /**
     * Returns the distance stored on the stop at the next buses' 1-based seqNo. A null route, next
     * buses, stop list or stop gives 0. Example: seqNo 3 with five stops reads stops.get(2).
     */
    public int getStopDistance(RoutesBean routesBeans) {
        if (routesBeans == null) {
            return 0;
        }
        NextBusesBean nextBusesBeans = routesBeans.getNextBuses();
        if (nextBusesBeans == null) {
            return 0;
        }
        int seqNo = nextBusesBeans.getSeqNo();
        List<StopsBean> stopsBeans = routesBeans.getStops();
        if (stopsBeans == null) {
            return 0;
        }
        // seqNo is 1-based, so seqNo equal to the list size still names the last stop. Only a
        // larger value falls back to 0.
        if (seqNo > stopsBeans.size()) {
            return 0;
        }
        StopsBean stopsBean = stopsBeans.get(seqNo - 1);
        if (stopsBean == null) {
            return 0;
        }
        return stopsBean.getDistance();
    }

    /**
     * 填充站数文字
     */
    public final void fillStopCountText(BusesBean nextBusesBean, BuslineRealTimeInfo info) {
        // Plain-text variant, used when handleNextBuses' switch is off. It neither touches
        // approaching or the arrived flag nor sets a distance, because the caller writes the
        // distance itself. The plate is appended in parentheses only when it is non-empty.
        // Example: count 3 with plate P1 gives "3站(P1)", and count 1 at 120 m without a plate
        // gives arrivingText alone.
        if (nextBusesBean.getTargetStopCount() == 1) {
            if (nextBusesBean.getTargetDistance() < 300) {
                if (TextUtils.isEmpty(nextBusesBean.getBusPlate())) {
                    info.setStopCount(arrivingText);
                } else {
                    info.setStopCount(arrivingText + "(" + nextBusesBean.getBusPlate() + ")");
                }
            } else {
                if (TextUtils.isEmpty(nextBusesBean.getBusPlate())) {
                    info.setStopCount(nextBusesBean.getTargetStopCount() + "站");
                } else {
                    info.setStopCount(nextBusesBean.getTargetStopCount() + "站(" + nextBusesBean.getBusPlate() + ")");
                }
            }
        } else if (nextBusesBean.getTargetStopCount() == 0) {
            // At the stop, the arrived text is shown with the plate when there is one. The same 0
            // / 1-within-300 m / other split is used as in the styled variants.
            if (TextUtils.isEmpty(nextBusesBean.getBusPlate())) {
                info.setStopCount(arrivedText);
            } else {
                info.setStopCount(arrivedText + "(" + nextBusesBean.getBusPlate() + ")");
            }
        } else {
            if (TextUtils.isEmpty(nextBusesBean.getBusPlate())) {
                info.setStopCount(nextBusesBean.getTargetStopCount() + "站");
            } else {
                info.setStopCount(nextBusesBean.getTargetStopCount() + "站(" + nextBusesBean.getBusPlate() + ")");
            }
        }
    }

    /**
     * 填充到站信息
     */
    public final void fillArrivalInfo(BusesBean nextBusesBeans, BuslineRealTimeInfo info) {
        // Chooses the rendering by the bus's seconds estimate. A value of 0 shows stop count and
        // distance through fillStopCountAndDistance. Every other value, negatives included, goes
        // to fillTimeInfo, which shows an estimated time.
        if (nextBusesBeans.getTargetSeconds() == 0) {
            fillStopCountAndDistance(nextBusesBeans, info);
        } else {
            fillTimeInfo(nextBusesBeans, info);
        }
    }

    /**
     * busProperty 配置是否开启
     *
     * @return true:开启；false，未开启
     */
    public boolean isBusPropertyOn() {
        // Looks up the newest stored config row of main type "busProperty". The feature counts as
        // on only when that row's config string is exactly "1". A missing row, an empty config or
        // any other string gives false.
        AppGlobalConfigEntity config = new AppConfigManager().queryLatestByMainType("busProperty");
        if (config != null) {

            String type = config.getSubType();
            String status = config.getConfig();
            if (!TextUtils.isEmpty(status)) {
                return "1".equals(status);
            }
        }

        return false;
    }

    /**
     * Opens the given URL through an implicit view intent carrying only the URI, but only when the
     * package checked by isPackageInstalled is present. Otherwise it shows the noAiPay string as a
     * toast.
     */
    public final void openAlipay(String url) {
        if (AppUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(uri);
                // The activity is started from the application context rather than an Activity,
                // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getAppContext().startActivity(intent);
            } catch (Exception e) {
                Logger2.logError("ActivityNotFoundException", e.getMessage());
            }
        }
        else{
            AppUtils.showToastResource(R.string.noAiPay);
        }
    }

    /**
     * 填充到站时间
     */
    public final void fillTimeInfo(BusesBean busesBean, BuslineRealTimeInfo info) {
        // This reads its own switch from AppUtils.isAbsoluteTimeEnabled. That switch is separate
        // from the isReachTimeSwitchOpen parameter that handleNextBuses uses to choose between
        // fillArrivalInfo and fillStopCountText. When it is on, an absolute clock time is shown;
        // otherwise the value from AppUtils.minutesFromSeconds is shown.
        boolean isReachTimeSwitchOpen = AppUtils.isAbsoluteTimeEnabled();
        int stopCount = busesBean.getTargetStopCount();
        int distance = busesBean.getTargetDistance();
        int seconds = busesBean.getTargetSeconds();
        long reachTime = 0;
        if (isReachTimeSwitchOpen) {
            // Clock time of arrival in epoch milliseconds. Example: 300 seconds gives the current
            // time plus 300000 ms, formatted below as hour and minute.
            reachTime = System.currentTimeMillis() + seconds * 1000;
        } else {
            reachTime = AppUtils.minutesFromSeconds(seconds);
        }

        // 到站时间
        info.setArrived(false);
        // One stop away within 300 m shows the arriving style and the distance only, with no time
        // estimate. At 300 m or more the time estimate is shown together with the stop count and
        // distance.
        if (stopCount == 1) {
            if (distance < 300) {
                String stationText = AppUtils.formatDistance(distance);
                info.setStopCount(AppUtils.applyArrivingStyle(arrivingText));
                info.setDistance(AppUtils.applyTimeStationStyle(stationText));
            } else {
                // The same switch decides both the string and its styling. Clock time is formatted
                // and wrapped by formatEstimatedTime, while the minute value is turned into a
                // string and passed to AppUtils.formatEstimatedMinutes.
                String estimatedTime = isReachTimeSwitchOpen ? AppUtils.formatTimeHourMinuteDate(new Date(reachTime)) : "" + reachTime;
                // Secondary line combining stops and distance. Example: 3 stops and 1200 m give
                // "3站 / " followed by AppUtils.formatDistance(1200), styled by
                // applyTimeStationStyle.
                String stationText = stopCount + "站 / " + AppUtils.formatDistance(distance);
                info.setStopCount(isReachTimeSwitchOpen ? formatEstimatedTime(estimatedTime) : AppUtils.formatEstimatedMinutes(estimatedTime));
                info.setDistance(AppUtils.applyTimeStationStyle(stationText));
            }
        } else if (stopCount == 0) {
            // At the stop there is no time or distance line; the row is only flagged arrived with
            // the arrived style.
            info.setStopCount(AppUtils.applyArrivedStyle(arrivedText));
            info.setArrived(true);
        } else {
            String stationText = stopCount + "站 / " + AppUtils.formatDistance(distance);
            String estimatedTime = isReachTimeSwitchOpen ? AppUtils.formatTimeHourMinuteDate(new Date(reachTime)) : "" + reachTime;
            info.setStopCount(isReachTimeSwitchOpen ? formatEstimatedTime(estimatedTime) : AppUtils.formatEstimatedMinutes(estimatedTime));
            info.setDistance(AppUtils.applyTimeStationStyle(stationText));
        }
    }

    /**
     * Prefixes "约 " and styles the two parts separately. The prefix is always two characters, so
     * span [0,2) covers it and span [2,length) covers the time. Example: "08:15" gives a
     * 7-character string with spans [0,2) and [2,7). With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted
     * later at a span's edge does not take that span's style.
     */
    public static SpannableString formatEstimatedTime(String est) {
        String raw = "约 " + est;
        SpannableString spannableString = new SpannableString(raw);
        spannableString.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.styleHasTimeMinute),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(AppUtils.getAppContext(), com.torratix.dtcommon.R.style.styleHasTimeCount),
                2, raw.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void checkUserInWhite() {
        // Asks the server about the current user and passes the item's isValid() to
        // updateCollectState. A null response or null item leaves the view unchanged. Errors go to
        // ApiErrorObserver's own handling, since onError is not overridden.
        ApiClient.getInstance().createService(ApiService.class).checkUserInWhite()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<UserInWhite>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInWhite userInWhite) {
                        if (getView() != null && userInWhite != null && userInWhite.getItem() != null) {
                            view.updateCollectState(userInWhite.getItem().isValid());
                        }
                    }
                });
    }

    /**
     * 处理有车和无车的情况
     */
    @Override
    public void handleNextBuses(NextBusesBean nextBusesBeans, boolean isReachTimeSwitchOpen, int busType) {
        // Row building runs inside map on an io thread because of subscribeOn. observeOn then
        // delivers the finished list on the main thread, where the view may be touched. The row
        // count depends on the input: one row when there are no buses, two rows for one bus, and
        // up to two rows otherwise.
        Observable.just(nextBusesBeans)
                .subscribeOn(Schedulers.io())
                .map(new Function<NextBusesBean, ArrayList<BuslineRealTimeInfo>>() {
                    @Override
                    public ArrayList<BuslineRealTimeInfo> apply(NextBusesBean nextBusesBean) throws Exception {
                        // approaching must start false for each new list. Otherwise a bus that
                        // arrived in the previous refresh would still switch the first bus of this
                        // list to the alternate style.
                        approaching = false;
                        ArrayList<BuslineRealTimeInfo> talks = new ArrayList<>();
                        List<BusesBean> busesBeans = nextBusesBean.getBuses();
                        // A null or empty bus list yields exactly one TYPE_ZERO row carrying the
                        // no-bus text, the tip and the next bus number from the response.
                        if (busesBeans == null || busesBeans.size() == 0) {
                            BuslineRealTimeInfo noBusInfo = new BuslineRealTimeInfo();
                            noBusInfo.setBusType(busType);
                            noBusInfo.setType(TYPE_ZERO);
                            // With GPS, the server's noBusDesc is used when it is non-empty and
                            // the nowNoBus string otherwise. Without GPS, the nowNoRuntime string
                            // is always used and noBusDesc is ignored.
                            noBusInfo.setStopCount(hasGps ? TextUtils.isEmpty(nextBusesBean.getNoBusDesc()) ?
                                    AppUtils.getString(R.string.nowNoBus) : nextBusesBean.getNoBusDesc() : AppUtils.getString(R.string.nowNoRuntime));
                            noBusInfo.setTip(nextBusesBean.getNoBusDescTip());
                            noBusInfo.setNextBusNo(nextBusesBean.getNextBusNo());
                            talks.add(noBusInfo);
                        } else {
                            // Exactly one bus always gives two TYPE_ONE rows: the bus row, then a
                            // blank row whose stop count is the empty string. If that single bean
                            // is null, the first row is still added, holding only bus type and row
                            // type.
                            switch (busesBeans.size()) {
                                case 1: {
                                    BusesBean busesGpsBean = busesBeans.get(0);
                                    BuslineRealTimeInfo realTimeInfo = new BuslineRealTimeInfo();
                                    realTimeInfo.setBusType(busType);
                                    realTimeInfo.setType(TYPE_ONE);
                                    if (busesGpsBean != null) {
                                        realTimeInfo.setSign(busesGpsBean.isSign());
                                        realTimeInfo.setAlertType(busesGpsBean.getStamp());
                                        realTimeInfo.setAppBusStatus(busesGpsBean.getAppBusStatus());
                                        // The caller's switch chooses between the styled path
                                        // through fillArrivalInfo and plain text. The plain text
                                        // is the stop count from fillStopCountText plus a distance
                                        // line of formatDistance, a colon and the bus id.
                                        if (isReachTimeSwitchOpen) {
                                            fillArrivalInfo(busesGpsBean, realTimeInfo);
                                        } else {
                                            fillStopCountText(busesGpsBean, realTimeInfo);
                                            realTimeInfo.setDistance(AppUtils.formatDistance(busesGpsBean.getTargetDistance()) + ":" + busesGpsBean.getBusId());
                                        }
                                    }
                                    talks.add(realTimeInfo);
                                    BuslineRealTimeInfo realTimeInfo2 = new BuslineRealTimeInfo();
                                    realTimeInfo2.setBusType(busType);
                                    realTimeInfo2.setType(TYPE_ONE);
                                    realTimeInfo2.setStopCount("");
                                    talks.add(realTimeInfo2);
                                    break;
                                }
                                // Two buses give one TYPE_TWO row per non-null bean. A null bean
                                // is skipped, so the list can hold 0, 1 or 2 rows. The first bus
                                // is filled first, so its approaching state carries into the
                                // second.
                                case 2: {
                                    BusesBean busesGpsBean = busesBeans.get(0);
                                    if (busesGpsBean != null) {
                                        BuslineRealTimeInfo realTimeInfo = new BuslineRealTimeInfo();
                                        realTimeInfo.setBusType(busType);
                                        realTimeInfo.setType(TYPE_TWO);
                                        realTimeInfo.setSign(busesGpsBean.isSign());
                                        realTimeInfo.setAlertType(busesGpsBean.getStamp());
                                        realTimeInfo.setAppBusStatus(busesGpsBean.getAppBusStatus());
                                        if (isReachTimeSwitchOpen) {
                                            fillArrivalInfo(busesGpsBean, realTimeInfo);
                                        } else {
                                            fillStopCountText(busesGpsBean, realTimeInfo);
                                            realTimeInfo.setDistance(AppUtils.formatDistance(busesGpsBean.getTargetDistance()) + ":" + busesGpsBean.getBusId());
                                        }
                                        talks.add(realTimeInfo);
                                    }
                                    BusesBean busesGpsBean2 = busesBeans.get(1);
                                    if (busesGpsBean2 != null) {
                                        BuslineRealTimeInfo realTimeInfo2 = new BuslineRealTimeInfo();
                                        realTimeInfo2.setBusType(busType);
                                        realTimeInfo2.setType(TYPE_TWO);
                                        realTimeInfo2.setSign(busesGpsBean2.isSign());
                                        realTimeInfo2.setAlertType(busesGpsBean2.getStamp());
                                        realTimeInfo2.setAppBusStatus(busesGpsBean2.getAppBusStatus());
                                        if (isReachTimeSwitchOpen) {
                                            fillArrivalInfo(busesGpsBean2, realTimeInfo2);
                                        } else {
                                            fillStopCountText(busesGpsBean2, realTimeInfo2);
                                            realTimeInfo2.setDistance(AppUtils.formatDistance(busesGpsBean2.getTargetDistance()) + ":" + busesGpsBean2.getBusId());
                                        }
                                        talks.add(realTimeInfo2);
                                    }
                                    break;
                                }
                                // Three or more buses are handled like two. Only indexes 0 and 1
                                // become rows, and every later bus in the list is dropped.
                                default: {
                                    BusesBean busesGpsBean = busesBeans.get(0);
                                    if (busesGpsBean != null) {
                                        BuslineRealTimeInfo realTimeInfo = new BuslineRealTimeInfo();
                                        realTimeInfo.setBusType(busType);
                                        realTimeInfo.setSign(busesGpsBean.isSign());
                                        realTimeInfo.setAlertType(busesGpsBean.getStamp());
                                        realTimeInfo.setType(TYPE_TWO);
                                        realTimeInfo.setAppBusStatus(busesGpsBean.getAppBusStatus());
                                        if (isReachTimeSwitchOpen) {
                                            fillArrivalInfo(busesGpsBean, realTimeInfo);
                                        } else {
                                            fillStopCountText(busesGpsBean, realTimeInfo);
                                            realTimeInfo.setDistance(AppUtils.formatDistance(busesGpsBean.getTargetDistance()) + ":" + busesGpsBean.getBusId());
                                        }
                                        talks.add(realTimeInfo);
                                    }
                                    BusesBean busesGpsBean2 = busesBeans.get(1);
                                    if (busesGpsBean2 != null) {
                                        BuslineRealTimeInfo realTimeInfo2 = new BuslineRealTimeInfo();
                                        realTimeInfo2.setBusType(busType);
                                        realTimeInfo2.setSign(busesGpsBean2.isSign());
                                        realTimeInfo2.setAlertType(busesGpsBean2.getStamp());
                                        realTimeInfo2.setType(TYPE_TWO);
                                        realTimeInfo2.setAppBusStatus(busesGpsBean2.getAppBusStatus());
                                        if (isReachTimeSwitchOpen) {
                                            fillArrivalInfo(busesGpsBean2, realTimeInfo2);
                                        } else {
                                            fillStopCountText(busesGpsBean2, realTimeInfo2);
                                            realTimeInfo2.setDistance(AppUtils.formatDistance(busesGpsBean2.getTargetDistance()) + ":" + busesGpsBean2.getBusId());
                                        }
                                        talks.add(realTimeInfo2);
                                    }
                                    break;
                                }
                            }
                        }

                        // The list goes downstream to onNext. If the view is gone by then the list
                        // is dropped, and nothing else keeps it.
                        return talks;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<ArrayList<BuslineRealTimeInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<BuslineRealTimeInfo> infoArrayList) {
                        if (getView() != null)
                            view.showRealTimeList(infoArrayList);
                    }
                });
    }

    /**
     * 处理公交路线数据
     */
    @Override
    public void handleRoutes(RoutesBean routesBean, boolean isReachTimeSwitchOpen, int busType) {
        // Each missing part (the whole bean, its route or its next buses) returns early. In that
        // case neither hasGps nor the view is changed.
        if (routesBean == null) {
            return;
        }

        if (routesBean.getRoute() == null) {
            return;
        }

        if (routesBean.getNextBuses() == null) {
            return;
        }

        // 设置是否支持Gps
        hasGps = routesBean.getRoute().isHasGps();
        // hasGps is written before handleNextBuses is called, so the asynchronous mapping reads
        // the current route's GPS flag when it builds a no-bus row.
        handleNextBuses(routesBean.getNextBuses(), isReachTimeSwitchOpen, busType);
    }

    /**
     * 更新推送开关，成功后重新设置提醒
     */
    @Override
    public void enablePushAndRemind(HashMap<String, String> pushParams, Map<String, String> remindParams) {
        // Shows loading, then updates the user's push setting with pushParams. On success the
        // reminder flow restarts through loadCyneDex with isExtra true. On failure the server's
        // error text is shown as a toast. Loading is hidden in both paths.
        view.showLoading(true);
        ApiClient.getInstance().createService(UserApi.class)
                .updateUserIsPush(pushParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // loadCyneDex only starts a new chain here and returns at once, so loading
                        // is hidden before the reminder result arrives.
                        loadCyneDex(remindParams, true);
                        view.showLoading(false);
                    }

                    @Override
                    public void onFailure(String error) {
                        AppUtils.showToastMessage(error);
                        view.showLoading(false);
                    }
                });
    }

    /**
     * Second server step of loadCyneDex. It receives the push-switch response and adds the alert
     * only when result is 0, the item is present and its carPush is 1. The item is read as a
     * DevicePushStatusModel. Any other response ends the chain with BusNoticeException code 2.
     */
    public static ObservableSource enableRemind(Map<String, String> params, BaseResponse response) throws Exception {
        if (response.result == 0 && response.item != null && ((DevicePushStatusModel)response.item).carPush == 1){
            Logger2.logWarn("BusLineDetailPresenter","打开了开关，设置提醒");
            // Empty deviceId and clientId entries are filled from stored preferences (default
            // empty string) only when the key is already in the map. A map without the key is sent
            // without it. The map is changed in place, so the caller's map holds the filled values
            // afterwards.
            if (params.containsKey("deviceId") && TextUtils.isEmpty(params.get("deviceId"))){
                params.put("deviceId", PrefsUtils.getString("deviceId", ""));
            }
            if (params.containsKey("clientId") && TextUtils.isEmpty(params.get("clientId"))){
                params.put("clientId", PrefsUtils.getString("clientId", ""));
            }
            return ApiClient.getInstance().createService(ApiService.class)
                    .addAlert(params);
        }
        else{
            Logger2.logWarn("BusLineDetailPresenter","未打开开关，抛出自定义异常");
            return Observable.error(new BusNoticeException(2));
        }
    }

    /**
     * First step after the permission result. The flag lets only the first emission through: a
     * second emission fails with code 3, which onError only logs. The first emission's permission
     * status then picks the next request or error code.
     */
    private ObservableSource checkPermission(AtomicBoolean atomicBoolean, PermissionStatus permissionStatus) throws Exception {
        if (atomicBoolean.get()){
            return Observable.error(new BusNoticeException(3));
        }
        atomicBoolean.set(true);
        Logger2.logWarn("BusLineDetailPresenter","flatMap 判断权限状态");
        if (permissionStatus == PermissionStatus.HAVE_PERMISSION){
            Logger2.logWarn("BusLineDetailPresenter","有读取手机权限");
            // The push SDK is initialised only when the view is a BuslineDetailActivity, using
            // that activity's application context.
            if (getView() instanceof BuslineDetailActivity){
                Logger2.logDebug("BusLineDetailPresenter","初始化SDK");
                AppInit.initPush(((BuslineDetailActivity)getView()).getApplicationContext());
            }
            // With notifications off for the app, the chain ends with code 4, which makes onError
            // call view.showEmpty.
            if (!NotificationManagerCompat.from(AppUtils.getAppContext()).areNotificationsEnabled()){
                return Observable.error(new BusNoticeException(4));
            }
            Logger2.logWarn("BusLineDetailPresenter","判断是否打开了推送开关");
            // Asks the server for the push switch state of the stored device id, which can be the
            // empty string. enableRemind inspects the response.
            return ApiClient.getInstance().createService(UserApi.class).getPushSwitchStatus(PrefsUtils.getString("deviceId", ""));
        }
        else{
            Logger2.logWarn("BusLineDetailPresenter","无读取手机权限，抛出自定义异常");
            // Without the phone permission the chain ends with code 1, and onError shows a toast
            // asking for the permission.
            return Observable.error(new BusNoticeException(1));
        }
    }

    /**
     * The permission state's message holds a JSON PermissionStatus, which Gson turns back into the
     * enum value checked by checkPermission.
     */
    public static PermissionStatus parsePermissionStatus(PermissionState state) throws Exception {
        return new Gson().fromJson(state.getMessage(), PermissionStatus.class);
    }

    @Override
    public void loadCyneDex(Map<String, String> params, boolean isExtra) {
        // 防止权限结果重复回调
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Step order: request the phone permission, parse its status, checkPermission,
        // enableRemind, then deliver the AlertInfo on the main thread. In RxJava the subscribeOn
        // nearest the source decides where subscription starts, so the permission request is made
        // on the main thread. observeOn(io) moves the checks and both requests off it. Any
        // BusNoticeException raised by a step skips the remaining steps and goes to onError.
        RxPermissions.requestPhone()
                .map(BusLineDetailPresenter::parsePermissionStatus)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .<BaseResponse>flatMap(permissionStatus -> checkPermission(atomicBoolean, permissionStatus))
                .subscribeOn(Schedulers.io())
                .<AlertInfo>flatMap(response -> enableRemind(params, (BaseResponse) response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<AlertInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AlertInfo alertInfo) {
                        // Reached only after permission, notifications, the push switch and the
                        // add-alert request have all passed. The new alert is handed to showAlert.
                        Logger2.logWarn("BusLineDetailPresenter", "onNext 添加提醒");
                        if (getView() != null) {
                            view.showAlert(alertInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger2.logWarn("BusLineDetailPresenter","onError 处理异常 " + e.getMessage());
                        // Only BusNoticeException codes are turned into user feedback. Code 1 is
                        // the missing permission, 2 the switched-off push, 3 a repeated permission
                        // callback, and 4 disabled notifications. Any other error is only printed.
                        if (e instanceof BusNoticeException){
                            switch (((BusNoticeException) e).getErrorCode()){
                                case 1:
                                    AppUtils.showToastMessage("请授予读取手机权限后再尝试设置提醒");
                                    break;
                                case 2:
                                    // isExtra is false on a first attempt, so the view gets the
                                    // params to offer the push switch. On the retry from
                                    // enablePushAndRemind it is true, and only a toast is shown.
                                    if (!isExtra){
                                        view.showExtraInfo(params);
                                    }
                                    else{
                                        AppUtils.showToastMessage("请在设置页面中打开推送开关后再尝试设置提醒");
                                    }
                                    break;
                                case 3:
                                    Logger2.logWarn("BusLineDetailPresenter", "重复回调");
                                    break;
                                // Disabled notifications put the view into its empty state; no
                                // toast is shown.
                                case 4:
                                    view.showEmpty();
                                    break;
                                default:
                                    break;
                            }
                        }
                        else{
                            // Network or parsing errors from any step land here and are only
                            // printed, because this override replaces the base observer's
                            // handling.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger2.logWarn("BusLineDetailPresenter","onComplete 终止流程");
                    }
                });
    }

    @Override
    public void cancelRemind(boolean isUp, int alertId) {
        // Deletes the alert with this id. On success, isUp chooses which of the two words fills
        // the cancel_remind_tip format before it is shown.
        ApiClient.getInstance().createService(ApiService.class)
                .deleteAlert(alertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        if (getView() != null){
                            view.showMessage(String.format(AppUtils.getString(R.string.cancel_remind_tip), isUp ? "上车" : "下车"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadNotice(long routeId, int data_type) {
        // Loads the route's notices for the given data type and passes them to showNotice. Errors
        // are left to the base observer.
        ApiClient.getInstance().createService(ApiService.class)
                .getAnnouncementByRouteNew(routeId, data_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<BuslineNoticeInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BuslineNoticeInfo alertInfo) {
                        if (getView() != null){
                            view.showNotice(alertInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void refresh() {
        // Fetches announcement news with the fixed argument 1 and passes it to showAnnouncement.
        // It is bound until the activity is destroyed.
        ApiClient.getInstance().createService(ApiService.class)
                .getAnnouncementNews(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<AnnouncementNewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AnnouncementNewsBean platformNews) {
                        if (getView() != null){
                            view.showAnnouncement(platformNews);
                        }
                    }
                });
    }

    @Override
    public void loadBusPositionByRouteId(Map<String, String> parms, boolean isSwipe) {
        // onSubscribe first hides any loading state, and shows loading again only for a swipe
        // refresh. Success hides loading and shows the detail. An error runs the base handling,
        // then view.onError, then hides loading.
        ApiClient.getInstance().createService(ApiService.class)
                .getBusPositionByRouteId(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<BuslineDetailInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null){
                            view.hideLoading();
                            if (isSwipe){
                                view.showLoading(true);
                            }
                        }
                    }

                    @Override
                    public void onNext(@NonNull BuslineDetailInfo buslineDetailInfo) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.showBuslineDetail(buslineDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            view.onError();
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void loadBusPositionByRouteNo(Map<String, String> parms, boolean isSwipe) {
        // Same flow as loadBusPositionByRouteId, but the detail comes from the request keyed by
        // route number.
        ApiClient.getInstance().createService(ApiService.class)
                .getBusPositionByRouteNo(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<BuslineDetailInfo>() {

                    // Same loading rule as loadBusPositionByRouteId: clear first, then show only for swipes.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null){
                            view.hideLoading();
                            if (isSwipe){
                                view.showLoading(true);
                            }
                        }


                    }

                    @Override
                    public void onNext(@NonNull BuslineDetailInfo buslineDetailInfo) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.showBuslineDetail(buslineDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            view.onError();
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void loadSameStopTrans(long routeId, int routeType) {
        // Only the boolean isItem of the response reaches the view, through showProgress.
        ApiClient.getInstance().createService(ApiService.class)
                .getExistRouteRel(routeId, routeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<BuslineRouteRealInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BuslineRouteRealInfo buslineRouteRealInfo) {
                        if (getView() != null){
                            view.showProgress(buslineRouteRealInfo.isItem());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadAnnouncementById(int announceId) {
        // Unlike the swipe-driven loads, this always shows loading when it subscribes. Loading is
        // hidden on success or error.
        ApiClient.getInstance().createService(ApiService.class)
                .getAnnouncementById(announceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<BuslineInformationInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null){
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull BuslineInformationInfo buslineInformationInfo) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.showBuslineInformation(buslineInformationInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void loadRouteTraffic(Map<String, String> params, boolean isSwipe) {
        // Loading is shown only for a swipe refresh. The result goes to showNextBus, the same view
        // method used by loadNextBusByRouteStopId. The error path hides loading after the base
        // observer's handling.
        ApiClient.getInstance().createService(ApiService.class)
                .getNewNextBusByRouteNoStopId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<NextBusByRouteStopIdInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null && isSwipe){
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.showNextBus(nextBusByRouteStopIdInfo);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadTimetable(int stopId, long routeId) {

    }

    @Override
    public void loadTimeReal(long bussRouteId, int routeType) {
        // Requests the timetable data by route id and route type and passes it to showTimeReal.
        ApiClient.getInstance().createService(ApiService.class)
                .getNewTimetableByRouteNo(bussRouteId, routeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<BuslineTimeRealInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BuslineTimeRealInfo buslineTimeRealInfo) {
                        if (getView() != null){
                            view.showTimeReal(buslineTimeRealInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadNextBusByRouteStopId(Map<String, String> params, boolean isSwipe) {
        // Same loading and delivery as loadRouteTraffic, using the getNextBusByRouteStopId
        // request.
        ApiClient.getInstance().createService(ApiService.class)
                .getNextBusByRouteStopId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<NextBusByRouteStopIdInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null && isSwipe){
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull NextBusByRouteStopIdInfo buslineDetailInfo) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.showNextBus(buslineDetailInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadPayInfo(Map<String, String> params) {
        // Fetches pay information for the params and passes it to showPayInfo. It is bound through
        // bindToLifecycle.
        ApiClient.getInstance().createService(ApiService.class)
                .getPayUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<PayInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PayInfo buslineInfo) {
                        if (getView() != null){
                            view.showPayInfo(buslineInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void choosePayItem(PayInfo.ItemBean itemBean, int x, int y) {
        // Passes x and y on to RouteNavigator.openCarYardsWithPayment.
        RouteNavigator.openCarYardsWithPayment(x, y);
    }

    @Override
    public void stopPolling() {
        // Makes no request. It shows the held display info only when it has an item whose id
        // differs from the stored "bus_equity" value, which is 0 when unset. Example: stored 5
        // with item id 5 shows nothing, while item id 7 is shown.
        RemDisplayInfo remDisplayInfo = RemDisplayHolder.getInstance().getDisplayInfo();
        int busEquityId = PrefsUtils.getInt("bus_equity",0);
        if (remDisplayInfo != null && remDisplayInfo.getItem()!= null && remDisplayInfo.getItem().getId() != busEquityId){
            view.showRemDisplay(remDisplayInfo);
        }
    }

    @Override
    public void loadRouteActivity(String routeNo) {
        // Loads the activity info for the route number and passes it to showRouteActivity.
        ApiClient.getInstance().createService(ApiService.class)
                .getRouteActivity(routeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<RouteActivityInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RouteActivityInfo info) {
                        if (getView() != null){
                            view.showRouteActivity(info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadDetail(Map<String, String> params) {
        // onSubscribe only hides loading and never shows it. Success goes to showSameStopTrans,
        // and an error to view.onError after the base handling.
        ApiClient.getInstance().createService(ApiService.class)
                .getSpecialRouteNextBus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<SameStopTransDetailInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull SameStopTransDetailInfo sameStopTransDetailInfo) {
                        if (getView() != null)
                            view.showSameStopTrans(sameStopTransDetailInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null)
                            view.onError();
                    }
                });
    }

    @Override
    public void loadTimetableByRouteId(String routeId) {
        // Shows loading on subscribe and hides it on success or error. The timetable goes to
        // showTimetable.
        ApiClient.getInstance().createService(ApiService.class)
                .getTimetableByRouteId(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilActivityEvent(view, ActivityEvent.DESTROY))
                .subscribe(new ApiErrorObserver<TimetableInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (getView() != null){
                            view.showLoading(true);
                        }
                    }

                    @Override
                    public void onNext(@NonNull TimetableInfo statesInfo) {
                        if (getView() != null){
                            view.showLoading(false);
                            view.showTimetable(statesInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (getView() != null){
                            view.showLoading(false);
                        }
                    }
                });
    }

    /**
     * Favourites the line on the server; the answer carries the favourite's id, which
     * cancelFavourite needs later.
     */
    public void addFavourite(int type, String content, String routeId) {
        // Result goes to showFavouriteAdded. Errors use the base observer's handling, since
        // onError is not overridden.
        ApiClient.getInstance().createService(ApiService.class)
                .addFavourite(type, content, routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<AddFavouritInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AddFavouritInfo addFavouritInfo) {
                        if (getView() != null) {
                            view.showFavouriteAdded(addFavouritInfo);
                        }
                    }
                });
    }

    /**
     * Removes the server-side favourite with this id.
     */
    public void cancelFavourite(int favouriteId) {
        // The id is sent as its decimal string with the flag true. Success calls
        // showFavouriteCancelled.
        ApiClient.getInstance().createService(ApiService.class)
                .deleteFavourite(String.valueOf(favouriteId), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ApiErrorObserver<CommonResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResult commonResult) {
                        if (getView() != null) {
                            view.showFavouriteCancelled();
                        }
                    }
                });
    }

    /**
     * A notice the user has closed is kept locally, so MarqueeLayout.bindNotice does not show it
     * again.
     */
    public void readNotice(int noticeId) {
        // Writes synchronously on the calling thread through the application's DAO session. The
        // null first constructor argument leaves the entity's own id unset, and only noticeId
        // identifies the notice.
        BaseApplication.getInstance().getDaoSession().getBuslineNoticeEntityDao()
                .insert(new BuslineNoticeEntity(null, noticeId));
    }

    /**
     * Orders the two directions of a line: the lower direction value is the up one. A missing
     * direction sorts last.
     */
    public int getRouteClass(RoutesBean routesBean) {
        if (routesBean == null || routesBean.getRoute() == null) {
            return Integer.MAX_VALUE;
        }
        return routesBean.getRoute().getDirection();
    }
}
