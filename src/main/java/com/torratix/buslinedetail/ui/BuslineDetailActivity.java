/*
 * Drives the bus line detail screen. Once coarse location permission is granted, it starts
 * location and an interval timer. Each tick calls refresh, which asks the presenter either for the
 * whole line near the user (MODE_LOCATION, using requestParams) or for one tapped stop
 * (MODE_STOP). Presenter callbacks fill shared fields such as routesBean, stops, stopIndex,
 * stopId, alertId and preCount, then redraw the stop strip, real-time block, info header and
 * bottom bar. Clicks on those views, reminder picker events from EventBus and permission results
 * all write back into the same fields and go through the same refresh path.
 */
package com.torratix.buslinedetail.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import androidx.collection.ArrayMap;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torratix.buslinedetail.R;
import busline2.BusLineStopAdapter;
import bus.LineListener;
import bus.StopListener;
import com.torratix.buslinedetail.manager.ScrollSpeedLinearLayoutManger;
import app.busline.BusLineDetailPresenter;
import app.busline.BuslineContract;
import com.torratix.buslinedetail.ui.view.AutoAdjustRecyclerView;
import com.torratix.buslinedetail.ui.view.BuslineDetailBottom;
import com.torratix.buslinedetail.ui.view.BuslineDetailTip;
import com.torratix.buslinedetail.ui.view.BuslineInfoView;
import com.torratix.buslinedetail.ui.view.BuslineRealTimeGroup;
import com.torratix.buslinedetail.ui.view.BuslineSheduleView;
import com.torratix.buslinedetail.ui.view.BusLineBottomSheetDialog;
import com.torratix.buslinedetail.ui.view.RemindPicker;
import com.torratix.buslinedetail.ui.view.RemindPopupView;
import com.torratix.sdk.floatview.service.FloatWindowService;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AnnouncementNewsBean;
import com.torratix.dtcommon.bean.AlertInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.BuslineTimeRealInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.PayInfo;
import com.torratix.dtcommon.bean.RemDisplayInfo;
import com.torratix.dtcommon.bean.RouteActivityInfo;
import com.torratix.dtcommon.bean.RouteBean;
import com.torratix.dtcommon.bean.RouteTrafficInfo;
import com.torratix.dtcommon.bean.RoutesBean;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;
import com.torratix.dtcommon.bean.SimpleStopBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.bean.StopsBean;
import com.torratix.dtcommon.bean.TimetableInfo;
import com.torratix.dtcommon.event.AdClickEvent;
import bean.RemindCloseEvent;
import app.bean.PageState;
import com.torratix.dtcommon.listener.DialogClickListener;
import app.common.ViewClickListener;
import app.data.LocationHelper;
import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.api2.LocalDataStore;
import com.torratix.dtcommon.ui.view.ConfirmDialog;
import com.torratix.dtcommon.ui.view.DtDialogFragment;
import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.PayTipView;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.triangle.TriangleView;
import com.torratix.buslinedetail.ui.view.BusLineTopRealTime;
import com.torratix.buslinedetail.ui.view.DtHeaderTabIndicator;
import com.torratix.buslinedetail.ui.view.SlideDetailsLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import com.torratix.dtcommon.ui.view.TipPopup;
import com.torratix.dtcommon.ui.view.ToastTipView;
import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import app.util2.PrefsUtils;
import com.fenneLin.views.NativeAdUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yq.animationlib.ValentineAnimation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one bus line: the stop strip, next-bus info, reminders, favourites, notices and the
 * activity image. Data arrives through BusLineDetailPresenter callbacks. mode decides whether each
 * refresh queries the whole line by user location or a single selected stop.
 */
