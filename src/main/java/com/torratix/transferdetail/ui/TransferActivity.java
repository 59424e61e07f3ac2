/*
 * Shows transit plans between a start and end point, lets the user pick a routing mode, and
 * refreshes the plan list on a timer while the screen is resumed. The route search runs through
 * the presenter, which calls back into the view methods here: showTransferList fills the list and
 * starts one price query per plan, and showBusInfo adds next-bus data to the adapter. The route
 * endpoints arrive as transferInfo and transferTitle, and an EventBus RouteRequest can replace
 * both. Those two values, modeType and transferItems are the shared state that loadTransferPlans,
 * the item click handler and the header all read. The title is stored as "start|&|end", and that
 * separator is split again when a plan is opened.
 */
package com.torratix.transferdetail.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CaoCaoBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.bean.LocationInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.bean.request.RequestPlatformPrice;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.R2;
import com.torratix.transferdetail.bean.ModeBean;
import com.torratix.transferdetail.ui.view.StartAndEndPointsView;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.textview.DtShapeTextView;
import com.torratix.ui.triangle.TriangleView;
import com.google.gson.Gson;

import app.galdanex.RouteContract;
import app.galdanex.RouteResultPresenter;

import io.reactivex.Observable;

import app.bean.RouteRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.RefreshCallback;

import app.analytics.AppConfig;
import app.analytics.CityLocation;
import app.analytics.RouteNavigator;
import app.data.LocationHelper;
import app.rx.BaseErrorObserver;
import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.Logger2;
import app.util2.RxLifecycleUtils;
import ui.common.SpaceItemDecoration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.annotations.NonNull;
import transfer.adapter.ModeChooseAdapter;
import transfer.adapter.TransferDetailAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission3.PermissionState;
import app.permission3.RxPermissions;

