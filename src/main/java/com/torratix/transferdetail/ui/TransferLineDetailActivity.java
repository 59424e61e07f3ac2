/*
 * Shows the steps of one public-transit transfer plan chosen from several candidate routes. The
 * candidate routes are read from CacheManager into transferItems and shown in a horizontal
 * snapping list with an indicator. Selecting one calls the presenter's loadTransferDetail, which
 * answers through showTransferDetail to fill detailItems for the vertical step list. Outside metro
 * mode, a timer running from onResume to onPause asks the presenter for next-bus data on each
 * route's first line, and showStopInfo passes the replies to transferAdapter. Row clicks expand
 * sections, open a chooser for a step's alternative lines, start walking or cycling navigation, or
 * flip the two refresh flags and reload the current route.
 */
package com.torratix.transferdetail.ui;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.InterestsAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.transferdetail.R;
import com.torratix.transferdetail.R2;
import com.torratix.transferdetail.bean.BicycleStep;
import com.torratix.transferdetail.bean.BusBean;
import com.torratix.transferdetail.bean.SchemeBusStep;
import com.torratix.transferdetail.bean.TransferDetailChildBean;
import com.torratix.transferdetail.bean.TransferDetailMultiBean;
import com.torratix.ui.iconfont.IconFontView;
import com.torratix.ui.indicator.IndicatorView;

import app.galdanex.TransferDetailContract;
import app.galdanex.TransferLineDetailPresenter;

import io.reactivex.Observable;

import display.DensityUtil2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import app.analytics.RouteNavigator;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.PrefsUtils;
import app.util2.RxLifecycleUtils;

import transfer.adapter.BusChooseAdapter;
import transfer.adapter.TransferDetailAdapter;
import transfer.adapter.TransferDetailAdapter2;

