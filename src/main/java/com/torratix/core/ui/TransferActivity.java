/*
 * Shows bus transfer plans to a destination passed in as routing extras, with three tabs that each
 * pick a route strategy and search again. loadTransfers asks the presenter, which answers through
 * the TransferView callbacks. showTransfers fills the shared transferItems list that the adapter
 * draws and then requests next-bus data for each plan, which comes back through showNextBus, while
 * showError and showCallCar switch the state view instead. While the screen is resumed, a timer
 * repeats the search so results stay current. Tapping a plan stores the plan list and the start
 * and end names in AppDataStore before the detail screen opens.
 */
package com.torratix.core.ui;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.torratix.core.R;
import com.torratix.core.adapter.TransferAdapter;
import com.torratix.core.presenter.TransferContract;
import com.torratix.core.presenter.GaldaNex;
import com.torratix.core.sign.AppDataStore;
import com.torratix.core.ui.view.TransferItemDecoration;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CaoCaoBean;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NextBusesBean;
import com.torratix.dtcommon.bean.TransferMultipleItem;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.ui.view.HeaderTabView;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.torratix.dtcommon.utils.AppUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/core/transfer")
public class TransferActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, TransferContract.TransferView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_headerTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.htv_fast)
    HeaderTabView mHtvFast;
    @BindView(R.id.htv_lessTrans)
    HeaderTabView mHtvLessTrans;
    @BindView(R.id.htv_lessWalk)
    HeaderTabView mHtvLessWalk;
    @BindView(R.id.stateView)
    MultiStateView mStateView;
    @BindView(R.id.recy_trans)
    RecyclerView mRecyTrans;

    /**
     * Read only after NavigationManager.inject runs in initView; a null value or a null
     * destination makes loadTransfers return without searching.
     */
    @Autowired(name = "transfer_info")
    RouteSearch.FromAndTo transferInfo;
    /**
     * Expected as start and end names joined by "|&|"; for example "A|&|B" shows as "A-B" in the
     * header and gives start A and end B when a plan is tapped.
     */
    @Autowired(name = "transfer_title")
    String transferTitle;

    private Button retryButton;

    private TextView callCarButton;

    private TransferAdapter adapter;

    private TextView callCarTipView;

    /**
     * The same list instance is handed to the adapter in initView, so it is only cleared and
     * refilled, never replaced.
     */
    private ArrayList<TransferMultipleItem> transferItems = new ArrayList<>();

    /**
     * Strategy code sent with each search; the three tabs set it to 0, 2 or 3, and it starts at 0
     * to match the fast tab being selected first.
     */
    public int routeStrategy = 0;

    /**
     * Set by showCallCar; while it is empty the call-car button only logs its click event.
     */
    private String callCarUrl;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Both search methods cast mPresenter to GaldaNex, which holds because initPresenter returns
     * this instance.
     */
    protected GaldaNex createPresenter() {
        return new GaldaNex(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initView() {
        // Runs before transferTitle is read below, so the routed values are in place first.
        NavigationManager.inject(this);

        // The selected tab is shown by disabling it; fast starts selected, matching routeStrategy
        // 0.
        mHtvFast.setViewEnable(false);
        mHtvLessTrans.setViewEnable(true);
        mHtvLessWalk.setViewEnable(true);

        // State 1 of the state view holds the retry button and state 2 the call-car tip and
        // button; these are the states that showError and showCallCar switch to.
        retryButton = (Button) mStateView.getView(1).findViewById(R.id.btn_retry);

        callCarButton = (TextView) mStateView.getView(2).findViewById(R.id.tv_call_car);
        callCarTipView = (TextView) mStateView.getView(2).findViewById(R.id.tv_cc_call_tip);

        // A missing title leaves the header empty.
        mTvHeaderTitle.setText(transferTitle != null ? transferTitle.replaceAll("\\|&\\|", "-") : "");

        mRecyTrans.setHasFixedSize(true);
        mRecyTrans.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        mRecyTrans.addItemDecoration(new TransferItemDecoration());

        adapter = new TransferAdapter(transferItems);
        mRecyTrans.setAdapter(adapter);
    }

    @Override
    public void initOnClick() {
        mHtvFast.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        mHtvLessTrans.setOnClickListener(this);
        mHtvLessWalk.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        callCarButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        // Each tab marks itself as selected, sets its strategy code and searches again with the
        // loading dialog shown.
        if (id == R.id.htv_fast) {
            mHtvFast.setViewEnable(false);
            mHtvLessTrans.setViewEnable(true);
            mHtvLessWalk.setViewEnable(true);
            routeStrategy = 0;
            loadTransfers(true);
        } else if (id == R.id.htv_lessTrans) {
            mHtvFast.setViewEnable(true);
            mHtvLessTrans.setViewEnable(false);
            mHtvLessWalk.setViewEnable(true);
            routeStrategy = 2;
            loadTransfers(true);
        } else if (id == R.id.htv_lessWalk) {
            mHtvFast.setViewEnable(true);
            mHtvLessTrans.setViewEnable(true);
            mHtvLessWalk.setViewEnable(false);
            routeStrategy = 3;
            loadTransfers(true);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_retry) {
            retryLoad();
        } else if (id == R.id.tv_call_car) {
            // The click event is logged even when no URL has been set.
            AppUtils.onEvent("CaoCao", "Trans");
            if (TextUtils.isEmpty(callCarUrl)) {
                return;
            }
            NavigationManager.openWebPage(callCarUrl);
        }
    }

    private void retryLoad() {
        loadTransfers(true);
    }

    public void loadTransfers(boolean showDialog) {
        if (transferInfo == null || transferInfo.getTo() == null) {
            return;
        }
        // The destination goes to the presenter both as a point and inside the full FromAndTo.
        LatLonPoint endPoint =
                new LatLonPoint(transferInfo.getTo().getLatitude(), transferInfo.getTo().getLongitude());
        ((GaldaNex) mPresenter).searchTransfers(endPoint, transferInfo, routeStrategy, showDialog);
    }

    /**
     * Sends one next-bus request per usable plan, keyed by the id of the first bus line in its
     * first step and that line's departure stop; plans missing a path, step or line are skipped,
     * and replies arrive later through showNextBus.
     */
    public void fetchStopNames(ArrayList<TransferMultipleItem> items) {
        // Kept across items: a route without a departure station reuses the last known name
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
            BusStep busStep = busSteps.get(0);
            if (busStep == null) {
                continue;
            }

            List<RouteBusLineItem> lineItems = busStep.getBusLines();
            if (lineItems == null || lineItems.isEmpty()) {
                continue;
            }
            RouteBusLineItem lineItem = lineItems.get(0);
            if (lineItem == null) {
                continue;
            }
            BusStationItem startStation = lineItem.getDepartureBusStation();
            if (startStation != null) {
                stopName = startStation.getBusStationName();
            }
            String amapRouteId = lineItem.getBusLineId();
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("amapRouteId", amapRouteId);
            map.put("stopName", stopName);
            ((GaldaNex) mPresenter).queryNextBus(map);
        }
    }

    /**
     * Keeps the list instance the adapter holds and redraws the whole list.
     */
    private void updateItems(ArrayList<TransferMultipleItem> items) {
        transferItems.clear();
        transferItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Type 1 items open the detail screen and type 2 items open the CaoCao web page; positions
     * past the end of the list are ignored.
     */
    private void handleItemClick(int position) {
        if (position >= transferItems.size()) {
            return;
        }
        TransferMultipleItem item = transferItems.get(position);
        if (item == null) {
            return;
        }

        switch (item.getItemType()) {
            case 1:
                // Only type 1 items go to the detail screen, kept in list order.
                ArrayList<TransferMultipleItem> dataList = new ArrayList<>();
                boolean hasCaoCaoItem = false;
                for (TransferMultipleItem item1 : transferItems) {
                    if (item1.getItemType() == 1) {
                        dataList.add(item1);
                    } else if (item1.getItemType() == 2) {
                        hasCaoCaoItem = true;
                    }
                }
                // Without both a start and an end name in the title, the click does nothing.
                String[] stopName = transferTitle != null ? transferTitle.split("\\|&\\|") : new String[0];
                if (stopName.length > 1) {
                    String endName = stopName[1];
                    String startName = stopName[0];

                    // With a CaoCao item in the list, tapping position 3 stores 2; positions 0 and
                    // 1 are stored unchanged.
                    AppDataStore.getInstance().put("transfer_data", dataList);
                    // The CaoCao item takes a slot in the list but is not part of the route data
                    AppDataStore.getInstance().put("position", hasCaoCaoItem && position > 1 ? position - 1 : position);
                    AppDataStore.getInstance().put("end", endName);// 终点名
                    AppDataStore.getInstance().put("START", startName);// 起点名

                    NavigationManager.goToTransferDetail();
                }
                break;

            case 2:
                AppUtils.onEvent("CaoCao", "Trans");
                CaoCaoBean.ItemBean itemBean = item.getCaoBean();
                if (itemBean == null) {
                    return;
                }
                String url = itemBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                NavigationManager.openWebPage(url);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts again on every resume; its subscription is tied to the activity lifecycle
        // through RxLifecycleUtils.
        startPolling();
    }

    // Reloads periodically; the loading dialog is only shown while the list is still empty
    public void startPolling() {
        // The first tick comes at once, so a search runs as soon as the screen resumes, then
        // repeats every refresh interval, counted in milliseconds.
        w.interval(0L, AppUtils.getRefreshInterval(), TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.h.a.b())
                .observeOn(io.reactivex.a.b.a.a())
                .compose(RxLifecycleUtils.bindToLifecycle(TransferActivity.this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.e Long aLong) throws Exception {
                        loadTransfers(transferItems.isEmpty());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; an error ends the interval stream, so searching
                        // stops until the next onResume starts it again.
                        LogUtils.e("Throwable", throwable != null && throwable.getMessage() != null
                                ? throwable.getMessage() : "");
                    }
                });
    }

    @Override
    public void showNextBus(NextBusByRouteStopIdInfo nextBusByRouteStopIdInfo) {
        // A reply missing any level down to its next-bus data is ignored; otherwise the route id
        // and the full reply are handed to the adapter.
        if (nextBusByRouteStopIdInfo == null) {
            return;
        }
        NextBusByRouteStopIdInfo.ItemBean itemBean = nextBusByRouteStopIdInfo.getItem();
        if (itemBean == null) {
            return;
        }
        NextBusesBean nextBusesBean = itemBean.getNextBuses();
        if (nextBusesBean == null) {
            return;
        }
        long ampRouteId = nextBusesBean.getAmapRouteId();

        adapter.updateNextBus(ampRouteId, nextBusByRouteStopIdInfo);
    }

    @Override
    public void showTransfers(ArrayList<TransferMultipleItem> items) {
        // A null or empty result leaves the current list and the state view unchanged.
        if (items == null || items.isEmpty()) {
            return;
        }
        // State 0 shows the list, and the next-bus requests go out only after the list has been
        // refilled.
        mStateView.setViewState(0);
        updateItems(items);
        fetchStopNames(items);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void showError() {
        mStateView.setViewState(1);
    }

    @Override
    public void showCallCar(boolean showTip, String url) {
        // One flag controls both the tip and the button; the stored URL is what the button opens
        // when clicked.
        mStateView.setViewState(2);
        callCarTipView.setVisibility(showTip ? View.VISIBLE : View.GONE);
        callCarButton.setVisibility(showTip ? View.VISIBLE : View.GONE);
        callCarUrl = url;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick(position);
    }
}