@Route(path = "/transferdetail/transfer")
@SuppressLint("CheckResult")
public class TransferActivity extends BaseMvpActivity<RouteResultPresenter> implements RouteContract.RouteView,
        BaseQuickAdapter.OnItemClickListener, StartAndEndPointsView.StartAndEndPointsListener, RefreshCallback {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;

    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;

    @BindView(R2.id.rl_choose_mode)
    public RelativeLayout rlChooseMode;

    @BindView(R2.id.tv_choose_mode)
    public TextView tvChooseMode;

    @BindView(R2.id.triangle)
    public TriangleView mTriangleView;

    @BindView(R2.id.stateView)
    public MultiStateView mStateView;

    @BindView(R2.id.recy_trans)
    public RecyclerView mRecyTrans;

    @BindView(R2.id.view_divider)
    public View mViewDivider;

    @BindView(R2.id.startAndEndPointsView)
    public StartAndEndPointsView startAndEndPointsView;

    /**
     * Route endpoints. loadTransferPlans does nothing while this or its destination is null, and
     * refreshHeaderTitle reads both its from and to points whenever the title holds a "-".
     */
    @Autowired(name = "transfer_info")
    public RouteSearch.FromAndTo transferInfo;

    /**
     * Holds both place names joined by "|&|". onTransferItemClick splits on it, and
     * refreshHeaderTitle shows it with "-" in place of the separator.
     */
    @Autowired(name = "transfer_title")
    public String transferTitle;

    /**
     * Renders transferItems directly, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    public TransferDetailAdapter transferAdapter;
    public ArrayList<TransferMultipleItem> transferItems = new ArrayList<>();

    public DtShapeTextView retryButton;
    public TextView callCarButton;
    public TextView callCarTipView;
    /**
     * Link opened by the call-car button. showTransferTip sets it, and a click is ignored while it
     * is empty.
     */
    public String callCarUrl;

    /**
     * Routing preference passed to searchRoute. selectMode sets it from the chosen label, and 0 is
     * the value used before any choice.
     */
    public int modeType = 0;
    public List<ModeBean> modeList = new ArrayList<>();
    /**
     * Index in modeList of the entry marked as chosen. The popup uses it to clear the old mark
     * before setting the new one.
     */
    public int selectedModeIndex = 0;
    public PopupWindow modePopup;

    /**
     * Passed to showTransferItem after every list replacement. That method has an empty body in
     * this class.
     */
    public TransferMultipleItem pendingItem;

    @Override
    public RouteResultPresenter initPresenter() {
        return new RouteResultPresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initView() {
        // The back icon gets a spoken description only when TalkBack is on.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setDescription(mIfvBack, "按钮,返回");
        }
        // Injects the routed extras into transferInfo and transferTitle. This must run before
        // refreshHeaderTitle, which reads both.
        RouteNavigator.injectTarget(this);
        // Registration is paired with the unregister call in onDestroy, and it lets
        // onPointViewDataChange receive RouteRequest events.
        EventBus.getDefault().register(this);

        // The retry button sits in the state view's child at index 1, and the call-car button and
        // its tip sit in the child at index 2.
        retryButton = mStateView.getView(1)
                .findViewById(R.id.dstv_retry);
        callCarButton = mStateView.getView(2)
                .findViewById(R.id.tv_call_car);
        callCarTipView = mStateView.getView(2)
                .findViewById(R.id.tv_cc_call_tip);
        startAndEndPointsView.setNeedJump(false);
        startAndEndPointsView.setStartAndEndPointsListener(this);
        //头部标题
        refreshHeaderTitle();
        //分割线
        mViewDivider.setVisibility(View.GONE);
        //配置列表
        mRecyTrans.setHasFixedSize(true);
        mRecyTrans.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        //设置item之间的间隔
        mRecyTrans.addItemDecoration(new SpaceItemDecoration());
        transferAdapter = new TransferDetailAdapter(transferItems);
        mRecyTrans.setAdapter(transferAdapter);
        //出行方式选项
        for (String item : getResources().getStringArray(R.array.array_line_mode)) {
            ModeBean modeBean = new ModeBean(item, false);
            modeList.add(modeBean);
        }
        // Marks the first mode as chosen, to match selectedModeIndex 0. This throws if the string
        // array is empty.
        modeList.get(0).setChoose(true);
    }

    @Override
    public void initOnClick() {
        retryButton.setOnClickListener(this);
        mIfvBack.setOnClickListener(this);
        callCarButton.setOnClickListener(this);
        transferAdapter.setOnItemClickListener(this);
        rlChooseMode.setOnClickListener(this);
    }

    @Override
    public void onError() {
        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void setLoading(boolean isShow) {
        if (isShow) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showTransferList(ArrayList<TransferMultipleItem> transferItems) {
        // A null or empty result leaves the current state view and list untouched.
        if (null != transferItems && !transferItems.isEmpty()) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            replaceItems(transferItems);
            // Price queries run only after the list holds the new plans, so the price and next-bus
            // results can be attached to the items now shown.
            requestBusPrices(transferItems);
            mPresenter.registerAdClickView(mRecyTrans);
        }
    }

    @Override
    public void showBusInfo(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo,
                            String busLineIds, String platformPrice) {
        // Each level of the response is checked, and a null at any level drops the update.
        // Otherwise the data is stored in the adapter under the line's map route id.
        if (null != nextBusByRouteStopIdInfo) {
            NextBusByRouteStopIdInfo.ItemBean item = nextBusByRouteStopIdInfo.getItem();
            if (null != item) {
                NextBusesBean nextBusesBean = item.getNextBuses();
                if (null != nextBusesBean) {
                    long amapId = nextBusesBean.getAmapRouteId();
                    transferAdapter.putNextBusInfo(amapId, nextBusByRouteStopIdInfo, busLineIds, platformPrice);
                }
            }
        }
    }

    @Override
    public void showTransferTip(boolean isShow, String tip) {
        // An empty result switches to the empty state. The tip string then becomes the URL opened
        // by the call-car button, whether or not that button is shown.
        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        callCarTipView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        callCarButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        callCarUrl = tip;
    }

    @Override
    public void removeAdvertItem(boolean notify) {
        // Removes only the first item of type 3 or 4 and stops at once. This also keeps the loop
        // from stepping past the shifted element after the remove.
        for (int i = 0; i < transferItems.size(); i++) {
            TransferMultipleItem item = transferItems.get(i);
            if (item.getItemType() == 3 || item.getItemType() == 4) {
                transferItems.remove(item);
                if (notify) {
                    transferAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void startLocate() {
        // Hides the loading dialog before a location request that was started by the presenter.
        setLoading(false);
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setCachedData(this);
        locationHelper.startLocation();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMyLocation() {
        // With permission already granted, the presenter loads the location. Otherwise the request
        // result is parsed, and location starts only on HAVE_PERMISSION. A cancel shows a toast,
        // and any other status is ignored.
        if (RxPermissions.hasLocationPermission()) {
            mPresenter.loadUserLocation();
        } else {
            RxPermissions.requestLocation()
                    .map(TransferActivity::getResult)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseErrorObserver<PermissionStatus>() {
                        @Override
                        public void onNext(PermissionStatus permissionStatus) {
                            if (permissionStatus == PermissionStatus.HAVE_PERMISSION) {
                                Logger2.logDebug("TransferFragment", "有定位权限");
                                setLoading(true);
                                LocationHelper locationHelper = LocationHelper.getInstance();
                                locationHelper.setCachedData(TransferActivity.this);
                                locationHelper.startLocation();
                            } else if (permissionStatus == PermissionStatus.CANCEL_PERMISSION) {
                                Logger2.logDebug("TransferFragment", "取消定位权限");
                                AppUtils.showToastResource(R.string.location_error);
                            }
                        }
                    });
        }
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        if (null != locationInfo) {
            double lat = locationInfo.getLat();
            double lng = locationInfo.getLng();
            startAndEndPointsView.updateLocation(lat, lng);
        }
    }

    /**
     * The permission result carries its status as JSON in its message, and Gson maps that JSON
     * onto PermissionStatus.
     */
    public static PermissionStatus getResult(PermissionState pageResult) throws Exception {
        return new Gson().fromJson(pageResult.getMessage(), PermissionStatus.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        } else if (v.getId() == R.id.dstv_retry) {
            reloadPlans();
        } else if (v.getId() == R.id.tv_call_car) {
            // The event is logged before the URL check, so a click is counted even when there is
            // no link to open.
            AppUtils.trackEvent("TransCaoCao");
            if (TextUtils.isEmpty(callCarUrl)) {
                return;
            }
            //打开连接地址
            RouteNavigator.openBridgeWithCarbonToken(callCarUrl);
        } else if (v.getId() == R.id.rl_choose_mode) {
            // Rotating the arrow down here is undone by the popup's dismiss listener, which calls
            // rotateArrowUp.
            rotateArrowDown();
            showChooseModePopup();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onTransferItemClick(position, view);
    }

    @Override
    public void onSwapPoints(RouteSearch.FromAndTo fromAndTo, String start, String end) {
    }

    @Override
    public void onSearchEnabledChanged(boolean isEnabled) {
    }

    @Override
    public void onRefreshStart() {
        // Resets the start point to the current city's coordinates from CityLocation.
        setLoading(false);
        startAndEndPointsView.updateLocation(CityLocation.getInstance().getLat(), CityLocation.getInstance().getLng());
    }

    @Override
    public void onRefreshEnd() {
        setLoading(false);
    }

    /**
     * PopupWindow的收起回调
     */
    public final void rotateArrowUp() {
        // Rotates from -180 back to 0 around the view centre. fillAfter keeps the final angle
        // after the 50 ms animation ends.
        RotateAnimation animation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(50);
        animation.setFillAfter(true);
        if (null != mTriangleView) {
            mTriangleView.startAnimation(animation);
        }
    }

    /**
     * PopupWindow的显示回调
     */
    public final void rotateArrowDown() {
        // Rotates from 0 to -180 around the view centre and holds that angle until rotateArrowUp
        // reverses it.
        RotateAnimation animation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(50);
        animation.setFillAfter(true);
        if (null != mTriangleView) {
            mTriangleView.startAnimation(animation);
        }
    }

    @SuppressLint("CheckResult")
    public final void onTransferItemClick(int position, View view) {
        // Guards against a click position that is past the end of the list after a refresh.
        if (position >= transferItems.size()) {
            return;
        }
        TransferMultipleItem item = transferItems.get(position);
        if (null == item) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                // 进入方案详情
                ArrayList<TransferMultipleItem> items = new ArrayList<>();
                boolean hasTaxi = false;
                boolean hasAdvertising = false;
                for (TransferMultipleItem transferMultipleItem : transferItems) {
                    if (transferMultipleItem.getItemType() == 1) {
                        items.add(transferMultipleItem);
                    } else if (transferMultipleItem.getItemType() == 2) {
                        hasTaxi = true;
                    } else if (transferMultipleItem.getItemType() == 3
                            || transferMultipleItem.getItemType() == 4) {
                        hasAdvertising = true;
                    }
                }
                // Needs both names. A title without the "|&|" separator opens nothing.
                String newTransferTitle[] = transferTitle != null ? transferTitle.split("\\|&\\|") : new String[0];
                if (newTransferTitle.length > 1) {
                    String end = newTransferTitle[1];
                    String start = newTransferTitle[0];
                    // The detail screen reads these values from CacheManager under the keys
                    // "transfer_data", "position", "end" and "START".
                    CacheManager.getInstance().put("transfer_data", items);
                    // Each of the two adjustments subtracts one only for positions past 1. For
                    // example, with a taxi item and an ad present, position 3 becomes 2 and then
                    // 1.
                    int currentPosition = hasTaxi && position > 1 ? position - 1 : position; // 若有打车项，则不计入位置
                    int newPosition = hasAdvertising && currentPosition > 1 ? currentPosition - 1 : currentPosition; // 若有广告，则广告位不计，取值排除
                    CacheManager.getInstance().put("position", newPosition);
                    CacheManager.getInstance().put("end", end);
                    CacheManager.getInstance().put("START", start);
                    AppUtils.trackEvent("TransExchangeDetail");
                    //跳转到路线详情
                    RouteNavigator.openTransferLineDetail(false);
                }
                break;
            case 2:
                CaoCaoBean.ItemBean caoBean = item.getCaoBean();
                if (null == caoBean) {
                    return;
                }
                String url = caoBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                RouteNavigator.openBridgeWithCarbonToken(url);
                break;
            // Only type 3 items register an ad click. Type 4 items have no case and do nothing.
            case 3:
                AppUtils.trackEvent("AdvertTransferIFLYAd");
                mPresenter.registerAdView(view);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, each time starting a new interval bound to this activity's
        // lifecycle.
        startPeriodicRefresh();
    }

    /**
     * 开始定时刷新
     */
    @SuppressLint("CheckResult")
    public void startPeriodicRefresh() {
        // The initial delay of 0 makes the first load run at once, and later loads follow at the
        // configured interval. The loading dialog is shown only while the list is still empty, so
        // background refreshes stay silent.
        Observable
                .interval(0, AppUtils
                        .getRefreshIntervalMillis(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseErrorObserver<Long>() {

                    @Override
                    public void onNext(@NonNull Long value) {
                        loadTransferPlans(transferItems.isEmpty());
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause broadcasts the string event "reset_address" on the default EventBus.
        EventBus.getDefault().post("reset_address");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopup();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointViewDataChange(RouteRequest routeData) {
        AppUtils.trackEvent("SiteDetailExchange");
        // Replaces both endpoints and reloads with the dialog before refreshing the header, so the
        // title and point view match the new request.
        transferInfo = routeData.fromAndTo;
        transferTitle = routeData.keyword;
        loadTransferPlans(true);
        refreshHeaderTitle();
    }

    @Override
    public void onRouteRequested(String startName, String endName, double startLat, double startLng,
                                 double endLat, double endLng) {
        // Saves a type 3 history entry whose content uses the same "|&|" separator that this
        // screen splits when opening plan details.
        HistoryInfo.ItemsBean item = new HistoryInfo.ItemsBean();
        item.setType(3);
        item.setContent(startName + "|&|" + endName);
        item.setDepartureLatitude(startLat);
        item.setDepartureLongitude(startLng);
        item.setDestinationLatitude(endLat);
        item.setDestinationLongitude(endLng);
        mPresenter.saveHistory(item);
    }

    @Override
    public void showTransferItem(TransferMultipleItem item, boolean replace) {
    }

    public final void replaceItems(ArrayList<TransferMultipleItem> items) {
        // Swaps the contents in place instead of assigning a new list, because the adapter keeps a
        // reference to this same list.
        transferItems.clear();
        transferItems.addAll(items);
        showTransferItem(pendingItem, false);
        transferAdapter.notifyDataSetChanged();
    }

    /**
     * 价格查询
     */
    public void requestBusPrices(ArrayList<TransferMultipleItem> transferMultipleItems) {
        // 站名在各方案间沿用，出发站为空时保留上一个方案的值
        String stopName = "";
        // Sends one queryPrice call for each plan whose first step has a first bus line. Plans
        // that fail any null or empty check send nothing.
        for (TransferMultipleItem item : transferMultipleItems) {
            if (null == item) {
                continue;
            }
            BusPath busPath = item.getBusPath();
            if (null == busPath) {
                continue;
            }
            List<BusStep> busSteps = busPath.getSteps();
            if (busSteps == null || busSteps.isEmpty()) {
                continue;
            }
            BusStep firstStep = busSteps.get(0);
            if (null == firstStep) {
                continue;
            }
            List<RouteBusLineItem> firstBusLines = firstStep.getBusLines();
            if (firstBusLines == null || firstBusLines.isEmpty()) {
                continue;
            }
            RouteBusLineItem firstBusLine = firstBusLines.get(0);
            if (null == firstBusLine) {
                continue;
            }
            BusStationItem startStation = firstBusLine.getDepartureBusStation();
            if (null != startStation) {
                stopName = startStation.getBusStationName();
            }
            // The line and stop of the plan's first step identify which next-bus data to look up.
            String busLineId = firstBusLine.getBusLineId();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("amapRouteId", busLineId);
            params.put("stopName", stopName);
            if (firstBusLine.getBusLineType().contains("地铁") || firstBusLine.getBusLineType().contains("轮渡")) {
                // 是地铁或者轮渡需要传amapAllName
                params.put("amapAllName", firstBusLine.getBusLineName());
            }

            ArrayList<RequestPlatformPrice> prices = new ArrayList<>();
            StringBuilder lineIds = new StringBuilder();

            // Builds one price entry per step that has a first bus line. Steps without one add
            // nothing to prices or lineIds.
            for (BusStep busStep : busSteps) {
                if (busStep.getBusLines() == null || busStep.getBusLines().size() < 1 || busStep.getBusLines().get(0) == null) {
                    continue;
                }
                RouteBusLineItem busLineItem = busStep.getBusLines().get(0);
                RequestPlatformPrice price = new RequestPlatformPrice();
                price.amapId = busLineItem.getBusLineId();
                // Line ids are concatenated with no separator, for example "A1" then "B2" gives
                // "A1B2".
                lineIds.append(busLineItem.getBusLineId());
                price.routeName = busLineItem.getBusLineName();
                price.endStopId = busLineItem.getArrivalBusStation().getBusStationId();
                price.endStopName = busLineItem.getArrivalBusStation().getBusStationName();
                price.startStopId = busLineItem.getDepartureBusStation().getBusStationId();
                price.startStopName = busLineItem.getDepartureBusStation().getBusStationName();
                // Counts the departure stop too, so 5 passed stations gives "6".
                price.stopNum = String.valueOf((busLineItem.getPassStationNum() + 1));
                // Duration in seconds is converted to minutes by AppUtils before being sent.
                price.time = String.valueOf(AppUtils.minutesFromSeconds((long) busLineItem.getDuration()));
                price.distince = String.valueOf(busLineItem.getDistance());
                price.cityName = AppConfig.getInstance().getDefaultCityName() + "市";
                prices.add(price);
            }
            // The parameters come from the first step only, while the price entries cover every
            // step.
            mPresenter.queryPrice(params, prices, lineIds.toString());
        }
    }

    public final void reloadPlans() {
        loadTransferPlans(true);
    }

    public void loadTransferPlans(boolean showDialog) {
        // Next-bus data is cleared before the destination check, so it is cleared even when no
        // search follows.
        transferAdapter.clearNextBusInfos();
        if (null == transferInfo || null == transferInfo.getTo()) {
            return;
        }
        LatLonPoint point = new LatLonPoint(transferInfo.getTo().getLatitude(), transferInfo.getTo().getLongitude());
        mPresenter.searchRoute(point, transferInfo, modeType, showDialog, this);
    }

    public final void refreshHeaderTitle() {
        // Turns "A|&|B" into "A-B", and the text is then split on "-" to fill the point view.
        mTvHeaderTitle.setText(transferTitle != null ? transferTitle.replaceAll("\\|&\\|", "-") : "");
        String title = mTvHeaderTitle.getText().toString();
        if (!TextUtils.isEmpty(title) && title.contains("-")) {
            // A place name that itself contains "-" produces more parts, and only the first two
            // are used.
            String[] starAndEnd = title.split("-");

            // Splitting "A-" drops the trailing empty part and leaves one element, so the end name
            // is set to "".
            if (starAndEnd.length <= 1) {
                startAndEndPointsView.setPointNames(starAndEnd[0], "");
            } else {
                startAndEndPointsView.setPointNames(starAndEnd[0], starAndEnd[1]);
            }
            startAndEndPointsView.setDeparture(transferInfo.getFrom().getLatitude(), transferInfo.getFrom().getLongitude());
            startAndEndPointsView.setDestination(transferInfo.getTo().getLatitude(), transferInfo.getTo().getLongitude());
        }
    }

    public final void showChooseModePopup() {
        int[] location = new int[2];
        // The popup fills the screen below the mode bar. For example, with a screen height of
        // 2000, a bar top of 300 and a bar height of 100, it is 1600 high.
        rlChooseMode.getLocationInWindow(location);

        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_pop_choose_mode, null);
        // A new popup is built on every open and replaces the old reference. The true flag makes
        // it focusable.
        modePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.getScreenHeight() - (location[1] + rlChooseMode.getMeasuredHeight()), true);
        modePopup.setContentView(contentView);

        // Tapping the blank area under the list closes the popup.
        View space = contentView.findViewById(R.id.view_sapce);
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        ListView lvMode = contentView.findViewById(R.id.lv_mode);
        ModeChooseAdapter modeChooseAdapter = new ModeChooseAdapter(this, modeList);
        lvMode.setAdapter(modeChooseAdapter);
        lvMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.trackEvent("TransSchemeSwitching");
                dismissPopup();
                // The old mark is cleared before the new one is set, so exactly one mode stays
                // marked.
                modeList.get(selectedModeIndex).setChoose(false);
                modeList.get(position).setChoose(true);
                selectedModeIndex = position;
                tvChooseMode.setText(modeList.get(position).getMode());
                selectMode(position);
            }
        });

        modePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateArrowUp();
            }
        });

        modePopup.setOutsideTouchable(true);
        modePopup.showAtLocation(rlChooseMode, Gravity.NO_GRAVITY,
                location[0], location[1] + rlChooseMode.getMeasuredHeight());
    }

    public final void selectMode(int position) {
        // Maps the mode label to modeType and reloads with the dialog. An unknown label changes
        // nothing and does not reload.
        switch (modeList.get(position).getMode()) {
            case "最经济":
                modeType = 1;
                loadTransferPlans(true);
                break;
            case "少换乘":
                modeType = 2;
                loadTransferPlans(true);
                break;
            case "少步行":
                modeType = 3;
                loadTransferPlans(true);
                break;
            case "最舒适":
                modeType = 4;
                loadTransferPlans(true);
                break;
            case "较快捷":
                modeType = 0;
                loadTransferPlans(true);
                break;
            case "不乘地铁":
                modeType = 5;
                loadTransferPlans(true);
                break;
            default:
                break;
        }
    }

    public final boolean isPopupShowing() {
        return null != modePopup && modePopup.isShowing();
    }

    /**
     * Safe to call before any popup exists and after it has closed, as both onDestroy and the
     * popup handlers do.
     */
    public final void dismissPopup() {
        if (isPopupShowing()) {
            modePopup.dismiss();
        }
    }

}
