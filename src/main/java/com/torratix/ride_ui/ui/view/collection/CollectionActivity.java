/*
 * Shows the user's collected items in a list that can be reordered by dragging. Users can open an
 * item's details or remove it. initView sets up the list, and initAdapter binds busList, attaches
 * drag support and asks the presenter to load; the presenter answers through showBusLines, which
 * copies the result into busList. Tapping the favourite icon opens a confirm dialog whose positive
 * button removes the item and broadcasts the change. A CollectionChangedEvent reloads everything,
 * and onDestroy hands the final order to the presenter to save.
 */
package com.torratix.ride_ui.ui.view.collection;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.route.RouteSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.BusBean;
import com.torratix.dtcommon.bean.BuslineDetailRouterInfo;
import com.torratix.ride_ui.R;
import com.torratix.ride_ui.ui.view.bus.bean.CollectWrap;
import com.torratix.ui.iconfont.IconFontView;

import app.bean.CollectionChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.RouteNavigator;

import app.home.contract.BusLineContract;

import presenter2.CollectionPresenter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ride.collection.BusCollectionAdapter;

import drag.ItemMoveListener;
import drag.ItemTouchCallback;

import ui.common.AlertDialogBuilder;

import livebus.LiveDataBus;

import app.util2.AccessibilityUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;

import app.core.AppManager;

@Route(path = "/home/collection")
public class CollectionActivity extends BaseMvpActivity<CollectionPresenter> implements BusLineContract.BusLineView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ItemMoveListener {

    @BindView(R.id.ifv_back)
    public IconFontView mIfvBack;

    @BindView(R.id.tv_headerTitle)
    public TextView mTvHeaderTitle;

    @BindView(R.id.tv_headerRight)
    public TextView mTvHeaderRight;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * The adapter holds busList itself, so each change to busList needs a notify call before the
     * rows match.
     */
    public BusCollectionAdapter adapter;
    /**
     * The single list that is shown, reordered and saved. Loads replace its contents, never the
     * reference the adapter holds.
     */
    public final List<BusBean> busList = new ArrayList<>();
    public final List<BusBean> busCache = new ArrayList<>();

    @Autowired(name = "transfer_info")
    public RouteSearch.FromAndTo transferInfo;
    @Autowired(name = "collectionTitle")
    public String collectionTitle;
    public ItemTouchHelper itemTouchHelper;


    @Override
    public int initLayout() {
        return R.layout.activity_collection;
    }

