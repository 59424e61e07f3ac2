package com.torratix.buslinedetail.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.torratix.buslinedetail.R;
import com.torratix.buslinedetail.manager.ScrollSpeedLinearLayoutManger;
import com.torratix.buslinedetail.ui.view.AutoAdjustRecyclerView;
import com.torratix.buslinedetail.ui.view.BusLineBottomSheetDialog;
import com.torratix.buslinedetail.ui.view.BusLineTopRealTime;
import com.torratix.buslinedetail.ui.view.BuslineDetailBottom;
import com.torratix.buslinedetail.ui.view.BuslineInfoView;
import com.torratix.buslinedetail.ui.view.BuslineRealTimeGroup;
import com.torratix.buslinedetail.ui.view.BuslineSheduleView;
import com.torratix.buslinedetail.ui.view.DtHeaderTabIndicator;
import com.torratix.buslinedetail.ui.view.RemindPicker;
import com.torratix.buslinedetail.ui.view.RemindPopupView;
import com.torratix.buslinedetail.ui.view.SlideDetailsLayout;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.AlertInfo;
import com.torratix.dtcommon.bean.AnnouncementNewsBean;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.BuslineRealTimeInfo;
import com.torratix.dtcommon.bean.BuslineRouteInfo;
import com.torratix.dtcommon.bean.BuslineTimeRealInfo;
import com.torratix.dtcommon.bean.CommitErrorRouteInfo;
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
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.DTDivider;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.PayTipView;
import com.torratix.dtcommon.ui.view.ToastTipView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.triangle.TriangleView;
import com.yq.animationlib.ValentineAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.api2.LocalDataStore;
import app.bean.PageState;
import app.busline.BusLineDetailPresenter;
import app.busline.BuslineContract;
import app.data.LocationHelper;
import app.permission3.PermissionState;
import app.permission3.RxPermissions;
import app.rx.BaseErrorObserver;
import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.PrefsUtils;
import bean.RemindCloseEvent;
import bus.LineListener;
import bus.StopListener;
import busline2.BusLineStopAdapter;

/**
 * Shows one bus line: the stop strip, next-bus info, reminders, notices and the activity image.
 * Data arrives through BusLineDetailPresenter callbacks. mode decides whether each refresh
 * queries the whole line by user location or a single selected stop.
 */
