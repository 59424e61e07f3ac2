/*
 * Shows one chosen transfer scheme in detail: a pager of all schemes with one dot per scheme,
 * above a list of the selected scheme's steps. initView reads the scheme list, selected index and
 * start/end names from the shared AppDataStore. It then builds the pager, dots and step list, and
 * writes the visible scheme back to the store under bus_path, which each page change repeats.
 * While the screen is resumed, a timer asks the presenter for next-bus data for every scheme, and
 * onNextBusLoaded hands each answer to the pager adapter by route id. Tapping a bus row opens that
 * line's detail screen.
 */
package com.torratix.core.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.adapter.TransferPageAdapter;
import com.torratix.core.adapter.TransferStepAdapter;
import com.torratix.core.presenter.TransferLineContract;
import com.torratix.core.presenter.TransferLinePresenter;
import com.torratix.core.sign.AppDataStore;
import com.torratix.core.map.SchemeBusStep;
import com.torratix.core.ui.view.TransferViewPager;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;

import io.reactivex.w;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.e;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered under a router path so it can be opened by path; it is also the list's item-click
 * listener and the view side of the transfer-line contract.
 */
@Route(path = "/core/transferlinedetail")
public class TransferLineDetailActivity extends BaseMvpActivity
        implements AdapterView.OnItemClickListener, TransferLineContract.TransferLineView {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_headerRight)
    TextView mTvHeaderRight;
    @BindView(R2.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.viewPager)
    TransferViewPager mViewPager;
    @BindView(R2.id.ll_indicator)
    LinearLayout mLlIndicator;

    @BindView(R2.id.lv_transfer)
    ListView mLvTransfer;

    /**
     * Schemes shared by the pager, dots, step list and polling; read once in initView and possibly
     * null, so callers guard against null.
     */
    private ArrayList<TransferMultipleItem> transferItems;
    private TransferPageAdapter pageAdapter;
    private String startName;
    private String endName;

    /**
     * Flat row list for the selected scheme, rebuilt in place by buildSchemeSteps; item clicks
     * index into it by list position.
     */
    private ArrayList<SchemeBusStep> schemeSteps = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter, so the presenter type is chosen in one place.
        return createPresenter();
    }

    /**
     * requestNextBusInfo casts mPresenter to TransferLinePresenter, so an override must return
     * that type or a subclass.
     */
    protected TransferLinePresenter createPresenter() {
        return new TransferLinePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_transfer_line_detail;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText(getResources().getString(R.string.transferDetail));
        mTvHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(getResources().getString(R.string.map));
        int position = 0;
        // The store returns Object, so it is checked for null before the unboxing cast; without a
        // stored index, the first scheme is shown.
        if (AppDataStore.getInstance().get("position") != null) {
            position = (int) AppDataStore.getInstance().get("position");
        }
        // Unchecked cast of whatever the previous screen stored; may be null.
        transferItems = (ArrayList<TransferMultipleItem>) AppDataStore.getInstance().get("transfer_data");
        endName = (String) AppDataStore.getInstance().get("end");
        startName = (String) AppDataStore.getInstance().get("START");
        // One dot per scheme, with only the dot at position enabled.
        addIndicators(position);
        pageAdapter = new TransferPageAdapter(transferItems);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setCurrentItem(position);
        // The ternary keeps a missing list from throwing here; buildSchemeSteps itself ignores
        // null.
        buildSchemeSteps(transferItems != null ? transferItems.get(position) : null);

        // Only a position inside the list is published, together with the start and end names
        // under the same keys they were read from.
        if (transferItems != null && position < transferItems.size()) {
            TransferMultipleItem item = transferItems.get(position);
            AppDataStore.getInstance().put("bus_path", item);
            AppDataStore.getInstance().put("START", startName);
            AppDataStore.getInstance().put("end", endName);
        }
        // Registered last, once transferItems, the dots and the adapter all exist, since the
        // handler uses all three.
        setupPageListener();
    }

    /**
     * Each Integer received is treated as the new page index: it moves the enabled dot, rebuilds
     * the step list and republishes that scheme.
     */
    private void setupPageListener() {
        RxViewPager.b(mViewPager)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@e Integer position) throws Exception {
                        int childCount = mLlIndicator.getChildCount();
                        // Enables only the dot whose index equals the new page; the others are
                        // disabled.
                        for (int i = 0; i < childCount; i++) {
                            ImageView iv = (ImageView) mLlIndicator.getChildAt(i);
                            iv.setEnabled(i == position);
                        }
                        // Guards against a null list and an index past its end before reading the
                        // scheme.
                        if (transferItems != null && position < transferItems.size()) {
                            TransferMultipleItem item = transferItems.get(position);
                            buildSchemeSteps(item);
                            AppDataStore.getInstance().put("bus_path", item);
                            AppDataStore.getInstance().put("START", startName);
                            AppDataStore.getInstance().put("end", endName);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs the message, or an empty string when the throwable or its message
                        // is null.
                        LogUtils.e("Throwable", (throwable != null && throwable.getMessage() != null) ?
                                throwable.getMessage() : "");
                    }
                });
    }

    /**
     * Does nothing when no schemes were stored, leaving the dot row empty.
     */
    private void addIndicators(int position) {
        if (transferItems == null) {
            return;
        }
        for (int i = 0; i < transferItems.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setEnabled(i == position);
            iv.setImageResource(R.drawable.transfer_indicator_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 5dp right margin spaces the dots apart.
            params.setMargins(0, 0, AppUtils.dp2px(5.0F), 0);
            iv.setLayoutParams(params);
            mLlIndicator.addView(iv);
        }
    }

    /**
     * Calls clear on the pager adapter, then sends one presenter request per scheme, keyed by the
     * route id of the first bus line of the scheme's first step. A scheme with a null item, path,
     * step list, first step, line list or first line is skipped. Answers arrive later through
     * onNextBusLoaded.
     */
    public void requestNextBusInfo(ArrayList<TransferMultipleItem> items) {
        pageAdapter.clear();
        // keeps the last known station name when a line has no departure station
        String busStationName = "";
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
            // Only the first step and its first line are used. For example, a scheme whose first
            // step rides line L from station S sends amapRouteId L and stopName S.
            BusStep busStep = busSteps.get(0);
            if (busStep == null) {
                continue;
            }
            List<RouteBusLineItem> busLines = busStep.getBusLines();
            if (busLines == null || busLines.isEmpty()) {
                continue;
            }
            RouteBusLineItem busLineItem = busLines.get(0);
            if (busLineItem == null) {
                continue;
            }
            BusStationItem departureBusStation = busLineItem.getDepartureBusStation();
            if (departureBusStation != null) {
                busStationName = departureBusStation.getBusStationName();
            }
            String routeId = busLineItem.getBusLineId();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("amapRouteId", routeId);
            params.put("stopName", busStationName);
            ((TransferLinePresenter) mPresenter).getNextBusInfo(params);
        }
    }

    /**
     * Does nothing for a null item or a null path; otherwise replaces schemeSteps and installs a
     * new list adapter built from it and the two names.
     */
    private void buildSchemeSteps(TransferMultipleItem item) {
        if (item == null) {
            return;
        }
        BusPath busPath = item.getBusPath();
        if (busPath == null) {
            return;
        }
        List<BusStep> busSteps = busPath.getSteps();
        schemeSteps.clear();
        // A start marker wraps no step, so it carries no route data.
        SchemeBusStep startStep = new SchemeBusStep(null);
        startStep.setStart(true);
        schemeSteps.add(startStep);
        int walk = 0;
        int bus = 0;
        for (BusStep busStep : busSteps) {
            if (busStep == null) {
                continue;
            }
            // Every non-null step gets a walk row; it is marked same-station when the walk is
            // absent or at most 1 long, and marked otherwise when longer.
            if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 1) {
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                schemeBusStep.setWalk(true);
                schemeBusStep.setSameStaion(false);
                schemeSteps.add(schemeBusStep);
                walk++;
            }else{
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                schemeBusStep.setWalk(true);
                schemeBusStep.setSameStaion(true);
                schemeSteps.add(schemeBusStep);
                walk++;
            }
            // A bus row is added after the walk row when the step has at least one bus line;
            // railway and taxi rows follow in that order.
            if (busStep.getBusLines().size() > 0) {
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                schemeBusStep.setBus(true);
                schemeSteps.add(schemeBusStep);
                bus++;
            }
            if (busStep.getRailway() != null) {
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                schemeBusStep.setRailway(true);
                schemeSteps.add(schemeBusStep);
            }
            if (busStep.getTaxi() != null) {
                SchemeBusStep schemeBusStep = new SchemeBusStep(busStep);
                schemeBusStep.setTaxi(true);
                schemeSteps.add(schemeBusStep);
            }
        }
        // walk rises once per non-null step and bus once per step with bus lines, so they match
        // only when every step had a line. Two steps both with lines give start, walk, bus, walk,
        // bus, arrive, end (7 rows); if the second step has no line, walk is 2 and bus is 1, so no
        // arrive row is added.
        if (walk == bus) {
            SchemeBusStep arriveBusStep = new SchemeBusStep(null);
            arriveBusStep.setWalk(true);
            arriveBusStep.setArrive(true);
            schemeSteps.add(arriveBusStep);
        }
        SchemeBusStep endStep = new SchemeBusStep(null);
        endStep.setEnd(true);
        schemeSteps.add(endStep);
        // A fresh adapter is set on every rebuild, so the list always shows the current
        // schemeSteps.
        TransferStepAdapter adapter = new TransferStepAdapter(schemeSteps,startName,endName);
        mLvTransfer.setAdapter(adapter);
    }

    @Override
    public void initOnClick() {
        // The activity handles clicks for the back icon, the map header text and the step rows.
        mIvBack.setOnClickListener(this);
        mLvTransfer.setOnItemClickListener(this);
        mTvHeaderRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; this class then adds the map and back actions by view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_headerRight) {
            openMap();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void openMap() {
        NavigationManager.startTransferMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts on every resume; the subscription is tied to the activity lifecycle.
        startPolling();
    }

    /**
     * Ticks are spaced by AppUtils.getPollingInterval() in milliseconds and handled on the main
     * thread; each tick requests next-bus data for all schemes once they are loaded.
     */
    public void startPolling() {
        w.interval(0, AppUtils.getPollingInterval(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@e Long aLong) throws Exception {
                        if (transferItems != null) {
                            requestNextBusInfo(transferItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("Throwable", (throwable != null && throwable.getMessage() != null) ?
                                throwable.getMessage() : "");
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag is unboxed to int, so every row view must carry an Integer tag.
        int ti = (int) view.getTag();
        // only these row view types open the bus line detail
        if (ti == 2 || ti == 4) {
            // The click position is used directly as an index into schemeSteps, so list rows must
            // map one to one onto that list.
            if (position < schemeSteps.size()) {
                SchemeBusStep busStep = schemeSteps.get(position);
                if (busStep != null) {
                    List<RouteBusLineItem> busLines = busStep.getBusLines();
                    if (busLines != null && !busLines.isEmpty()) {
                        // Only the first bus line of the step is used; its id and name are passed
                        // to the line detail screen.
                        RouteBusLineItem busLineItem = busLines.get(0);
                        if (busLineItem != null) {
                            String lineNumber = busLineItem.getBusLineId();
                            String lineName = busLineItem.getBusLineName();
                            BuslineDetailRouterInfo buslineDetailRouterInfo = new BuslineDetailRouterInfo();
                            // A fixed action string is set on the router info before navigating.
                            buslineDetailRouterInfo.setAction("com.midanor.publictransport.TRANS_LINE");
                            buslineDetailRouterInfo.setBuslineId(lineNumber);
                            buslineDetailRouterInfo.setBuslineName(lineName);
                            NavigationManager.startBusLineDetail(buslineDetailRouterInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNextBusLoaded(NextBusByRouteStopIdInfo info) {
        // Returns early when the answer, its item or its next-bus data is missing, so the pager
        // keeps its previous state.
        if (info == null) {
            return;
        }
        NextBusByRouteStopIdInfo.ItemBean item = info.getItem();
        if (item == null || item.getNextBuses() == null) {
            return;
        }
        // The route id is what ties this answer to the scheme whose request was sent with the same
        // amapRouteId.
        long amapRouteId = item.getNextBuses().getAmapRouteId();
        pageAdapter.updateNextBus(amapRouteId, info);
    }
}
