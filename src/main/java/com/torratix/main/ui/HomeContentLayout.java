/*
 * Builds the home-screen list of nearby stops, wrapped in a pull-to-refresh, a multi-state view
 * and a notice marquee, inflated from a layout and bound with ButterKnife. The host feeds data
 * through setNearbyStops, setHomeNotice and the state setters, and this layout owns the list copy
 * that both the adapter and the click handlers read. Refreshes, retry taps, stop-row child taps
 * and notice taps are passed up to the HomeListener, while a plain tap on a type-1 row opens the
 * station detail screen directly. After each data load, a one-shot layout listener may scroll to
 * the top and post a HomeScrollEvent carrying the first row's bottom edge on screen.
 */
package com.torratix.main.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.dtcommon.bean.HomeNearbyStopMultipleItem;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.NearbyStopRouteBean;
import com.torratix.dtcommon.bean.StationDetailRouteInfo;
import com.torratix.dtcommon.event.HomeScrollEvent;
import com.torratix.dtcommon.manager.AppStateManager;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.ui.view.MarqueeLayout;
import com.torratix.dtcommon.ui.view.MultiStateView;
import com.torratix.dtcommon.ui.view.ViewEmpty;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.SpUtils;
import com.torratix.main.R;
import com.torratix.main.R2;
import com.torratix.main.adapter.HomeNearbyStopAdapter;
import com.torratix.main.listener.HomeListener;
import com.torratix.main.behavior.HomeContentBehavior;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * CoordinatorLayout applies this default behavior when the view is its direct child and no other
 * behavior is set.
 */
@CoordinatorLayout.DefaultBehavior(HomeContentBehavior.class)
public class HomeContentLayout extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        MarqueeView.a {