@Route(path = "/buslinedetail/buslinedetail")
public class BuslineDetailActivity extends BaseMvpActivity<BusLineDetailPresenter> implements
        BuslineContract.BuslineView, LineListener, StopListener, BuslineInfoView.BuslineInfoClickListener,
        BuslineDetailBottom.OnBottomClickListener {
    /**
     * MODE_LOCATION sends requestParams plus user coordinates. MODE_STOP sends the route and stop
     * of the selected entry in stops.
     */
    private static final int MODE_LOCATION = 0;
    private static final int MODE_STOP = 1;
    /**
     * Reminder types as the server and the picker name them.
     */
    private static final int REMIND_GET_ON = 1;
    private static final int REMIND_GET_OFF = 2;

    public ConstraintLayout mHeaderView;
    public IconFontView mIfvBack;
    public IconFontView mIfvRight;
    public TextView mTvHeaderTitle;
    public DTDivider mViewDivider;
    public FrameLayout mFlTop;
    public FrameLayout mFlRealTime;
    public BusLineTopRealTime busLineTopRealTime;
    public ImageView mIvRouteActivity;
    public AutoAdjustRecyclerView mRecyclerView;
    public MultiStateView mStateView;
    public TextView mTvMarqueeNotice;
    public ConstraintLayout mMarqueeConstraintLayout;
    public ValentineAnimation mValentineAnimation;
    public BuslineDetailBottom mBuslineDetailBottom;
    public SlideDetailsLayout mSlideDetailsLayout;
    public DtHeaderTabIndicator dtHeaderTabIndicator;
    public FrameLayout webFragmentLayout;
    public TriangleView triangle;
    public TriangleView leftTriangle;
    public TriangleView rightTriangle;
    public LinearLayout upSlideTip;
    public PayTipView mPayTipView;

    @Autowired(name = "buslinedetail_info")
    BuslineDetailRouterInfo routerInfo;
    private BusLineStopAdapter stopAdapter;
    private BuslineInfoView buslineInfoView;
    private BuslineRealTimeGroup realTimeGroup;
    private String buslineName;
    private String routeId;
    private ArrayList<StopsBean> stops = new ArrayList<>();
    private int mode;
    private int stopIndex;
    /**
     * True makes the next showRoutes build a new adapter and scroll to the nearest stop; false
     * only notifies the existing adapter.
     */
    private boolean needReload = true;
    private double userLat;
    private double userLng;
    private BuslineNoticeInfo.ItemBean buslineNotice;
    private PayInfo.ItemBean payItem;
    private boolean forceRefresh;
    private RoutesBean routesBean;
    private RoutesBean opRoutesBean;
    private String stopId;
    private TimetableInfo.ItemBean timetableItem;
    private String nextBusId;
    private String stopName;
    private String selectedBusId;
    private BusLineBottomSheetDialog remindDialog;
    private PopupWindow remindPopup;
    private int alertId;
    private int preCount;
    private boolean remindSelected;
    /**
     * Holds the route key set in initView or by the opposite-direction switch. Coordinates and
     * deviceId are added on every request.
     */
    private ArrayMap<String, String> requestParams = new ArrayMap<>();
    private BuslineSheduleView scheduleView;
    private boolean eggShown;
    private boolean hasActivityImage;
    private String activityH5;
    private Handler handler = new Handler();

    /**
     * A self-rescheduling poll: each run loads once and reposts itself after
     * AppUtils.getRefreshIntervalMillis(). Ticks are never forced.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            forceRefresh = false;
            refresh();
            handler.postDelayed(this, AppUtils.getRefreshIntervalMillis());
        }
    };

    @Override
    public BusLineDetailPresenter initPresenter() {
        return new BusLineDetailPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_busline_detail;
    }

    @Override
    public void initView() {
        RouteNavigator.injectTarget(this);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // 设置横向的滚动方向，设置其滚动的快慢
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        linearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManger);
        buslineInfoView = new BuslineInfoView(this);
        mFlTop.addView(buslineInfoView);
        //实时信息
        realTimeGroup = new BuslineRealTimeGroup(this);
        mFlRealTime.addView(realTimeGroup);
        String action = "";
        if (routerInfo != null && !TextUtils.isEmpty(routerInfo.getAction())) {
            action = routerInfo.getAction();
        }
        // Search and home entries may carry an op id. With one, routeId is sent as "id,opId", e.g.
        // "12,34"; without one, just the id.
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
            // The transfer entry sends its id as amapRouteId instead of routeId.
            if (routerInfo != null) {
                buslineName = routerInfo.getBuslineName();
                routeId = routerInfo.getBuslineId();
                requestParams.put("amapRouteId", routeId);
            }
        }
        // With no name the title falls back to generic text; showRouteInfo replaces it with the
        // route name once data loads.
        String value = TextUtils.isEmpty(buslineName) ? getResources().getString(R.string.buslin_detail) : buslineName
                + getResources().getString(R.string.detail);
        mTvHeaderTitle.setText(value);
        // The map button stays hidden until a route is shown.
        mIfvRight.setVisibility(View.GONE);
        // 初始化
        mode = MODE_LOCATION;
        // Stays in state 3 until the first response arrives.
        mStateView.setViewState(3);
    }

    /**
     * Every refresh goes through here, so mode decides which request goes out.
     */
    private void refresh() {
        requestNextBuses();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not delivered to this
        // activity.
        EventBus.getDefault().register(this);
        // Asking on every start restarts location and the timer after returning to the screen,
        // since onPause stops location and the timer.
        requestLocationPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads fresh coordinates on each call. In MODE_STOP, an out-of-range stopIndex or a stop
     * without route-stop data sends nothing.
     */
    private void requestNextBuses() {
        userLat = CityLocation.getInstance().getLatitude();
        userLng = CityLocation.getInstance().getLongitude();
        switch (mode) {
            case MODE_LOCATION:
                requestNearbyByLocation(userLat, userLng);
                break;
            case MODE_STOP:
                if (stops == null || stopIndex >= stops.size())
                    return;
                StopsBean stop = stops.get(stopIndex);
                if (null != stop && stop.getRouteStop() != null) {
                    String routeId = stop.getRouteStop().getRouteId();
                    String stopId = stop.getRouteStop().getStopId();
                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                    arrayMap.put("routeId", routeId);
                    arrayMap.put("stopId", stopId);
                    arrayMap.put("userLat", String.valueOf(userLat));
                    arrayMap.put("userLng", String.valueOf(userLng));
                    arrayMap.put("deviceId", PrefsUtils.getString2("deviceId", ""));
                    mPresenter.loadPayInfo(arrayMap, forceRefresh);
                }
                break;
        }
    }

    /**
     * Precondition: routesBean and its route are non-null.
     */
    private void showRouteInfo() {
        mIfvRight.setVisibility(View.VISIBLE);
        mStateView.setViewState(0);
        RouteBean route = routesBean.getRoute();
        String value = route.getRouteName() + this.getResources().getString(R.string.detail);
        mTvHeaderTitle.setText(value);
        //线路信息 ItemView
        buslineInfoView.bindRoute(routesBean);
        //更新班次表
        updateRouteTimetable();
        //更新站点列表与下一班信息
        showStops();
    }

    /**
     * Clears the cached timetable so the next timetable click fetches it for this route.
     */
    private void updateRouteTimetable() {
        if (null != routesBean) {
            RouteBean route = routesBean.getRoute();
            if (null != route) {
                timetableItem = null;
                buslineInfoView.setTimeTable(route.isRegular());
            }
        }
    }

    /**
     * Refilled in place, so the same list object is the one handed to each new adapter.
     */
    private void showStops() {
        stops.clear();
        if (routesBean.getStops() != null) {
            stops.addAll(routesBean.getStops());
        }
        showRoutes(routesBean);
    }

    /**
     * seqNo is 1-based: seqNo 3 selects stopIndex 2. The remind button shows selected only for an
     * active alert of type 1, which showAlert treats as boarding.
     */
    private void showRoutes(RoutesBean bean) {
        NextBusesBean nextBusesBean = bean.getNextBuses();
        if (null != nextBusesBean) {
            stopId = nextBusesBean.getStopId();
            routeId = nextBusesBean.getRouteId();
            alertId = nextBusesBean.getAlertId();
            remindSelected = nextBusesBean.isAlert() && REMIND_GET_ON == nextBusesBean.getAlertType();
            preCount = nextBusesBean.getPreCount();
            stopIndex = nextBusesBean.getSeqNo() - 1;
            stopName = currentStopName();
            // Id of the first bus, or "" when the list is null, empty or starts with null.
            nextBusId = nextBusesBean.getBuses() != null && !nextBusesBean.getBuses()
                    .isEmpty() && nextBusesBean.getBuses().get(0) != null ?
                    nextBusesBean.getBuses().get(0).getBusId() : "";
            // One-shot: rebuild once, then later responses only notify the existing adapter.
            if (needReload) {
                needReload = false;
                stopAdapter = null;
            }
            if (null == stopAdapter) {
                stopAdapter = new BusLineStopAdapter(this, stops, routeId);
                stopAdapter.setListener(this);
                mRecyclerView.setAdapter(stopAdapter);
                mRecyclerView.scrollToPosition(stopIndex);
            }
            stopAdapter.setNextBuses(nextBusesBean);
            stopAdapter.setSelectedBusId(nextBusId);
            stopAdapter.setCurrentStopIndex(stopIndex);
            stopAdapter.setSelectedIndex(stopIndex);
            stopAdapter.notifyDataSetChanged();
            RouteBean route = bean.getRoute();
            if (route != null) {
                realTimeGroup.updateBus(route.getRouteId(), route.getRouteName(), route.getRoutNameTag(),
                        route.getRouteNoNameTag(), route.getTerminal(), stopName, route.getDirection(),
                        route.getRouteNo(), route.getType());
            }
        }
        // The presenter gets every route response, with or without next-bus data.
        mPresenter.handleRoutes(bean, false, 0);
    }

    private void showNextBuses(NextBusesBean nextBusesBean) {
        mPresenter.handleNextBuses(nextBusesBean, false, 0);
    }

    /**
     * Keeps the route key already in requestParams and overwrites coordinates and deviceId on each
     * call.
     */
    private void requestNearbyByLocation(double userLat, double userLng) {
        requestParams.put("userLat", String.valueOf(userLat));
        requestParams.put("userLng", String.valueOf(userLng));
        requestParams.put("deviceId", PrefsUtils.getString2("deviceId", ""));
        mPresenter.loadNotice(requestParams, forceRefresh);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mIfvRight.setOnClickListener(this);
        mIvRouteActivity.setOnClickListener(this);
        mTvMarqueeNotice.setOnClickListener(this);
        realTimeGroup.setBuslineDetailClickListener(this);
        buslineInfoView.setOnBuslineInfoClickListener(this);
        mBuslineDetailBottom.setOnBuslineDetailBottomClickListener(this);
        // View state 1 holds the general retry button and state 4 the location retry button.
        mStateView.getView(1).findViewById(R.id.dstv_retry).setOnClickListener(this);
        mStateView.getView(4).findViewById(R.id.dstv_location_retry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Both retry buttons re-run the permission request; on grant, that restarts location and
        // the timer.
        if (i == R.id.dstv_retry || i == R.id.dstv_location_retry) {
            onRetry();
        } else if (i == R.id.ifv_right) { // 切换地图
            AppUtils.trackEvent("RouteDetailMap");
            openRouteMap();
        } else if (i == R.id.ifv_back) {
            finish();
        } else if (i == R.id.iv_route_acivity) {/*路线活动*/
            onRouteActivityClick();
        } else if (i == R.id.notice) {
            onNoticeClick();
        }
    }

    private void onRouteActivityClick() {
        if (hasActivityImage && !TextUtils.isEmpty(activityH5)) {
            AppUtils.trackEvent("RouteDetailActivity");
            RouteNavigator.openBridgeWithPullToRefresh(activityH5, true);
        }
    }

    /**
     * Opens the first notice of the line in full.
     */
    private void onNoticeClick() {
        if (null != buslineNotice) {
            List<BuslineNoticeInfo.ItemBean> notices = buslineNotice.getNotices();
            if (null != notices && !notices.isEmpty() && notices.get(0) != null) {
                mPresenter.switchTab(notices.get(0).getAnnounceId());
            }
        }
    }

    /**
     * Fetches once. showTimetable caches the result, and later clicks reuse it until
     * updateRouteTimetable clears it for a new route.
     */
    private void onTimetableClick() {
        if (null == timetableItem)
            mPresenter.loadNextBusByStop(routeId);
        else
            showSchedule();
    }

    /**
     * The timetable takes precedence over the description; nothing is shown when both are empty.
     * The timetable is comma-separated, e.g. "06:00,06:30" gives two entries. The overlay goes on
     * the decor view, and onBackPressed hides it.
     */
    private void showSchedule() {
        if (null != timetableItem) {
            String timetable = timetableItem.getTimetable();
            String schedDescription = timetableItem.getSchedDescription();
            // 1.显示时刻表
            if (!TextUtils.isEmpty(timetable)) {
                String[] array = timetable.split(",");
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
        // Back closes the schedule overlay before leaving the screen.
        if (scheduleView != null && scheduleView.isShowing()) {
            scheduleView.dismiss();
        } else
            super.onBackPressed();
    }

    /**
     * Gives accessibility focus back to the screen's own views once an overlay closes, or takes
     * it away while one is shown.
     */
    public void setFocusState2(boolean state) {
        buslineInfoView.setFocusState(state);
        realTimeGroup.setFocusState(state);
        mBuslineDetailBottom.setFocusState(state);
    }

    /**
     * Opens station detail for the selected stop on this route. Does nothing when the stop or its
     * data is missing.
     */
    private void onTransferClick2() {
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

    /**
     * Both directions and the selected index are stored before the error page opens.
     */
    private void reportErrorRoute() {
        CommitErrorRouteInfo errorInfo = new CommitErrorRouteInfo();
        errorInfo.setRoutesBean(routesBean);
        errorInfo.setOpRoutesBean(opRoutesBean);
        errorInfo.setPoisition(stopIndex);
        errorInfo.setAction("com.midanor.publictransport.LINE_TO_ERROR");
        LocalDataStore.getInstance().saveCommitErrorRoute(errorInfo);
        RouteNavigator.openCommitError();
    }

    /**
     * With a boarding reminder already set, shows a popup with preCount centred above the bottom
     * bar. Otherwise opens a boarding picker that offers only the current stop.
     */
    private void showRemindPicker() {
        if (remindSelected) {
            RemindPopupView remindPopupView = new RemindPopupView(this);
            remindPopupView.setTvPreStation(preCount);
            remindPopup = new PopupWindow(remindPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT, true);
            remindPopup.setBackgroundDrawable(new ColorDrawable(0));
            remindPopup.showAtLocation(mBuslineDetailBottom, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0,
                    mBuslineDetailBottom.getHeight());
        } else {
            AppUtils.trackEvent("RouteDetailGetOnRemind");
            ArrayList<SimpleStopBean> stops = new ArrayList<>();
            SimpleStopBean simpleStopBean = new SimpleStopBean();
            simpleStopBean.setStopName(stopName);
            simpleStopBean.setStopId(stopId);
            stops.add(simpleStopBean);
            showPicker(RemindPicker.TYPE_GET_ON, stopIndex, stops);
        }
    }

    private void showPicker(int type, int stopCount, List<SimpleStopBean> stops) {
        remindDialog = new BusLineBottomSheetDialog(this);
        RemindPicker remindPicker = new RemindPicker(this);
        remindPicker.setType(type);
        remindPicker.setStopData(stopCount, stops);
        remindDialog.setContentView(remindPicker);
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.setCancelable(true);
        remindDialog.show();
    }

    private void onRetry() {
        requestLocationPermission();
    }

    /**
     * Precondition: routesBean and its route are non-null. Replacing requestParams drops any op id
     * or amapRouteId. It also returns to location mode and rebuilds the stop list.
     */
    private void onOppositeRouteClick() {
        if (TextUtils.isEmpty(routesBean.getRoute().getOppositeId())) {
            AppUtils.showToastMessage("当前路线为单向线");
        } else {
            String oppositeId = routesBean.getRoute().getOppositeId();
            mode = MODE_LOCATION;
            needReload = true;
            requestParams.clear();
            requestParams.put("routeId", oppositeId);
            refresh();
        }
    }

    /**
     * Switches refreshes to MODE_STOP, so later timer ticks query this stop.
     */
    private void selectStop(int position) {
        // 返回站点index
        stopIndex = position;
        mRecyclerView.smoothScrollToPosition(position);
        if (position >= stops.size())
            return;
        StopsBean stop = stops.get(position);
        if (stop == null || stop.getRouteStop() == null)
            return;
        stopId = stop.getRouteStop().getStopId();
        stopName = stop.getRouteStop().getStopName();

        mode = MODE_STOP;
        if (stopAdapter != null) {
            stopAdapter.setSelectedIndex(stopIndex);
            stopAdapter.notifyDataSetChanged();
        }
        forceRefresh = false;
        refresh();
    }

    @Override
    public void onRouteClick(View itemView, int position) {
        selectStop(position);
    }

    @Override
    public void onStopClick(View itemView, int position) {
        selectStop(position);
    }

    /**
     * A click on a bus in the strip. With an alighting reminder already set on it, asks whether
     * to cancel that reminder; otherwise opens a get-off picker over the stops still ahead, or
     * nothing if the adapter offers none. selectedBusId feeds the alighting reminder.
     */
    @Override
    public void onLineClick(View itemView, boolean hasGetOffRemind, int position, int alertId, boolean sign,
                            String busId, int preCount) {
        selectedBusId = busId;
        if (hasGetOffRemind) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.get_off_tip))
                    .setMessage("取消这辆车的下车提醒？")
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.setCollected(false, alertId);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        } else {
            AppUtils.trackEvent("RouteDetailGetOffRemind");
            List<SimpleStopBean> simpleStopBeans = stopAdapter.getRemainingStops(position);
            if (null != simpleStopBeans && !simpleStopBeans.isEmpty()) {
                showPicker(RemindPicker.TYPE_GET_OFF, 0, simpleStopBeans);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the restart in onStart through the permission request.
        LocationHelper.getInstance().stopLocation();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Refreshes at once, then every AppUtils.getRefreshIntervalMillis() ms on the main thread.
     */
    public void startLocationTimer() {
        // Removed first so that each start runs one polling chain only.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    private void disposeTimer() {
        handler.removeCallbacks(refreshTask);
    }

    /**
     * 地图按钮，打开地图页，携带当前路线和站点
     */
    private void openRouteMap() {
        // Needs a loaded route. Carries the selected stop id and index to the map.
        if (routesBean == null || routesBean.getRoute() == null)
            return;

        BuslineRouteInfo buslineRouteInfo = new BuslineRouteInfo();
        buslineRouteInfo.setBuslineId(routesBean.getRoute().getRouteId());
        buslineRouteInfo.setStopId(stopId);
        buslineRouteInfo.setBuslineName(routesBean.getRoute().getRouteName());
        buslineRouteInfo.setCurrentPoi(stopIndex);

        RouteNavigator.openCyneDex(buslineRouteInfo);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        RxPermissions.requestLocation()
                .map(new io.reactivex.functions.Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState o) throws Exception {
                        return new Gson().fromJson(o.getMessage(), PermissionStatus.class);
                    }
                })
                .subscribe(new BaseErrorObserver<PermissionStatus>() {
                    @Override
                    public void onNext(PermissionStatus permissionStatus) {
                        if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                            getLocationYes();
                        } else {
                            getLocationNo();
                        }
                    }
                });
    }

    /**
     * On grant: start location, rebuild the stop list on the next response, then start the timer.
     */
    private void getLocationYes() {
        //成功，开启定位.
        LocationHelper.getInstance().startLocation();
        needReload = true;
        startLocationTimer();
    }

    /**
     * The dialog cannot be dismissed without choosing. Cancel shows state 4, which holds the
     * location retry button.
     */
    private void getLocationNo() {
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
                        mStateView.setViewState(4);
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
        if (null == buslineDetailInfo)
            return;
        List<BuslineDetailInfo.ItemsBean> items = buslineDetailInfo.getItems();
        if (null != items && items.size() > 0 && items.get(0).getRoutes() != null) {
            List<RoutesBean> routes = items.get(0).getRoutes();
            if (routes.size() == 1 && routes.get(0) != null) {
                //1条：上下行为一条
                routesBean = routes.get(0);
                opRoutesBean = null;
            } else if (routes.size() == 2) {
                RoutesBean routesBean0 = routes.get(0);
                RoutesBean routesBean1 = routes.get(1);
                if (routesBean0 == null || routesBean1 == null)
                    return;
                // 上下行: the up direction (the lower direction value) is shown first.
                boolean firstIsUp = routesBean0.getRoute() == null || routesBean1.getRoute() == null
                        || routesBean0.getRoute().getDirection() <= routesBean1.getRoute().getDirection();
                routesBean = firstIsUp ? routesBean0 : routesBean1;
                opRoutesBean = firstIsUp ? routesBean1 : routesBean0;
            } else {
                return;
            }
            if (routesBean.getRoute() == null)
                return;
            showRouteInfo();
            //查询公告
            requestRouteNotice();
            //路线活动
            mPresenter.loadAnnouncement(routesBean.getRoute().getRouteId());
            showValentineEgg(routesBean.getRoute().getEggType());
        } else {
            mStateView.setViewState(2);
            disposeTimer();
        }
    }

    private void requestRouteNotice() {
        RouteBean route = routesBean.getRoute();
        mPresenter.loadLineData(route.getRouteNo(), route.getDirection());
    }

    /**
     * Type 0 hides the animation. Any other type plays once per activity instance; later calls are
     * ignored through eggShown.
     */
    private void showValentineEgg(long eggType) {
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

    @Override
    public void showNotice(BuslineNoticeInfo buslineNoticeInfo) {
        if (null == buslineNoticeInfo)
            return;
        buslineNotice = buslineNoticeInfo.getItem();
        List<BuslineNoticeInfo.ItemBean> notices = buslineNotice == null ? null : buslineNotice.getNotices();
        boolean hasNotice = notices != null && !notices.isEmpty() && notices.get(0) != null;
        mMarqueeConstraintLayout.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        mTvMarqueeNotice.setText(hasNotice ? notices.get(0).getTitle() : "");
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

    /**
     * An H5 link opens in the web page; otherwise the native information page opens.
     */
    @Override
    public void showBuslineInformation(BuslineInformationInfo buslineInformationInfo) {
        if (null != buslineInformationInfo && null != buslineInformationInfo.getItem()) {
            if (TextUtils.isEmpty(buslineInformationInfo.getItem().getH5())) {
                RouteNavigator.openInformationDetailWithInfo("", buslineInformationInfo.getItem());
            } else {
                RouteNavigator.openBridgeWithPullToRefresh(buslineInformationInfo.getItem().getH5(), true);
            }
        }
    }

    /**
     * Type 1 means boarding and marks the remind button selected; type 2 means alighting. Other
     * types leave the word blank. The refresh afterwards syncs state with the server.
     */
    @Override
    public void showAlert(AlertInfo alertInfo) {
        if (null == alertInfo)
            return;
        AlertInfo.ItemBean item = alertInfo.getItem();
        if (null != item) {
            preCount = item.getPreCount();
            remindSelected = item.getType() == REMIND_GET_ON;
            alertId = item.getId();
            ToastTipView toastTipView = new ToastTipView(this);
            String remindType = "";
            if (item.getType() == REMIND_GET_ON) {
                remindType = "上车";
            } else if (item.getType() == REMIND_GET_OFF) {
                remindType = "下车";
            }
            String str = String.format(getString(R.string.add_remind_tip), remindType);
            toastTipView.setTvtip(str);
            toastTipView.show();
            forceRefresh = false;
            refresh();
        }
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
                        HashMap<String, String> params = new HashMap<>();
                        params.put("deviceId", PrefsUtils.getString2("deviceId", ""));
                        params.put("messageType", "0");
                        params.put("isPush", "1");
                        mPresenter.mergeParams(params, map);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void showMessage(String msg) {
        // A cancelled reminder: the button goes back, then a refresh re-reads the server state.
        remindSelected = false;
        if (null != remindPopup)
            remindPopup.dismiss();
        AppUtils.showToastMessage(msg);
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
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showProgress(boolean show) {
        buslineInfoView.setRelBusVisible(show);
    }

    /**
     * Updates the reminder state and bus id from the stop response before pushing stops to the
     * adapter.
     */
    @Override
    public void showNextBus(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo) {
        if (null == nextBusByRouteStopIdInfo)
            return;
        NextBusByRouteStopIdInfo.ItemBean item = nextBusByRouteStopIdInfo.getItem();
        if (item != null && item.getNextBuses() != null) {
            NextBusesBean nextBuses = item.getNextBuses();
            showNextBuses(nextBuses);
            preCount = nextBuses.getPreCount();
            remindSelected = nextBuses.isAlert() && nextBuses.getAlertType() == REMIND_GET_ON;
            alertId = nextBuses.getAlertId();
            nextBusId = nextBuses.getBuses() != null && !nextBuses.getBuses().isEmpty() && nextBuses.getBuses()
                    .get(0) != null ? nextBuses.getBuses().get(0).getBusId() : "";
            List<StopsBean> newStops = item.getStops();
            if (null != newStops) {
                stops.clear();
                stops.addAll(newStops);
            }
            if (null != stopAdapter) {
                stopAdapter.setNextBuses(nextBuses);
                stopAdapter.setSelectedBusId(nextBusId);
                stopAdapter.notifyDataSetChanged();
            }
            realTimeGroup.refreshCollection(stopName);
        }
    }

    @Override
    public void onError() {
        mStateView.setViewState(1);
        disposeTimer();
    }

    @Override
    public void showEmpty() {
        // Shows state 3 with no stops, otherwise state 0 for content.
        if (stops.isEmpty()) {
            mStateView.setViewState(3);
        } else {
            mStateView.setViewState(0);
        }
    }

    /**
     * A configured activity image is shown over the stop strip; a click opens its page.
     */
    @Override
    public void showRouteActivity(RouteActivityInfo routeActivityInfo) {
        boolean hasItem = routeActivityInfo != null && routeActivityInfo.getItem() != null;
        hasActivityImage = hasItem && !TextUtils.isEmpty(routeActivityInfo.getItem().getActivityImage());
        activityH5 = hasItem ? routeActivityInfo.getItem().getActivityH5() : "";
        mIvRouteActivity.setVisibility(hasActivityImage ? View.VISIBLE : View.GONE);
        if (hasActivityImage) {/*1. 运营配置的活动图片展示*/
            ImageLoader.loadImage(this, mIvRouteActivity,
                    routeActivityInfo.getItem().getActivityImage(), R.drawable.route_activity_default);
        }
    }

    @Override
    public void showRealTimeList(ArrayList<BuslineRealTimeInfo> datas) {
        if (null == datas)
            return;
        realTimeGroup.setData(datas);
        busLineTopRealTime.setData(datas);
    }

    @Override
    public void updateCollectState(boolean collected) {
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
        if (data != null && data.getItem() != null && stopAdapter != null) {
            stopAdapter.setTrafficList(data.getItem().getTraffics());
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The picker's answer. The dialog is dismissed on both confirm and cancel. Page size 1 is a
     * boarding reminder, and 2 an alighting reminder with selectedBusId or "".
     */
    @Subscribe
    public void onEventMainThread(PageState pageState) {
        if (null != remindDialog)
            remindDialog.dismiss();
        if (pageState.isEnabled()) {
            int type = pageState.getPageSize();
            Map<String, String> map = new ArrayMap<>();
            map.put("deviceId", PrefsUtils.getString2("deviceId", ""));
            map.put("routeId", String.valueOf(routeId));
            map.put("stopId", pageState.getLabel());
            map.put("preCount", String.valueOf(pageState.getPage()));
            map.put("type", String.valueOf(type));
            if (type == REMIND_GET_OFF) {
                map.put("busId", !TextUtils.isEmpty(selectedBusId) ? selectedBusId : "");
            }
            mPresenter.loadCyneDex(map, false);
            AppUtils.trackEvent(type == REMIND_GET_ON ? "AlarmGetOnConfirm" : "AlarmGetOffConfirm");
        }
    }

    @Subscribe
    public void onEventMainThread(RemindCloseEvent event) {
        // Cancels the reminder held in alertId and closes the reminder popup.
        mPresenter.setCollected(true, alertId);
        if (null != remindPopup)
            remindPopup.dismiss();
    }

    /**
     * Returns "" when stopIndex is out of range or the stop data is missing.
     */
    private String currentStopName() {
        if (stops == null || stopIndex < 0 || stopIndex >= stops.size())
            return "";
        StopsBean stop = stops.get(stopIndex);
        if (stop == null)
            return "";
        if (stop.getRouteStop() == null)
            return "";
        return stop.getRouteStop().getStopName();
    }

    // 实时信息区的点击

    @Override
    public void onItemClick2(View itemView, int position) {
        AppUtils.trackEvent("RouteDetailError");
        reportErrorRoute();
    }

    @Override
    public void onRefresh2() {
        AppUtils.trackEvent("RouteDetailTrans");
        onTransferClick2();
    }

    @Override
    public void onQueryChanged(String query) {
        if (!TextUtils.isEmpty(query)) {
            AppUtils.showToastMessage(query);
        }
    }

    @Override
    public void onNoBusClick(View noBusView) {
        forceRefresh = true;
        refresh();
    }

    // 线路信息区的点击

    @Override
    public void onBusTimeClick() {
        onTimetableClick();
    }

    @Override
    public void onRelBusClick() {
        onTransferClick2();
    }

    @Override
    public void onTransferClick() {
        AppUtils.trackEvent("RouteDetailExchange");
        // Forced refresh for the opposite-direction load.
        forceRefresh = true;
        onOppositeRouteClick();
    }

    @Override
    public void onRouteWebOpen(String route) {
        RouteNavigator.openBridgeWithPullToRefresh(route, true);
    }

    // 底部栏的点击

    @Override
    public void onRemindClick() {
        showRemindPicker();
    }

    @Override
    public void onRefresh() {
        AppUtils.trackEvent("RouteDetailRefresh");
        // A user-triggered refresh is always forced; timer ticks are not.
        forceRefresh = true;
        refresh();
    }

    @Override
    public void onPayViewLocated(int x, int y) {
    }
}