@Route(path = "/buslinedetail/buslinedetail")
public class BuslineDetailActivity extends BaseMvpActivity<BusLineDetailPresenter> implements AdapterView
        .OnItemClickListener, StopListener, LineListener, BuslineContract.BuslineView, BuslineDetailBottom
        .OnBottomClickListener, BuslineInfoView.BuslineInfoClickListener,
        MarqueeLayout.CloseListener, MarqueeView.OnItemClickListener {
    /**
     * Largest gap in milliseconds between two title taps that still counts as a quick tap in
     * subscribeTitleDoubleTap.
     */
    private static final long DOUBLE_TAP_INTERVAL_MS = 200;
    /**
     * mode value: refresh loads the line from requestParams plus the user's current position.
     */
    private static final int MODE_LOCATION = 0;
    /**
     * mode value: refresh loads next buses for stops.get(stopIndex) only.
     */
    private static final int MODE_STOP = 1;
    @BindView(2131493122)
    MarqueeLayout mMarqueeLayout;
    @BindView(2131493025)
    IconFontView mIfvBack;
    @BindView(2131493338)
    TextView mTvHeaderTitle;
    @BindView(2131493186)
    AutoAdjustRecyclerView mRecyclerView;
    @BindView(2131493059)
    IconFontView mIfvRight;
    @BindView(2131493257)
    MultiStateView mStateView;
    @BindView(2131492987)
    FrameLayout mFlTop;
    @BindView(2131492985)
    FrameLayout mFlRealTime;
    @BindView(2131493061)
    ImageView mIvRouteActivity;
    @BindView(2131493406)
    ValentineAnimation mValentineAnimation;
    @BindView(2131492916)
    BuslineDetailBottom mBuslineDetailBottom;
    ConstraintLayout mHeaderView;
    DTDivider mViewDivider;
    BusLineTopRealTime busLineTopRealTime;
    TextView mTvMarqueeNotice;
    ConstraintLayout mMarqueeConstraintLayout;
    SlideDetailsLayout mSlideDetailsLayout;
    DtHeaderTabIndicator dtHeaderTabIndicator;
    FrameLayout webFragmentLayout;
    TriangleView triangle;
    TriangleView leftTriangle;
    TriangleView rightTriangle;
    LinearLayout upSlideTip;
    PayTipView mPayTipView;
    @Autowired(name = "buslinedetail_info")
    BuslineDetailRouterInfo routerInfo;
    private BusLineStopAdapter stopAdapter;
    private View emptyView;
    private BuslineInfoView buslineInfoView;
    private BuslineRealTimeGroup realTimeGroup;
    /**
     * uptimeMillis of the previous title tap, compared with the next tap in
     * subscribeTitleDoubleTap.
     */
    private long lastTapTime;
    private String buslineName;
    private String routeId;
    private Button btnRetry;
    private Button btnLocationRetry;
    /**
     * Stops of the loaded line. showStops refills it in place (clear, then addAll), and it is the
     * list handed to the stop adapter.
     */
    private ArrayList<StopsBean> stops = new ArrayList<>();
    /**
     * Set once showRouteInfo has run; the title tap gesture can only fire after that.
     */
    private boolean routeLoaded;
    private boolean favourite;
    private int favouriteId;
    /**
     * MODE_LOCATION or MODE_STOP; decides which request requestNextBuses sends.
     */
    private int mode;
    /**
     * Zero-based index into stops of the selected stop. It comes from the server as seqNo - 1 or
     * from a tap on the strip.
     */
    private int stopIndex;
    /**
     * When true, the next showRoutes drops the stop adapter and builds a new one, scrolled and
     * centred on stopIndex, then clears the flag.
     */
    private boolean needReload = true;
    private double userLat;
    private double userLng;
    private BuslineNoticeInfo.ItemBean buslineNotice;
    private PayInfo.ItemBean payItem;
    private int tapCount = 0;
    /**
     * Passed to the presenter's route and next-bus handlers; only the title tap gesture sets it to
     * false.
     */
    private boolean firstLoad = true;
    /**
     * Sent with each next-bus request. The refresh and opposite-direction buttons set it true;
     * timer ticks, stop taps and reminder results set it false.
     */
    private boolean forceRefresh;
    /**
     * Direction currently shown. opRoutesBean holds the other direction when the server returns
     * two.
     */
    private RoutesBean routesBean;
    private RoutesBean opRoutesBean;
    /**
     * Cleared by the title gesture, so that gesture fires at most once per screen.
     */
    private boolean autoRefreshEnabled = true;
    private Disposable timerDisposable;
    private String stopId;
    /**
     * Cached timetable for the shown route. It is nulled each time a route is displayed, so the
     * next timetable tap loads it again.
     */
    private TimetableInfo.ItemBean timetableItem;
    private String nextBusId;
    private String stopName;
    private String selectedBusId;
    private BusLineBottomSheetDialog remindDialog;
    private PopupWindow remindPopup;
    /**
     * Id of the current reminder; sent when a RemindCloseEvent cancels it.
     */
    private int alertId;
    /**
     * Number of stops ahead for a get-on reminder, shown in the reminder popup.
     */
    private int preCount;
    /**
     * True when a get-on reminder (alert type 1) is set. It decides whether the remind button
     * shows the popup or the picker.
     */
    private boolean remindSelected;
    /**
     * Base params for the MODE_LOCATION request. initView builds them, onOppositeRouteClick
     * replaces them, and each request adds the user position and device id.
     */
    private ArrayMap<String, String> requestParams = new ArrayMap<>();
    private BuslineSheduleView scheduleView;
    /**
     * Limits the egg animation to one play per screen.
     */
    private boolean eggShown;
    /**
     * Non-null once the new line tip has been built, so it is never built twice on this screen.
     */
    private TipPopup tipDialog;
    /**
     * Current native ad. It is released when a new one replaces it and in onDestroy.
     */
    private NativeAdUtil.MNativeAdItem nativeAd;
    /**
     * Set by showRouteActivity together with hasNativeAdChannel and activityH5; these decide what
     * a click on the activity image does.
     */
    private boolean hasActivityImage;
    private boolean hasNativeAdChannel;
    private String activityH5;


    @Override
    public BusLineDetailPresenter initPresenter() {
        // Delegates to createPresenter so a subclass can supply its own presenter.
        return createPresenter();
    }

    protected BusLineDetailPresenter createPresenter() {
        return new BusLineDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_busline_detail;
    }

    @Override
    public void initView() {
        // Runs before routerInfo is read below.
        RouteNavigator.injectTarget(this);
        NativeAdUtil.getsInstance().init(this, "YOUR_AD_APP_ID");
        // Both retry buttons live inside the state view's error and location layouts and both lead
        // to onRetry.
        btnRetry = (Button) mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.btn_retry);
        btnLocationRetry = (Button) mStateView.getView(MultiStateView.VIEW_STATE_LOCATION).findViewById(R.id.btn_location_retry);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // 设置横向的滚动方向，设置其滚动的快慢
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        linearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManger.setSlowSpeed();
        mRecyclerView.setLayoutManager(linearLayoutManger);
        buslineInfoView = new BuslineInfoView(this);
        mFlTop.addView(buslineInfoView);
        //实时信息
        realTimeGroup = new BuslineRealTimeGroup(AppUtils.getAppContext());
        mFlRealTime.addView(realTimeGroup);
        // An unknown or missing action leaves requestParams with no route key, so later requests
        // carry only position and device id.
        String action = "";
        if (routerInfo != null && !TextUtils.isEmpty(routerInfo.getAction())) {
            action = routerInfo.getAction();
        }
        // Search and home entries send routeId, joined by a comma with the other direction's id
        // when one is given: ids 12 and 13 give "12,13".
        if ("com.midanor.publictransport.BuslineDetailActivity.FromSearchActivity".equals(action)
                || "com.midanor.publictransport.HOME_LINE".equals(action)) {
            if (routerInfo != null) {
                routeId = routerInfo.getBuslineId();
                String buslineOpId = routerInfo.getBuslineOpId();
                buslineName = routerInfo.getBuslineName();
                requestParams.clear();
                if (TextUtils.isEmpty(buslineOpId)) {
                    requestParams.put("routeId", routeId);
                } else {
                    requestParams.put("routeId", routeId + "," + buslineOpId);
                }
            }
        } else if ("com.midanor.publictransport.TRANS_LINE".equals(action)) {
            if (routerInfo != null) {
                buslineName = routerInfo.getBuslineName();
                routeId = routerInfo.getBuslineId();
                requestParams.put("amapRouteId", routeId);
            }
        }
        // The + binds only to buslineName. An empty name gives the plain buslin_detail string;
        // otherwise the title is the name followed by the detail suffix.
        String value = TextUtils.isEmpty(buslineName) ? getResources().getString(R.string.buslin_detail) : buslineName
                + getResources().getString(R.string.detail);
        mTvHeaderTitle.setText(value);
        mIfvRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_map_nav, 0, 0, 0);
        // The map button stays hidden until showRouteInfo has a route it can open.
        mIfvRight.setVisibility(View.GONE);
        // 初始化
        mode = MODE_LOCATION;
        // The loading view stays until the first presenter callback switches the state.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        subscribeTitleDoubleTap();
    }

    // 快速连续点击标题五次后，关闭自动刷新并重新加载
    private void subscribeTitleDoubleTap() {
        RxView.clicks(mTvHeaderTitle)
                .map((Object o) -> {
                    // A click counts as quick when it comes less than DOUBLE_TAP_INTERVAL_MS after
                    // the previous one; lastTapTime is updated either way.
                    long tapTime = SystemClock.uptimeMillis();
                    boolean isDoubleTap = (tapTime - lastTapTime) < DOUBLE_TAP_INTERVAL_MS;
                    lastTapTime = tapTime;
                    return isDoubleTap;
                })
                .filter((Boolean isDoubleTap) -> {
                    // A slow tap resets the run to 0 and each quick tap adds 1. Taps at 0, 150,
                    // 300, 450, 600 and 750 ms give 0,1,2,3,4,5, so the filter passes on the sixth
                    // tap, and only while routeLoaded and autoRefreshEnabled both hold.
                    if (isDoubleTap) {
                        tapCount++;
                    } else {
                        tapCount = 0;
                    }
                    return 5 == tapCount && autoRefreshEnabled && routeLoaded;
                })
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((@NonNull Boolean isFive) -> {
                    // Clearing autoRefreshEnabled stops the gesture from passing again. needReload
                    // makes this refresh rebuild the stop strip.
                    firstLoad = false;
                    needReload = true;
                    autoRefreshEnabled = false;
                    refresh();
                }, (Throwable throwable) -> {
                    Logger2.logInfo("Throwable", null != throwable && null != throwable.getMessage() ? throwable
                            .getMessage() : "");
                });
    }

    /**
     * Asks for the ways to pay on the loaded route. routeId is "" when no route is loaded yet.
     */
    private void requestPayInfo() {
        String routeId = "";
        if ((null != routesBean) && (null != routesBean.getRoute()))
            routeId = routesBean.getRoute().getRouteId();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("userLat", String.valueOf(userLat));
        arrayMap.put("userLng", String.valueOf(userLng));
        arrayMap.put("routeId", routeId);
        mPresenter.loadPayInfo(arrayMap);
    }

    private void requestRouteActivity() {
        // Uses the same empty-id fallback as requestPayInfo when no route is loaded.
        String routeId = "";
        if ((null != routesBean) && (null != routesBean.getRoute()))
            routeId = routesBean.getRoute().getRouteId();
        mPresenter.loadRouteActivity(routeId);
    }

    private void requestRouteNotice() {
        // Notices load only after the new line tip flag has been saved as shown.
        if (!PrefsUtils.getBoolean("is_showed_line_new_tip", false))
            return;

        mPresenter.loadNotice(routesBean.getRoute().getRouteNo(), routesBean.getRoute().getDirection());
    }

    private void showValentineEgg(long eggType) {
        // 0 hides the animation. Any other type plays once per screen, guarded by eggShown.
        if (eggType == 0/*无*/) {
            //gone
            mValentineAnimation.setVisibility(View.GONE);
        } else {
            if (!eggShown) {
                eggShown = true;
                mValentineAnimation.setVisibility(View.VISIBLE);
                mValentineAnimation.playAnimation(eggType);
            }
        }
    }

    private void refresh() {
        // Every refresh path (timer ticks, buttons, stop taps, reminder results) ends here.
        requestNextBuses();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the reminder and ad events below arrive
        // only between those two calls.
        EventBus.getDefault().register(this);
        // Asked on every start. A grant restarts location, which onPause stops, and starts the
        // refresh timer again.
        requestLocationPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void requestNextBuses() {
        // The position is read fresh for each request, in both modes.
        userLat = CityLocation.getInstance().getLatitude();
        userLng = CityLocation.getInstance().getLongitude();
        switch (mode) {
            case MODE_LOCATION:
                requestNearbyByLocation(userLat, userLng);
                break;
            case MODE_STOP:
                // An index past the end of stops sends nothing.
                if (stops == null || stopIndex >= stops.size())
                    return;
                StopsBean stop = stops.get(stopIndex);
                // A stop without routeStop also sends nothing. The route and stop ids come from
                // the stop itself, not from the routeId field.
                if (null != stop && stop.getRouteStop() != null) {
                    String routeId = stop.getRouteStop().getRouteId();
                    String stopId = stop.getRouteStop().getStopId();
                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                    arrayMap.put("routeId", routeId);
                    arrayMap.put("stopId", stopId);
                    arrayMap.put("userLat", String.valueOf(userLat));
                    arrayMap.put("userLng", String.valueOf(userLng));
                    arrayMap.put("deviceId", PrefsUtils.getString("deviceId", ""));
                    mPresenter.loadNextBusByRouteStopId(arrayMap, forceRefresh);
                }
                break;
        }
    }

    private void refreshFavourite() {
        buslineInfoView.setFavourit(favourite);
    }

    private void showRouteInfo() {
        // Switches to content and marks routeLoaded, which enables the title gesture. The title
        // now uses the server's route name instead of the router's.
        mIfvRight.setVisibility(View.VISIBLE);
        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        String value = routesBean.getRoute().getRouteName() + this.getResources().getString(R.string.detail);
        mTvHeaderTitle.setText(value);
        routeLoaded = true;
        // Gives the float window service the same router info that finish later sends it.
        FloatWindowService.getInstance().setRouterInfo(routerInfo);
        //线路信息 ItemView
        buslineInfoView.bindRoute(routesBean);
        //更新班次表
        updateRouteTimetable();
        //更新收藏
        refreshFavourite();
        //更新站点列表与下一班信息
        showStops();
    }

    private void updateRouteTimetable() {
        if (null != routesBean) {
            RouteBean route = routesBean.getRoute();
            if (null != route) {
                // Nulls the cached timetable so the next timetable tap fetches it for this route.
                timetableItem = null;
                buslineInfoView.setTimeTable(route.isRegular());
            }
        }
    }

    private void showStops() {
        // Refilled in place rather than replaced with a new list.
        stops.clear();
        stops.addAll(routesBean.getStops());
        showRoutes(routesBean);
    }

    private void showRoutes(RoutesBean bean) {
        // Without next buses, the selection, reminder state and strip stay as they were; the
        // presenter still receives the routes below.
        NextBusesBean nextBusesBean = bean.getNextBuses();
        if (null != nextBusesBean) {
            stopId = nextBusesBean.getStopId();
            routeId = nextBusesBean.getRouteId();
            alertId = nextBusesBean.getAlertId();
            // Only an alert of type 1 (get on) lights the remind button.
            remindSelected = nextBusesBean.isAlert() && 1 == nextBusesBean.getAlertType();
            preCount = nextBusesBean.getPreCount();
            mBuslineDetailBottom.setTvRemindSelect(remindSelected);
            // seqNo counts from 1, so seqNo 4 selects stops.get(3).
            stopIndex = nextBusesBean.getSeqNo() - 1;
            stopName = currentStopName();
            // Id of the first bus, or "" when the list is null or empty or its first entry is
            // null.
            nextBusId = nextBusesBean.getBuses() != null && !nextBusesBean.getBuses()
                    .isEmpty() && nextBusesBean.getBuses().get(0) != null ?
                    nextBusesBean.getBuses().get(0).getBusId() : "";
            // A reload drops the adapter so the branch below builds a new one and scrolls to the
            // selected stop.
            if (needReload) {
                needReload = false;
                stopAdapter = null;
            }
            if (null == stopAdapter) {
                stopAdapter = new BusLineStopAdapter(this, stops, routeId);
                stopAdapter.setFilteredStops(null);
                mRecyclerView.setAdapter(stopAdapter);
                // scrollToPosition brings the item into view. centerItem is posted so it runs
                // after layout, once the item has a measured position.
                mRecyclerView.scrollToPosition(stopIndex);
                mRecyclerView.post(() -> mRecyclerView.centerItem(stopIndex));
            } else {
                // An existing adapter is only told that the refilled stops changed.
                stopAdapter.notifyDataSetChanged();
            }
            stopAdapter.setSelectedBusId(nextBusId);
            stopAdapter.setListener(this);
            stopAdapter.setSelectedIndex(stopIndex);
            // The real-time block keeps the line and stop its favourite button toggles.
            RouteBean route = bean.getRoute();
            if (route != null) {
                realTimeGroup.updateBus(route.getRouteId(), route.getRouteName(), route.getRoutNameTag(),
                        route.getRouteNoNameTag(), route.getTerminal(), stopName, route.getDirection(),
                        route.getRouteNo(), route.getType());
            }
        }
        // Runs whether or not next buses were present.
        mPresenter.handleRoutes(bean, firstLoad, 0);
        showNewLineTip();
    }

    private void showNextBuses(NextBusesBean nextBusesBean) {
        mPresenter.handleNextBuses(nextBusesBean, firstLoad, 0);
        showNewLineTip();
    }

    private void showNewLineTip() {
        //是否需要显示
        if (!PrefsUtils.getBoolean("is_showed_line_new_tip", false)) {
            // Registered on each call while the flag is unset. The listener removes itself first,
            // so each registration runs on one layout pass only.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int[] location = new int[2];
                    mRecyclerView.getLocationOnScreen(location);
                    // The tipDialog check keeps a second listener from opening another popup on
                    // this screen.
                    if (null == tipDialog) {
                        BuslineDetailTip buslineDetailTip = new BuslineDetailTip(AppUtils.getAppContext());
                        // The strip's screen y is passed so the tip view can place itself against
                        // the strip.
                        int windowY = location[1];
                        Logger2.logInfo("BuslineDetailActivity", "windowY-->" + windowY);
                        buslineDetailTip.showTip(windowY, 1);
                        tipDialog = new TipPopup.Builder().setFocusable(false)
                                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                                        .LayoutParams.MATCH_PARENT)
                                .setContentView(buslineDetailTip)
                                .setOutsideTouchable(true)
                                .setTouchable(true)
                                .setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE))
                                .setOnShowListener(new TipPopup.OnShowListener() {
                                    // The flag is saved only when the popup actually shows, so
                                    // later calls skip the tip.
                                    @Override
                                    public void onShow() {
                                        //show listener
                                        PrefsUtils.putBoolean("is_showed_line_new_tip", true);
                                    }
                                }).build();
                        // Full-screen popup placed at 0,0 in the window that holds the bottom bar.
                        tipDialog.showAtLocation(mBuslineDetailBottom, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            });
        }
    }

    private void requestNearbyByLocation(double userLat, double userLng) {
        // Written into the shared requestParams, so these keys stay in the map between requests
        // and are overwritten on each one.
        requestParams.put("userLat", String.valueOf(userLat));
        requestParams.put("userLng", String.valueOf(userLng));
        requestParams.put("deviceId", PrefsUtils.getString("deviceId", ""));
        mPresenter.loadBusPositionByRouteId(requestParams, forceRefresh);
    }

    @Override
    public void initOnClick() {
        // The activity handles all these views; onClick below dispatches by view id.
        mIfvBack.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        realTimeGroup.setBuslineDetailClickListener(this);
        btnLocationRetry.setOnClickListener(this);
        mIfvRight.setOnClickListener(this);
        mMarqueeLayout.setOnMarqueeClickListener(this);
        mMarqueeLayout.setOnCloseClickListener(this);
        mIvRouteActivity.setOnClickListener(this);
        buslineInfoView.setOnBuslineInfoClickListener(this);
        mBuslineDetailBottom.setOnBuslineDetailBottomClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both retry buttons ask for the permission again; a grant restarts loading.
        if (id == R.id.btn_retry) {
            onRetry();
        } else if (id == R.id.btn_location_retry) {
            onRetry();
        } else if (id == R.id.ifv_right) { // 切换地图
            AppUtils.trackEventWithClass("RouteDetail", "Map");
            openRouteMap();
        } else if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.iv_route_acivity) {/*路线活动*/
            onRouteActivityClick();
        }
    }

    private void onRouteActivityClick() {
        // An operator image takes priority: a click opens activityH5, or does nothing when it is
        // empty. Only when there is no image does the native ad receive the click.
        if (hasActivityImage) {/*1. 运营配置的活动图片展示*/
            if (TextUtils.isEmpty(activityH5))
                return;
            AppUtils.trackEventWithClass("RouteDetail", "ActivityRoute");
            RouteNavigator.openBridge(activityH5, null);
        } else if (hasNativeAdChannel && nativeAd != null) {/*2. 没有活动图片 取大数据广告位*/
            AppUtils.trackEventWithClass("RouteDetail", "yuemengActivityRoute");
            NativeAdUtil.getsInstance().click(this, nativeAd.getAdId());
        }
    }

    private void onTimetableClick() {
        // The first tap loads the timetable and showTimetable stores and shows it; later taps
        // reuse the cache.
        if (null == timetableItem)
            mPresenter.loadTimetableByRouteId(routeId);
        else
            showSchedule();
    }

    private void showSchedule() {
        if (null != timetableItem) {
            String timetable = timetableItem.getTimetable();
            String schedDescription = timetableItem.getSchedDescription();
            // 1.显示时刻表
            if (!TextUtils.isEmpty(timetable)) {
                // Comma-separated times, so "06:00,06:30" becomes two entries. A timetable takes
                // priority over the description; with neither, nothing is shown.
                String[] array = timetable.split(",");
                // The overlay is added to the decor view above the whole screen; onBackPressed
                // closes it before leaving.
                ViewGroup root = (ViewGroup) getWindow().getDecorView();
                scheduleView = new BuslineSheduleView(this, root);
                scheduleView.setTimetable(array);
                root.addView(scheduleView);
            }//2.显示描述
            else if (!TextUtils.isEmpty(schedDescription)) {
                ViewGroup root = (ViewGroup) getWindow().getDecorView();
                scheduleView = new BuslineSheduleView(this, root);
                scheduleView.setSchedDescription(schedDescription);
                root.addView(scheduleView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (scheduleView != null && scheduleView.isShowing()) {
            scheduleView.dismiss();
        } else
            super.onBackPressed();
    }

    /**
     * Leaving with a line open keeps its next buses over the other screens in the float window,
     * unless the user turned that off in the settings.
     */
    @Override
    public void finish() {
        super.finish();
        // floatview_show counts as true when it has never been saved.
        if (routerInfo != null && PrefsUtils.getBoolean("floatview_show", true)) {
            startService(new Intent(this, FloatWindowService.class).putExtra("data", new Gson().toJson(routerInfo)));
        }
    }

    /**
     * Gives accessibility focus back to the screen's own views once an overlay closes, or takes
     * it away while one is shown.
     */
    public void setFocusState(boolean state) {
        buslineInfoView.setFocusState(state);
        realTimeGroup.setFocusState(state);
        mBuslineDetailBottom.setFocusState(state);
    }

    private void openSelectedStopDetail() {
        // Uses the same range and null guards as currentStopName. The station page gets the stop's
        // name and the current routeId.
        if (stops == null || stopIndex >= stops.size())
            return;
        StopsBean stop = stops.get(stopIndex);
        if (stop == null)
            return;
        if (stop.getRouteStop() == null)
            return;
        String stopName = stop.getRouteStop().getStopName();
        HashMap<String, String> map = new HashMap<>();
        map.put("stopName", stopName);
        map.put("routeId", routeId);
        StationDetailRouteInfo routeInfo = new StationDetailRouteInfo();
        routeInfo.setMap(map);
        RouteNavigator.openStationDetail(true, routeInfo);
    }

    private void reportErrorRoute() {
        // Both directions and the selected index are stored before the error page opens.
        CommitErrorRouteInfo errorInfo = new CommitErrorRouteInfo();
        errorInfo.setRoutesBean(routesBean);
        errorInfo.setOpRoutesBean(opRoutesBean);
        errorInfo.setPoisition(stopIndex);
        errorInfo.setAction("com.midanor.publictransport.LINE_TO_ERROR");
        LocalDataStore.getInstance().saveCommitErrorRoute(errorInfo);
        RouteNavigator.openCommitError();
    }


    private void showRemindPicker() {
        // With a get-on reminder already set, a popup shows the stop count instead of the picker.
        if (remindSelected) {
            RemindPopupView remindPopupView = new RemindPopupView(AppUtils.getAppContext());
            remindPopupView.setTvPreStation(preCount);
            remindPopup = new PopupWindow(remindPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT, true);
            remindPopup.setBackgroundDrawable(new ColorDrawable(0));
            int[] remindLocation = mBuslineDetailBottom.getTvRemindLocation();
            // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which
            // the position below needs.
            remindPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measuredWidth = remindPopup.getContentView().getMeasuredWidth();
            int measuredHeight = remindPopup.getContentView().getMeasuredHeight();
            // Centres the popup above the remind button. Button x 300, button width 120 and popup
            // width 200 give x = 300 + 60 - 100 = 260. y is the button's top minus the popup
            // height, e.g. 1700 - 80 = 1620.
            remindPopup.showAtLocation(mBuslineDetailBottom, Gravity.NO_GRAVITY, remindLocation[0] +
                    mBuslineDetailBottom.getTvRemindWidth() / 2 - measuredWidth / 2, remindLocation[1] -
                    measuredHeight);
        } else {
            AppUtils.trackEventWithClass("RouteDetail", "AlarmGetOn");
            remindDialog = new BusLineBottomSheetDialog(this);
            RemindPicker remindPicker = new RemindPicker(AppUtils.getAppContext());
            // The get-on picker offers only the current stop. Its choice comes back as a PageState
            // event with type 1.
            ArrayList<SimpleStopBean> stops = new ArrayList<>();
            SimpleStopBean simpleStopBean = new SimpleStopBean();
            simpleStopBean.setStopName(stopName);
            simpleStopBean.setStopId(stopId);
            stops.add(simpleStopBean);
            remindPicker.setType(1);
            remindPicker.setStopData(stopIndex, stops);
            remindDialog.setContentView(remindPicker);
            remindDialog.setCanceledOnTouchOutside(true);
            remindDialog.setCancelable(true);
            remindDialog.show();
        }
    }

    private void onRetry() {
        requestLocationPermission();
    }

    private void onRefreshClick() {
        refresh();
    }

    private void onOppositeRouteClick() {
        // An empty opposite id means a one-way line; the toast says so and nothing loads.
        if (TextUtils.isEmpty(routesBean.getRoute().getOppositeId())) {
            AppUtils.showToastMessage("当前路线为单向线");
        } else {
            String oppositeId = routesBean.getRoute().getOppositeId();
            // The opposite line loads like a fresh entry: location mode, a rebuilt strip, and
            // requestParams holding only the new routeId until requestNearbyByLocation adds the
            // position.
            mode = MODE_LOCATION;
            needReload = true;
            requestParams.clear();
            requestParams.put("routeId", oppositeId);
            refresh();
        }
    }

    private void onFavouriteClick() {
        // A tourist user is sent to login instead of changing favourites.
        if (mPresenter.isTourist()) {
            RouteNavigator.openLogin();
            return;
        }
        if (favourite) {
            // favouriteId comes from the loaded route or from the last showFavouriteAdded.
            mPresenter.cancelFavourite(favouriteId);
        } else {
            if (null == routesBean)
                return;
            if (null == routesBean.getRoute())
                return;
            mPresenter.addFavourite(1, routesBean.getRoute().getRouteName(), routesBean.getRoute().getRouteId());
        }
    }

    private void disposeTimer() {
        // Does nothing when no timer exists or it is already disposed.
        if (null != timerDisposable && !timerDisposable.isDisposed())
            timerDisposable.dispose();
    }

    @Override
    public void onStopClick(View view, int position) {
        // 返回站点index
        stopIndex = position;
        // stopIndex is set and the item centred before the range check below.
        mRecyclerView.centerItem(position);
        if (position >= stops.size())
            return;
        StopsBean stop = stops.get(position);
        if (stop == null || stop.getRouteStop() == null)
            return;
        stopId = stop.getRouteStop().getStopId();
        stopName = stop.getRouteStop().getStopName();

        // From here on, every refresh, timer ticks included, asks for this stop only.
        mode = MODE_STOP;
        if (stopAdapter != null) {
            stopAdapter.setSelectedIndex(stopIndex);
        }
        forceRefresh = false;
        refresh();
    }

    @Override
    public void onLineClick(View view, boolean get, int position, int stopAlertId, boolean early, String busId, int
            anEarly) {
        // get false means no get-off reminder can be set for this bus, and a toast explains why.
        if (get) {
            selectedBusId = busId;
            // 未到站提前下车提示
            if (early) {
                StringBuilder stringBuilder = new StringBuilder();
                // anEarly 0 reads 即将到站; otherwise the count is shown, so 2 gives 提前2站.
                stringBuilder.append(anEarly == 0 ? "即将到站" : "提前" + anEarly + "站");
                stringBuilder.append("提醒下车\n");
                stringBuilder.append("车辆还未到达是否提前下车？");
                new ConfirmDialog(this, -1, AppUtils.getString(R.string.get_off_tip), stringBuilder.toString(),
                        AppUtils.getString(R.string.get_off), AppUtils.getString(R.string.wait), null,
                        new DialogClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Confirming cancels the reminder by this item's alert id.
                        mPresenter.cancelRemind(false, stopAlertId);
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                }).show();
                // 选择后点击设置提醒下车
            } else {
                AppUtils.trackEventWithClass("RouteDetail", "AlarmGetOff");
                // The picker lists the stops remaining after position; a null or empty list shows
                // nothing. The choice comes back as a PageState event with type 2.
                List<SimpleStopBean> simpleStopBeans = stopAdapter.getRemainingStops(position);
                if (null != simpleStopBeans && !simpleStopBeans.isEmpty()) {
                    remindDialog = new BusLineBottomSheetDialog(this);
                    final RemindPicker remindPicker = new RemindPicker(AppUtils.getAppContext());
                    remindPicker.setStopData(0, simpleStopBeans);
                    remindPicker.setType(2);
                    remindDialog.setContentView(remindPicker);
                    remindDialog.setCanceledOnTouchOutside(true);
                    remindDialog.setCancelable(true);
                    remindDialog.show();
                }
            }
        } else {
            ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
            toastTipView.setTvtip(AppUtils.getString(R.string.no_set_debus_tip));
            toastTipView.setShowType(0);
            toastTipView.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location stops while paused; onStart restarts it through the permission request.
        LocationHelper.getInstance().stopLocation();
    }

    /**
     * An initial delay of 0 gives an immediate refresh, then one every
     * AppUtils.getRefreshIntervalMillis() ms on the main thread. Ticks are never forced. disposeTimer
     * stops it on error and empty states.
     */
    public void startLocationTimer() {
        /**
         *  Create an Observable that emits a sequence of integers spaced by a given time interval
         */
        timerDisposable = Observable.interval(0, AppUtils.getRefreshIntervalMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        forceRefresh = false;
                        refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.logInfo("Throwable", null != throwable && null != throwable.getMessage() ? throwable
                                .getMessage() : "");
                    }
                });
    }


    /**
     * 地图按钮，打开地图页，携带当前路线和站点
     */
    private void openRouteMap() {
        // Does nothing before a route has loaded.
        if (routesBean == null || routesBean.getRoute() == null)
            return;

        BuslineRouteInfo buslineRouteInfo = new BuslineRouteInfo();
        buslineRouteInfo.setBuslineId(routesBean.getRoute().getRouteId());
        buslineRouteInfo.setStopId(stopId);
        buslineRouteInfo.setBuslineName(routesBean.getRoute().getRouteName());
        // The map page receives the zero-based selected stop index.
        buslineRouteInfo.setCurrentPoi(stopIndex);

        RouteNavigator.openCyneDex(buslineRouteInfo);
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onNoBusClick(View view) {
        // onRefreshClick leaves forceRefresh at whatever value was last set.
        onRefreshClick();
    }

    @Override
    public void showMessage(String tip) {
        // Single-button dialog; both click handlers are empty, so it only closes.
        new DtDialogFragment.Builder().setOption(1)
                .setMessage(tip)
                .setSureText(AppUtils.getString(R.string.ok))
                .setClickListener(new ViewClickListener() {
                    @Override
                    public void onPositiveClick(View v) {
                    }

                    @Override
                    public void onNegativeClick(View v) {
                    }
                }).build().show(getSupportFragmentManager(), "tip");
    }


    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 123 ties the result to the @PermissionYes and @PermissionNo methods below;
        // callback(this) tells AndPermission where to find them.
        AndPermission.with(this).requestCode(123)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(this).send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // AndPermission hears the results in its own activity and calls the annotated methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionYes(123)
    private void getLocationYes(List<String> grantPermissions) {
        // Successfully.
        //成功，开启定位.
        LocationHelper.getInstance().startLocation();
        // needReload makes the first answer rebuild the stop strip; the timer's first tick fires
        // at once.
        needReload = true;
        startLocationTimer();
    }

    @PermissionNo(123)
    private void getLocationNo(List<String> deniedPermissions) {
        // Failure.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage(getString(R.string.no_location_permission))
                .setPositiveButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel shows the location state view, whose retry button asks for the
                        // permission again.
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOCATION);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 公交详情信息
     *
     * @param buslineDetailInfo 公交详情信息
     */
    @Override
    public void showBuslineDetail(BuslineDetailInfo buslineDetailInfo) {
        // Only the first item's routes are used. One route holds both directions, two are split by
        // route class, and any other count changes nothing.
        if (null == buslineDetailInfo)
            return;
        List<BuslineDetailInfo.ItemsBean> items = buslineDetailInfo.getItems();
        if (null != items && items.size() > 0 && items.get(0).getRoutes() != null) {
            List<RoutesBean> routes = items.get(0).getRoutes();
            if (routes.size() == 1 && routes.get(0) != null) {
                //1条：上下行为一条
                routesBean = routes.get(0);
                if (null == routesBean.getRoute())
                    return;
                favourite = routesBean.getRoute().isFavorite();
                favouriteId = routesBean.getRoute().getFavoriteId();
                showRouteInfo();
                //查询公告
                requestRouteNotice();
                requestPayInfo();
                requestRouteActivity();
                showValentineEgg(null != routesBean.getRoute() ? routesBean.getRoute().getEggType() : 0);
            } else if (routes.size() == 2) {
                RoutesBean firstRoute = routes.get(0);
                RoutesBean secondRoute = routes.get(1);
                if (firstRoute == null && secondRoute == null)
                    return;
                // The lower class is shown and the other kept as opRoutesBean: classes 2 and 1
                // show the second route, while equal classes show the first and keep the second.
                int firstRouteClass = mPresenter.getRouteClass(firstRoute);
                int secondRouteClass = mPresenter.getRouteClass(secondRoute);
                // 上下行
                routesBean = firstRouteClass <= secondRouteClass ? firstRoute : secondRoute;
                opRoutesBean = firstRouteClass > secondRouteClass ? firstRoute : secondRoute;
                // Favourite state is read only when the chosen direction has a route.
                if (null != routesBean.getRoute()) {
                    favourite = routesBean.getRoute().isFavorite();
                    favouriteId = routesBean.getRoute().getFavoriteId();
                }
                showRouteInfo();
                //查询公告
                requestRouteNotice();
                requestPayInfo();
                requestRouteActivity();
                showValentineEgg(null != routesBean.getRoute() ? routesBean.getRoute().getEggType() : 0);
            }
        } else {
            // No items or routes: the empty view is shown and the timer stops.
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            disposeTimer();
        }
    }

    @Override
    public void showNotice(BuslineNoticeInfo buslineNoticeInfo) {
        if (null == buslineNoticeInfo)
            return;
        // Kept so a marquee item click can look up its announcement id.
        buslineNotice = buslineNoticeInfo.getItem();
        mMarqueeLayout.bindNotice(buslineNotice);
    }

    @Override
    public void showPayInfo(PayInfo buslinePayInfo) {
        if (buslinePayInfo != null)
            payItem = buslinePayInfo.getItem();
    }

    @Override
    public void showTimetable(TimetableInfo timetableInfo) {
        if (null != timetableInfo) {
            timetableItem = timetableInfo.getItem();
            showSchedule();
        }
    }

    @Override
    public void showBuslineInformation(BuslineInformationInfo buslineInformationInfo) {
        if (null != buslineInformationInfo) {
            InformationInfo.ItemsBean item = buslineInformationInfo.getItem();
            if (null != item) {
                // Without an H5 link the item opens in the native detail page; with one, the link
                // opens instead.
                if (TextUtils.isEmpty(item.getH5())) {
                    RouteNavigator.openInformationDetailWithInfo("", item);
                } else {
                    RouteNavigator.openBridge(item.getH5(), null);
                }
            }
        }
    }

    @Override
    public void showAlert(AlertInfo alertInfo) {
        if (null == alertInfo)
            return;
        AlertInfo.ItemBean item = alertInfo.getItem();
        if (null != item) {
            // The server result becomes the reminder state. Type 1 is get on and lights the
            // button, type 2 is get off; any other type leaves the word in the toast empty.
            preCount = item.getPreCount();
            mBuslineDetailBottom.setTvRemindSelect(item.getType() == 1);
            remindSelected = item.getType() == 1;
            alertId = item.getId();
            ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
            String remindType = "";
            if (item.getType() == 1) {
                remindType = "上车";
            } else if (item.getType() == 2) {
                remindType = "下车";
            }
            toastTipView.setTvtip(String.format(getString(R.string.add_remind_tip), remindType));
            toastTipView.show();
            // A non-forced refresh follows so the strip shows the new reminder.
            forceRefresh = false;
            refresh();
        }
    }

    public void showRemindFailed(String tip) {
        // Clears the remind button and state, shows the server's tip, then runs a non-forced
        // refresh.
        mBuslineDetailBottom.setTvRemindSelect(false);
        remindSelected = false;
        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(tip);
        toastTipView.setShowType(0);
        toastTipView.show();
        forceRefresh = false;
        refresh();
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showFavouriteAdded(AddFavouritInfo addFavouritInfo) {
        if (null == addFavouritInfo)
            return;
        // Keeps the new id so a later cancel can send it.
        favouriteId = addFavouritInfo.getItem().getId();
        favourite = true;
        refreshFavourite();
        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(AppUtils.getString(R.string.favourited));
        toastTipView.setShowType(1);
        toastTipView.show();
    }

    @Override
    public void showFavouriteCancelled() {
        favourite = false;
        refreshFavourite();
        ToastTipView toastTipView = new ToastTipView(AppUtils.getAppContext());
        toastTipView.setTvtip(AppUtils.getString(R.string.cancel_favourited));
        toastTipView.setShowType(1);
        toastTipView.show();
    }

    @Override
    public void showNextBus(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo) {
        // Answer to the MODE_STOP request. The reminder fields and nextBusId are refreshed from
        // it, its stop list goes to the adapter as filtered stops, and the real-time block
        // rechecks favourite state for stopName.
        if (null == nextBusByRouteStopIdInfo)
            return;
        NextBusByRouteStopIdInfo.ItemBean item = nextBusByRouteStopIdInfo.getItem();
        if (item != null && item.getNextBuses() != null) {
            NextBusesBean nextBuses = item.getNextBuses();
            if (nextBuses != null) {
                showNextBuses(nextBuses);
                preCount = nextBuses.getPreCount();
                remindSelected = nextBuses.isAlert() && nextBuses.getAlertType() == 1;
                mBuslineDetailBottom.setTvRemindSelect(remindSelected);
                alertId = nextBuses.getAlertId();
                nextBusId = nextBuses.getBuses() != null && !nextBuses.getBuses().isEmpty() && nextBuses.getBuses()
                        .get(0) != null ? nextBuses
                        .getBuses().get(0).getBusId() : "";
            }
            List<StopsBean> stops = nextBusByRouteStopIdInfo.getItem().getStops();
            if (null != stopAdapter) {
                stopAdapter.setSelectedBusId(nextBusId);
                stopAdapter.setFilteredStops((ArrayList<StopsBean>) stops);
            }
            realTimeGroup.refreshCollection(stopName);
        }
    }

    @Override
    public void onError() {
        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        disposeTimer();
    }

    @Override
    public void showEmpty() {
        // An empty answer before any stops have loaded keeps the spinner; after that, the loaded
        // strip stays visible.
        if (stops.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void showRouteActivity(RouteActivityInfo routeActivityInfo) {
        // The image shows when there is either an operator picture or an ad channel; with neither
        // it is hidden.
        boolean hasItem = routeActivityInfo != null && routeActivityInfo.getItem() != null;
        hasActivityImage = hasItem && !TextUtils.isEmpty(routeActivityInfo.getItem().getActivityImage());
        hasNativeAdChannel = hasItem && !TextUtils.isEmpty(routeActivityInfo.getItem().getChannelCode());
        activityH5 = hasItem ? routeActivityInfo.getItem().getActivityH5() : "";
        mIvRouteActivity.setVisibility((hasActivityImage || hasNativeAdChannel) ? View.VISIBLE : View.GONE);
        if (hasActivityImage) {/*1. 运营配置的活动图片展示*/
            ImageLoader.loadImage(AppUtils.getAppContext(), mIvRouteActivity,
                    routeActivityInfo.getItem().getActivityImage(), R.drawable.route_activity_default);
        } else if (hasNativeAdChannel) {/*2. 没有活动图片 取大数据广告位*/
            NativeAdUtil.getsInstance().requestAd(routeActivityInfo.getItem().getChannelCode(), new
                    NativeAdUtil.MNativeAdListener() {
                @Override
                public void onComplete(NativeAdUtil.MNativeAdItem adItem) {
                    if (adItem != null) {
                        // The previous ad is released before the new one replaces it.
                        if (nativeAd != null)
                            NativeAdUtil.getsInstance().release(nativeAd.getAdId());
                        nativeAd = adItem;
                        Glide.with(AppUtils.getAppContext()).asBitmap().load(nativeAd.getAdPic())
                                .placeholder(R.drawable.route_activity_default).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation)
                            {
                                // The impression is recorded only once the picture is ready and
                                // set on the view.
                                NativeAdUtil.getsInstance().show(nativeAd.getAdId());// 广告展现
                                mIvRouteActivity.setImageBitmap(resource);// 广告海报
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void showRealTimeList(ArrayList<BuslineRealTimeInfo> datas) {
        if (null == datas)
            return;
        realTimeGroup.setData(datas);
        realTimeGroup.setTitleData(stopName);
        // Car count is 0 for an empty list or when the first entry has type 0, otherwise the list
        // size: three entries with first type 1 give 3.
        realTimeGroup.setCarNum(datas.isEmpty() || 0 == datas.get(0).getType() ? 0 : datas.size());
        busLineTopRealTime.setData(datas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null)
            NativeAdUtil.getsInstance().release(nativeAd.getAdId());
    }

    @Subscribe
    public void onEventMainThread(PageState remindEvent) {
        // PageState carries the picker's result. isEnabled is the confirm choice, getPageSize the
        // reminder type (1 get on, 2 get off), getLabel the stop id and getPage the number of
        // stops ahead.
        boolean confirm = remindEvent.isEnabled();
        // The picker closes whether or not the user confirmed.
        if (null != remindDialog)
            remindDialog.dismiss();
        if (confirm) {
            int type = remindEvent.getPageSize();
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("deviceId", PrefsUtils.getString("deviceId", ""));
            map.put("routeId", String.valueOf(routeId));
            map.put("stopId", remindEvent.getLabel());
            map.put("preCount", String.valueOf(remindEvent.getPage()));
            String actionId = "";
            // Any other type sends no type or busId and tracks an empty action id.
            if (type == 1) {
                map.put("type", String.valueOf(1));
                actionId = "AlarmGetOnConfirm";
            } else if (type == 2) {
                map.put("type", String.valueOf(2));
                // The bus tapped in onLineClick, or "" when none was kept.
                map.put("busId", !TextUtils.isEmpty(selectedBusId) ? selectedBusId : "");
                actionId = "AlarmGetOffConfirm";
            }
            mPresenter.loadCyneDex(map, false);
            AppUtils.trackEventWithClass("RouteDetail", actionId);
        }
    }

    @Subscribe
    public void onEventMainThread(RemindCloseEvent event) {
        // Cancels the current reminder by alertId and closes the reminder popup if one was made.
        mPresenter.cancelRemind(true, alertId);
        if (null != remindPopup)
            remindPopup.dismiss();
    }

    @Subscribe
    public void onEventMainThread(AdClickEvent adClickEvent) {
        NativeAdUtil.getsInstance().click(this, adClickEvent.getAdId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private String currentStopName() {
        // Returns "" when the index is out of range or the stop or its routeStop is null.
        if (stops == null || stopIndex >= stops.size())
            return "";
        StopsBean stop = stops.get(stopIndex);
        if (stop == null)
            return "";
        if (stop.getRouteStop() == null)
            return "";
        return stop.getRouteStop().getStopName();
    }

    public void onMarqueeItemClick(View itemView, int position) {
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        if (null != buslineNotice) {
            List<BuslineNoticeInfo.ItemBean> notices = buslineNotice.getNotices();
            // Positions beyond the notice list are ignored.
            if (null != notices && position < notices.size()) {
                BuslineNoticeInfo.ItemBean itemBean = notices.get(position);
                if (null != itemBean) {
                    int announceId = itemBean.getAnnounceId();
                    mPresenter.loadAnnouncementById(announceId);
                }
            }
        }
    }

    @Override
    public void onCollectionClick() {
        AppUtils.trackEventWithClass("RouteDetail", "Collect");
        onFavouriteClick();
    }

    @Override
    public void onBusTimeClick() {
        onTimetableClick();
    }

    @Override
    public void onMoreBusClick() {
        AppUtils.trackEventWithClass("RouteDetail", "Trans");
        openSelectedStopDetail();
    }

    @Override
    public void onCloseClicked(int position) {
        AppUtils.trackEventWithClass("RouteDetail", "AnnouncementKnow");
        // Marks the notice at this marquee position as read.
        mPresenter.readNotice(position);
    }

    @Override
    public void onTransferClick() {
        AppUtils.trackEventWithClass("RouteDetail", "Exchange");
        // Forced before the opposite direction loads.
        forceRefresh = true;
        onOppositeRouteClick();
    }

    @Override
    public void onRefresh() {
        AppUtils.trackEventWithClass("RouteDetail", "Refresh");
        forceRefresh = true;
        onRefreshClick();
    }

    @Override
    public void onPayViewLocated(int x, int y) {
        AppUtils.trackEventWithClass("RouteDetail", "AliPay");
        // payItem stays null until showPayInfo has received one.
        mPresenter.choosePayItem(payItem, x, y);
    }

    @Override
    public void onRemindClick() {
        showRemindPicker();
    }

    @Override
    public void onReportErrorClick(View itemView, int position) {
        AppUtils.trackEventWithClass("RouteDetail", "ErrorCorrection");
        reportErrorRoute();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showProgress(boolean show) {
        buslineInfoView.setRelBusVisible(show);
    }

    /**
     * The push switch is off, so a reminder could not reach the phone: asks to turn it on, and
     * on yes turns it on and sets the reminder again.
     */
    @Override
    public void showExtraInfo(Map<String, String> map) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.friendly_reminder))
                .setMessage("需要打开推送开关才能收到到站提醒，是否打开？")
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // These params turn push on for this device; map is the reminder request
                        // passed back to the presenter along with them.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("deviceId", PrefsUtils.getString("deviceId", ""));
                        params.put("messageType", "0");
                        params.put("isPush", "1");
                        mPresenter.enablePushAndRemind(params, map);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void updateCollectState(boolean collected) {
        // collected is not read; favourite state is rechecked for the current stopName.
        realTimeGroup.refreshCollection(stopName);
    }

    @Override
    public void showAnnouncement(AnnouncementNewsBean announcementNewsBean) {
        if (announcementNewsBean != null && announcementNewsBean.getItem() != null
                && announcementNewsBean.getItem().getNews() != null) {
            dtHeaderTabIndicator.setTabs(announcementNewsBean.getItem().getNews());
        }
    }

    @Override
    public void showTimeReal(BuslineTimeRealInfo infoResponse) {
    }

    @Override
    public void showRemDisplay(RemDisplayInfo data) {
    }

    @Override
    public void showSameStopTrans(SameStopTransDetailInfo data) {
    }

    @Override
    public void showRouteTraffic(RouteTrafficInfo data) {
        // Traffic is applied only once a stop adapter exists.
        if (data != null && data.getItem() != null && stopAdapter != null) {
            stopAdapter.setTrafficList(data.getItem().getTraffics());
        }
    }

    /**
     * The tip of a bus's real-time block.
     */
    @Override
    public void onTipClick(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            AppUtils.showToastMessage(tip);
        }
    }

    @Override
    public void onRouteClick(View itemView, int position) {
        // A route item tap selects the stop exactly as a stop tap does.
        onStopClick(itemView, position);
    }

    @Override
    public void onRelBusClick() {
        // Opens the same station page as onMoreBusClick, without its tracking event.
        openSelectedStopDetail();
    }

    @Override
    public void onRouteWebOpen(String route) {
        RouteNavigator.openBridge(route, null);
    }
}