    @BindView(R2.id.marqueeLayout)
    MarqueeLayout mMarqueeLayout;
    @BindView(R2.id.homeUnLoginTip)
    HomeUnLoginTipView mHomeUnLoginTip;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R2.id.stateView)
    MultiStateView mStateView;
    private LinearLayoutManager layoutManager;
    private HomeNearbyStopAdapter adapter;

    private SwipeRefreshLayout emptySwipeRefresh;
    private Button retryButton;
    private Button locationRetryButton;
    private HomeListener homeListener;
    private HomeNoticeInfo.ItemBean homeNotice;

    /**
     * Handed to the adapter by reference; setNearbyStops replaces its contents in place rather
     * than swapping the object, so the adapter and the click handlers read the same rows.
     */
    private ArrayList<HomeNearbyStopMultipleItem> nearbyStops = new ArrayList<>();

    public HomeContentLayout(Context context) {
        this(context, null);
    }

    public HomeContentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View layout = View.inflate(context, R.layout.layout_home_content, this);
        ButterKnife.bind(this, layout);

        //初始化空视图
        emptySwipeRefresh = (SwipeRefreshLayout) mStateView.getView(2).findViewById(R.id.swipe_empty);
        // Index 1 of the state view holds the retry button and index 4 the location retry button;
        // showErrorState switches to index 1.
        retryButton = (Button) mStateView.getView(1).findViewById(R.id.btn_retry);
        locationRetryButton = (Button) mStateView.getView(4).findViewById(R.id.btn_location_retry);

        layoutManager = new LinearLayoutManager(AppUtils.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares nearbyStops, so later notifyDataSetChanged calls pick up changes made
        // to that list.
        adapter = new HomeNearbyStopAdapter(nearbyStops);
        adapter.setShowState(false);
        mStateView.setViewState(0);
        mRecyclerView.setAdapter(adapter);
        adapter.addFooterView(new ViewEmpty(AppUtils.getContext()));
        retryButton.setOnClickListener(this);
        locationRetryButton.setOnClickListener(this);

        adapter.addFooterView(new ViewEmpty(AppUtils.getContext()));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mSwipe.setOnRefreshListener(this);
        emptySwipeRefresh.setOnRefreshListener(this);

        mMarqueeLayout.setOnMarqueeClickListener(this);

        // Initialization ends in state 3, the same state updateStateView picks while the list is
        // empty.
        mStateView.setViewState(3);
    }

    public void setNearbyStops(ArrayList<HomeNearbyStopMultipleItem> nearbyStops, boolean showState) {
        // A null or empty list switches to state 2, whose view carries emptySwipeRefresh, and
        // leaves the previously held stops untouched, so isEmpty still reflects the older data.
        if (nearbyStops != null && !nearbyStops.isEmpty()) {
            mStateView.setViewState(0);
            this.nearbyStops.clear();
            this.nearbyStops.addAll(nearbyStops);
            adapter.setShowState(showState);
            adapter.notifyDataSetChanged();
        } else {
            mStateView.setViewState(2);
        }
        // Runs on both branches, so every load may arm the scroll listener.
        setupScrollListener();
    }

    public SwipeRefreshLayout getSwipe() {
        return mSwipe;
    }

    public MultiStateView getStateView() {
        return mStateView;
    }

    /**
     * BaseQuickAdapter keeps one item click listener, so passing one here replaces this layout as
     * the handler and onItemClick's navigation no longer runs.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    /**
     * Counts as top only when position 0 is the first visible item and its top edge is at 0; if
     * that view is not found, top stays 0 and the position alone decides.
     */
    public boolean isAtTop() {
        int first = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(first);
        int top = 0;
        if (view != null) {
            top = view.getTop();
        }
        if (first != 0 || top != 0) {
            return false;
        }
        return true;
    }

    /**
     * The notice is kept so the marquee click callback can map a tapped position back to a notice
     * id.
     */
    public void setHomeNotice(HomeNoticeInfo.ItemBean homeNotice) {
        this.homeNotice = homeNotice;
        mMarqueeLayout.setHomeNotice(homeNotice);
    }

    public void setHomeUnLoginTipVisible(boolean visible) {
        mHomeUnLoginTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewState(int state) {
        mStateView.setViewState(state);
    }

    /**
     * Both refresh layouts forward to onRefresh, so either one may be spinning and both are
     * stopped.
     */
    public void stopRefreshing() {
        if (mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
        if (emptySwipeRefresh.isRefreshing()) {
            emptySwipeRefresh.setRefreshing(false);
        }
    }

    public void setHomeListener(HomeListener listener) {
        this.homeListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Both retry buttons call the same onRetry, so the listener cannot tell a data retry from
        // a location retry.
        int id = v.getId();
        if (id == R.id.btn_retry) {   //点击重试
            if (homeListener != null) {
                homeListener.onRetry();
            }
        } else if (id == R.id.btn_location_retry) {  //点击重试定位
            if (homeListener != null) {
                homeListener.onRetry();
            }
        }
    }

    // Once laid out, scroll to the top and post the first item's bottom position on screen
    private void setupScrollListener() {
        // The scroll work runs only when the stored user_id is nonzero and the user is not logged
        // in; a user_id of 0 or a logged-in user returns at once.
        boolean isLogin = AppStateManager.getInstance().isLogin;
        boolean isVisitor = SpUtils.getInt("user_id", 0) == 0;
        if (isVisitor || isLogin) {
            return;
        }
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the scroll and event happen at most once per
                // setupScrollListener call.
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                View childAt = mRecyclerView.getLayoutManager().getChildAt(0);
                if (childAt == null) {
                    return;
                }
                // Bottom edge of the first child relative to the list; a value of 0 posts no
                // event.
                int scrollY = childAt.getBottom();

                if (adapter == null) {
                    return;
                }
                HomeNearbyStopMultipleItem multipleItem = (HomeNearbyStopMultipleItem) adapter.getItem(0);
                if (multipleItem == null) {
                    return;
                }
                NearbyStopRouteBean nearbyStopRouteBean = multipleItem.getNearbyStopRouteBean();
                if (nearbyStopRouteBean == null) {
                    return;
                }

                // Only a first row whose route bean type is 2 triggers the event; for example, a
                // list top at screen y 500 and a child bottom of 180 give positionY 680.
                if (nearbyStopRouteBean.getType() == 2 && scrollY != 0) {
                    mRecyclerView.getLayoutManager().scrollToPosition(0);

                    HomeScrollEvent homeScrollEvent = new HomeScrollEvent();
                    int[] location = new int[2];
                    mRecyclerView.getLocationOnScreen(location);
                    homeScrollEvent.setPositionY(location[1] + scrollY);
                    EventBus.getDefault().post(homeScrollEvent);
                }
            }
        });
    }

    public boolean isEmpty() {
        return nearbyStops.isEmpty();
    }

    /**
     * When stops are already shown the error view is skipped, so the existing list stays visible;
     * refreshing stops either way.
     */
    public void showErrorState() {
        if (isEmpty()) {
            mStateView.setViewState(1);
        }
        stopRefreshing();
    }


    public void updateStateView() {
        if (isEmpty()) {
            mStateView.setViewState(3);
        } else {
            mStateView.setViewState(0);
        }
    }


    /**
     * Positions beyond nearbyStops are ignored, and only item type 1 opens station detail, passing
     * the joined stop ids under the stopId key.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= nearbyStops.size()) {
            return;
        }
        HomeNearbyStopMultipleItem data = nearbyStops.get(position);
        if (data == null) {
            return;
        }
        int itemType = data.getItemType();
        if (itemType == 1) {
            String stopIdsString = getStopIdsString(position);
            if (stopIdsString == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("stopId", stopIdsString);
            StationDetailRouteInfo stationDetailRouteInfo = new StationDetailRouteInfo();
            stationDetailRouteInfo.setMap(map);
            NavigationManager.startStationDetail(false, stationDetailRouteInfo);
        }
    }

    /**
     * Child taps go to the listener with the same joined stop id string that station detail uses.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String stopIdsString = getStopIdsString(position);
        if (stopIdsString == null) {
            return;
        }
        if (homeListener != null) {
            homeListener.onNearbyStopChildClick(stopIdsString);
        }
    }

    /**
     * Joins the row's stop ids with commas, so [12, 34, 56] gives "12,34,56"; it returns null only
     * when the position, row or route bean is missing, and a null id list gives an empty, non-null
     * string that callers still act on.
     */
    @Nullable
    private String getStopIdsString(int position) {
        if (position >= nearbyStops.size()) {
            return null;
        }
        HomeNearbyStopMultipleItem data = nearbyStops.get(position);
        if (data == null) {
            return null;
        }
        NearbyStopRouteBean nearbyStopRouteBean = data.getNearbyStopRouteBean();
        if (nearbyStopRouteBean == null) {
            return null;
        }

        //拼接站点ID
        List<Integer> stopIds = nearbyStopRouteBean.getStopIds();
        StringBuilder builder = new StringBuilder();
        if (stopIds != null) {
            for (int i = 0; i < stopIds.size(); i++) {
                Integer id = stopIds.get(i);
                builder.append(i == stopIds.size() - 1 ? id : id + ",");
            }
        }

        return builder.toString();
    }


    /**
     * Called by both mSwipe and emptySwipeRefresh; ending the spinner is left to stopRefreshing.
     */
    @Override
    public void onRefresh() {
        if (homeListener != null) {
            homeListener.onRefreshData();
        }
    }

    /**
     * Marquee click callback: it logs an analytics event, then looks up the tapped position in the
     * stored notice's notices list and passes that entry's id to the listener. An out-of-range
     * position or a missing notice only logs the event.
     */
    @Override
    public void a(int position, TextView mdTextView) {
        AppUtils.onEvent("Announcement", "HomePage");
        if (homeNotice != null) {
            List<HomeNoticeInfo.ItemBean> notices = homeNotice.getNotices();
            if (notices != null && position < notices.size()) {
                HomeNoticeInfo.ItemBean itemBean = notices.get(position);
                if (itemBean != null) {
                    int id = itemBean.getId();
                    if (homeListener != null) {
                        homeListener.onNoticeClick(id);
                    }
                }
            }
        }
    }
}