    /**
     * The vertical layout manager is set before initAdapter attaches the adapter. Registering on
     * EventBus lets onFavouriteEvent receive reload requests.
     */
    @Override
    public void initView() {
        mTvHeaderTitle.setText(getResources().getString(R.string.my_collect));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        initAdapter();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);
    }

    @Override
    public CollectionPresenter initPresenter() {
        return new CollectionPresenter(this);
    }

    /**
     * super.onClick runs first. Only the back icon, the one view given this listener in
     * initOnClick, finishes the activity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ifv_back) {
            finish();
        }
    }

    /**
     * The adapter is bound before the load starts, so whatever showBusLines later writes into
     * busList appears after its notify call. ItemTouchHelper forwards drags on mRvList to
     * onItemMove.
     */
    public final void initAdapter() {
        adapter = new BusCollectionAdapter(busList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRvList.setAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this, true));
        itemTouchHelper.attachToRecyclerView(mRvList);
        mPresenter.loadBusLines();
    }

    /**
     * Routes by getType(). Types 0 and 2 both open line detail with the same router fields, with
     * the id turned into text by + "". Type 1 builds a web URL from the package name, the saved
     * user_token, the stop name and a flag that is 1 when absolute time is off, then opens it with
     * pull-to-refresh. Any other type does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppUtils.trackEvent("HomePageCollectCheck");
        BusBean busBean = busList.get(position);
        if (busBean.getType() == 0) {
            BuslineDetailRouterInfo mRouterInfo = new BuslineDetailRouterInfo();
            mRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            mRouterInfo.setRouteNo(busBean.getRouteNo());
            mRouterInfo.setBuslineId(busBean.getRouteId() + "");
            mRouterInfo.setBuslineName(busBean.getRouteName());
            mRouterInfo.setCurrentStopName(busBean.getStopName());
            mRouterInfo.setDirection(busBean.getDirection());
            mRouterInfo.setAllStopId(busBean.getAllStopId());
            mRouterInfo.setAllStopName(busBean.getAllStopName());
            mRouterInfo.setType(busBean.getType());
            RouteNavigator.openBusLineDetail(mRouterInfo);
        } else if (busBean.getType() == 1) {
            String url = AppUtils.buildUrlWithParams("https://app.transit.example/detailsSubway/index.html",
                    BaseApplication.getAppPackage(), PrefsUtils.getString("user_token", ""), busBean.getStopName(),
                    !AppUtils.isAbsoluteTimeEnabled() ? 1 : 0);
            RouteNavigator.openBridgeWithPullToRefresh(url, true);
            AppUtils.trackEvent("TransSubway");
        } else if (busBean.getType() == 2) {
            BuslineDetailRouterInfo mRouterInfo = new BuslineDetailRouterInfo();
            mRouterInfo.setAction("com.midanor.publictransport.HOME_LINE");
            mRouterInfo.setBuslineId(busBean.getRouteId() + "");
            mRouterInfo.setBuslineName(busBean.getRouteName());
            mRouterInfo.setCurrentStopName(busBean.getStopName());
            mRouterInfo.setRouteNo(busBean.getRouteNo());
            mRouterInfo.setDirection(busBean.getDirection());
            mRouterInfo.setAllStopId(busBean.getAllStopId());
            mRouterInfo.setAllStopName(busBean.getAllStopName());
            mRouterInfo.setType(busBean.getType());
            RouteNavigator.openBusLineDetail(mRouterInfo);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_favourit) {
            showCancelDialog(position);
        }
    }

    /**
     * busBean is captured here, so the dialog text and the later removal both use the item that
     * was at position when the dialog opened. The negative button has no listener.
     */
    public final void showCancelDialog(int position) {
        BusBean busBean = busList.get(position);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setCancelable(false);
        builder.setMessage("是否取消收藏" + busBean.getRouteName() + "-" + busBean.getTerminal() + "的实时信息？");
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确认", (dialog, which) -> removeCollect(busBean, position, builder, dialog, which));
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        builder.show();
    }

    /**
     * Only a getArrivalTime result other than -1 removes the item and posts a CollectWrap with
     * collect false and from 1. On -1 the list is kept, but it is still refreshed and the dialog
     * still dismissed. An empty list hides the RecyclerView.
     */
    private void removeCollect(BusBean busBean, int position, AlertDialogBuilder builder, DialogInterface dialog, int which) {
        AppUtils.trackEvent("HomePageCollectDelete");
        if (mPresenter.getArrivalTime(busBean, position) != -1) {
            busList.remove(position);
            CollectWrap collectWrap = new CollectWrap();
            collectWrap.setColllect(false);
            collectWrap.setFrom(1);
            collectWrap.setBusBean(busBean);
            LiveDataBus.get().with("collect_state_change", CollectWrap.class)
                    .postValue(collectWrap);
        }
        if (busList.size() > 0) {
            mRvList.setVisibility(View.VISIBLE);

            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.focusView(mRvList, true);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            mRvList.setVisibility(View.GONE);
        }
        builder.dismiss();
    }

    @Override
    public void showBusLines(List<BusBean> busList) {
        showBusList(busList);
    }

    /**
     * Null or empty input clears busList and hides the list. Otherwise the contents are replaced
     * in place, so the adapter's reference stays valid, and the list is shown; with TalkBack on,
     * accessibility focus moves to it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showBusList(List<BusBean> bus) {
        if (bus != null && bus.size() > 0) {
            mRvList.setVisibility(View.VISIBLE);
            if (AppUtils.isTalkBackEnabled()) {
                AccessibilityUtils.focusView(mRvList, true);
            }
            busList.clear();
            busList.addAll(bus);
            adapter.notifyDataSetChanged();
        } else {
            busList.clear();
            adapter.notifyDataSetChanged();
            mRvList.setVisibility(View.GONE);
        }
    }

    /**
     * 修改状态栏颜色
     */
    @Override
    public void statusBarColor(boolean enableImmersion) {
        super.statusBarColor(enableImmersion);
        AppManager.getInstance().setFullScreen(this);
        AppManager.getInstance().setStatusBarDarkModeForColor(this, AppManager.getInstance().getResourceColor(this, R.color.white));
    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN sets, because the reply reaches views through
     * showBusLines. It reloads the whole list from the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteEvent(CollectionChangedEvent event) {
        mPresenter.loadBusLines();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves busList before super.onDestroy, so the stored order includes every drag and removal
     * made on this screen.
     */
    @Override
    public void onDestroy() {
        mPresenter.saveCollectionCache(busList);
        super.onDestroy();
    }

    /**
     * Moves one item by swapping neighbours step by step, which shifts the items in between by
     * one. From 4 to 1 it swaps (4,3), (3,2) and (2,1), so the item lands at 1 and the old items
     * 1..3 move to 2..4. Equal positions change nothing. It returns true so the drag goes on.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        synchronized (this) {
            if (fromPosition > toPosition) {
                int len = fromPosition - toPosition;
                for (int i = 0; i < len; i++) {
                    Collections.swap(busList, fromPosition - i, fromPosition - i - 1);
                    new StringBuilder().append(" fromPosition = ")
                            .append(busList.get(fromPosition - i).getRouteName()).append(" toPosition")
                            .append(busList.get(fromPosition - i - 1).getRouteName());
                }
            }
            if (fromPosition < toPosition) {
                int len = toPosition - fromPosition;
                for (int i = 0; i < len; i++) {
                    Collections.swap(busList, fromPosition + i, fromPosition + i + 1);
                    new StringBuilder().append(" fromPosition = ")
                            .append(busList.get(fromPosition + i).getRouteName()).append(" toPosition")
                            .append(busList.get(fromPosition + i + 1).getRouteName());
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    }
}