@SuppressLint("NonConstantResourceId")
@Route(path = "/transferdetail/transferlinedetail")
public class TransferLineDetailActivity extends BaseMvpActivity<TransferLineDetailPresenter> implements TransferDetailContract.TransferDetailView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Candidate routes, one per page of mItemRv; the index of the selected one is held by
     * mIndicatorView.
     */
    public final ArrayList<TransferMultipleItem> transferItems = new ArrayList<>();
    /**
     * Rows of the selected route's step list, refilled on each showTransferDetail call.
     */
    public final ArrayList<TransferDetailMultiBean> detailItems = new ArrayList<>();
    public TransferDetailAdapter transferAdapter;
    public TransferDetailAdapter2 detailAdapter;
    /**
     * Filled by fillBusLineList with the alternative lines of the step being expanded, and handed
     * to the chooser popup's adapter.
     */
    public final List<BusBean> busBeans = new ArrayList<>();
    public String startName;
    public String endName;
    /**
     * User-controlled flags, flipped from the step list rows and passed to the presenter on every
     * load; showTransferDetail combines them with the presenter's own flags to decide whether the
     * refresh icon shows.
     */
    public boolean startRefreshEnabled = true;
    public boolean endRefreshEnabled = true;

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.ifv_right)
    public IconFontView mIfvRight;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.recy)
    public RecyclerView mItemRv;
    @BindView(R2.id.indicatorView)
    public IndicatorView mIndicatorView;
    @BindView(R2.id.recy_transfer)
    public RecyclerView mTransferRv;
    @BindView(R2.id.iv_refresh)
    public ImageView mIvRefresh;

    /**
     * Attached to mItemRv; outside metro mode its page-selected callback calls selectTransferItem
     * with the new page index.
     */
    public InterestsAdapter snapHelper;
    /**
     * Subscription of the next-bus timer; null when no timer runs.
     */
    public Disposable timerDisposable;
    public PopupWindow busPopup;

    /**
     * Injected by the router from the "ismetro" extra; it must be set before initView builds
     * detailAdapter and picks a branch.
     */
    @Autowired(name = "ismetro")
    public boolean isMetro;

    @Override
    public int initLayout() {
        return R.layout.activity_transfer_line_detail;
    }

    @Override
    public TransferLineDetailPresenter initPresenter() {
        return new TransferLineDetailPresenter(this);
    }

    /**
     * Registers listeners on both adapters, so it relies on initView having created them first.
     */
    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
        mIfvRight.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
        transferAdapter.setOnItemClickListener(this);
        detailAdapter.setOnItemClickListener(this);
        detailAdapter.setOnItemChildClickListener(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initView() {
        // Injection has to come before any read of isMetro below, or the field keeps its default
        // false.
        RouteNavigator.injectTarget(this);
        mTvHeaderTitle.setText(getResources().getString(R.string.transferDetail));
        mIfvRight.setVisibility(View.VISIBLE);
        // With TalkBack on, the back button gets a spoken label, and the map icon and route pager
        // are hidden from accessibility.
        if (AppUtils.isTalkBackEnabled()) {
            AccessibilityUtils.setContentDescription(mIfvBack, "按钮，返回。");
            AccessibilityUtils.setImportantForAccessibility(mIfvRight, false);
            AccessibilityUtils.setImportantForAccessibility(mItemRv, false);
        }
        mIfvRight.setText(R.string.iconfont_map);
        mItemRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mItemRv.setLayoutManager(layoutManager);
        transferAdapter = new TransferDetailAdapter(transferItems, false);
        transferAdapter.setEnabled(false);
        mItemRv.setAdapter(transferAdapter);
        snapHelper = new InterestsAdapter();
        snapHelper.attachToRecyclerView(mItemRv);
        mTransferRv.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
        detailAdapter = new TransferDetailAdapter2(detailItems, isMetro);
        mTransferRv.setAdapter(detailAdapter);
        // Metro mode binds no snap listener and hides the indicator, so only the first route is
        // loaded.
        if (isMetro) {
            mIndicatorView.setVisibility(View.GONE);
            transferItems.clear();
            transferItems.addAll((ArrayList<TransferMultipleItem>) CacheManager.getInstance().get("transfer_data"));
            transferAdapter.notifyDataSetChanged();
            endName = (String) CacheManager.getInstance().get("end");
            startName = (String) CacheManager.getInstance().get("START");
            selectTransferItem(0);
        } else {
            bindSnapListener();
            int position = 0;
            // Page index saved in the cache, defaulting to 0 when absent.
            if (CacheManager.getInstance().get("position") != null) {
                position =  (int) CacheManager.getInstance().get("position");
            }
            transferItems.clear();
            Object cacheData = CacheManager.getInstance().get("transfer_data");
            // Without cached routes the screen stays empty: no route is loaded and the indicator
            // count is left unset.
            if (cacheData == null) {
                return;
            }
            ArrayList<TransferMultipleItem> data = (ArrayList<TransferMultipleItem>) cacheData;
            transferItems.addAll(data);
            transferAdapter.notifyDataSetChanged();
            endName = (String) CacheManager.getInstance().get("end");
            startName = (String) CacheManager.getInstance().get("START");
            // Scrolling with offset 0 aligns the saved page with the pager's start, so the visible
            // page matches the route loaded next.
            if (mItemRv.getLayoutManager() != null && mItemRv.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mItemRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
            selectTransferItem(position);
            updateIndicatorCount();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ifv_right) {
            openMap();
        } else if (id == R.id.ifv_back) {
            finish();
        } else if (id == R.id.iv_refresh) {
            // Reloads the route the indicator marks, using the current refresh flags.
            selectTransferItem(mIndicatorView.getIndex());
        }
    }

    public final void openMap() {
        AppUtils.trackEvent("TransExchangeDetailMap");
        RouteNavigator.openTransferLine();
    }

    /**
     * The indicator moves even for an out-of-range index, but the load and cache writes happen
     * only for 0 <= index < transferItems.size(); with 3 routes, index 3 moves the indicator and
     * loads nothing.
     */
    public final void selectTransferItem(int index) {
        mIndicatorView.setIndex(index);
        if (index >= 0 && index < transferItems.size()) {
            TransferMultipleItem item = transferItems.get(index);
            mPresenter.loadTransferDetail(item, startName, endName, isMetro, startRefreshEnabled, endRefreshEnabled);
            // Stores the selected route under bus_path and writes both endpoint names back under
            // the keys initView reads them from.
            CacheManager.getInstance().put("bus_path", item);
            CacheManager.getInstance().put("START", startName);
            CacheManager.getInstance().put("end", endName);
        }
    }

    public final void updateIndicatorCount() {
        mIndicatorView.setCount(transferItems.size());
    }

    public void startRefreshTimer() {
        // Disposing any earlier subscription first keeps at most one timer running, e.g. across
        // repeated onResume calls.
        stopRefreshTimer();
        // Periodically re-queries the next buses; the first tick fires immediately
        timerDisposable = Observable.interval(0, AppUtils.getRefreshIntervalMillis(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(tick -> onRefreshTick(tick));
    }

    /**
     * Tick 0 arrives as soon as the timer starts and only queries next buses; from tick 1 on, the
     * selected route is also reloaded, but only while the refresh icon is visible.
     */
    private void onRefreshTick(Long tick) throws Exception {
        requestNextBuses(transferItems);
        if (tick != 0 && mIvRefresh.getVisibility() == View.VISIBLE) {
            selectTransferItem(mIndicatorView.getIndex());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Metro mode never starts the timer, so there is nothing to stop.
        if (!isMetro) {
            stopRefreshTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isMetro) {
            startRefreshTimer();
        }
    }

    /**
     * Nulling the field after disposal lets startRefreshTimer and later checks treat null as no
     * timer.
     */
    public final void stopRefreshTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTransferDetail(ArrayList<TransferDetailMultiBean> transferDetails, boolean startEnable, boolean endEnable) {
        // The icon hides when each end is off either by the presenter's flag or the user's; e.g.
        // startEnable=true with startRefreshEnabled=false and endEnable=false hides it, while
        // startEnable=true with startRefreshEnabled=true shows it.
        if ((!startEnable || !startRefreshEnabled) && (!endEnable || !endRefreshEnabled)) {
            mIvRefresh.setVisibility(View.GONE);
        } else {
            mIvRefresh.setVisibility(View.VISIBLE);
        }
        detailItems.clear();
        detailAdapter.notifyDataSetChanged();
        // Totals used in metro mode: each bus step adds its current line's passed stations plus
        // one, so steps passing 5 and 3 stations give 6+4=10, and busCount 2 later becomes 1
        // transfer.
        int totalStations = 0;
        int busCount = 0;
        ArrayList<TransferDetailMultiBean> filteredList = new ArrayList<>();
        for (int i = 0; i < transferDetails.size(); i++) {
            TransferDetailMultiBean bean = transferDetails.get(i);
            if (bean.getItemType() == 2) {
                SchemeBusStep step = bean.getSchemeBusStep();
                int curBusLine = step.getCurBusLine();
                totalStations += step.getBusLines().get(curBusLine).getPassStationNum() + 1;
                busCount++;
            }
            // Type-1 rows are walking segments whose start and end labels come from neighbouring
            // rows; which neighbours depends on whether the walk is the second row, the
            // second-to-last row, or in between.
            if (bean.getItemType() == 1) {
                SchemeBusStep step = bean.getSchemeBusStep();
                if (i == 1) {
                    List<WalkStep> walkSteps = step.getWalk().getSteps();
                    if (walkSteps.size() < 1) {
                        // Returning here leaves detailItems cleared, with the adapter already notified.
                        return;
                    }
                    step.setWalkStart(transferDetails.get(0).getPositionContent());
                    // The end label is the last walk step's assistant action with its first two
                    // characters dropped.
                    step.setWalkend(walkSteps.get(walkSteps.size() - 1).getAssistantAction().substring(2));
                } else if (i == transferDetails.size() - 2) {
                    // Start label comes from the last child entry of the previous row's first
                    // transit line, and the end label from the following row's position text.
                    List<TransferDetailChildBean> data = transferDetails.get(i - 1).getSchemeBusStep().getTransLineBeans().get(0).getChildData();
                    if (data.size() < 1) {
                        return;
                    }
                    step.setWalkStart(data.get(data.size() - 1).getTitle());
                    step.setWalkend(transferDetails.get(i + 1).getPositionContent());
                } else {
                    List<WalkStep> walkSteps = step.getWalk().getSteps();
                    // Start label is set only when the previous item has transit lines; the end
                    // label is set whenever there are walk steps.
                    if (transferDetails.get(i - 1) != null && transferDetails.get(i - 1).getSchemeBusStep() != null
                      && transferDetails.get(i - 1).getSchemeBusStep().getTransLineBeans() != null && !transferDetails.get(i - 1).getSchemeBusStep().getTransLineBeans().isEmpty()) {
                        List<TransferDetailChildBean> data = transferDetails.get(i - 1).getSchemeBusStep().getTransLineBeans().get(0).getChildData();
                        if (walkSteps.size() < 1 || data.size() < 1) {
                            return;
                        }
                        step.setWalkStart(data.get(data.size() - 1).getTitle());
                    }
                    if (!walkSteps.isEmpty()) {
                        step.setWalkend(walkSteps.get(walkSteps.size() - 1).getAssistantAction().substring(2));
                    }
                }
            }
            // Walk rows (type 1) and type-3 rows are left out of filteredList, which only metro
            // mode shows; other modes keep every row.
            if (bean.getItemType() != 1 && bean.getItemType() != 3) {
                filteredList.add(bean);
            }
        }
        if (isMetro) {
            if (transferItems.size() > 0) {
                // The first route card shows the totals; busCount - 1 is the number of changes
                // between bus steps.
                transferItems.get(0).setTransTotal(busCount - 1);
                transferItems.get(0).setStationTotal(totalStations);
                transferAdapter.notifyDataSetChanged();
            }
            detailItems.addAll(filteredList);
        } else {
            detailItems.addAll(transferDetails);
        }
        detailAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Flips the step's main expansion arrow and redraws.
        if (id == R.id.view_triangle) {
            if (position >= detailItems.size()) {
                return;
            }
            TransferDetailMultiBean multiItem = detailItems.get(position);
            boolean expend = multiItem.getSchemeBusStep().isArrowExpend();
            multiItem.getSchemeBusStep().setArrowExpend(!expend);
            detailAdapter.notifyDataSetChanged();
        } else if (id == R.id.view_triangle1) {
            if (position >= detailItems.size()) {
                return;
            }
            SchemeBusStep step = detailItems.get(position).getSchemeBusStep();
            boolean expend = step.isOtherLineArrowExpend();
            step.setOtherLineArrowExpend(!expend);
            if (!expend) {
                fillBusLineList(step);
                if (!isMetro && busBeans.size() > 1) {
                    showBusChooser(step);
                }
            }
            detailAdapter.notifyDataSetChanged();
        } else if (id == R.id.btn_walk_navi) {
            navigateWalkStep(detailItems.get(position));
        } else if (id == R.id.tv_change_navi_start) {
            // Flipping a flag reloads the current route, which sends the new flag to the presenter
            // and recomputes the refresh icon.
            startRefreshEnabled = !startRefreshEnabled;
            selectTransferItem(mIndicatorView.getIndex());
        } else if (id == R.id.tv_change_navi_end) {
            endRefreshEnabled = !endRefreshEnabled;
            selectTransferItem(mIndicatorView.getIndex());
        } else if (id == R.id.btn_walk_navi_start) {
            // Walking navigation along the bicycle step's leg to the borrow station.
            RouteBusWalkItem item = detailItems.get(position).getBicycleStep().getWalkToBorrowStation();
            RouteNavigator.openWalkNaviTransferPlain(item.getOrigin(), item.getDestination());
        } else if (id == R.id.btn_bicycle_navi) {
            TransferDetailMultiBean item = detailItems.get(position);
            BicycleStep.BicycleStationBean start = item.getBicycleStep().getBicycleBorrowStation();
            BicycleStep.BicycleStationBean end = item.getBicycleStep().getBicycleReturnStation();
            // Cycling leg between the borrow and return stations, using their coordinates.
            RouteNavigator.openWalkNaviTransferFlagged(start.getLatLonPoint(), end.getLatLonPoint());
        } else if (id == R.id.btn_walk_navi_end) {
            // Walking navigation along the leg away from the return station.
            RouteBusWalkItem item = detailItems.get(position).getBicycleStep().getWalkLeaveReturnStation();
            RouteNavigator.openWalkNaviTransferPlain(item.getOrigin(), item.getDestination());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of detailItems are ignored; only bus-step rows (type 2) respond.
        if (position >= detailItems.size()) {
            return;
        }
        TransferDetailMultiBean item = detailItems.get(position);
        if (item.getItemType() == 2) {
            onTransferBusClick(item);
        }
    }

    public final void onTransferBusClick(TransferDetailMultiBean item) {
        AppUtils.trackEvent("TransExchangeDetailCheck");
        SchemeBusStep step = item.getSchemeBusStep();
        if (step == null) {
            return;
        }
        List<RouteBusLineItem> busLineItems = step.getBusLines();
        if (busLineItems == null || busLineItems.isEmpty()) {
            return;
        }
        // The step's currently chosen line is opened, while the branch below is picked by the
        // first line's type text.
        RouteBusLineItem line = busLineItems.get(step.getCurBusLine());
        if (line == null) {
            return;
        }
        String lineType = "";
        if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
            lineType = step.getBusLines().get(0).getBusLineType();
        }
        // Three outcomes by type text: one keyword opens a web page for the departure station,
        // another only logs an event, and any other type opens the bus line detail screen.
        if (lineType.contains("地铁")) {
            String startName = line.getDepartureBusStation().getBusStationName();
            // Parameter is 0 when absolute time is enabled and 1 otherwise.
            int multiStation = AppUtils.isAbsoluteTimeEnabled() ? 0 : 1;
            String url = AppUtils.buildUrlWithParams("https://app.transit.example/detailsSubway/index.html", BaseApplication.getAppPackage(), PrefsUtils.getString("user_token", ""), startName, multiStation);
            RouteNavigator.openBridgeWithPullToRefresh(url, true);
            AppUtils.trackEvent("TransSubway");
        } else if (lineType.contains("轮渡")) {
            AppUtils.trackEvent("轮渡");
        } else {
            String busLineId = line.getBusLineId();
            String busLineName = line.getBusLineName();
            // Router payload for the line detail screen, carrying the chosen line's id and name.
            BuslineDetailRouterInfo info = new BuslineDetailRouterInfo();
            info.setAction("com.midanor.publictransport.TRANS_LINE");
            info.setBuslineId(busLineId);
            info.setBuslineName(busLineName);
            info.setType(0);
            RouteNavigator.openBusLineDetail(info);
            AppUtils.trackEvent("TransBus");
        }
    }

    public final void navigateWalkStep(TransferDetailMultiBean item) {
        AppUtils.trackEvent("TransWalkNavigation");
        // The row's step is used only for its walk leg; navigation runs from that leg's origin to
        // its destination.
        BusStep step = item.getSchemeBusStep();
        if (step == null) {
            return;
        }
        RouteBusWalkItem walk = step.getWalk();
        if (walk == null) {
            return;
        }
        RouteNavigator.openWalkNaviTransferPlain(walk.getOrigin(), walk.getDestination());
    }

    @SuppressLint({"NotifyDataSetChanged", "InflateParams"})
    public final void showBusChooser(SchemeBusStep step) {
        // Focusable popup filling the screen; the cancel button and the space view both dismiss
        // it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_choose_bus, null);
        busPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        busPopup.setContentView(contentView);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        contentView.findViewById(R.id.view_sapce).setOnClickListener(this::onSpaceClick);
        ListView listBus = contentView.findViewById(R.id.lv_bus);
        listBus.setAdapter(new BusChooseAdapter(this, busBeans));
        // Choosing a line only records its index as the step's current line and dismisses; the
        // dismiss listener then redraws the list with that line.
        listBus.setOnItemClickListener((parent, view, position, id) -> onBusLineChosen(step, parent, view, position, id));
        // Every dismissal flips otherLineArrowExpend once, collapsing the row that was expanded to open
        // the chooser.
        busPopup.setOnDismissListener(() -> toggleOtherLineArrowExpend(step));
        busPopup.setOutsideTouchable(true);
        busPopup.setClippingEnabled(false);
        // The popup is anchored at the bottom centre of the content root's first child.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Lift the popup above the navigation bar when one is shown
        int offsetY = AppUtils.hasNavigationBar(this) ? DensityUtil2.getNavigationBarHeight(AppUtils.getTopActivity()) : 0;
        busPopup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY);
    }

    private void onCancelClick(View view) {
        dismissBusPopup();
    }

    private void onSpaceClick(View view) {
        dismissBusPopup();
    }

    private void onBusLineChosen(SchemeBusStep step, AdapterView<?> parent, View v, int position, long id) {
        step.setCurBusLine(position);
        dismissBusPopup();
    }

    /**
     * Runs on every dismissal, whether by cancel, the space view, a choice or onDestroy.
     */
    private void toggleOtherLineArrowExpend(SchemeBusStep step) {
        step.setOtherLineArrowExpend(!step.isOtherLineArrowExpend());
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one row per alternative line: the name cleaned by AppUtils, plus a description of
     * passed stations plus one and the duration in minutes; a line passing 4 stations gets 5 in
     * its label. The current line is marked chosen, so curBusLine must index into busLines.
     */
    public final void fillBusLineList(SchemeBusStep step) {
        busBeans.clear();
        int curLine = step.getCurBusLine();
        List<RouteBusLineItem> busLines = step.getBusLines();
        for (int i = 0; i < busLines.size(); i++) {
            String stations = (step.getBusLines().get(i).getPassStationNum() + 1) + "站";
            String duration = "(约" + AppUtils.minutesFromSeconds((long) step.getBusLines().get(i).getDuration()) + "分钟)";
            BusLineItem busLine = busLines.get(i);
            BusBean bean = new BusBean();
            bean.setBusName(AppUtils.cleanBusLineName(busLine.getBusLineName()));
            bean.setBusDesc("坐" + stations + duration);
            busBeans.add(bean);
        }
        busBeans.get(curLine).setChoose(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity's window.
        dismissBusPopup();
    }

    public final void dismissBusPopup() {
        if (isBusPopupShowing()) {
            busPopup.dismiss();
        }
    }

    public final boolean isBusPopupShowing() {
        return busPopup != null && busPopup.isShowing();
    }

    @Override
    public void showStopInfo(NextBusByRouteStopIdInfo info, String stationName) {
        // Replies without an item or next-bus data are dropped.
        if (info == null) {
            return;
        }
        NextBusByRouteStopIdInfo.ItemBean itemBean = info.getItem();
        if (itemBean == null || itemBean.getNextBuses() == null) {
            return;
        }
        // The route id from the reply is passed to the pager adapter together with the info and
        // station name.
        long lineId = itemBean.getNextBuses().getAmapRouteId();
        // The adapter update is posted to the UI thread whichever thread delivers the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                transferAdapter.putNextBusInfo(lineId, info, null, stationName);
            }
        });
    }

    public final void bindSnapListener() {
        snapHelper.setOnPageSelectedListener(this::selectTransferItem);
    }

    /**
     * Sends one next-bus query per route, based on the first line of its first step; a route
     * missing any link of that chain is skipped.
     */
    public void requestNextBuses(ArrayList<TransferMultipleItem> items) {
        // Shared across items: a missing departure station reuses the previous stop name
        String stopName = "";
        for (TransferMultipleItem item : items) {
            if (item == null) {
                continue;
            }
            BusPath busPath = item.getBusPath();
            if (busPath == null) {
                continue;
            }
            List<BusStep> busSteps = busPath.getSteps();
            if (busSteps == null || busSteps.isEmpty()) {
                continue;
            }
            BusStep step = busSteps.get(0);
            if (step == null) {
                continue;
            }
            List<RouteBusLineItem> busLines = step.getBusLines();
            if (busLines == null || busLines.isEmpty()) {
                continue;
            }
            RouteBusLineItem line = busLines.get(0);
            if (line == null) {
                continue;
            }
            // A null departure station keeps the previous route's stop name, or the empty initial
            // value for the first route.
            BusStationItem station = line.getDepartureBusStation();
            if (station != null) {
                stopName = station.getBusStationName();
            }
            String lineId = line.getBusLineId();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("amapRouteId", lineId);
            params.put("stopName", stopName);
            // Lines whose type text contains either keyword also send their full line name.
            if (line.getBusLineType().contains("地铁") || line.getBusLineType().contains("轮渡")) {
                params.put("amapAllName", line.getBusLineName());
            }
            mPresenter.queryDetailPrice(params, new ArrayList<>());
        }
    }
}
